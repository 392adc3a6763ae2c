// Stand-in for Minecraft's LootContextParamSet: the kind of context a table is rolled in, known by its id.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public record LootContextParamSet(ResourceLocation id) {
}
