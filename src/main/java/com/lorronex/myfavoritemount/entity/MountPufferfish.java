/*
 * Pufferfish that a player rides through water, staying fully puffed, with no AI of its own. The
 * rider sets the direction, and ascending or descending flags add vertical input. Speeds come from
 * the pufferfish config times three per-entity multipliers, which are kept in synced entity data
 * so the client and server compute the same speed. In water the authoritative side moves it with
 * its own damped motion, and elsewhere it uses the base travel.
 */
package com.lorronex.myfavoritemount.entity;

import com.lorronex.myfavoritemount.Config;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class MountPufferfish extends Pufferfish implements SwimSpeedMount {

    /**
     * Maximum yaw change per tick while turning toward the rider's facing.
     */
    private static final float MAX_TURN_DEGREES_PER_TICK = 15.0F;
    /**
     * Each multiplier defaults to 1.0 and scales its config speed: land, water and vertical.
     */
    private static final EntityDataAccessor<Float> DATA_LAND_SPEED_MULT =
            SynchedEntityData.defineId(MountPufferfish.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DATA_WATER_SPEED_MULT =
            SynchedEntityData.defineId(MountPufferfish.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DATA_VERTICAL_SPEED_MULT =
            SynchedEntityData.defineId(MountPufferfish.class, EntityDataSerializers.FLOAT);

    /**
     * The ascending and descending flags are set from outside through their setters and only
     * matter while the fish is in water.
     */
    private boolean ascending;
    private boolean descending;

    public MountPufferfish(EntityType<? extends Pufferfish> type, Level level) {
        super(type, level);
        // With no AI the fish keeps the puff state set here and does not steer itself, so only the
        // rider moves it.
        this.setNoAi(true);
        this.setPuffState(2);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_LAND_SPEED_MULT, 1.0F);
        builder.define(DATA_WATER_SPEED_MULT, 1.0F);
        builder.define(DATA_VERTICAL_SPEED_MULT, 1.0F);
    }

    @Override
    public void setSpeedMultipliers(float landSpeedMult, float waterSpeedMult, float verticalSpeedMult) {
        this.entityData.set(DATA_LAND_SPEED_MULT, landSpeedMult);
        this.entityData.set(DATA_WATER_SPEED_MULT, waterSpeedMult);
        this.entityData.set(DATA_VERTICAL_SPEED_MULT, verticalSpeedMult);
    }

    @Override
    public void restoreFrom(Entity old) {
        // The multipliers are not set by the base copy, so they are taken from the replaced entity
        // to keep its configured speeds.
        super.restoreFrom(old);
        if (old instanceof MountPufferfish pufferfish) {
            this.setSpeedMultipliers(pufferfish.entityData.get(DATA_LAND_SPEED_MULT), pufferfish.entityData.get(DATA_WATER_SPEED_MULT),
                    pufferfish.entityData.get(DATA_VERTICAL_SPEED_MULT));
        }
    }

    @Override
    @Nullable
    public LivingEntity getControllingPassenger() {
        return this.getFirstPassenger() instanceof Player player ? player : super.getControllingPassenger();
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setDescending(boolean descending) {
        this.descending = descending;
    }

    @Override
    public boolean canSimulateMovement() {
        // Movement is simulated only where this instance is authoritative, matching the check in
        // travel.
        return this.isLocalInstanceAuthoritative();
    }

    @Override
    public void aiStep() {
        // Cleared before the base fish logic runs so it does not react to a vertical collision.
        this.verticalCollision = false;
        super.aiStep();
    }

    @Override
    public void travel(Vec3 input) {
        if (this.isLocalInstanceAuthoritative() && this.isInWater()) {
            // The input from getRiddenInput is applied at the current speed, the moved result is
            // damped to 90% per tick so it eases out instead of drifting, and the base fish
            // swimming logic is bypassed.
            this.moveRelative(this.getSpeed(), input);
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().scale(0.9));
            this.calculateEntityAnimation(false);
        } else {
            super.travel(input);
        }
    }

    @Override
    protected void tickRidden(Player rider, Vec3 input) {
        super.tickRidden(rider, input);
        // The turn is limited to 15 degrees per tick: facing 0 with the rider at 90 takes 6 ticks
        // to line up.
        float yaw = Mth.approachDegrees(this.getYRot(), rider.getYRot(), MAX_TURN_DEGREES_PER_TICK);
        this.setRot(yaw, rider.getXRot() * 0.5F);
        float bodyYaw = this.getYRot();
        this.yHeadRot = bodyYaw;
        this.yBodyRot = bodyYaw;
        this.yRotO = bodyYaw;
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 motion) {
        float strafe = rider.xxa * 0.5F;
        float forward = rider.zza;
        float vertical = 0.0F;

        // Out of water, or with neither flag set, vertical input stays 0; if both flags are set,
        // ascending wins.
        if (this.isInWater() && (this.ascending || this.descending)) {
            double waterSpeed = Config.PUFFERFISH.waterSpeed.get()
                    * this.entityData.get(DATA_WATER_SPEED_MULT);
            double verticalSpeed = Config.PUFFERFISH.verticalSpeed.get()
                    * this.entityData.get(DATA_VERTICAL_SPEED_MULT);
            // The vertical input is a ratio to the water speed, so once scaled by the ridden speed
            // it moves at the vertical speed. Example: water 0.2 and vertical 0.1 give 0.5, or
            // -0.5 when descending. A water speed of 0 or less gives 0 instead of dividing.
            double ratio = waterSpeed > 0.0 ? verticalSpeed / waterSpeed : 0.0;
            vertical = (float) (this.ascending ? ratio : -ratio);
        }

        return new Vec3(strafe, vertical, forward);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        // Water speed applies while in water and land speed otherwise, each scaled by its synced
        // multiplier.
        return (float) (this.isInWater()
                ? Config.PUFFERFISH.waterSpeed.get() * this.entityData.get(DATA_WATER_SPEED_MULT)
                : Config.PUFFERFISH.landSpeed.get() * this.entityData.get(DATA_LAND_SPEED_MULT));
    }
}
