/*
 * Generates one loot table per whistle under "inject/<name>", which the global loot modifiers add
 * to vanilla tables. Each table has one pool, gated by its own random chance, that yields the
 * whistle item with SetMountRarityFunction applied so the dropped stack carries a rarity. All
 * tables come from a single sub-provider using the chest context parameter set.
 */
package com.lorronex.myfavoritemount.datagen.provider;

import com.lorronex.myfavoritemount.MyFavoriteMount;
import com.lorronex.myfavoritemount.datagen.MFMGatherData;
import com.lorronex.myfavoritemount.loot.SetMountRarityFunction;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

public class MFMLootTableProvider extends LootTableProvider {
	
	public MFMLootTableProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
		// Set.of() names no tables that must be present, so only what MyChestLoot emits is checked
		// against the output.
		super(output, Set.of(),
				List.of(new SubProviderEntry(MyChestLoot::new, LootContextParamSets.CHEST)), lookupProvider);
	}
	
	private static class MyChestLoot implements LootTableSubProvider {
		
		/**
		 * The lookup provider is unused; the constructor exists only so MyChestLoot::new fits the
		 * factory that SubProviderEntry expects.
		 */
		public MyChestLoot(HolderLookup.Provider lookupProvider) {
		}
		
		@Override
		public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
			// The chance is the share of rolls that yield a whistle: 0.1 is ten in a hundred, 0.03
			// three, and 0.01 one. Names must equal the modifier names without "_loot".
			add("axolotl_whistle", 0.1f, MyFavoriteMount.AXOLOTL_WHISTLE, output);
			add("camel_whistle", 0.03f, MyFavoriteMount.CAMEL_WHISTLE, output);
			add("cat_whistle", 0.1f, MyFavoriteMount.CAT_WHISTLE, output);
			add("cow_whistle", 0.1f, MyFavoriteMount.COW_WHISTLE, output);
			add("dolphin_whistle", 0.03f, MyFavoriteMount.DOLPHIN_WHISTLE, output);
			add("frog_whistle", 0.01f, MyFavoriteMount.FROG_WHISTLE, output);
			add("ghast_whistle", 0.01f, MyFavoriteMount.GHAST_WHISTLE, output);
			add("hoglin_whistle", 0.1f, MyFavoriteMount.HOGLIN_WHISTLE, output);
			add("horse_whistle", 0.1f, MyFavoriteMount.HORSE_WHISTLE, output);
			add("panda_whistle", 0.1f, MyFavoriteMount.PANDA_WHISTLE, output);
			add("pig_whistle", 0.1f, MyFavoriteMount.PIG_WHISTLE, output);
			add("polar_bear_whistle", 0.1f, MyFavoriteMount.POLAR_BEAR_WHISTLE, output);
			add("pufferfish_whistle", 0.01f, MyFavoriteMount.PUFFERFISH_WHISTLE, output);
			add("rabbit_whistle", 0.1f, MyFavoriteMount.RABBIT_WHISTLE, output);
			add("ravager_whistle", 0.1f, MyFavoriteMount.RAVAGER_WHISTLE, output);
			add("sheep_whistle", 0.1f, MyFavoriteMount.SHEEP_WHISTLE, output);
			add("silverfish_whistle", 0.1f, MyFavoriteMount.SILVERFISH_WHISTLE, output);
			add("sniffer_whistle", 0.1f, MyFavoriteMount.SNIFFER_WHISTLE, output);
			add("spider_whistle", 0.1f, MyFavoriteMount.SPIDER_WHISTLE, output);
			add("strider_whistle", 0.01f, MyFavoriteMount.STRIDER_WHISTLE, output);
			add("wolf_whistle", 0.1f, MyFavoriteMount.WOLF_WHISTLE, output);
		}
		
		private void add(String name, float chance, ItemLike loot, BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
			// The random-chance condition guards the whole pool, so a failed roll adds nothing.
			// For camel_whistle at 0.03, about 3 of every 100 brushed desert blocks add one
			// whistle, since the pool makes a single roll by default.
			output.accept(ResourceKey.create(Registries.LOOT_TABLE, MFMGatherData.location("inject/" + name)), LootTable.lootTable()
					.withPool(LootPool.lootPool()
							.when(LootItemRandomChanceCondition.randomChance(chance))
							.add(LootItem.lootTableItem(loot).apply(SetMountRarityFunction::new))));
		}
	}
}
