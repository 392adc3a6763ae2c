// Stand-in for Minecraft's PufferfishRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.Pufferfish;

public class PufferfishRenderer extends EntityRenderer<Pufferfish> {
    public PufferfishRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
