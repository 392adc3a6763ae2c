/*
 * Rides summoned mounts in a live single-player game and measures one-tick movement to check how
 * rider input drives them. Ground mounts should move at their speed toward the rider's facing,
 * back at a quarter speed, and jump by their jump strength scaled by the jump bar. The tests also
 * check that fall damage after a jump follows the real drop, that swimmers and fliers climb and
 * sink under the jump and dive keys, and that the dolphin's turn rate is capped. Each mount is
 * summoned by pressing M and dismissed by pressing M again before the next one, and any config
 * value changed for a test is put back in a finally block.
 */
package com.lorronex.myfavoritemount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorronex.myfavoritemount.item.MountWhistleItem;
import com.lorronex.myfavoritemount.rarity.MountRarity;

import host.SinglePlayer;

import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class RidingTest {
    /**
     * Space and left control are the keys whose held state the swim and flight checks set directly
     * through KeyMapping.
     */
    private static final int JUMP_KEY = GLFW.GLFW_KEY_SPACE;
    private static final int DIVE_KEY = GLFW.GLFW_KEY_LEFT_CONTROL;

    @Test
    void groundMountsGoWhereTheRiderLooksBackwardAtAQuarterAndJumpOnTheJumpBar() {
        SinglePlayer game = TestGame.start("Jockey");
        int ground = 0;
        for (Item item : BuiltInRegistries.ITEM.entries().values()) {
            if (!(item instanceof MountWhistleItem)) {
                continue;
            }
            Mob mount = summon(game, item, MountRarity.COMMON);
            if (mount instanceof PlayerRideableJumping) {
                ground++;
                String name = mount.getType().toString();
                double speed = mount.getAttributeValue(Attributes.MOVEMENT_SPEED);
                // A yaw of 90 degrees faces negative x, so forward motion shows up as negative x
                // movement, hence the negation below.
                game.player.setYRot(90.0F);
                game.player.zza = 1.0F;
                // step grounds the mount and zeroes its motion first, so the measured x is one
                // tick of input alone; a speed of 0.3 should give exactly 0.3 blocks.
                double forward = -TestGame.step(game, mount).x;
                assertEquals(90.0F, mount.getYRot(), name);
                assertEquals(speed, forward, 1e-6, name);
                // Backward input should move the mount along positive x at a quarter of its speed,
                // e.g. 0.075 blocks for a speed of 0.3.
                game.player.zza = -1.0F;
                assertEquals(speed * 0.25, TestGame.step(game, mount).x, 1e-6, name);
                game.player.zza = 0.0F;

                double jump = mount.getAttributeValue(Attributes.JUMP_STRENGTH);
                // The test expects a jump bar of 90 to give the full jump strength as the first
                // tick's rise, and 45 to give 0.6 of it, e.g. 0.42 for a strength of 0.7.
                game.client.player.releaseRidingJump(90);
                assertEquals(jump, TestGame.step(game, mount).y, 1e-5, name);
                game.client.player.releaseRidingJump(45);
                assertEquals(jump * 0.6, TestGame.step(game, mount).y, 1e-5, name);
            }
            // Pressing M for every whistle also dismisses the mounts that were skipped, so each
            // iteration starts unmounted.
            TestGame.press(game, GLFW.GLFW_KEY_M);
        }
        // Of the 27 whistles, 21 are jumping ground mounts; the remaining six are not driven here.
        assertEquals(21, ground);
    }

    @Test
    void fallDamageAfterAJumpIsCappedAtTheRealDrop() {
        // Mounts are invulnerable by default, which would hide fall damage; the setting is
        // switched off here and restored in finally so later tests keep it.
        Config.SHARED.invulnerable.set(false);
        try {
            SinglePlayer game = TestGame.start("Faller");
            for (ItemLike whistle : new ItemLike[] {MyFavoriteMount.WOLF_WHISTLE, MyFavoriteMount.HORSE_WHISTLE}) {
                Mob mount = summon(game, whistle, MountRarity.COMMON);
                mount.setOnGround(true);
                double start = mount.getY();
                // A full-strength jump, then ticks until the mount is 5.5 blocks below where it
                // started.
                game.client.player.releaseRidingJump(100);
                while (mount.getY() > start - 5.5) {
                    game.tick();
                }
                // fallDistance counts from the top of the jump, so it runs longer than the net
                // drop from the start position.
                double tracked = mount.fallDistance;
                float health = mount.getHealth();
                // Marking the mount as grounded and ticking makes it land, which is when the
                // damage is taken.
                mount.setOnGround(true);
                game.tick();
                double drop = start - mount.getY();
                assertTrue(tracked - 3 > Math.ceil(drop - 3), "the tracked fall is longer than the drop");
                // Damage must equal the real drop less 3 blocks, rounded up; e.g. a drop of 5.8
                // gives ceil(2.8) = 3 health, not the larger figure fallDistance would give.
                assertEquals(Math.ceil(drop - 3), health - mount.getHealth(), 1e-6, mount.getType().toString());
                TestGame.press(game, GLFW.GLFW_KEY_M);
            }
        } finally {
            Config.SHARED.invulnerable.set(true);
        }
    }

    @Test
    void swimmersAndFliersRiseWithJumpAndSinkWithTheDiveKeyAtTheirSpeeds() {
        SinglePlayer game = TestGame.start("Diver");
        // The four swimmers share the AxolotlSettings shape, so one map from whistle to config
        // section drives the same checks for each.
        Map<ItemLike, Config.AxolotlSettings> swimmers = Map.of(MyFavoriteMount.AXOLOTL_WHISTLE, Config.AXOLOTL,
                MyFavoriteMount.TURTLE_WHISTLE, Config.TURTLE, MyFavoriteMount.DOLPHIN_WHISTLE, Config.DOLPHIN,
                MyFavoriteMount.PUFFERFISH_WHISTLE, Config.PUFFERFISH);
        try {
            swimmers.forEach((whistle, settings) -> {
                Mob mount = summon(game, whistle, MountRarity.RARE);
                // Marked as in water so the swim steering applies rather than ground movement.
                mount.setInWater(true);
                // Steering input longer than 1 is shortened to 1, so the climb never passes the water speed.
                double vertical = Math.min(settings.verticalSpeed.get(), settings.waterSpeed.get()) * 1.2;
                assertEquals(vertical, held(game, mount, JUMP_KEY), 1e-6, mount.getType().toString());
                assertEquals(-vertical, held(game, mount, DIVE_KEY), 1e-6, mount.getType().toString());
                TestGame.press(game, GLFW.GLFW_KEY_M);
            });
            Mob frog = summon(game, MyFavoriteMount.FROG_WHISTLE, MountRarity.RARE);
            frog.setInWater(true);
            double frogSpeed = frog.getAttributeValue(Attributes.MOVEMENT_SPEED);
            // Unlike the other swimmers, the frog's climb also scales with its movement speed:
            // verticalSpeed × 1.2 × speed.
            assertEquals(Config.FROG.verticalSpeed.get() * 1.2 * frogSpeed, held(game, frog, JUMP_KEY), 1e-6);
            assertEquals(-Config.FROG.verticalSpeed.get() * 1.2 * frogSpeed, held(game, frog, DIVE_KEY), 1e-6);
            TestGame.press(game, GLFW.GLFW_KEY_M);
            // The fliers are common and are not put in water; they should rise and sink by exactly
            // their movement speed.
            for (ItemLike flier : new ItemLike[] {MyFavoriteMount.BEE_WHISTLE, MyFavoriteMount.GHAST_WHISTLE}) {
                Mob mount = summon(game, flier, MountRarity.COMMON);
                double speed = mount.getAttributeValue(Attributes.MOVEMENT_SPEED);
                assertEquals(speed, held(game, mount, JUMP_KEY), 1e-6, mount.getType().toString());
                assertEquals(-speed, held(game, mount, DIVE_KEY), 1e-6, mount.getType().toString());
                TestGame.press(game, GLFW.GLFW_KEY_M);
            }
        } finally {
            // Keys are released even when an assertion fails, because KeyMapping state is static
            // and would otherwise stay held for later code.
            KeyMapping.set(JUMP_KEY, false);
            KeyMapping.set(DIVE_KEY, false);
        }
    }

    @Test
    void theDolphinTurnsAtMostFifteenDegreesATick() {
        SinglePlayer game = TestGame.start("Trainer");
        Mob dolphin = summon(game, MyFavoriteMount.DOLPHIN_WHISTLE, MountRarity.COMMON);
        // The dolphin turns toward the rider's yaw by at most 15 degrees a tick: aiming at 90 it
        // reads 15, then 30; when the target becomes 35, only 5 away, it reaches it in one tick.
        game.player.setYRot(90.0F);
        game.tick();
        assertEquals(15.0F, dolphin.getYRot(), 1e-4);
        game.tick();
        assertEquals(30.0F, dolphin.getYRot(), 1e-4);
        game.player.setYRot(35.0F);
        game.tick();
        assertEquals(35.0F, dolphin.getYRot(), 1e-4);
    }

    /**
     * Equips a whistle of the given rarity, presses M and returns what the player now rides; the
     * player must not already be mounted, since a press with a mount present dismisses it instead.
     */
    private static Mob summon(SinglePlayer game, ItemLike whistle, MountRarity rarity) {
        TestGame.equip(game, TestGame.whistle(whistle, rarity));
        TestGame.press(game, GLFW.GLFW_KEY_M);
        return TestGame.mount(game);
    }

    /** Holds the key for a client tick, then answers how far the mount rises in one tick from rest. */
    private static double held(SinglePlayer game, Mob mount, int keyCode) {
        KeyMapping.set(keyCode, true);
        // The client tick sends the held key as rider input before the server moves the mount.
        game.client.tick();
        // Zeroing motion between the client and server ticks makes the measured rise a single tick
        // from rest.
        mount.setDeltaMovement(Vec3.ZERO);
        double start = mount.getY();
        game.server.tickServer();
        // Releasing the key and ticking the client again clears the input, so the next measurement
        // starts from none.
        KeyMapping.set(keyCode, false);
        game.client.tick();
        return mount.getY() - start;
    }
}
