// Stand-in for Minecraft's DataComponents: the vanilla component types this mod reads or sets.
package net.minecraft.core.component;

import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.Variant;
import net.minecraft.world.item.component.ItemContainerContents;

public final class DataComponents {
    /**
     * These types are only named and never added to BuiltInRegistries.DATA_COMPONENT_TYPE, while
     * Minecraft registers each of its components there.
     */
    public static final DataComponentType<ItemContainerContents> CONTAINER = DataComponentType.named("minecraft:container");
    public static final DataComponentType<Variant> HORSE_VARIANT = DataComponentType.named("minecraft:horse/variant");
    public static final DataComponentType<Rabbit.Variant> RABBIT_VARIANT = DataComponentType.named("minecraft:rabbit/variant");
    public static final DataComponentType<Llama.Variant> LLAMA_VARIANT = DataComponentType.named("minecraft:llama/variant");
    public static final DataComponentType<Axolotl.Variant> AXOLOTL_VARIANT = DataComponentType.named("minecraft:axolotl/variant");

    private DataComponents() {}
}
