// Stand-in for Minecraft's LootItem: a loot entry giving one item, with functions applied to it.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootItem {
    private final Item item;
    private final List<LootItemFunction> functions;

    private LootItem(Item item, List<LootItemFunction> functions) {
        this.item = item;
        this.functions = List.copyOf(functions);
    }

    public static Builder lootTableItem(ItemLike item) {
        return new Builder(item.asItem());
    }

    /** {"type": "minecraft:item", "name": "<item id>", "functions": [...]}; functions only when there are some. */
    public JsonObject toJson() {
        ResourceLocation name = BuiltInRegistries.ITEM.getKey(item);
        if (name == null) {
            throw new IllegalStateException("Loot entry item is not registered: " + item);
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:item");
        json.addProperty("name", name.toString());
        if (!functions.isEmpty()) {
            JsonArray functionArray = new JsonArray();
            for (LootItemFunction function : functions) {
                functionArray.add(function.toJson());
            }
            json.add("functions", functionArray);
        }
        return json;
    }

    /**
     * This builder offers no weight, quality or conditions, unlike Minecraft's entry builders, so
     * each entry carries only its item and functions.
     */
    public static class Builder {
        private final Item item;
        private final List<LootItemFunction> functions = new ArrayList<>();

        private Builder(Item item) {
            this.item = item;
        }

        public Builder apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        public LootItem build() {
            return new LootItem(item, functions);
        }
    }
}
