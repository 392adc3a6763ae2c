/*
 * Makes an axolotl rideable. When the first passenger is a player, that player steers the axolotl.
 * On each ridden tick the axolotl takes the rider's yaw and half the rider's pitch. Its movement
 * input is built from the rider's strafe and forward keys, plus a vertical part driven by
 * ascend/descend flags that are set from outside. Speeds come from the axolotl's land, water and
 * vertical config values, each multiplied by a per-entity multiplier held in synched entity data.
 * The multipliers default to 1 and are copied across when `restoreFrom` replaces the entity.
 */
package com.lorronex.myfavoritemount.entity;

import com.lorronex.myfavoritemount.Config;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class MountAxolotl extends Axolotl implements SwimSpeedMount {
    /**
     * The multipliers live in synched entity data rather than plain fields, so the client and
     * server copies compute the same speeds.
     */
    private static final EntityDataAccessor<Float> DATA_LAND_SPEED_MULT =
            SynchedEntityData.defineId(MountAxolotl.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DATA_WATER_SPEED_MULT =
            SynchedEntityData.defineId(MountAxolotl.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DATA_VERTICAL_SPEED_MULT =
            SynchedEntityData.defineId(MountAxolotl.class, EntityDataSerializers.FLOAT);
    /**
     * Set only through `setAscending`/`setDescending`, and read only by `getRiddenInput` while the
     * axolotl is in water.
     */
    private boolean ascending;
    private boolean descending;

    public MountAxolotl(EntityType<? extends Axolotl> type, Level level) { super(type, level); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_LAND_SPEED_MULT, 1.0f);
        builder.define(DATA_WATER_SPEED_MULT, 1.0f);
        builder.define(DATA_VERTICAL_SPEED_MULT, 1.0f);
    }

    @Override
    public void setSpeedMultipliers(float landMult, float waterMult, float verticalMult) {
        this.entityData.set(DATA_LAND_SPEED_MULT, landMult);
        this.entityData.set(DATA_WATER_SPEED_MULT, waterMult);
        this.entityData.set(DATA_VERTICAL_SPEED_MULT, verticalMult);
    }

    @Override
    public void restoreFrom(Entity old) {
        super.restoreFrom(old);
        // Multipliers are copied only from another `MountAxolotl`; any other old entity leaves
        // them at their default of 1.
        if (old instanceof MountAxolotl axolotl) {
            this.setSpeedMultipliers(axolotl.entityData.get(DATA_LAND_SPEED_MULT), axolotl.entityData.get(DATA_WATER_SPEED_MULT),
                    axolotl.entityData.get(DATA_VERTICAL_SPEED_MULT));
        }
    }

    @Nullable
    @Override
    public LivingEntity getControllingPassenger() {
        // A player in the first seat takes control; any other first passenger falls back to the
        // axolotl's normal rule.
        return this.getFirstPassenger() instanceof Player player ? player : super.getControllingPassenger();
    }

    public void setAscending(boolean value) { this.ascending = value; }
    public void setDescending(boolean value) { this.descending = value; }

    @Override
    protected void tickRidden(Player rider, Vec3 travelVector) {
        super.tickRidden(rider, travelVector);
        // The pitch is halved so the body tilts less than the rider's view, e.g. a rider looking
        // 60° down tilts the mount 30°.
        this.setRot(rider.getYRot(), rider.getXRot() * 0.5f);
        float riderHeadYaw = this.getYRot();
        this.yHeadRot = riderHeadYaw;
        this.yBodyRot = riderHeadYaw;
        // The previous-tick yaw is set to the new yaw, so the body does not blend from its old
        // heading between ticks.
        this.yRotO = this.getYRot();
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 travelVector) {
        // Sideways input counts half as much as forward input.
        float strafe = rider.xxa * 0.5f;
        float forward = rider.zza;
        float vertical = 0.0f;
        // Out of water, or with neither flag set, the vertical input stays 0; if both flags are
        // set, ascending wins.
        if (this.isInWater() && (ascending || descending)) {
            double waterSpeed = Config.AXOLOTL.waterSpeed.get() * this.entityData.get(DATA_WATER_SPEED_MULT);
            double vertSpeed = Config.AXOLOTL.verticalSpeed.get() * this.entityData.get(DATA_VERTICAL_SPEED_MULT);
            // Vertical speed is given as a fraction of water speed because `getRiddenSpeed`
            // returns that same water speed in water, e.g. water 0.2 and vertical 0.1 give 0.5. A
            // water speed of 0 or less gives 0 instead of dividing.
            double ratio = waterSpeed > 0 ? vertSpeed / waterSpeed : 0.0;
            vertical = (float) (ascending ? ratio : -ratio);
        }
        return new Vec3(strafe, vertical, forward);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        // The axolotl uses water or land speed depending on `isInWater`, e.g. a land config of 0.3
        // with multiplier 1.5 gives 0.45.
        double speed = this.isInWater()
                ? Config.AXOLOTL.waterSpeed.get() * this.entityData.get(DATA_WATER_SPEED_MULT)
                : Config.AXOLOTL.landSpeed.get() * this.entityData.get(DATA_LAND_SPEED_MULT);
        return (float) speed;
    }
}
