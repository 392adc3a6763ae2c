/*
 * Makes a ghast a rider-controlled flying mount. The constructor turns gravity off, so vertical
 * movement is driven by the input getRiddenInput builds from two flags. Outside callers set those
 * flags through the setters. tickRidden keeps the ghast facing where the rider looks.
 */
package com.lorronex.myfavoritemount.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Rideable ghast that flies without gravity, steered by the rider and moved up or down by the jump
 * and dive keys.
 */
public class MountGhast extends Ghast {
    /**
     * Both flags are read only in getRiddenInput.
     */
    private boolean ascending;
    private boolean descending;

    public MountGhast(EntityType<? extends Ghast> type, Level level) {
        super(type, level);
        this.setNoGravity(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Ghast.createAttributes();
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
        // Yaw follows the rider, and pitch is half the rider's.
        this.setRot(rider.getYRot(), rider.getXRot() * 0.5f);
        float riderHeadYaw = this.getYRot();
        this.yHeadRot = riderHeadYaw;
        this.yBodyRot = riderHeadYaw;
        this.yRotO = this.getYRot();
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 travelVector) {
        float vertical = 0.0f;
        // Both flags set, or neither, cancel out to no vertical input; ascending alone gives 1,
        // and descending alone gives -1.
        if (ascending != descending) {
            vertical = ascending ? 1.0f : -1.0f;
        }
        // Sideways input is halved, and forward input passes through unchanged.
        return new Vec3(rider.xxa * 0.5f, vertical, rider.zza);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    /**
     * No goals are registered, so the ghast has no goal-driven AI of its own.
     */
    @Override
    protected void registerGoals() {
    }

    @Override
    protected boolean shouldDespawnInPeaceful() {
        // Keeps the mount from being despawned when the difficulty is peaceful.
        return false;
    }
}
