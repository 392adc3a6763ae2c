// Stand-in for Minecraft's BlockStateProperties: the properties read here.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final IntegerProperty AGE_3 = new IntegerProperty("age", 0, 3);

    private BlockStateProperties() {}
}
