// Stand-in for Minecraft's AbstractContainerMenu: an open menu's type, id and title.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

public abstract class AbstractContainerMenu {
    public final int containerId;
    @Nullable
    private final MenuType<?> menuType;
    @Nullable
    private Component title;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    /**
     * A null type gives null in this stub, while Minecraft throws UnsupportedOperationException.
     */
    @Nullable
    public MenuType<?> getType() {
        return menuType;
    }

    @Nullable
    public Component getTitle() {
        return title;
    }

    public void setTitle(Component title) {
        this.title = title;
    }
}
