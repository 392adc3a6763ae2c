// Stand-in for Minecraft's WolfRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.wolf.Wolf;

public class WolfRenderer extends EntityRenderer<Wolf> {
    public WolfRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
