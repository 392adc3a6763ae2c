/*
 * Checks what a summoned mount keeps up while it is out, each scenario in its own TestGame
 * session. A mount refuses other riders, except that a camel seats one more. It also drops no
 * loot, cannot grief, cannot be targeted by a wild horse, and spares its rider fall damage, and
 * damage sourced from a mount pufferfish is cancelled for other players too. Equipping another
 * whistle or nothing, or logging out, removes the mount. A dimension change hands the rider, the
 * tracking, the storage and an epic mount's speed to the entity that arrives.
 */
package com.lorronex.myfavoritemount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorronex.myfavoritemount.mount.MountManager;
import com.lorronex.myfavoritemount.rarity.MountRarity;

import host.SinglePlayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class UpkeepTest {
    @Test
    void aMountIsProtectedAndOnlyACamelTakesASecondRider() {
        SinglePlayer game = TestGame.start("Owner");
        // After summonHorse the owner is the only passenger, and the friend's interaction has to
        // leave it that way.
        Mob horse = SummonTest.summonHorse(game);
        ServerPlayer friend = game.server.getPlayerList().login("Friend");
        assertFalse(friend.interactOn(horse, InteractionHand.MAIN_HAND));
        assertEquals(List.of(game.player), horse.getPassengers());

        // Posting the drops event for the mount comes back cancelled, so a mount that dies leaves
        // no loot.
        assertTrue(NeoForge.EVENT_BUS.post(new LivingDropsEvent(horse, game.player.level().damageSources().fall(), new ArrayList<>())).isCanceled());
        assertFalse(EventHooks.canEntityGrief(horse));
        // A naturally spawned horse is not a managed mount. Its attempt to target the mount is
        // refused, while the friend, a plain player, stays as its target, so the refusal applies
        // only to the mount.
        Horse wild = EntityType.HORSE.create(game.server.overworld(), EntitySpawnReason.NATURAL);
        wild.setTarget(horse);
        assertNull(wild.getTarget());
        wild.setTarget(friend);
        assertSame(friend, wild.getTarget());

        float health = game.player.getHealth();
        // The owner is still riding the horse here, and 4 points of fall damage leave their health
        // unchanged.
        game.player.hurt(game.player.level().damageSources().fall(), 4);
        assertEquals(health, game.player.getHealth());

        // Equipping a different whistle removes the horse that is already out, before M summons
        // the camel.
        TestGame.equip(game, TestGame.whistle(MyFavoriteMount.CAMEL_WHISTLE, MountRarity.COMMON));
        assertTrue(horse.isRemoved());
        TestGame.press(game, GLFW.GLFW_KEY_M);
        Mob camel = TestGame.mount(game);
        assertFalse(friend.interactOn(camel, InteractionHand.MAIN_HAND));
        ServerPlayer third = game.server.getPlayerList().login("Third");
        // The camel has taken the friend as its second rider, and the third player's try leaves
        // the passengers at owner and friend.
        third.interactOn(camel, InteractionHand.MAIN_HAND);
        assertEquals(List.of(game.player, friend), camel.getPassengers());
    }

    @Test
    void damageFromAMountPufferfishIsCancelledAndOffTheMountFallsHurt() {
        SinglePlayer game = TestGame.start("Diver");
        TestGame.equip(game, TestGame.whistle(MyFavoriteMount.PUFFERFISH_WHISTLE, MountRarity.COMMON));
        TestGame.press(game, GLFW.GLFW_KEY_M);
        // TestGame.mount gives the entity now under the player, here the pufferfish.
        Mob pufferfish = TestGame.mount(game);
        ServerPlayer friend = game.server.getPlayerList().login("Swimmer");
        float health = friend.getHealth();
        // This mob-attack source names the mount pufferfish and hits a player who is not its
        // rider, and it still takes no health.
        friend.hurt(friend.level().damageSources().mobAttack(pufferfish), 3);
        assertEquals(health, friend.getHealth());
        // Fall damage of 3 on the same player, who rides nothing, lands in full (health goes from
        // h to h - 3), so the cancel above applies only to the pufferfish's damage.
        friend.hurt(friend.level().damageSources().fall(), 3);
        assertEquals(health - 3, friend.getHealth());
    }

    @Test
    void unequippingOrLoggingOutDismissesTheMount() {
        SinglePlayer game = TestGame.start("Forgetful");
        Mob horse = SummonTest.summonHorse(game);
        // An empty mount slot both removes the horse and leaves the owner on foot.
        TestGame.equip(game, ItemStack.EMPTY);
        assertTrue(horse.isRemoved());
        assertNull(game.player.getVehicle());

        Mob again = SummonTest.summonHorse(game);
        // Logging the owner out removes the second horse and takes it off MountManager's tracking.
        game.server.getPlayerList().remove(game.player);
        assertTrue(again.isRemoved());
        assertFalse(MountManager.isManagedMount(again));
    }

    @Test
    void crossingDimensionsTracksTheNewEntityWithItsStorage() {
        SinglePlayer game = TestGame.start("Traveller");
        TestGame.equip(game, TestGame.whistle(MyFavoriteMount.POLAR_BEAR_WHISTLE, MountRarity.UNCOMMON));
        TestGame.press(game, GLFW.GLFW_KEY_M);
        Mob bear = TestGame.mount(game);
        TestGame.press(game, GLFW.GLFW_KEY_O);
        // O opens the mount's storage as a chest menu, and slot 3 gets 5 emeralds that must
        // survive the crossing.
        var menu = (net.minecraft.world.inventory.ChestMenu) game.player.containerMenu;
        menu.getContainer().setItem(3, new ItemStack(Items.EMERALD, 5));

        // changeDimension gives a new entity with the same UUID and removes the old one. The
        // rider, the managed-mount tracking and the storage all have to move to the new entity.
        Entity moved = bear.changeDimension(game.server.getLevel(Level.NETHER));
        assertTrue(bear.isRemoved());
        assertEquals(bear.getUUID(), moved.getUUID());
        assertSame(moved, game.player.getVehicle());
        assertTrue(MountManager.isManagedMount(moved));
        assertFalse(MountManager.isManagedMount(bear));

        TestGame.press(game, GLFW.GLFW_KEY_O);
        var rebuilt = (net.minecraft.world.inventory.ChestMenu) game.player.containerMenu;
        // Reopened on the new entity, the storage has 36 slots and still holds the 5 emeralds in
        // slot 3.
        assertEquals(36, rebuilt.getContainer().getContainerSize());
        assertEquals(5, rebuilt.getContainer().getItem(3).getCount());
    }

    @Test
    void epicMountsKeepTheirSpeedsAcrossDimensions() {
        SinglePlayer game = TestGame.start("Voyager");
        // Each whistle gets one round: summon it, measure one step with forward input, move the
        // mount to the Nether, tick once, measure again, then press M before the next whistle.
        for (ItemLike whistle : new ItemLike[] {MyFavoriteMount.RAVAGER_WHISTLE, MyFavoriteMount.AXOLOTL_WHISTLE}) {
            TestGame.equip(game, TestGame.whistle(whistle, MountRarity.EPIC));
            TestGame.press(game, GLFW.GLFW_KEY_M);
            game.player.zza = 1.0F;
            // Math.sqrt of lengthSqr is the length of the step vector; a step of (0.3, 0, 0.4),
            // for example, gives 0.5.
            double speed = Math.sqrt(TestGame.step(game, TestGame.mount(game)).lengthSqr());
            // TestGame.mount is asked again after the change, because the entity from before the
            // change is removed.
            TestGame.mount(game).changeDimension(game.server.getLevel(Level.NETHER));
            game.tick();
            // The whistle's name is the failure message, so a failure names which of the two
            // mounts lost speed; 1e-6 allows for rounding.
            assertEquals(speed, Math.sqrt(TestGame.step(game, TestGame.mount(game)).lengthSqr()), 1e-6, whistle.asItem().toString());
            // zza is the forward input, and zeroing it keeps the next round from starting with it
            // still held.
            game.player.zza = 0.0F;
            TestGame.press(game, GLFW.GLFW_KEY_M);
        }
    }
}
