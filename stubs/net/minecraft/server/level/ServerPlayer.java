// Stand-in for Minecraft's ServerPlayer: a player on the server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final String name;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level);
        this.server = server;
        this.name = name;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** A player changes level as the same object. */
    @Override
    public Entity changeDimension(ServerLevel destination) {
        if (NeoForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, destination.dimension())).isCanceled()) {
            return null;
        }
        stopRiding();
        level().removeEntity(this);
        destination.addFreshEntity(this);
        return this;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public String getScoreboardName() {
        return name;
    }
}
