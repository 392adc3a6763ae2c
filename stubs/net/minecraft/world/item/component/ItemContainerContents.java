// Stand-in for Minecraft's ItemContainerContents: an immutable copy of a container's stacks.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        // Trailing empty slots are kept; Minecraft trims them and caps at 256.
        return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
    }

    /** Copies the stacks into the list, slot by slot; slots past the saved ones are emptied. */
    public void copyInto(List<ItemStack> target) {
        for (int i = 0; i < target.size(); i++) {
            target.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
        }
    }

    public List<ItemStack> nonEmptyItems() {
        return items.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy).toList();
    }
}
