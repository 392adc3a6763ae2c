package com.lorronex.myfavoritemount;

import com.lorronex.myfavoritemount.loot.SetMountRarityFunction;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * A goat horn item entering the world for the first time may bring a goat whistle dropped at the
 * same spot.
 */
@EventBusSubscriber(modid = "myfavoritemount")
public class GoatHornWhistleDrop {
    private static final float CHANCE = 0.1F;

    private GoatHornWhistleDrop() {}

    @SubscribeEvent
    static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Item entities reloaded with a chunk are skipped, so a horn lying on the ground cannot
        // roll again on every load.
        if (event.loadedFromDisk()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(event.getEntity() instanceof ItemEntity itemEntity)) return;

        ItemStack itemStack = itemEntity.getItem();
        if (!itemStack.is(Items.GOAT_HORN)) return;
        // Each horn rolls once, so a player cannot drop and pick up the same horn for more whistles.
        if (itemStack.get(ModDataComponents.GOAT_HORN_ROLLED.get()) != null) return;
        itemStack.set(ModDataComponents.GOAT_HORN_ROLLED.get(), true);

        // Uses the level's random, since a dropped item has no player to supply one.
        if (level.getRandom().nextFloat() >= CHANCE) return;

        ItemStack whistle = new ItemStack(MyFavoriteMount.GOAT_WHISTLE.get());
        whistle.set(ModDataComponents.MOUNT_RARITY.get(),
                SetMountRarityFunction.rollRarity(level.getRandom()));
        level.addFreshEntity(new ItemEntity(level,
                itemEntity.getX(), itemEntity.getY(), itemEntity.getZ(),
                whistle));
    }
}
