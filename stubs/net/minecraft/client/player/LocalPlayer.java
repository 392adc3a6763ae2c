// Stand-in for Minecraft's LocalPlayer: in this integrated single-player host the client shares the server's
// entities, so the local player is a view of its server player: it rides what that player rides, and its
// connection is that player.
package net.minecraft.client.player;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level);
        this.serverPlayer = serverPlayer;
    }

    public ServerPlayer connection() {
        return serverPlayer;
    }

    /**
     * Letting go of the jump key while riding: the charged jump (0 to 100) goes to the vehicle, and a jump
     * with power starts it on the server.
     */
    public void releaseRidingJump(int jumpPower) {
        if (getVehicle() instanceof PlayerRideableJumping vehicle) {
            vehicle.onPlayerJump(jumpPower);
            if (vehicle.canJump() && jumpPower > 0) {
                vehicle.handleStartJump(jumpPower);
            }
        }
    }

    @Nullable
    @Override
    public Entity getVehicle() {
        return serverPlayer.getVehicle();
    }
}
