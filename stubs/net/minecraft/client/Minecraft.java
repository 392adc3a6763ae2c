// Stand-in for Minecraft's client: the local player, the options, and a tick that posts the client tick events.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.client.event.CalculateDetachedCameraDistanceEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    @Nullable
    public LocalPlayer player;
    public final Options options = new Options();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** The third-person camera's distance behind the local player, after mods had their say. */
    public float detachedCameraDistance(float distance) {
        return NeoForge.EVENT_BUS.post(new CalculateDetachedCameraDistanceEvent(new Camera(player), distance)).getDistance();
    }

    /**
     * Only the two client tick events; nothing else of a tick runs.
     */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
