/*
 * Contract for mounts with owner-linked storage: set the owner, fill the inventory, open its menu.
 */
package com.lorronex.myfavoritemount.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.component.ItemContainerContents;

public interface StorageMount {
    void setOwner(ServerPlayer owner);

    void initInventory(int slots, ItemContainerContents contents);

    void openInventoryMenu(ServerPlayer player);
}
