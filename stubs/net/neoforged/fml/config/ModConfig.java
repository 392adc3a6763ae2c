// Stand-in for NeoForge's ModConfig: the kind, spec, owning mod and file name of one registered config.
package net.neoforged.fml.config;

import java.util.Objects;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * One config file registered by a mod. The holder only records what was registered; the file
 * itself is read and written by {@link ModConfigSpec#load(java.nio.file.Path)}, which the
 * registering code calls with {@code Path.of("config").resolve(getFileName())}.
 */
public class ModConfig {

    /** Which side of the game a config belongs to. */
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }

    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ModConfigSpec spec, String modId, String fileName) {
        this.type = Objects.requireNonNull(type, "type");
        this.spec = Objects.requireNonNull(spec, "spec");
        this.modId = Objects.requireNonNull(modId, "modId");
        this.fileName = Objects.requireNonNull(fileName, "fileName");
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    /** The file name relative to the config directory, e.g. {@code MyFavoriteMount/horse.toml}. */
    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return "ModConfig[" + type + ", " + modId + ", " + fileName + "]";
    }
}
