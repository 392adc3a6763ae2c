/*
 * Gives a bee whistle with a rolled mount rarity when a player, on the server, right-clicks a full
 * beehive or bee nest with a glass bottle in the main hand and a 1% roll succeeds. The event is
 * left uncancelled, so the bottle still fills as usual.
 */
package com.lorronex.myfavoritemount;

import com.lorronex.myfavoritemount.loot.SetMountRarityFunction;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "myfavoritemount")
public class HoneyBottleReward {
    private static final float CHANCE = 0.01F;

    private HoneyBottleReward() {}

    @SubscribeEvent
    static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().isClientSide()) return;
        // Ignoring the off-hand pass of the same click keeps one click to one roll.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        BlockState state = event.getLevel().getBlockState(event.getPos());
        // Both hive blocks share the HONEY_LEVEL property read below, so they can be handled
        // together.
        if (!state.is(Blocks.BEEHIVE) && !state.is(Blocks.BEE_NEST)) return;

        // HONEY_LEVEL runs from 0 to 5, and only a full hive at level 5 can be bottled, so any
        // lower level is ignored.
        if (state.getValue(BeehiveBlock.HONEY_LEVEL) < 5) return;

        ItemStack itemStack = event.getEntity().getItemInHand(event.getHand());
        // Only a glass bottle counts, the item that collects honey. Any other held item, such as
        // shears, gets no roll.
        if (!itemStack.is(Items.GLASS_BOTTLE)) return;

        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // 0.01 against nextFloat in [0, 1) gives about one whistle per hundred bottlings.
        if (player.getRandom().nextFloat() >= CHANCE) return;

        ItemStack whistle = new ItemStack(MyFavoriteMount.BEE_WHISTLE.get());
        whistle.set(ModDataComponents.MOUNT_RARITY.get(),
                SetMountRarityFunction.rollRarity(player.getRandom()));
        player.getInventory().placeItemBackInInventory(whistle);
    }
}
