// Stand-in for Minecraft's FoxRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.Fox;

public class FoxRenderer extends EntityRenderer<Fox> {
    public FoxRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
