/*
 * Generates global loot modifiers, one for each mount whistle, that add the mod's
 * "inject/<mount>_whistle" table to chosen vanilla loot tables. start calls addTable once per
 * whistle, and mcTable builds a table-id condition for each vanilla table. Where a whistle has
 * several sources, AnyOfCondition joins them so that a match on any one of the listed tables
 * applies the modifier. The injected table names must match the keys written by
 * MFMLootTableProvider.
 */
package com.lorronex.myfavoritemount.datagen.provider;

import com.lorronex.myfavoritemount.datagen.MFMGatherData;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.AnyOfCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.data.GlobalLootModifierProvider;
import net.neoforged.neoforge.common.loot.AddTableLootModifier;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public class MFMGlobalLootModifierProvider extends GlobalLootModifierProvider {
    
    public MFMGlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // Third argument is the mod id namespace under which the generated modifier files are
        // written.
        super(output, lookupProvider, "myfavoritemount");
    }
    
	@Override
    protected void start() {
        // Chest tables fire when a structure chest is first opened; archaeology, entity and
        // gameplay tables cover brushing, mob drops, fishing, sniffer digging and bartering.
        addTable("axolotl_whistle_loot", AnyOfCondition.anyOf(
                mcTable("chests/end_city_treasure"),
                mcTable("chests/underwater_ruin_big"),
                mcTable("chests/underwater_ruin_small"),
                mcTable("chests/shipwreck_treasure"),
                mcTable("chests/shipwreck_supply"),
                mcTable("chests/shipwreck_map"),
                mcTable("chests/buried_treasure")
        ).build());
        
        // Archaeology tables are rolled when a suspicious block is brushed, so this whistle comes
        // from brushing rather than from chests.
        addTable("camel_whistle_loot", AnyOfCondition.anyOf(
                mcTable("archaeology/desert_pyramid"),
                mcTable("archaeology/desert_well")
        ).build());
        
        // The cat and horse modifiers list the same sixteen village chests, so one village chest
        // rolls for both whistles, and each roll is independent.
        addTable("cat_whistle_loot", AnyOfCondition.anyOf(
                mcTable("chests/village/village_armorer"),
                mcTable("chests/village/village_butcher"),
                mcTable("chests/village/village_cartographer"),
                mcTable("chests/village/village_desert_house"),
                mcTable("chests/village/village_fisher"),
                mcTable("chests/village/village_fletcher"),
                mcTable("chests/village/village_mason"),
                mcTable("chests/village/village_plains_house"),
                mcTable("chests/village/village_savanna_house"),
                mcTable("chests/village/village_shepherd"),
                mcTable("chests/village/village_snowy_house"),
                mcTable("chests/village/village_taiga_house"),
                mcTable("chests/village/village_tannery"),
                mcTable("chests/village/village_temple"),
                mcTable("chests/village/village_toolsmith"),
                mcTable("chests/village/village_weaponsmith")
        ).build());
        
        // An entity table is rolled when the mob dies, so cows can drop the whistle on death.
        addTable("cow_whistle_loot", mcTable("entities/cow").build());
        
        addTable("dolphin_whistle_loot", AnyOfCondition.anyOf(
        		mcTable("archaeology/ocean_ruin_warm"),
        		mcTable("archaeology/ocean_ruin_cold")
        ).build());
        
        // The frog modifier matches the fishing table, so each catch can add a frog whistle.
        addTable("frog_whistle_loot", mcTable("gameplay/fishing").build());
        
        addTable("ghast_whistle_loot", mcTable("entities/ghast").build());
        
        addTable("hoglin_whistle_loot", AnyOfCondition.anyOf(
                mcTable("chests/bastion_bridge"),
                mcTable("chests/bastion_hoglin_stable"),
                mcTable("chests/bastion_other"),
                mcTable("chests/bastion_treasure")
        ).build());
        
        // The village chests plus the abandoned mineshaft and woodland mansion chests make this
        // the widest chest source of any whistle.
        addTable("horse_whistle_loot", AnyOfCondition.anyOf(
                mcTable("chests/village/village_armorer"),
                mcTable("chests/village/village_butcher"),
                mcTable("chests/village/village_cartographer"),
                mcTable("chests/village/village_desert_house"),
                mcTable("chests/village/village_fisher"),
                mcTable("chests/village/village_fletcher"),
                mcTable("chests/village/village_mason"),
                mcTable("chests/village/village_plains_house"),
                mcTable("chests/village/village_savanna_house"),
                mcTable("chests/village/village_shepherd"),
                mcTable("chests/village/village_snowy_house"),
                mcTable("chests/village/village_taiga_house"),
                mcTable("chests/village/village_tannery"),
                mcTable("chests/village/village_temple"),
                mcTable("chests/village/village_toolsmith"),
                mcTable("chests/village/village_weaponsmith"),
                mcTable("chests/abandoned_mineshaft"),
                mcTable("chests/woodland_mansion")
        ).build());
        
        addTable("panda_whistle_loot", AnyOfCondition.anyOf(
                mcTable("chests/jungle_temple"),
                mcTable("chests/jungle_temple_dispenser")
        ).build());
        
        addTable("pig_whistle_loot", mcTable("entities/pig").build());
        
        addTable("polar_bear_whistle_loot", mcTable("chests/igloo_chest").build());
        
        // This modifier matches the same fishing table as the frog one, so a single catch rolls
        // both injected tables separately.
        addTable("pufferfish_whistle_loot", mcTable("gameplay/fishing").build());

        addTable("rabbit_whistle_loot", mcTable("entities/rabbit").build());
        
        addTable("ravager_whistle_loot", mcTable("entities/ravager").build());
        
        // Each sheep colour has its own drop table, so every colour is listed for the whistle to
        // drop from any sheep.
        addTable("sheep_whistle_loot", AnyOfCondition.anyOf(
                mcTable("entities/sheep/white"),
                mcTable("entities/sheep/orange"),
                mcTable("entities/sheep/magenta"),
                mcTable("entities/sheep/light_blue"),
                mcTable("entities/sheep/yellow"),
                mcTable("entities/sheep/lime"),
                mcTable("entities/sheep/pink"),
                mcTable("entities/sheep/gray"),
                mcTable("entities/sheep/light_gray"),
                mcTable("entities/sheep/cyan"),
                mcTable("entities/sheep/purple"),
                mcTable("entities/sheep/blue"),
                mcTable("entities/sheep/brown"),
                mcTable("entities/sheep/green"),
                mcTable("entities/sheep/red"),
                mcTable("entities/sheep/black")
        ).build());
        
        addTable("silverfish_whistle_loot", mcTable("entities/silverfish").build());
        
        // Rolled each time a sniffer digs up an item.
        addTable("sniffer_whistle_loot", mcTable("gameplay/sniffer_digging").build());
        
        addTable("spider_whistle_loot", mcTable("entities/witch").build());

        // Rolled on each piglin barter, so this whistle comes from trading gold with piglins.
        addTable("strider_whistle_loot", mcTable("gameplay/piglin_bartering").build());

        addTable("wolf_whistle_loot", AnyOfCondition.anyOf(
                mcTable("chests/desert_pyramid"),
                mcTable("chests/stronghold_corridor"),
                mcTable("chests/stronghold_crossing"),
                mcTable("chests/stronghold_library"),
                mcTable("chests/simple_dungeon")
        ).build());
    }
    
    // Injects the mod's "inject/<name>" table wherever the conditions match
    private void addTable(String path, LootItemCondition... conditions) {
        // The modifier keeps the full name, while its table key drops "_loot":
        // "axolotl_whistle_loot" points to "inject/axolotl_whistle". replace removes every "_loot"
        // in the path, not just a trailing one. List.of() gives no extra conditions for loading
        // the modifier.
        add(path, new AddTableLootModifier(conditions, createKey("inject/" + path.replace("_loot", ""))), List.of());
    }
    
    private ResourceKey<LootTable> createKey(String path) {
        // The key is built from MFMGatherData.location, so it resolves to the table that
        // MFMLootTableProvider writes under the same path.
        return ResourceKey.create(Registries.LOOT_TABLE, MFMGatherData.location(path));
    }
    
    private LootTableIdCondition.Builder mcTable(String path) {
        // withDefaultNamespace puts the path in the minecraft namespace, so "entities/cow" matches
        // minecraft:entities/cow.
        return LootTableIdCondition.builder(ResourceLocation.withDefaultNamespace(path));
    }
}
