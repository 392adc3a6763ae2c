// Stand-in for Minecraft's GhastRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Ghast;

public class GhastRenderer extends EntityRenderer<Ghast> {
    public GhastRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
