// Stand-in for Minecraft's FrogRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.frog.Frog;

public class FrogRenderer extends EntityRenderer<Frog> {
    public FrogRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
