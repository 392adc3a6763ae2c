/*
 * Gives a player a ravager whistle with a freshly rolled mount rarity whenever the Hero of the
 * Village effect is added to them as a ServerPlayer.
 */
package com.lorronex.myfavoritemount;

import com.lorronex.myfavoritemount.loot.SetMountRarityFunction;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

@EventBusSubscriber(modid = "myfavoritemount")
public class RaidRewards {
    private RaidRewards() {}

    @SubscribeEvent
    static void onMobEffectAdded(MobEffectEvent.Added event) {
        // The effect is compared by reference with the vanilla Hero of the Village entry, so every
        // other effect added to the player is ignored.
        if (event.getEffectInstance().getEffect() != MobEffects.HERO_OF_THE_VILLAGE) return;
        // Non-player entities, and players that are not ServerPlayer instances, stop here.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ItemStack whistle = new ItemStack(MyFavoriteMount.RAVAGER_WHISTLE.get());
        whistle.set(ModDataComponents.MOUNT_RARITY.get(), SetMountRarityFunction.rollRarity(player.getRandom()));
        // There is no chance roll or cap, so each time the effect is added the player receives
        // another whistle.
        player.getInventory().placeItemBackInInventory(whistle);
    }
}
