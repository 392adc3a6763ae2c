// Stand-in for Minecraft's MinecraftServer: its levels and players; each tick ticks the levels and posts the
// server tick event.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final List<VillagerTrades.ItemListing> wandererRareTrades = new ArrayList<>();

    public MinecraftServer(long seed) {
        RandomSource random = RandomSource.create(seed);
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, random));
        // Only two levels here; Minecraft's server also creates the End.
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, random));
        NeoForge.EVENT_BUS.post(new WandererTradesEvent(wandererRareTrades));
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** The wandering trader's rare offers, as mods left them at server start. */
    public List<VillagerTrades.ItemListing> getWandererRareTrades() {
        return List.copyOf(wandererRareTrades);
    }

    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        // Only ticks levels; Minecraft's server tick also runs networking, saving and more.
        levels.values().forEach(ServerLevel::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
