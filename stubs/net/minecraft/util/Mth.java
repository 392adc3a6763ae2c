// Stand-in for Minecraft's Mth: the math helpers used here.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    /** Turns from current toward target the short way round, by at most step degrees. */
    public static float approachDegrees(float current, float target, float step) {
        float delta = wrapDegrees(target - current);
        return current + Math.max(-step, Math.min(step, delta));
    }
}
