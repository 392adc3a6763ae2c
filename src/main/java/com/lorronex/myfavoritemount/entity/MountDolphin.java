/*
 * Makes a dolphin with its AI switched off, steered by a player in the first seat. It turns toward
 * the rider's yaw by at most 15° per tick. Where this instance has movement authority and the
 * dolphin is in water, it uses its own damped swimming step; otherwise it uses the `Dolphin`
 * travel code. Input and speed follow the same config-times-multiplier scheme as the other
 * swimming mounts, with three synched multipliers that default to 1 and are copied on
 * `restoreFrom`.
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
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class MountDolphin extends Dolphin implements SwimSpeedMount {
    /**
     * The yaw can change by at most this many degrees per tick, so the dolphin turns gradually
     * instead of snapping to the rider's view.
     */
    private static final float MAX_TURN_DEGREES_PER_TICK = 15.0f;
    private static final EntityDataAccessor<Float> DATA_LAND_SPEED_MULT =
            SynchedEntityData.defineId(MountDolphin.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DATA_WATER_SPEED_MULT =
            SynchedEntityData.defineId(MountDolphin.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DATA_VERTICAL_SPEED_MULT =
            SynchedEntityData.defineId(MountDolphin.class, EntityDataSerializers.FLOAT);
    private boolean ascending;
    private boolean descending;

    public MountDolphin(EntityType<? extends Dolphin> type, Level level) {
        super(type, level);
        // The dolphin's own AI is disabled from construction; its movement comes from the rider's
        // input through `travel`.
        this.setNoAi(true);
    }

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
        // Multipliers are copied only from another `MountDolphin`; any other old entity leaves the
        // defaults of 1.
        if (old instanceof MountDolphin dolphin) {
            this.setSpeedMultipliers(dolphin.entityData.get(DATA_LAND_SPEED_MULT), dolphin.entityData.get(DATA_WATER_SPEED_MULT),
                    dolphin.entityData.get(DATA_VERTICAL_SPEED_MULT));
        }
    }

    @Override
    @Nullable
    public LivingEntity getControllingPassenger() {
        return this.getFirstPassenger() instanceof Player player ? player : super.getControllingPassenger();
    }

    public void setAscending(boolean value) { this.ascending = value; }
    public void setDescending(boolean value) { this.descending = value; }

    @Override
    public boolean canSimulateMovement() {
        // Movement is simulated only where this instance holds movement authority, the same test
        // `travel` uses.
        return this.isLocalInstanceAuthoritative();
    }

    @Override
    public void travel(Vec3 travelVector) {
        // Simple damped swimming movement where this instance has movement authority.
        if (this.isLocalInstanceAuthoritative() && this.isInWater()) {
            // `moveRelative` adds the input, scaled by the current speed and turned by the yaw, to
            // the velocity. The dolphin then moves and the velocity is multiplied by 0.9 each
            // tick. Without input, a velocity of 1.0 decays to 0.9, then 0.81; without this
            // damping, repeated input would keep adding speed.
            this.moveRelative(this.getSpeed(), travelVector);
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().scale(0.9));
        } else {
            // On land, or on an instance without movement authority, the `Dolphin` travel
            // behaviour applies.
            super.travel(travelVector);
        }
    }

    @Override
    protected void tickRidden(Player rider, Vec3 travelVector) {
        super.tickRidden(rider, travelVector);
        // The yaw steps toward the rider's by at most 15°, e.g. from 0° toward 90° it becomes 15°,
        // reaching 90° after six ticks.
        float targetYaw = Mth.approachDegrees(this.getYRot(), rider.getYRot(), MAX_TURN_DEGREES_PER_TICK);
        // The pitch is half the rider's, and the yaw is the clamped value rather than the rider's
        // own.
        this.setRot(targetYaw, rider.getXRot() * 0.5f);
        float riderHeadYaw = this.getYRot();
        this.yHeadRot = riderHeadYaw;
        this.yBodyRot = riderHeadYaw;
        // The previous yaw matches the new one so the turn is not blended between ticks.
        this.yRotO = this.getYRot();
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 travelVector) {
        float strafe = rider.xxa * 0.5f;
        float forward = rider.zza;
        float vertical = 0.0f;
        // Out of water, or with no flag set, the vertical input is 0; with both flags set,
        // ascending wins.
        if (this.isInWater() && (ascending || descending)) {
            double waterSpeed = Config.DOLPHIN.waterSpeed.get() * this.entityData.get(DATA_WATER_SPEED_MULT);
            double vertSpeed = Config.DOLPHIN.verticalSpeed.get() * this.entityData.get(DATA_VERTICAL_SPEED_MULT);
            // Vertical speed is a fraction of water speed because that is what `getRiddenSpeed`
            // returns in water, e.g. 0.3 over 0.6 gives 0.5. A water speed of 0 or less yields 0
            // instead of dividing.
            double ratio = waterSpeed > 0 ? vertSpeed / waterSpeed : 0.0;
            vertical = (float) (ascending ? ratio : -ratio);
        }
        return new Vec3(strafe, vertical, forward);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        // The dolphin uses water or land speed depending on `isInWater`, each being the config
        // value times its multiplier.
        double speed = this.isInWater()
                ? Config.DOLPHIN.waterSpeed.get() * this.entityData.get(DATA_WATER_SPEED_MULT)
                : Config.DOLPHIN.landSpeed.get() * this.entityData.get(DATA_LAND_SPEED_MULT);
        return (float) speed;
    }
}
