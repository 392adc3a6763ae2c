// Stand-in for Minecraft's LootItemCondition: a loot condition that writes itself as JSON.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public interface LootItemCondition {
    /** {"condition": "<type id>", ...fields}. */
    JsonObject toJson();

    @FunctionalInterface
    interface Builder {
        LootItemCondition build();
    }
}
