// The start: does the host's part of a single-player game for this mod and no more. It loads the mod through
// the loader, starts a server with one player, logs the player in, runs a few ticks, prints what the mod
// registered and what the player was told, and ends.
package host;

import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

public final class SinglePlayerExample {
    private SinglePlayerExample() {}

    public static void main(String[] args) {
        SinglePlayer game = SinglePlayer.start(Path.of(args.length > 0 ? args[0] : "run"), 42L, "Steve");
        for (int i = 0; i < 5; i++) {
            game.tick();
        }
        for (ModContainer mod : game.mods.containers()) {
            String ns = mod.getModId();
            System.out.println("Mod " + ns + " loaded.");
            BuiltInRegistries.ITEM.entries().forEach((id, item) -> {
                if (id.getNamespace().equals(ns)) {
                    System.out.println("  item " + id + " (" + item.getName(item.getDefaultInstance()).getString() + ")");
                }
            });
            BuiltInRegistries.ENTITY_TYPE.entries().forEach((id, type) -> {
                if (id.getNamespace().equals(ns)) {
                    System.out.println("  entity type " + id + (DefaultAttributes.hasSupplier(type) ? " with attributes" : ""));
                }
            });
            for (ModConfig config : mod.getConfigs()) {
                System.out.println("  config " + game.mods.gameDir().resolve("config").resolve(config.getFileName()).toAbsolutePath());
            }
        }
        System.out.println(game.player.getScoreboardName() + " was told:");
        for (Component message : game.player.shownMessages) {
            System.out.println("  " + message.getString());
        }
        game.stop();
    }
}
