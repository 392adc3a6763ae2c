// Stand-in for Minecraft's AnyOfCondition: passes when any of its terms passes.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * This condition only writes JSON and has no test; Minecraft's conditions are also tested against
 * a loot context to pass or fail.
 */
public record AnyOfCondition(List<LootItemCondition> terms) implements LootItemCondition {
    public AnyOfCondition {
        terms = List.copyOf(terms);
    }

    public static Builder anyOf(LootItemCondition.Builder... terms) {
        return new Builder(terms);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:any_of");
        JsonArray termArray = new JsonArray();
        for (LootItemCondition term : terms) {
            termArray.add(term.toJson());
        }
        json.add("terms", termArray);
        return json;
    }

    public static class Builder implements LootItemCondition.Builder {
        private final List<LootItemCondition.Builder> terms = new ArrayList<>();

        public Builder(LootItemCondition.Builder... terms) {
            this.terms.addAll(List.of(terms));
        }

        @Override
        public LootItemCondition build() {
            List<LootItemCondition> built = new ArrayList<>();
            for (LootItemCondition.Builder term : terms) {
                built.add(term.build());
            }
            return new AnyOfCondition(built);
        }
    }
}
