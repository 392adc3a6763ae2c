// Stand-in for Minecraft's HoglinRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.hoglin.Hoglin;

public class HoglinRenderer extends EntityRenderer<Hoglin> {
    public HoglinRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
