// Stand-in for Minecraft's PlayerRideableJumping: a vehicle that takes the rider's charged jump bar.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
    void onPlayerJump(int jumpPower);

    boolean canJump();

    void handleStartJump(int jumpPower);

    void handleStopJump();
}
