// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    /**
     * This stub's empty stack holds a null item, while Minecraft's holds Items.AIR.
     */
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    @Nullable
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    /**
     * An empty stack gives null here, while Minecraft gives Items.AIR.
     */
    @Nullable
    public Item getItem() {
        return isEmpty() ? null : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    public Rarity getRarity() {
        return isEmpty() ? Rarity.COMMON : item.getRarity();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, @Nullable T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    /** Same item, count and components. */
    public static boolean matches(ItemStack a, ItemStack b) {
        if (a == b) {
            return true;
        }
        return a.getItem() == b.getItem() && a.getCount() == b.getCount() && a.components.equals(b.components);
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /**
     * Custom names are ignored here, unlike Minecraft, and an empty stack throws because its item
     * is null.
     */
    public Component getHoverName() {
        return item.getName(this);
    }

    /** The name, then the lines the item adds. */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        if (!isEmpty()) {
            lines.add(getHoverName());
            item.appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        }
        return lines;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item;
    }
}
