// Stand-in for Minecraft's InventoryMenu: the player's own inventory, open when nothing else is.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu() {
        // Holds no slots here, unlike Minecraft's.
        super(null, 0);
    }
}
