/*
 * A rideable turtle whose ridden speed is a config base value times one of three multipliers. The
 * multipliers are set through SwimSpeedMount and synced between sides. Outside code sets the
 * ascending and descending flags, getRiddenInput turns them into a vertical input in water, and
 * travel applies that input in water with per-tick damping and no added gravity. restoreFrom keeps
 * the multipliers when the entity is rebuilt from an older instance.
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
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class MountTurtle extends Turtle implements SwimSpeedMount {
    /**
     * These are synced entity data so both sides compute the same ridden speed; each starts at
     * 1.0.
     */
    private static final EntityDataAccessor<Float> DATA_LAND_SPEED_MULT =
            SynchedEntityData.defineId(MountTurtle.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DATA_WATER_SPEED_MULT =
            SynchedEntityData.defineId(MountTurtle.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DATA_VERTICAL_SPEED_MULT =
            SynchedEntityData.defineId(MountTurtle.class, EntityDataSerializers.FLOAT);

    /**
     * Both flags stay set until a setter changes them; if both are true, ascending wins.
     */
    private boolean ascending;
    private boolean descending;

    public MountTurtle(EntityType<? extends Turtle> entityType, Level level) {
        super(entityType, level);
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
        super.restoreFrom(old);
        if (old instanceof MountTurtle turtle) {
            // Reads the old turtle's synced values so the copy does not fall back to 1.0.
            this.setSpeedMultipliers(turtle.entityData.get(DATA_LAND_SPEED_MULT), turtle.entityData.get(DATA_WATER_SPEED_MULT),
                    turtle.entityData.get(DATA_VERTICAL_SPEED_MULT));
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
    public void travel(Vec3 travelVector) {
        // In water on the simulating side, the input is applied at getSpeed and movement is scaled
        // by 0.9 each tick, which stops it within a few ticks once input ends.
        if (this.isLocalInstanceAuthoritative() && this.isInWater()) {
            this.moveRelative(this.getSpeed(), travelVector);
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().scale(0.9D));
            this.calculateEntityAnimation(false);
        } else {
            super.travel(travelVector);
        }
    }

    @Override
    protected void tickRidden(Player player, Vec3 travelVector) {
        super.tickRidden(player, travelVector);
        this.setRot(player.getYRot(), player.getXRot() * 0.5F);
        this.yHeadRot = this.getYRot();
        this.yBodyRot = this.getYRot();
        this.yRotO = this.getYRot();
    }

    @Override
    protected Vec3 getRiddenInput(Player player, Vec3 travelVector) {
        float strafe = player.xxa * 0.5F;
        float forward = player.zza;
        float vertical = 0.0F;
        // Vertical input is vertical speed divided by water speed, because moveRelative later
        // scales the whole input by the water speed. With water 0.2 and vertical 0.1 the input is
        // ±0.5, so the real vertical speed is 0.1.
        if (this.isInWater() && (this.ascending || this.descending)) {
            double waterSpeed = Config.TURTLE.waterSpeed.get() * this.entityData.get(DATA_WATER_SPEED_MULT);
            double verticalSpeed = Config.TURTLE.verticalSpeed.get() * this.entityData.get(DATA_VERTICAL_SPEED_MULT);
            // A water speed of zero or less gives no vertical input instead of dividing by it.
            double ratio = waterSpeed > 0.0D ? verticalSpeed / waterSpeed : 0.0D;
            vertical = (float) (this.ascending ? ratio : -ratio);
        }
        return new Vec3(strafe, vertical, forward);
    }

    @Override
    protected float getRiddenSpeed(Player player) {
        // Water speed applies while in water and land speed otherwise, each times its own
        // multiplier.
        double speed = this.isInWater()
                ? Config.TURTLE.waterSpeed.get() * this.entityData.get(DATA_WATER_SPEED_MULT)
                : Config.TURTLE.landSpeed.get() * this.entityData.get(DATA_LAND_SPEED_MULT);
        return (float) speed;
    }
}
