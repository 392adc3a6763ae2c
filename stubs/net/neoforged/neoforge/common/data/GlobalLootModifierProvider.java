// Stand-in for NeoForge's GlobalLootModifierProvider: writes a mod's loot modifiers and the list that enables them.
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final String modid;
    private final Map<String, Entry> toSerialize = new LinkedHashMap<>();

    public GlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String modid) {
        this.output = output;
        this.registries = registries;
        this.modid = modid;
    }

    /** Calls {@link #add} for each modifier. */
    protected abstract void start();

    /** Writes data/<modid>/loot_modifiers/<name>.json; load conditions go in "neoforge:conditions" when there are any. */
    protected void add(String name, IGlobalLootModifier modifier, List<ICondition> conditions) {
        if (toSerialize.putIfAbsent(name, new Entry(modifier, List.copyOf(conditions))) != null) {
            throw new IllegalStateException("Duplicate global loot modifier " + modid + ":" + name);
        }
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(lookup -> {
            toSerialize.clear();
            start();
            List<CompletableFuture<?>> writes = new ArrayList<>();
            JsonArray entries = new JsonArray();
            for (Map.Entry<String, Entry> named : toSerialize.entrySet()) {
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modid, named.getKey());
                writes.add(DataProvider.saveStable(cache, named.getValue().toJson(), output.json("loot_modifiers", id)));
                entries.add(id.toString());
            }
            JsonObject list = new JsonObject();
            list.addProperty("replace", false);
            list.add("entries", entries);
            writes.add(DataProvider.saveStable(cache, list,
                    output.json("loot_modifiers", ResourceLocation.fromNamespaceAndPath("neoforge", "global_loot_modifiers"))));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Global Loot Modifiers : " + modid;
    }

    private record Entry(IGlobalLootModifier modifier, List<ICondition> conditions) {
        JsonObject toJson() {
            // The modifier's JSON comes from this stub's toJson; NeoForge's provider encodes each
            // modifier and its conditions through codecs instead.
            JsonObject modifierJson = modifier.toJson();
            if (conditions.isEmpty()) {
                return modifierJson;
            }
            JsonObject json = new JsonObject();
            JsonArray conditionArray = new JsonArray();
            for (ICondition condition : conditions) {
                conditionArray.add(condition.toJson());
            }
            json.add("neoforge:conditions", conditionArray);
            for (Map.Entry<String, JsonElement> field : modifierJson.entrySet()) {
                json.add(field.getKey(), field.getValue());
            }
            return json;
        }
    }
}
