// Stand-in for NeoForge's ConfigurationScreen: the screen listing a mod's config files; nothing is drawn here.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final Screen parent;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId()));
        this.mod = mod;
        this.parent = parent;
    }

    public ModContainer getMod() {
        return mod;
    }

    public java.util.List<String> configFiles() {
        return mod.getConfigs().stream().map(ModConfig::getFileName).toList();
    }
}
