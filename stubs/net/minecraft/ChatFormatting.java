// Stand-in for Minecraft's ChatFormatting: the text colours used here.
package net.minecraft;

/**
 * Only six colours, with no codes or values, unlike Minecraft's full set.
 */
public enum ChatFormatting {
    WHITE, GRAY, GREEN, BLUE, LIGHT_PURPLE, GOLD
}
