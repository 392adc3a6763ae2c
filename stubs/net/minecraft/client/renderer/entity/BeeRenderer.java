// Stand-in for Minecraft's BeeRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.Bee;

public class BeeRenderer extends EntityRenderer<Bee> {
    public BeeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
