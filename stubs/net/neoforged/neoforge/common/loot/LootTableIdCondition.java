// Stand-in for NeoForge's LootTableIdCondition: passes when the loot table being rolled has the given id.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * This stub holds the id and writes it as JSON, but has no test against a loot context, unlike
 * NeoForge's condition.
 */
public record LootTableIdCondition(ResourceLocation targetLootTableId) implements LootItemCondition {
    public static Builder builder(ResourceLocation targetLootTableId) {
        return new Builder(targetLootTableId);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "neoforge:loot_table_id");
        json.addProperty("loot_table_id", targetLootTableId.toString());
        return json;
    }

    public static class Builder implements LootItemCondition.Builder {
        private final ResourceLocation targetLootTableId;

        public Builder(ResourceLocation targetLootTableId) {
            this.targetLootTableId = targetLootTableId;
        }

        @Override
        public LootItemCondition build() {
            return new LootTableIdCondition(targetLootTableId);
        }
    }
}
