/*
 * Checks that a whistle's tooltip gives the item name and then a second line with its rarity in
 * that rarity's colour. An epic horse whistle shows "Epic" in light purple, and a bee whistle
 * stack made without a rarity shows "Common" in white.
 */
package com.lorronex.myfavoritemount;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorronex.myfavoritemount.rarity.MountRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class TooltipTest {
    @Test
    void theTooltipShowsTheRarityInItsColourAndCommonWithoutOne() {
        TestGame.start("Reader");
        List<Component> epic = TestGame.whistle(MyFavoriteMount.HORSE_WHISTLE, MountRarity.EPIC)
                .getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
        assertEquals(List.of("Horse Whistle", "Epic"), epic.stream().map(Component::getString).toList());
        assertEquals(ChatFormatting.LIGHT_PURPLE, ((MutableComponent) epic.get(1)).getColor());

        // This stack is built with new ItemStack instead of TestGame.whistle, so no rarity is
        // given, and the second line has to fall back to Common.
        Component plain = new ItemStack(MyFavoriteMount.BEE_WHISTLE).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).get(1);
        assertEquals("Common", plain.getString());
        assertEquals(ChatFormatting.WHITE, ((MutableComponent) plain).getColor());
    }
}
