// Stand-in for Minecraft's ArmadilloRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.armadillo.Armadillo;

public class ArmadilloRenderer extends EntityRenderer<Armadillo> {
    public ArmadilloRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
