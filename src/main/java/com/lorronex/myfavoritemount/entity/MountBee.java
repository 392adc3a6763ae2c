/*
 * Makes a bee a rideable flier that a player in the first seat steers. Gravity is off from
 * construction, the bee never reports anger, and its yaw follows the rider's each ridden tick.
 * Up/down input is a full ±1 taken from ascend/descend flags set from outside. The ridden speed is
 * the bee's movement-speed attribute.
 */
package com.lorronex.myfavoritemount.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class MountBee extends Bee {
    private boolean ascending;
    private boolean descending;

    public MountBee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
        // With gravity off, the bee holds its height when there is no vertical input; height
        // changes only through `getRiddenInput`.
        this.setNoGravity(true);
    }

    @Override
    public boolean isAngry() {
        // Always `false`, whatever anger state the `Bee` code would otherwise report.
        return false;
    }

    @Nullable
    @Override
    public LivingEntity getControllingPassenger() {
        return this.getFirstPassenger() instanceof Player player ? player : super.getControllingPassenger();
    }

    public void setAscending(boolean value) { this.ascending = value; }
    public void setDescending(boolean value) { this.descending = value; }

    @Override
    protected void tickRidden(Player rider, Vec3 travelVector) {
        super.tickRidden(rider, travelVector);
        // The pitch is halved and the yaw copied straight from the rider. The previous yaw is
        // matched so the turn is not blended between ticks.
        this.setRot(rider.getYRot(), rider.getXRot() * 0.5f);
        float riderHeadYaw = this.getYRot();
        this.yHeadRot = riderHeadYaw;
        this.yBodyRot = riderHeadYaw;
        this.yRotO = this.getYRot();
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 travelVector) {
        float strafe = rider.xxa * 0.5f;
        float forward = rider.zza;
        float vertical = 0.0f;
        // Pressing both flags, or neither, cancels to 0; exactly one flag gives a full +1 or -1.
        if (ascending != descending) {
            vertical = ascending ? 1.0f : -1.0f;
        }
        return new Vec3(strafe, vertical, forward);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        // The same attribute speed applies in the air and on the ground.
        return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }
}
