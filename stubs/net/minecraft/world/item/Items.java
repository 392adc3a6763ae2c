// Stand-in for Minecraft's Items: the vanilla items read here, registered under the minecraft namespace.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * This stub has only these five items, while Minecraft defines every vanilla item.
 */
public final class Items {
    public static final Item EMERALD = register("emerald", 64);
    public static final Item BRUSH = register("brush", 1);
    public static final Item GLASS_BOTTLE = register("glass_bottle", 64);
    public static final Item GOAT_HORN = register("goat_horn", 1);
    public static final Item STONE = register("stone", 64);

    private Items() {}

    private static Item register(String name, int stackSize) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        Item item = new Item(new Item.Properties().stacksTo(stackSize).setId(ResourceKey.create(Registries.ITEM, id)));
        return BuiltInRegistries.ITEM.register(id, item);
    }
}
