/*
 * When a player breaks any infested block on the server, a 10% roll can place a silverfish whistle
 * with a rolled mount rarity into their inventory. The break itself is left unchanged.
 */
package com.lorronex.myfavoritemount;

import com.lorronex.myfavoritemount.loot.SetMountRarityFunction;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.InfestedBlock;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "myfavoritemount")
public class InfestedBlockReward {
    private static final float CHANCE = 0.1F;

    private InfestedBlockReward() {}

    @SubscribeEvent
    static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().isClientSide()) return;
        // Matching the InfestedBlock class covers every infested variant, such as infested stone
        // or deepslate, without listing each block.
        if (!(event.getState().getBlock() instanceof InfestedBlock)) return;
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        // 0.1 against nextFloat in [0, 1) gives about one whistle per ten infested blocks broken.
        if (player.getRandom().nextFloat() >= CHANCE) return;

        ItemStack whistle = new ItemStack(MyFavoriteMount.SILVERFISH_WHISTLE.get());
        whistle.set(ModDataComponents.MOUNT_RARITY.get(),
                SetMountRarityFunction.rollRarity(player.getRandom()));
        player.getInventory().placeItemBackInInventory(whistle);
    }
}
