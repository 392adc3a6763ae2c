// Stand-in for Minecraft's InfestedBlock: a block that hides a silverfish.
package net.minecraft.world.level.block;

public class InfestedBlock extends Block {
    public InfestedBlock(String name) {
        // No host block is kept here, unlike Minecraft's.
        super(name);
    }
}
