// Stand-in for Minecraft's LootPool: one roll over item entries, gated by conditions, written out as JSON.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootPool {
    private final float rolls;
    private final List<LootItem> entries;
    private final List<LootItemCondition> conditions;

    private LootPool(float rolls, List<LootItem> entries, List<LootItemCondition> conditions) {
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
    }

    public static Builder lootPool() {
        return new Builder();
    }

    /** {"rolls": 1.0, "entries": [...], "conditions": [...]}; conditions only when there are some. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("rolls", (double) rolls);
        JsonArray entryArray = new JsonArray();
        for (LootItem entry : entries) {
            entryArray.add(entry.toJson());
        }
        json.add("entries", entryArray);
        if (!conditions.isEmpty()) {
            JsonArray conditionArray = new JsonArray();
            for (LootItemCondition condition : conditions) {
                conditionArray.add(condition.toJson());
            }
            json.add("conditions", conditionArray);
        }
        return json;
    }

    public static class Builder {
        private final List<LootItem> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();

        public Builder when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        public Builder add(LootItem.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() {
            // Every pool built here rolls exactly once, since this builder has no setRolls;
            // Minecraft's builder also starts at one roll but can be given another number.
            return new LootPool(1.0F, entries, conditions);
        }
    }
}
