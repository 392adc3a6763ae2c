// Stand-in for Minecraft's LootContextParamSets: the context kinds used here; a table writes the id as its "type".
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public final class LootContextParamSets {
    public static final LootContextParamSet CHEST = new LootContextParamSet(ResourceLocation.withDefaultNamespace("chest"));

    private LootContextParamSets() {}
}
