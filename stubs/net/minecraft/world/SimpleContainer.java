// Stand-in for Minecraft's SimpleContainer: a fixed number of slots that tells its listeners of each change.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final List<ItemStack> items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        ItemStack[] slots = new ItemStack[size];
        Arrays.fill(slots, ItemStack.EMPTY);
        this.items = Arrays.asList(slots);
    }

    public void addListener(ContainerListener listener) {
        listeners.add(listener);
    }

    public List<ItemStack> getItems() {
        return items;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // No stack-size limit here; Minecraft trims an oversized stack to the container's maximum.
        items.set(slot, stack);
        setChanged();
    }

    @Override
    public void setChanged() {
        for (ContainerListener listener : listeners) {
            listener.containerChanged(this);
        }
    }
}
