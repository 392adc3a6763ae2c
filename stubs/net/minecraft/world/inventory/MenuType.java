// Stand-in for Minecraft's MenuType: the generic chest layouts.
package net.minecraft.world.inventory;

/**
 * Unlike Minecraft's menu types, these cannot create menus and only keep a name.
 */
public final class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x1 = new MenuType<>("generic_9x1");
    public static final MenuType<ChestMenu> GENERIC_9x2 = new MenuType<>("generic_9x2");
    public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>("generic_9x3");
    public static final MenuType<ChestMenu> GENERIC_9x4 = new MenuType<>("generic_9x4");
    public static final MenuType<ChestMenu> GENERIC_9x5 = new MenuType<>("generic_9x5");
    public static final MenuType<ChestMenu> GENERIC_9x6 = new MenuType<>("generic_9x6");

    private final String name;

    private MenuType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
