package com.lorronex.myfavoritemount;

import host.SinglePlayer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.Vec3;

import com.lorronex.myfavoritemount.rarity.ModDataComponents;
import com.lorronex.myfavoritemount.rarity.MountRarity;

import top.theillusivec4.curios.api.CuriosApi;

/** Starts single-player games on the stand-in host; the mod is loaded once per test run, in a fresh folder. */
final class TestGame {
    /**
     * One folder for the whole run, made when the class first loads; every start shares it.
     */
    static final Path GAME_DIR = tempDir();

    private TestGame() {}

    private static Path tempDir() {
        try {
            return Files.createTempDirectory("mfm-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static SinglePlayer start(String playerName) {
        // A fixed seed so every test gets the same world.
        return SinglePlayer.start(GAME_DIR, 1234L, playerName);
    }

    static ItemStack whistle(ItemLike item, MountRarity rarity) {
        ItemStack stack = new ItemStack(item);
        // Rarity is stored as a data component on the stack; the stats of the summoned mount scale
        // by it.
        stack.set(ModDataComponents.MOUNT_RARITY.get(), rarity);
        return stack;
    }

    /** Puts the stack in the player's Curios mount slot, as equipping it in the Curios screen does. */
    static void equip(SinglePlayer game, ItemStack stack) {
        // Fails if the player has no Curios inventory; slot 0 of "mount" is the one the summon key
        // reads.
        CuriosApi.getCuriosInventory(game.player).orElseThrow().setEquippedCurio("mount", 0, stack);
    }

    /** A press of a key on the client, then one game tick. */
    static void press(SinglePlayer game, int keyCode) {
        // The click is queued, and the tick that follows is what handles it.
        KeyMapping.click(keyCode);
        game.tick();
    }

    static Mob mount(SinglePlayer game) {
        // Null when the player is not riding; the cast fails if the vehicle is not a Mob.
        return (Mob) game.player.getVehicle();
    }

    /** One tick from rest on the ground; answers how far the mount moved. */
    static Vec3 step(SinglePlayer game, Mob mount) {
        // Ground contact and zero velocity mean only this tick's input moves the mount.
        mount.setOnGround(true);
        mount.setDeltaMovement(Vec3.ZERO);
        Vec3 start = mount.position();
        game.tick();
        return new Vec3(mount.getX() - start.x, mount.getY() - start.y, mount.getZ() - start.z);
    }
}
