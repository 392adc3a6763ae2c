package com.lorronex.myfavoritemount.datagen;

import com.lorronex.myfavoritemount.datagen.provider.MFMGlobalLootModifierProvider;
import com.lorronex.myfavoritemount.datagen.provider.MFMLootTableProvider;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Adds the mod's data providers when data generation runs. Listened to on the mod event bus.
 */
public final class MFMGatherData {
    
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private MFMGatherData() {}
    
    /**
     * A location in the mod's namespace, e.g. "inject/cow_whistle" becomes
     * "myfavoritemount:inject/cow_whistle".
     */
    public static ResourceLocation location(String path) {
        return ResourceLocation.fromNamespaceAndPath("myfavoritemount", path);
    }
    
    /**
     * Both providers are added only when server data is requested, and they share one pack output
     * and the same pending registry lookup.
     */
    public static void onGatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();
        
        // Both providers write server data: the inject tables and the modifiers that add them.
        generator.addProvider(event.includeServer(), new MFMLootTableProvider(output, lookup));
        generator.addProvider(event.includeServer(), new MFMGlobalLootModifierProvider(output, lookup));
    }
}
