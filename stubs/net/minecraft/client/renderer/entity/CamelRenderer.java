// Stand-in for Minecraft's CamelRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.camel.Camel;

public class CamelRenderer extends EntityRenderer<Camel> {
    public CamelRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
