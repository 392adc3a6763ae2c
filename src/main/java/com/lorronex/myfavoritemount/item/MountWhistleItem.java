package com.lorronex.myfavoritemount.item;

import com.lorronex.myfavoritemount.rarity.ModDataComponents;
import com.lorronex.myfavoritemount.rarity.MountRarity;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * Whistle that, equipped in the Curios mount slot, picks the mount to summon. Its tooltip names the
 * whistle's rarity in the tier's colour.
 */
public class MountWhistleItem extends Item {

    public MountWhistleItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Only the rarity name is added, whatever the tooltip flag or display settings.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> tooltip, TooltipFlag flag) {
        // A stack without a rarity counts as COMMON, the same default MountManager uses when
        // summoning.
        tooltip.accept(stack.getOrDefault(ModDataComponents.MOUNT_RARITY.get(), MountRarity.COMMON).getDisplayName());
    }
}
