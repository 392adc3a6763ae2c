// Stand-in for Minecraft's CowRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.Cow;

public class CowRenderer extends EntityRenderer<Cow> {
    public CowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
