// Stand-in for Minecraft's PandaRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.Panda;

public class PandaRenderer extends EntityRenderer<Panda> {
    public PandaRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
