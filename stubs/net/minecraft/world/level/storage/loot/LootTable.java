// Stand-in for Minecraft's LootTable: a context type and its pools, written out as datapack JSON.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTable {
    @Nullable
    private final LootContextParamSet paramSet;
    private final List<LootPool> pools;

    private LootTable(@Nullable LootContextParamSet paramSet, List<LootPool> pools) {
        this.paramSet = paramSet;
        this.pools = List.copyOf(pools);
    }

    public static Builder lootTable() {
        return new Builder();
    }

    @Nullable
    public LootContextParamSet getParamSet() {
        return paramSet;
    }

    /** {"type": "<param set>", "pools": [...]}; the type is left out when no param set was given. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (paramSet != null) {
            json.addProperty("type", paramSet.id().toString());
        }
        JsonArray poolArray = new JsonArray();
        for (LootPool pool : pools) {
            poolArray.add(pool.toJson());
        }
        json.add("pools", poolArray);
        return json;
    }

    public static class Builder {
        /**
         * With no setParamSet call this stays null and the table is written without a "type",
         * whereas Minecraft's builder starts from the all-parameters set.
         */
        @Nullable
        private LootContextParamSet paramSet;
        private final List<LootPool> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public LootTable build() {
            return new LootTable(paramSet, pools);
        }
    }
}
