// Stand-in for Minecraft's PolarBearRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.PolarBear;

public class PolarBearRenderer extends EntityRenderer<PolarBear> {
    public PolarBearRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
