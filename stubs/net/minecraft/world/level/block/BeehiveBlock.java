// Stand-in for Minecraft's BeehiveBlock: a hive or nest with a honey level from 0 to 5.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BeehiveBlock extends Block {
    /**
     * Only the honey level here; Minecraft's hive also has a facing.
     */
    public static final IntegerProperty HONEY_LEVEL = new IntegerProperty("honey_level", 0, 5);

    public BeehiveBlock(String name) {
        super(name, HONEY_LEVEL);
    }
}
