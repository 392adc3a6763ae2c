// Stand-in for Minecraft's AnimationState: whether an animation runs, and since which tick.
package net.minecraft.world.entity;

public class AnimationState {
    private int startTick = -1;

    public void animateWhen(boolean condition, int tickCount) {
        if (!condition) {
            startTick = -1;
        } else if (startTick < 0) {
            startTick = tickCount;
        }
    }
}
