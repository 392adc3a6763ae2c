// Stand-in for Minecraft's BuiltInRegistries: the registries that deferred registers fill.
package net.minecraft.core.registries;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;

/**
 * Holds only these five registries, where Minecraft has many more, so byKey gives null for any
 * other registry key.
 */
public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<LootItemFunctionType<?>> LOOT_FUNCTION_TYPE = new Registry<>(Registries.LOOT_FUNCTION_TYPE);

    private static final List<Registry<?>> ALL = List.of(ITEM, ENTITY_TYPE, CREATIVE_MODE_TAB, DATA_COMPONENT_TYPE, LOOT_FUNCTION_TYPE);

    private BuiltInRegistries() {}

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        for (Registry<?> registry : ALL) {
            if (registry.key().equals(key)) {
                return (Registry<T>) registry;
            }
        }
        return null;
    }
}
