// Stand-in for Minecraft's Registry: names mapped to entries, both ways, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * Registration is never refused after startup here, while Minecraft freezes its built-in
     * registries and then throws.
     */
    public <V extends T> V register(ResourceLocation name, V value) {
        if (byName.containsKey(name)) {
            throw new IllegalStateException("Duplicate registration " + name + " in " + key.location());
        }
        byName.put(name, value);
        byValue.put(value, name);
        return value;
    }

    @Nullable
    public T getValue(ResourceLocation name) {
        return byName.get(name);
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    public Set<ResourceLocation> keySet() {
        return byName.keySet();
    }

    public Map<ResourceLocation, T> entries() {
        return byName;
    }
}
