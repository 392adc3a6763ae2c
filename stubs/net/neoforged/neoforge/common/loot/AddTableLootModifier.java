// Stand-in for NeoForge's AddTableLootModifier: when its conditions pass, adds a whole loot table's drops.
package net.neoforged.neoforge.common.loot;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * This stub only writes its JSON; NeoForge's class rolls the named table into the drops when
 * applied, and nothing here does.
 */
public class AddTableLootModifier implements IGlobalLootModifier {
    private final List<LootItemCondition> conditions;
    private final ResourceKey<LootTable> table;

    public AddTableLootModifier(LootItemCondition[] conditions, ResourceKey<LootTable> table) {
        this.conditions = List.of(conditions);
        this.table = table;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "neoforge:add_table");
        JsonArray conditionArray = new JsonArray();
        for (LootItemCondition condition : conditions) {
            conditionArray.add(condition.toJson());
        }
        json.add("conditions", conditionArray);
        json.addProperty("table", table.location().toString());
        return json;
    }
}
