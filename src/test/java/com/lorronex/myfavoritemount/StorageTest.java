/*
 * Exercises the storage mounts, whose whistles carry a chest inventory. The inventory key opens a
 * chest menu whose rows grow with rarity, and items put in are written to the whistle's container
 * component and come back on the next summon. The tests also check that only the first rider can
 * open it, that configured slot counts are cut to whole rows, and that turning inventories off
 * opens nothing and leaves saved items alone. M summons and dismisses, O opens the inventory, and
 * config edits are undone in finally blocks.
 */
package com.lorronex.myfavoritemount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lorronex.myfavoritemount.entity.StorageMount;
import com.lorronex.myfavoritemount.rarity.MountRarity;

import host.SinglePlayer;

import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StorageTest {
    private static final int SUMMON_KEY = GLFW.GLFW_KEY_M;
    private static final int INVENTORY_KEY = GLFW.GLFW_KEY_O;
    /**
     * The five storage mounts, keyed by the name used in their menu title key.
     */
    private static final Map<String, DeferredItem<?>> STORAGE_MOUNTS = Map.of("ravager", MyFavoriteMount.RAVAGER_WHISTLE,
            "polar_bear", MyFavoriteMount.POLAR_BEAR_WHISTLE, "sniffer", MyFavoriteMount.SNIFFER_WHISTLE,
            "panda", MyFavoriteMount.PANDA_WHISTLE, "hoglin", MyFavoriteMount.HOGLIN_WHISTLE);
    /**
     * Indexed by rarity ordinal 0 to 3: the lowest rarity gets 3 rows, and each step up adds one.
     */
    private static final List<MenuType<ChestMenu>> MENUS = List.of(MenuType.GENERIC_9x3, MenuType.GENERIC_9x4,
            MenuType.GENERIC_9x5, MenuType.GENERIC_9x6);

    @Test
    void theKeyOpensAChestMenuSizedByRarityAndItsItemsComeBackOnTheNextSummon() {
        SinglePlayer game = TestGame.start("Packer");
        STORAGE_MOUNTS.forEach((name, whistleItem) -> {
            for (MountRarity rarity : MountRarity.values()) {
                ItemStack whistle = TestGame.whistle(whistleItem, rarity);
                TestGame.equip(game, whistle);
                TestGame.press(game, SUMMON_KEY);
                // The summon must come first: with nothing summoned the key opens nothing, as the
                // next test shows.
                TestGame.press(game, INVENTORY_KEY);

                ChestMenu menu = (ChestMenu) game.player.containerMenu;
                // Size is 27 plus a row of 9 per ordinal, e.g. ordinal 2 gives 45 slots in a 9x5
                // menu.
                assertEquals(27 + 9 * rarity.ordinal(), menu.getContainer().getContainerSize(), name);
                assertEquals(3 + rarity.ordinal(), menu.getRowCount());
                assertSame(MENUS.get(rarity.ordinal()), menu.getType());
                // The title is a translatable key named after the mount, e.g.
                // container.myfavoritemount.polar_bear_storage.
                assertEquals("container.myfavoritemount." + name + "_storage", ((MutableComponent) menu.getTitle()).getKey());

                menu.getContainer().setItem(0, new ItemStack(Items.EMERALD, 3));
                // The change shows at once in the CONTAINER component of the very stack that was
                // equipped, before any dismissal.
                assertEquals(3, whistle.get(DataComponents.CONTAINER).nonEmptyItems().get(0).getCount());

                // Dismissing closes the open menu back to the player's own inventory; summoning
                // and reopening must then show the 3 emeralds restored from the whistle.
                TestGame.press(game, SUMMON_KEY);
                assertSame(game.player.inventoryMenu, game.player.containerMenu, "removing the mount closes its menu");
                TestGame.press(game, SUMMON_KEY);
                TestGame.press(game, INVENTORY_KEY);
                assertEquals(3, ((ChestMenu) game.player.containerMenu).getContainer().getItem(0).getCount(), name);
                // Dismisses so the next rarity starts unmounted.
                TestGame.press(game, SUMMON_KEY);
            }
        });
    }

    @Test
    void onlyTheFirstRiderOfAStorageMountOpensIt() {
        SinglePlayer game = TestGame.start("Driver");
        // With no mount, and then with a horse that has no storage, the key leaves the player's
        // own inventory menu open.
        TestGame.press(game, INVENTORY_KEY);
        assertSame(game.player.inventoryMenu, game.player.containerMenu, "nothing summoned");
        SummonTest.summonHorse(game);
        TestGame.press(game, INVENTORY_KEY);
        assertSame(game.player.inventoryMenu, game.player.containerMenu, "a horse has no storage");

        TestGame.equip(game, TestGame.whistle(MyFavoriteMount.HOGLIN_WHISTLE, MountRarity.COMMON));
        TestGame.press(game, SUMMON_KEY);
        Mob hoglin = TestGame.mount(game);
        // A second player logs in and boards the hoglin behind the owner; its request to open the
        // inventory must leave its own menu in place.
        ServerPlayer passenger = game.server.getPlayerList().login("Passenger");
        passenger.startRiding(hoglin, true);
        ((StorageMount) hoglin).openInventoryMenu(passenger);
        assertSame(passenger.inventoryMenu, passenger.containerMenu);
    }

    @Test
    void slotCountsRoundDownToWholeRows() {
        SinglePlayer game = TestGame.start("Counter");
        Config.SNIFFER.inventorySlots.epic.set(50);
        try {
            TestGame.equip(game, TestGame.whistle(MyFavoriteMount.SNIFFER_WHISTLE, MountRarity.EPIC));
            TestGame.press(game, SUMMON_KEY);
            TestGame.press(game, INVENTORY_KEY);
            ChestMenu menu = (ChestMenu) game.player.containerMenu;
            assertEquals(45, menu.getContainer().getContainerSize());
            assertSame(MenuType.GENERIC_9x5, menu.getType());
            ((StorageMount) TestGame.mount(game)).initInventory(5, ItemContainerContents.EMPTY);
            ((StorageMount) TestGame.mount(game)).openInventoryMenu(game.player);
            assertSame(MenuType.GENERIC_9x1, game.player.containerMenu.getType());
            TestGame.press(game, SUMMON_KEY);
            STORAGE_MOUNTS.forEach((name, whistleItem) -> {
                TestGame.equip(game, TestGame.whistle(whistleItem, MountRarity.COMMON));
                TestGame.press(game, SUMMON_KEY);
                ((StorageMount) TestGame.mount(game)).initInventory(63, ItemContainerContents.EMPTY);
                ((StorageMount) TestGame.mount(game)).openInventoryMenu(game.player);
                assertEquals(6, ((ChestMenu) game.player.containerMenu).getRowCount(), name + ": rows of the 9x6 menu");
                TestGame.press(game, SUMMON_KEY);
            });
        } finally {
            Config.SNIFFER.inventorySlots.epic.set(54);
        }
    }

    @Test
    void withInventoriesOffNothingOpensAndTheSavedItemsStay() {
        SinglePlayer game = TestGame.start("Locked");
        // The whistle starts with 7 saved emeralds; with inventories off, the key must open
        // nothing and the component must stay the same object.
        ItemStack whistle = TestGame.whistle(MyFavoriteMount.RAVAGER_WHISTLE, MountRarity.COMMON);
        ItemContainerContents saved = ItemContainerContents.fromItems(List.of(new ItemStack(Items.EMERALD, 7)));
        whistle.set(DataComponents.CONTAINER, saved);
        TestGame.equip(game, whistle);
        Config.SHARED.enableInventories.set(false);
        try {
            TestGame.press(game, SUMMON_KEY);
            TestGame.press(game, INVENTORY_KEY);
            assertSame(game.player.inventoryMenu, game.player.containerMenu);
            assertSame(saved, whistle.get(DataComponents.CONTAINER));
        } finally {
            Config.SHARED.enableInventories.set(true);
        }
        // After re-enabling, the mount summoned while disabled is dismissed and a new one
        // summoned; the 7 emeralds must still be in slot 0.
        TestGame.press(game, SUMMON_KEY);
        TestGame.press(game, SUMMON_KEY);
        TestGame.press(game, INVENTORY_KEY);
        assertEquals(7, ((ChestMenu) game.player.containerMenu).getContainer().getItem(0).getCount());
    }
}
