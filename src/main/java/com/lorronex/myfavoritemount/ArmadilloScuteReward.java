/*
 * Gives a player an armadillo whistle with a freshly rolled mount rarity when they use a brush on
 * an adult vanilla armadillo and a one-in-ten roll succeeds. The handler runs on the server only
 * and never cancels the interaction, so normal brushing still happens.
 */
package com.lorronex.myfavoritemount;

import com.lorronex.myfavoritemount.entity.MountArmadillo;
import com.lorronex.myfavoritemount.loot.SetMountRarityFunction;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.armadillo.Armadillo;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "myfavoritemount")
public class ArmadilloScuteReward {
    /**
     * nextFloat returns a value in [0, 1), so values below 0.1 pass, which is about one reward per
     * ten brush uses.
     */
    private static final float CHANCE = 0.1F;

    private ArmadilloScuteReward() {}

    @SubscribeEvent
    static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().isClientSide()) return;
        if (!(event.getTarget() instanceof Armadillo armadillo)) return;
        // Mod mount armadillos and babies are skipped even though they passed the Armadillo match
        // above.
        if (armadillo instanceof MountArmadillo || armadillo.isBaby()) return;

        ItemStack itemStack = event.getEntity().getItemInHand(event.getHand());
        if (!itemStack.is(Items.BRUSH)) return;

        // Only a ServerPlayer continues, and its random source drives both the chance roll and the
        // rarity roll.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.getRandom().nextFloat() >= CHANCE) return;

        ItemStack whistle = new ItemStack(MyFavoriteMount.ARMADILLO_WHISTLE.get());
        whistle.set(ModDataComponents.MOUNT_RARITY.get(),
                SetMountRarityFunction.rollRarity(player.getRandom()));
        // placeItemBackInInventory adds the whistle to the inventory and drops it at the player
        // when there is no room.
        player.getInventory().placeItemBackInInventory(whistle);
    }
}
