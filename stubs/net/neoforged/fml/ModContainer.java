// Stand-in for FML's ModContainer: a loaded mod's id, bus, config files and extension points.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Path configDir;
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId, IEventBus eventBus, Path configDir) {
        this.modId = modId;
        this.eventBus = eventBus;
        this.configDir = configDir;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    /** Writes the file with its comments and defaults when missing, else reads it and mends out-of-range values. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        // The spec reads or writes the file at once, unlike NeoForge, which only records the
        // config here and loads it later during startup.
        ModConfig config = new ModConfig(type, spec, modId, fileName);
        spec.load(configDir.resolve(fileName));
        configs.add(config);
    }

    public List<ModConfig> getConfigs() {
        return List.copyOf(configs);
    }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<? extends T> point, T extension) {
        extensionPoints.put(point, extension);
    }

    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }
}
