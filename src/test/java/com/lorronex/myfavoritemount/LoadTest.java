/*
 * Checks, after one game start, that loading the mod registers the following: a whistle item and a
 * living mount entity type for each of the 27 names in MOUNTS, and no other items or entity types
 * under the mod's namespace. It also checks for a creative tab listing the whistles in MOUNTS
 * order, the rarity data component and loot function, two server-bound payload types, and one
 * common config file plus one per mount. The single test walks MOUNTS twice, once against the
 * registries and once against the config file names, so a new mount must be added here in its tab
 * position.
 */
package com.lorronex.myfavoritemount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.lorronex.myfavoritemount.item.MountWhistleItem;
import com.lorronex.myfavoritemount.network.OpenMountInventoryPayload;
import com.lorronex.myfavoritemount.network.SummonMountPayload;

import host.SinglePlayer;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Order matters: the creative tab check compares against this list in sequence, and its size,
     * 27, is repeated in the count assertions below.
     */
    private static final List<String> MOUNTS = List.of("horse", "wolf", "axolotl", "panda", "frog", "ravager",
            "polar_bear", "sniffer", "cat", "fox", "rabbit", "llama", "camel", "goat", "pig", "cow", "sheep", "hoglin",
            "strider", "bee", "ghast", "spider", "silverfish", "armadillo", "turtle", "dolphin", "pufferfish");

    @Test
    void loaderRegistersWhistlesMountsTabPayloadsAndConfigs() {
        // Starting the game loads the mod, so every registry lookup below sees its entries; one
        // game serves the whole method.
        SinglePlayer game = TestGame.start("Loader");

        for (String mount : MOUNTS) {
            var item = BuiltInRegistries.ITEM.getValue(id(mount + "_whistle"));
            // assertInstanceOf both checks the type and returns the cast item, failing with the
            // mount name as the message.
            MountWhistleItem whistle = assertInstanceOf(MountWhistleItem.class, item, mount);
            assertEquals(1, whistle.getDefaultMaxStackSize());
            assertEquals(Rarity.EPIC, whistle.getRarity());

            var type = BuiltInRegistries.ENTITY_TYPE.getValue(id("mount_" + mount));
            assertNotNull(type, mount);
            // Building an entity from the type proves it yields a LivingEntity; a missing max
            // health attribute would make getAttribute return null.
            LivingEntity entity = assertInstanceOf(LivingEntity.class, type.create(game.server.overworld(), EntitySpawnReason.MOB_SUMMONED));
            assertNotNull(entity.getAttribute(Attributes.MAX_HEALTH), mount);
        }
        // Counting keys in the mod's namespace shows nothing is registered beyond the 27 entries
        // checked in the loop.
        assertEquals(27, BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals("myfavoritemount")).count());
        assertEquals(27, BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(k -> k.getNamespace().equals("myfavoritemount")).count());

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("mount_tab"));
        assertEquals("My Favorite Mount", tab.getDisplayName().getString());
        // Both sides become lists of ids, so the tab must hold exactly one stack per whistle, in
        // MOUNTS order.
        assertEquals(MOUNTS.stream().map(m -> id(m + "_whistle")).toList(),
                tab.getDisplayItems().stream().map(ItemStack::getItem).map(BuiltInRegistries.ITEM::getKey).toList());

        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id("mount_rarity")));
        assertNotNull(BuiltInRegistries.LOOT_FUNCTION_TYPE.getValue(id("set_mount_rarity")));
        assertNotNull(PayloadRegistrar.toServer(SummonMountPayload.TYPE));
        assertNotNull(PayloadRegistrar.toServer(OpenMountInventoryPayload.TYPE));

        // The first mod container is taken as this mod's; its configs are listed by file name in
        // registration order.
        ModContainer mod = game.mods.containers().get(0);
        List<String> files = mod.getConfigs().stream().map(ModConfig::getFileName).toList();
        // 28 is one common file plus one per mount; common.toml must come first, and each mount
        // file must appear exactly once, so a duplicate or missing name fails.
        assertEquals(28, files.size());
        assertEquals("MyFavoriteMount/common.toml", files.get(0));
        for (String mount : MOUNTS) {
            assertEquals(1, files.stream().filter(f -> f.equals("MyFavoriteMount/" + mount + ".toml")).count(), mount);
        }
    }

    /**
     * Builds an id in the mod's namespace, e.g. "horse_whistle" becomes
     * myfavoritemount:horse_whistle.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("myfavoritemount", path);
    }
}
