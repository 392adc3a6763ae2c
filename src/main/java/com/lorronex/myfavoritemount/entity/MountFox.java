/*
 * Makes a fox a player-steered mount whose charged jump is kept in a RiddenJump helper. The
 * rider's jump key charges it through onPlayerJump and records the start height through
 * handleStartJump. tickRidden converts the charge into vertical speed once the fox is grounded.
 * checkFallDamage hands fallDistance to the same helper on landing, before base damage is applied.
 */
package com.lorronex.myfavoritemount.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;

/**
 * Rideable, jumping fox steered by its first player passenger; fall damage after a jump is capped
 * at the drop below the jump's start.
 */
public class MountFox extends Fox implements PlayerRideableJumping {
    /**
     * Jump state shared by the jump callbacks, tickRidden and checkFallDamage.
     */
    private final RiddenJump jump = new RiddenJump();

    public MountFox(EntityType<? extends Fox> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // getJumpPower multiplies this by the released scale: 1.0 gives about 0.7 from an ordinary
        // block.
        return Fox.createAttributes().add(Attributes.JUMP_STRENGTH, 0.7);
    }

    /**
     * No goals are registered, so the fox has no goal-driven AI of its own.
     */
    @Override
    protected void registerGoals() {
    }

    @Override
    @Nullable
    public LivingEntity getControllingPassenger() {
        return this.getFirstPassenger() instanceof Player player ? player : super.getControllingPassenger();
    }

    @Override
    protected void tickRidden(Player rider, Vec3 input) {
        super.tickRidden(rider, input);
        // The fox faces where the rider looks, with half the rider's pitch.
        this.setRot(rider.getYRot(), rider.getXRot() * 0.5F);
        float riderHeadYaw = this.getYRot();
        this.yHeadRot = riderHeadYaw;
        this.yBodyRot = riderHeadYaw;
        this.yRotO = this.getYRot();
        // The charged jump is applied only where movement is simulated, and only from the ground.
        if (this.isLocalInstanceAuthoritative() && this.onGround()) {
            float scale = this.jump.release();
            if (scale > 0.0F) {
                Vec3 motion = this.getDeltaMovement();
                this.setDeltaMovement(motion.x, this.getJumpPower(scale), motion.z);
                // Flags the changed velocity so it is sent to clients.
                this.hasImpulse = true;
                CommonHooks.onLivingJump(this);
            }
        }
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 motion) {
        return RiddenJump.input(rider);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        // Ridden speed is the fox's movement-speed attribute, with no extra scaling.
        return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    @Override
    public boolean canJump() {
        // Always true, so the rider can charge a jump in any state.
        return true;
    }

    @Override
    public void onPlayerJump(int jumpPower) {
        this.jump.charge(jumpPower);
    }

    @Override
    public void handleStartJump(int jumpPower) {
        // The jumpPower argument is unused here; only the height is recorded.
        this.jump.start(this.getY());
    }

    @Override
    public void handleStopJump() {
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState blockState, BlockPos pos) {
        if (onGround && this.fallDistance > 0) {
            // Applied only on landing with a positive fall; the base call then uses the adjusted
            // distance.
            this.fallDistance = this.jump.clampFall(this.fallDistance, this.getY());
        }
        super.checkFallDamage(y, onGround, blockState, pos);
    }
}
