/*
 * A loot function that stamps a randomly rolled MountRarity onto the item stack. It has no
 * settings, so its codec is a unit codec. The roll uses the loot context's random source, which
 * ties the result to that context.
 */
package com.lorronex.myfavoritemount.loot;

import com.mojang.serialization.MapCodec;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;
import com.lorronex.myfavoritemount.rarity.MountRarity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;

public record SetMountRarityFunction() implements LootItemFunction {
    public static final MapCodec<SetMountRarityFunction> CODEC =
            MapCodec.unit(SetMountRarityFunction::new);

    /**
     * One uniform float in [0, 1) decides the rarity: below 0.02 gives EPIC (2%), below 0.10 RARE
     * (8%), below 0.30 UNCOMMON (20%), and otherwise COMMON (70%). For example, 0.05 gives RARE.
     */
    public static MountRarity rollRarity(RandomSource random) {
        float roll = random.nextFloat();
        if (roll < 0.02F) {
            return MountRarity.EPIC;
        }
        if (roll < 0.10F) {
            return MountRarity.RARE;
        }
        if (roll < 0.30F) {
            return MountRarity.UNCOMMON;
        }
        return MountRarity.COMMON;
    }

    @Override
    public LootItemFunctionType<SetMountRarityFunction> getType() {
        return ModLootFunctions.SET_MOUNT_RARITY.get();
    }

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        // Overwrites any rarity already on the stack and returns the same stack.
        stack.set(ModDataComponents.MOUNT_RARITY.get(), rollRarity(context.getRandom()));
        return stack;
    }
}
