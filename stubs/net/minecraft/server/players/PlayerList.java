// Stand-in for Minecraft's PlayerList: the players online; logging in and out posts the player events.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        // Fixed spot here; Minecraft places a player from saved data or the world spawn.
        player.snapTo(0.5, 64.0, 0.5, 0.0F, 0.0F);
        player.setOnGround(true);
        players.add(player);
        server.overworld().addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.discard();
    }

    @Nullable
    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer player : players) {
            if (player.getUUID().equals(id)) {
                return player;
            }
        }
        return null;
    }

    public List<ServerPlayer> getPlayers() {
        // A copy here; Minecraft returns its live list.
        return List.copyOf(players);
    }
}
