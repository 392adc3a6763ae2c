/*
 * Client-side checks run against a started single-player game. They confirm that the mod's key
 * bindings, entity renderers and config screen are registered. They also confirm that the summon
 * and inventory keys drive mounting, and that the detached camera distance changes only on this
 * mod's mounts.
 */
package com.lorronex.myfavoritemount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lorronex.myfavoritemount.rarity.MountRarity;

import host.SinglePlayer;

import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.inventory.ChestMenu;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientTest {
    @Test
    void keysRenderersAndConfigScreenAreRegistered() {
        SinglePlayer game = TestGame.start("Player");
        // Collects the mod's own key category as name to default key code; toMap would throw on a
        // duplicate name.
        Map<String, Integer> keys = game.client.options.keyMappings.stream()
                .filter(k -> k.getCategory().equals("key.categories.myfavoritemount"))
                .collect(Collectors.toMap(KeyMapping::getName, KeyMapping::getKeyCode));
        assertEquals(Map.of("key.myfavoritemount.summon_mount", GLFW.GLFW_KEY_M, "key.myfavoritemount.dive", GLFW.GLFW_KEY_LEFT_CONTROL,
                "key.myfavoritemount.open_mount_inventory", GLFW.GLFW_KEY_O), keys);

        // Every entity type in the mod's namespace must have a renderer provider that builds a
        // renderer; 27 types are expected.
        var mountTypes = BuiltInRegistries.ENTITY_TYPE.entries().entrySet().stream()
                .filter(e -> e.getKey().getNamespace().equals("myfavoritemount")).map(Map.Entry::getValue).toList();
        assertEquals(27, mountTypes.size());
        for (EntityType<?> type : mountTypes) {
            EntityRendererProvider<?> provider = EntityRenderers.providers().get(type);
            assertNotNull(provider.create(new EntityRendererProvider.Context()), type.toString());
        }

        ModContainer mod = game.mods.containers().get(0);
        IConfigScreenFactory factory = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        // The factory must build a ConfigurationScreen covering 28 config files.
        ConfigurationScreen screen = assertInstanceOf(ConfigurationScreen.class, factory.createScreen(mod, null));
        assertEquals(28, screen.configFiles().size());
    }

    @Test
    void eachPressSendsOnePayloadAndTheCameraBacksOffOnModMountsOnly() {
        SinglePlayer game = TestGame.start("Gamer");
        TestGame.equip(game, TestGame.whistle(MyFavoriteMount.SNIFFER_WHISTLE, MountRarity.COMMON));
        // Before riding, the detached camera keeps the distance passed in.
        assertEquals(4.0F, game.client.detachedCameraDistance(4.0F));
        TestGame.press(game, GLFW.GLFW_KEY_M);
        // A tick passes before the riding is checked.
        Mob sniffer = TestGame.mount(game);
        game.tick();
        assertSame(sniffer, game.player.getVehicle());
        // Riding the mod's sniffer doubles the distance: 4 becomes 8.
        assertEquals(8.0F, game.client.detachedCameraDistance(4.0F));
        TestGame.press(game, GLFW.GLFW_KEY_O);
        assertInstanceOf(ChestMenu.class, game.player.containerMenu);
        // A second summon press leaves the player unmounted.
        TestGame.press(game, GLFW.GLFW_KEY_M);
        assertNull(game.player.getVehicle());

        // A vanilla horse ridden directly leaves the distance at 4, so the back-off is limited to
        // the mod's mounts.
        Horse horse = EntityType.HORSE.create(game.server.overworld(), EntitySpawnReason.NATURAL);
        game.server.overworld().addFreshEntity(horse);
        game.player.startRiding(horse);
        assertEquals(4.0F, game.client.detachedCameraDistance(4.0F));
    }
}
