/*
 * Adds a llama whistle offer, priced in emeralds and carrying a rolled mount rarity, to the
 * wandering trader's rare trade pool.
 */
package com.lorronex.myfavoritemount;

import com.lorronex.myfavoritemount.loot.SetMountRarityFunction;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

@EventBusSubscriber(modid = "myfavoritemount")
public class LlamaTrade {
    private LlamaTrade() {}

    @SubscribeEvent
    static void onWandererTrades(WandererTradesEvent event) {
        // The lambda runs each time a trader picks this listing, so every offer rolls its own
        // rarity from the random source it is given.
        event.getRareTrades().add((trader, rand) -> {
            ItemStack whistle = new ItemStack(MyFavoriteMount.LLAMA_WHISTLE.get());
            whistle.set(ModDataComponents.MOUNT_RARITY.get(), SetMountRarityFunction.rollRarity(rand));
            // The offer costs 36 emeralds, can be used once before it locks, grants 20 experience
            // and has a price multiplier of 0.05.
            return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 36),
                    whistle,
                    1,
                    20,
                    0.05f);
        });
    }
}
