// Stand-in for Minecraft's LootTableProvider: gathers tables from sub providers and writes data/<ns>/loot_table/<path>.json.
package net.minecraft.data.loot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
            CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Unlike Minecraft's provider, which also validates every table against its param set and
        // fails on the problems found, this stub checks only for duplicate keys and missing
        // required tables before writing.
        return registries.thenCompose(lookup -> {
            Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
            for (SubProviderEntry entry : subProviders) {
                entry.provider().apply(lookup).generate((key, builder) -> {
                    LootTable table = builder.setParamSet(entry.paramSet()).build();
                    if (tables.putIfAbsent(key.location(), table) != null) {
                        throw new IllegalStateException("Duplicate loot table " + key.location());
                    }
                });
            }
            Set<String> missing = new TreeSet<>();
            for (ResourceKey<LootTable> required : requiredTables) {
                if (!tables.containsKey(required.location())) {
                    missing.add(required.location().toString());
                }
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing built-in loot tables: " + String.join(", ", missing));
            }
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (Map.Entry<ResourceLocation, LootTable> table : tables.entrySet()) {
                writes.add(DataProvider.saveStable(cache, table.getValue().toJson(), output.json("loot_table", table.getKey())));
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Loot Tables";
    }

    /** Builds a sub provider from the resolved lookup; its tables get this param set. */
    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
