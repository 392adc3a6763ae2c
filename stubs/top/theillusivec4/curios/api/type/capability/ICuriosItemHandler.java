// Stand-in for the Curios API's ICuriosItemHandler: an entity's named curio slots.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    /** The non-empty stacks in the slots of the given identifiers, in slot order. */
    List<SlotResult> findCurios(String... identifiers);

    void setEquippedCurio(String identifier, int index, ItemStack stack);
}
