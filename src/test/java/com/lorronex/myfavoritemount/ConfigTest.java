/*
 * Checks the mod's TOML config files in the test game directory. They must be written with
 * comments, defaults and ranges, edits must be picked up on reload, and out-of-range values must
 * fall back to the default and be written back.
 */
package com.lorronex.myfavoritemount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.SinglePlayer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.lorronex.myfavoritemount.rarity.MountRarity;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ConfigTest {
    /**
     * Folder of the mod's TOML files, common.toml among them.
     */
    private static final Path CONFIG = TestGame.GAME_DIR.resolve("config/MyFavoriteMount");

    @Test
    void filesAreWrittenWithCommentsDefaultsAndRanges() throws IOException {
        TestGame.start("Writer");
        String common = Files.readString(CONFIG.resolve("common.toml"));
        assertTrue(common.contains("# Delay in seconds between pressing the summon key and a mount appearing."), common);
        assertTrue(common.contains("summonDelaySeconds = 0.0"), common);
        assertTrue(common.contains("enableInventories = true"), common);
        String panda = Files.readString(CONFIG.resolve("panda.toml"));
        assertTrue(panda.contains("# Range: 9 ~ 54"), panda);
        assertTrue(panda.contains("inventorySlots = 27"), panda);
        // Only .toml files are counted; 28 are expected.
        assertEquals(28, Files.list(CONFIG).filter(p -> p.toString().endsWith(".toml")).count());
    }

    @Test
    void editedValueChangesTheSummonAndOutOfRangeGoesBackToDefault() throws IOException {
        SinglePlayer game = TestGame.start("Editor");
        Path horse = CONFIG.resolve("horse.toml");
        String original = Files.readString(horse);
        try {
            // Raising the horse health from its default of 20 to 25 and reloading must change the
            // next summoned horse's max health.
            Files.writeString(horse, original.replace("health = 20.0", "health = 25.0"));
            game.mods.reloadConfigs();
            TestGame.equip(game, TestGame.whistle(MyFavoriteMount.HORSE_WHISTLE, MountRarity.COMMON));
            TestGame.press(game, GLFW.GLFW_KEY_M);
            assertEquals(25.0F, TestGame.mount(game).getMaxHealth());

            // 5000 lies outside the allowed range, so the reload resets the value to 20 and
            // rewrites the file.
            Files.writeString(horse, original.replace("health = 20.0", "health = 5000.0"));
            game.mods.reloadConfigs();
            assertEquals(20.0, Config.HORSE.health.get());
            assertTrue(Files.readString(horse).contains("health = 20.0"));
        } finally {
            Files.writeString(horse, original);
            game.mods.reloadConfigs();
            game.stop();
        }
    }
}
