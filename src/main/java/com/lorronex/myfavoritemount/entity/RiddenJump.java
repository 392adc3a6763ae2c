package com.lorronex.myfavoritemount.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * The rider's charged jump and the fall clamp after it, shared by the plain ground mounts and the
 * panda, which extend different animals and so cannot share a base class.
 */
final class RiddenJump {
    private float pendingScale;
    /**
     * NaN means no jump is being tracked, so later falls pass through clampFall unchanged.
     */
    private double originY = Double.NaN;

    /** Power 90 or more is a full jump; below it scales 0.4 to 0.8, e.g. 45 gives 0.6. */
    void charge(int jumpPower) {
        // A negative power counts as 0, which still gives the minimum scale 0.4.
        int power = Math.max(0, jumpPower);
        this.pendingScale = power >= 90 ? 1.0F : 0.4F + 0.4F * power / 90.0F;
    }

    /** The charge to jump with, 0 for none; every grounded tick uses it up, so a mid-air charge is dropped. */
    float release() {
        float scale = this.pendingScale;
        this.pendingScale = 0.0F;
        return scale;
    }

    /** Records the height the jump starts from. */
    void start(double y) {
        this.originY = y;
    }

    /**
     * On the landing after a jump, the smaller of the tracked fall and the real drop below the jump's
     * start, never below 0; otherwise the tracked fall unchanged.
     */
    double clampFall(double fallDistance, double y) {
        if (Double.isNaN(this.originY)) {
            return fallDistance;
        }
        // Jumping from y 70 and landing at 66 after a tracked fall of 10 gives 4; landing above 70
        // gives 0.
        double clamped = Math.max(0, Math.min(fallDistance, this.originY - y));
        // Cleared so only the first landing after a jump is capped.
        this.originY = Double.NaN;
        return clamped;
    }

    /** Strafing is halved and backward input quartered. */
    static Vec3 input(Player rider) {
        float forward = rider.zza <= 0.0F ? rider.zza * 0.25F : rider.zza;
        return new Vec3(rider.xxa * 0.5F, 0.0, forward);
    }
}
