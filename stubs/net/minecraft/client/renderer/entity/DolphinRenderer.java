// Stand-in for Minecraft's DolphinRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.Dolphin;

public class DolphinRenderer extends EntityRenderer<Dolphin> {
    public DolphinRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
