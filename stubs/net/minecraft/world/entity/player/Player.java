// Stand-in for Minecraft's Player: inventory, open menu, and the messages shown to the player (kept in a list).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    /** Stand-in record of every chat and action-bar message this player was shown, oldest first. */
    public final List<Component> shownMessages = new ArrayList<>();
    private int containerCounter;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        shownMessages.add(message);
    }

    public void sendSystemMessage(Component message) {
        shownMessages.add(message);
    }

    public OptionalInt openMenu(MenuProvider provider) {
        // Ids run 1 to 100 and wrap: after 100 comes 100 % 100 + 1 = 1.
        containerCounter = containerCounter % 100 + 1;
        // The previous menu is not closed first, unlike Minecraft's server player.
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }

    /** A right-click on an entity: the specific event, then the general one; answers whether it went through. */
    public boolean interactOn(Entity target, InteractionHand hand) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(this, hand, target)).isCanceled()) {
            return false;
        }
        return !NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target)).isCanceled();
    }

    public void closeContainer() {
        containerMenu = inventoryMenu;
    }
}
