// Stand-in for Minecraft's Blocks: the vanilla blocks read here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * This stub has only these six blocks, unlike Minecraft's full list.
 */
public final class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block STONE = new Block("stone");
    public static final Block INFESTED_STONE = new InfestedBlock("infested_stone");
    public static final Block SWEET_BERRY_BUSH = new Block("sweet_berry_bush", BlockStateProperties.AGE_3);
    public static final Block BEEHIVE = new BeehiveBlock("beehive");
    public static final Block BEE_NEST = new BeehiveBlock("bee_nest");

    private Blocks() {}
}
