// Stand-in for Minecraft's horse Variant.
package net.minecraft.world.entity.animal.horse;

public enum Variant {
    WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN
}
