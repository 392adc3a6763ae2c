// Stand-in for Minecraft's Inventory: the 36 main slots of a player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public Inventory(Player player) {
        this.player = player;
    }

    public List<ItemStack> getItems() {
        return items;
    }

    /** Puts the stack in the first free slot, or drops it at the player when none is free. */
    public void placeItemBackInInventory(ItemStack stack) {
        // Never tops up a matching stack; Minecraft fills those before free slots.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack);
                return;
            }
        }
        player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack));
    }
}
