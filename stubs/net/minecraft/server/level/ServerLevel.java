// Stand-in for Minecraft's ServerLevel: a level on the server that ticks its entities.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, RandomSource random) {
        super(dimension, false, random);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void tick() {
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) {
                entity.tick();
                for (Entity passenger : entity.getPassengers()) {
                    // Riders sit exactly at the vehicle's position; Minecraft offsets them by
                    // attachment points.
                    passenger.setPos(entity.getX(), entity.getY(), entity.getZ());
                }
            }
        }
    }
}
