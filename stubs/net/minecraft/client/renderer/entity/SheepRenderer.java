// Stand-in for Minecraft's SheepRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.sheep.Sheep;

public class SheepRenderer extends EntityRenderer<Sheep> {
    public SheepRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
