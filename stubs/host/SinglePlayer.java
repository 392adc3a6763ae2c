// Stand-in for the game's integrated single-player session: loads the mods (client side included), starts a
// server with its levels, logs one player in, and ticks the server and the client together.
package host;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;

public final class SinglePlayer {
    public final ModLoading mods;
    public final MinecraftServer server;
    public final ServerPlayer player;
    public final Minecraft client = Minecraft.getInstance();

    private SinglePlayer(ModLoading mods, long seed, String playerName) {
        this.mods = mods;
        this.server = new MinecraftServer(seed);
        this.player = server.getPlayerList().login(playerName);
        // Unlike the real game, the client player wraps the server player rather than being a
        // separate entity.
        client.player = new LocalPlayer(new ClientLevel(), player);
    }

    public static SinglePlayer start(Path gameDir, long seed, String playerName) {
        return new SinglePlayer(ModLoading.load(gameDir, Dist.CLIENT), seed, playerName);
    }

    /** One game tick: the server's, then the client's. */
    public void tick() {
        server.tickServer();
        client.tick();
    }

    public void stop() {
        for (ServerPlayer online : server.getPlayerList().getPlayers()) {
            server.getPlayerList().remove(online);
        }
        client.player = null;
    }
}
