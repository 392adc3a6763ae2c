// Stand-in for the Curios API's CurioChangeEvent: the stack in a curio slot changed.
package top.theillusivec4.curios.api.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class CurioChangeEvent extends LivingEvent {
    private final String identifier;
    private final ItemStack from;
    private final ItemStack to;

    /**
     * This stub drops the index argument, whereas the Curios API keeps it for getSlotIndex.
     */
    protected CurioChangeEvent(LivingEntity entity, String identifier, int index, ItemStack from, ItemStack to) {
        super(entity);
        this.identifier = identifier;
        this.from = from;
        this.to = to;
    }

    public String getIdentifier() {
        return identifier;
    }

    public ItemStack getFrom() {
        return from;
    }

    public ItemStack getTo() {
        return to;
    }

    public static class Item extends CurioChangeEvent {
        public Item(LivingEntity entity, String identifier, int index, ItemStack from, ItemStack to) {
            super(entity, identifier, index, from, to);
        }
    }
}
