// Stand-in for Minecraft's RavagerRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Ravager;

public class RavagerRenderer extends EntityRenderer<Ravager> {
    public RavagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
