// Stand-in for Minecraft's SpiderRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Spider;

public class SpiderRenderer extends EntityRenderer<Spider> {
    public SpiderRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
