/*
 * Gives a fox whistle with a rolled mount rarity when a player right-clicks a sweet berry bush
 * that has berries, with a 1% chance per click, on the server only. The event is never cancelled,
 * so the normal harvest happens alongside the reward.
 */
package com.lorronex.myfavoritemount;

import com.lorronex.myfavoritemount.loot.SetMountRarityFunction;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "myfavoritemount")
public class BerryBushRewards {
    /**
     * Against nextFloat in [0, 1), 0.01 yields about one whistle per hundred qualifying clicks.
     */
    private static final float CHANCE = 0.01F;

    private BerryBushRewards() {}

    @SubscribeEvent
    static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().isClientSide()) return;
        // RightClickBlock can fire once per hand, so keeping only the main hand stops a single
        // click from rolling twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        BlockState state = event.getLevel().getBlockState(event.getPos());
        if (!state.is(Blocks.SWEET_BERRY_BUSH)) return;

        // AGE_3 runs from 0 to 3 and only ages 2 and 3 carry berries, so younger bushes give
        // nothing.
        if (state.getValue(BlockStateProperties.AGE_3) <= 1) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.getRandom().nextFloat() >= CHANCE) return;

        ItemStack whistle = new ItemStack(MyFavoriteMount.FOX_WHISTLE.get());
        whistle.set(ModDataComponents.MOUNT_RARITY.get(),
                SetMountRarityFunction.rollRarity(player.getRandom()));
        player.getInventory().placeItemBackInInventory(whistle);
    }
}
