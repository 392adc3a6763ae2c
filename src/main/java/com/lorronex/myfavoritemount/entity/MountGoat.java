package com.lorronex.myfavoritemount.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;

/**
 * Rideable, jumping goat steered by its first player passenger; fall damage after a jump is capped
 * at the drop below the jump's start.
 */
public class MountGoat extends Goat implements PlayerRideableJumping {
    private boolean isJumping;
    private float playerJumpPendingScale;
    private double jumpOriginY = Double.NaN;

    public MountGoat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Goat.createAttributes().add(Attributes.JUMP_STRENGTH, 0.7);
    }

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
        this.setRot(rider.getYRot(), rider.getXRot() * 0.5F);
        float yRot = this.getYRot();
        this.yHeadRot = yRot;
        this.yBodyRot = yRot;
        this.yRotO = yRot;
        // A charged jump is applied only where movement is simulated, and only from the ground; the
        // pending charge is dropped on every grounded tick.
        if (this.isLocalInstanceAuthoritative() && this.onGround()) {
            this.isJumping = false;
            if (this.playerJumpPendingScale > 0.0F) {
                Vec3 motion = this.getDeltaMovement();
                this.setDeltaMovement(motion.x, this.getJumpPower(this.playerJumpPendingScale), motion.z);
                this.isJumping = true;
                this.hasImpulse = true;
                CommonHooks.onLivingJump(this);
            }
            this.playerJumpPendingScale = 0.0F;
        }
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 motion) {
        float forward = rider.zza;
        // Backward input is quartered; strafing is always halved.
        if (forward <= 0.0F) {
            forward *= 0.25F;
        }
        return new Vec3(rider.xxa * 0.5F, 0.0, forward);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    @Override
    public boolean canJump() {
        return true;
    }

    @Override
    public void onPlayerJump(int jumpPower) {
        // Power 90 or more is a full jump; below it scales 0.4 to 0.8, e.g. 45 gives 0.6.
        int power = Math.max(0, jumpPower);
        this.playerJumpPendingScale = power >= 90 ? 1.0F : 0.4F + 0.4F * power / 90.0F;
    }

    @Override
    public void handleStartJump(int jumpPower) {
        this.jumpOriginY = this.getY();
    }

    @Override
    public void handleStopJump() {
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState blockState, BlockPos pos) {
        if (onGround && this.fallDistance > 0 && !Double.isNaN(this.jumpOriginY)) {
            // Damage uses the smaller of tracked fall and real drop below the jump's start, never
            // below 0.
            this.fallDistance = (float) Math.max(0, Math.min(this.fallDistance, this.jumpOriginY - this.getY()));
            this.jumpOriginY = Double.NaN;
        }
        super.checkFallDamage(y, onGround, blockState, pos);
    }
}
