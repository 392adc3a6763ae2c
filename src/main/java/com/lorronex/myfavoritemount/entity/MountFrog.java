/*
 * Makes a frog that a player in the first seat steers, with its server AI step emptied. It has
 * charged jumps, swimming, and a fall-damage limit. `onPlayerJump` turns jump power into a pending
 * scale, and the next ridden tick on which this authoritative instance is on the ground launches
 * the jump. `handleStartJump` and `checkFallDamage` cap fall damage at the drop below the jump's
 * start. In water, the rider's input is scaled by the water speed and gains a vertical part. Two
 * synched multipliers default to 1 and are copied on `restoreFrom`.
 */
package com.lorronex.myfavoritemount.entity;

import com.lorronex.myfavoritemount.Config;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;

public class MountFrog extends Frog implements PlayerRideableJumping {
    private static final EntityDataAccessor<Float> DATA_WATER_SPEED_MULT =
            SynchedEntityData.defineId(MountFrog.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DATA_VERTICAL_SPEED_MULT =
            SynchedEntityData.defineId(MountFrog.class, EntityDataSerializers.FLOAT);
    /**
     * Cleared on each grounded ridden tick on the authoritative instance, and true only on the
     * tick a jump launches.
     */
    private boolean isJumping;
    /**
     * 0 means no jump is queued. `onPlayerJump` sets it, and the next grounded authoritative
     * ridden tick uses it and clears it, so a jump queued in mid-air waits for landing.
     */
    private float playerJumpPendingScale;
    private boolean ascending;
    private boolean descending;
    /**
     * `NaN` means no jump start is recorded for the fall-damage cap.
     */
    private double jumpOriginY = Double.NaN;

    public MountFrog(EntityType<? extends Frog> type, Level level) { super(type, level); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_WATER_SPEED_MULT, 1.0f);
        builder.define(DATA_VERTICAL_SPEED_MULT, 1.0f);
    }

    public void setSpeedMultipliers(float waterMult, float verticalMult) {
        this.entityData.set(DATA_WATER_SPEED_MULT, waterMult);
        this.entityData.set(DATA_VERTICAL_SPEED_MULT, verticalMult);
    }

    @Override
    public void restoreFrom(Entity old) {
        super.restoreFrom(old);
        // Multipliers are copied only from another `MountFrog`.
        if (old instanceof MountFrog frog) {
            this.setSpeedMultipliers(frog.entityData.get(DATA_WATER_SPEED_MULT), frog.entityData.get(DATA_VERTICAL_SPEED_MULT));
        }
    }

    @Nullable
    @Override
    public LivingEntity getControllingPassenger() {
        return this.getFirstPassenger() instanceof Player player ? player : super.getControllingPassenger();
    }

    public void setAscending(boolean value) { this.ascending = value; }
    public void setDescending(boolean value) { this.descending = value; }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        // a mounted frog ignores its AI entirely
    }

    @Override
    public void tick() {
        super.tick();
        // Keep the swim idle animation playing on clients while the frog is in water.
        if (this.level().isClientSide() && this.isInWater()) {
            // This runs on every client tick in water, so the swim-idle animation keeps playing
            // even though the AI is silent.
            this.swimIdleAnimationState.animateWhen(true, this.tickCount);
        }
    }

    @Override
    protected void tickRidden(Player rider, Vec3 travelVector) {
        super.tickRidden(rider, travelVector);
        // The frog takes the rider's yaw and half the rider's pitch; the previous yaw is matched
        // so the turn is not blended.
        this.setRot(rider.getYRot(), rider.getXRot() * 0.5f);
        float riderHeadYaw = this.getYRot();
        this.yHeadRot = riderHeadYaw;
        this.yBodyRot = riderHeadYaw;
        this.yRotO = this.getYRot();

        if (this.isLocalInstanceAuthoritative() && this.onGround()) {
            this.isJumping = false;
            if (this.playerJumpPendingScale > 0.0f) {
                Vec3 velocity = this.getDeltaMovement();
                // The horizontal velocity is kept and only the vertical part is replaced by the
                // jump power for the pending scale.
                this.setDeltaMovement(velocity.x, this.getJumpPower(this.playerJumpPendingScale), velocity.z);
                this.isJumping = true;
                this.hasImpulse = true;
                // The NeoForge living-jump hook is fired so jump listeners see the launch.
                CommonHooks.onLivingJump(this);
            }
            // The pending scale is cleared on every grounded tick, whether or not a jump was
            // launched.
            this.playerJumpPendingScale = 0.0f;
        }
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 travelVector) {
        float strafe = rider.xxa * 0.5f;
        float forward = rider.zza;
        // Backward input moves at a quarter of the normal rate
        if (forward <= 0.0f) {
            // A zero input stays zero; backward input of -1 becomes -0.25.
            forward *= 0.25f;
        }

        if (this.isInWater()) {
            double waterSpeed = Config.FROG.waterSpeed.get() * this.entityData.get(DATA_WATER_SPEED_MULT);
            // In water, the water speed scales the input vector itself, because `getRiddenSpeed`
            // keeps returning the attribute. For example, a water speed of 2 turns forward 1 into
            // 2.
            strafe *= (float) waterSpeed;
            forward *= (float) waterSpeed;
            float vertical = 0.0f;
            if (ascending || descending) {
                double vertSpeed = Config.FROG.verticalSpeed.get() * this.entityData.get(DATA_VERTICAL_SPEED_MULT);
                // Unlike the other swimmers, the vertical speed here is used directly, not as a
                // ratio; with both flags set, ascending wins.
                vertical = (float) (ascending ? vertSpeed : -vertSpeed);
            }
            return new Vec3(strafe, vertical, forward);
        }
        // On land there is no vertical input; jumps go through `tickRidden` instead.
        return new Vec3(strafe, 0.0, forward);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        // The attribute speed applies both on land and in water.
        return (float) getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    @Override
    public boolean canJump() { return true; }

    @Override
    public void onPlayerJump(int power) {
        if (power < 0) power = 0;
        // Power 0 gives 0.4, 45 gives 0.6, and 90 or more gives 1.0. Negative power counts as 0,
        // so any call queues a jump of at least 0.4.
        this.playerJumpPendingScale = power >= 90 ? 1.0f : 0.4f + 0.4f * power / 90.0f;
    }

    @Override
    public void handleStartJump(int height) { this.jumpOriginY = this.getY(); }

    @Override
    public void handleStopJump() {}

    @Override
    protected void checkFallDamage(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround && this.fallDistance > 0 && !Double.isNaN(this.jumpOriginY)) {
            double actualDrop = this.jumpOriginY - this.getY();
            // For example, `fallDistance` 5 after a jump from Y 64 that lands at Y 62 becomes 2;
            // landing higher than the start gives 0.
            this.fallDistance = Math.max(0, Math.min(this.fallDistance, actualDrop));
            this.jumpOriginY = Double.NaN;
        }
        super.checkFallDamage(dy, onGround, state, pos);
    }
}
