/*
 * Covers the summon key. Each whistle spawns its own mount type with stats from its config section
 * scaled by rarity, and a second press removes it. A missing whistle only prints a message, and a
 * configured delay counts down in chat before the mount appears. Dismounting discards the mount,
 * leaving only one managed mount in the world. Stats are read by reflection, so each config
 * section must be a public static field of Config named after the mount in upper case.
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

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SummonTest {
    private static final int SUMMON_KEY = GLFW.GLFW_KEY_M;

    @Test
    void eachWhistleSummonsItsMountWithRarityScaledStatsAndThePressDismissesIt() throws ReflectiveOperationException {
        SinglePlayer game = TestGame.start("Rider");
        for (Item item : BuiltInRegistries.ITEM.entries().values()) {
            // The name is derived before the whistle check but used only for whistles; e.g.
            // polar_bear_whistle gives polar_bear, which maps to entity mount_polar_bear and field
            // Config.POLAR_BEAR.
            String name = BuiltInRegistries.ITEM.getKey(item).getPath().replace("_whistle", "");
            if (!(item instanceof com.lorronex.myfavoritemount.item.MountWhistleItem)) {
                continue;
            }
            TestGame.equip(game, TestGame.whistle(item, MountRarity.RARE));
            TestGame.press(game, SUMMON_KEY);

            Mob mount = TestGame.mount(game);
            assertEquals("mount_" + name, BuiltInRegistries.ENTITY_TYPE.getKey(mount.getType()).getPath());
            // getField finds only public fields; a mount with no matching Config field fails here
            // with NoSuchFieldException.
            Object settings = Config.class.getField(name.toUpperCase()).get(null);
            // At rare rarity, health, speed and jump strength are 1.2 times the config value while
            // scale is unchanged, and health must start full.
            assertScaled(mount, Attributes.MAX_HEALTH, settings, "health", 1.2);
            assertEquals(mount.getMaxHealth(), mount.getHealth(), name);
            assertScaled(mount, Attributes.SCALE, settings, "scale", 1.0);
            // Speed and jump strength are checked only for sections that declare a speed field.
            if (hasField(settings, "speed")) {
                assertScaled(mount, Attributes.MOVEMENT_SPEED, settings, "speed", 1.2);
                assertScaled(mount, Attributes.JUMP_STRENGTH, settings, "jumpStrength", 1.2);
            }
            // Summoned mounts must not despawn, must be invulnerable and must be tracked by
            // MountManager until dismissed.
            assertTrue(mount.isPersistenceRequired() && mount.isInvulnerable(), name);
            assertTrue(MountManager.isManagedMount(mount), name);

            // A second press with the mount present dismisses it: the player is off, the entity
            // removed and no longer tracked.
            TestGame.press(game, SUMMON_KEY);
            assertNull(game.player.getVehicle(), name);
            assertTrue(mount.isRemoved(), name);
            assertFalse(MountManager.isManagedMount(mount), name);
        }
        // A rare horse has 24 max health, which with the 1.2 rare factor means a configured base
        // of 20.
        assertEquals(24.0F, summonHorse(game).getMaxHealth());
    }

    @Test
    void withoutAWhistleThePlayerIsToldAndNothingSpawns() {
        SinglePlayer game = TestGame.start("Empty");
        // Entity count before the press; an unchanged count afterwards shows nothing was spawned.
        int entities = game.server.overworld().getAllEntities().size();
        TestGame.press(game, SUMMON_KEY);
        assertEquals("Equip a mount whistle in your mount slot first.", last(game).getString());
        assertEquals(entities, game.server.overworld().getAllEntities().size());
        assertNull(game.player.getVehicle());
    }

    @Test
    void aDelayCountsDownInTenthsAndSummonsOnTheLastTickIgnoringPresses() {
        SinglePlayer game = TestGame.start("Patient");
        TestGame.equip(game, TestGame.whistle(MyFavoriteMount.HORSE_WHISTLE, MountRarity.COMMON));
        // 1.5 seconds is 30 ticks at 20 ticks a second.
        Config.SHARED.summonDelaySeconds.set(1.5);
        try {
            assertEquals(30, Config.SHARED.getSummonDelayTicks());
            TestGame.press(game, SUMMON_KEY);
            // The press lands after this tick's server part, so the countdown runs over the next 30 ticks.
            for (int tick = 1; tick < 30; tick++) {
                // Further presses during the countdown neither cancel nor restart it.
                TestGame.press(game, SUMMON_KEY);
                assertNull(game.player.getVehicle(), "tick " + tick);
                if (tick == 1) {
                    assertEquals("Summoning mount... 1.5 s", last(game).getString());
                }
            }
            // With one tick, 0.05 s, left, the message shows tenths rounded up to 0.1 s.
            assertEquals("Summoning mount... 0.1 s", last(game).getString());
            // The thirtieth tick ends the countdown and seats the player on the mount.
            game.tick();
            assertTrue(game.player.getVehicle() instanceof Mob);

            // 0.03 s is 0.6 ticks, yet it comes out as 1 tick, so a small non-zero delay is not
            // dropped.
            Config.SHARED.summonDelaySeconds.set(0.03);
            assertEquals(1, Config.SHARED.getSummonDelayTicks());
        } finally {
            // The delay goes back to zero even on failure, since the other tests expect instant
            // summons.
            Config.SHARED.summonDelaySeconds.set(0.0);
        }
    }

    @Test
    void gettingOffDiscardsTheMountAndANewSummonLeavesOneMount() {
        SinglePlayer game = TestGame.start("Lonely");
        Mob first = summonHorse(game);
        // Dismounting by itself, without the key, removes the mount.
        game.player.stopRiding();
        assertTrue(first.isRemoved());
        Mob second = summonHorse(game);
        assertSame(second, game.player.getVehicle());
        // Scanning the whole overworld for managed mounts shows the second summon left exactly
        // one.
        List<Entity> mounts = game.server.overworld().getAllEntities().stream().filter(MountManager::isManagedMount).toList();
        assertEquals(List.of(second), mounts);
    }

    /**
     * Shared with StorageTest; summons a rare horse and returns it, so the player must not already
     * ride a mount.
     */
    static Mob summonHorse(SinglePlayer game) {
        TestGame.equip(game, TestGame.whistle(MyFavoriteMount.HORSE_WHISTLE, MountRarity.RARE));
        TestGame.press(game, SUMMON_KEY);
        return TestGame.mount(game);
    }

    /**
     * Newest chat message shown to the player; throws if none was shown.
     */
    private static Component last(SinglePlayer game) {
        return game.player.shownMessages.get(game.player.shownMessages.size() - 1);
    }

    /**
     * Tells whether a config section declares a public field of that name, answering false instead
     * of throwing.
     */
    private static boolean hasField(Object settings, String field) {
        try {
            settings.getClass().getField(field);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    /**
     * Reads the named field as a DoubleValue, so each checked field must be that type, then
     * compares base × multiplier with the mount's attribute to within 1e-6.
     */
    private static void assertScaled(Mob mount, Attribute attribute, Object settings, String field, double multiplier)
            throws ReflectiveOperationException {
        Object value = settings.getClass().getField(field).get(settings);
        double base = ((net.neoforged.neoforge.common.ModConfigSpec.DoubleValue) value).get();
        assertEquals(base * multiplier, mount.getAttributeValue(attribute), 1e-6, mount.getType() + " " + field);
    }
}
