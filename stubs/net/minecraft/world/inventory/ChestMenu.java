// Stand-in for Minecraft's ChestMenu: a menu over rows of nine slots of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    /**
     * Unlike Minecraft, this stub creates no slots and does not open the container.
     */
    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        super(type, containerId);
        if (container.getContainerSize() < rows * 9) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + rows * 9);
        }
        this.container = container;
        this.rows = rows;
    }

    public Container getContainer() {
        return container;
    }

    public int getRowCount() {
        return rows;
    }
}
