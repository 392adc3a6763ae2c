// Stand-in for Minecraft's TooltipDisplay: which tooltip parts are shown (all, here).
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();

    private TooltipDisplay() {}
}
