// Stand-in for Minecraft's GoatRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.goat.Goat;

public class GoatRenderer extends EntityRenderer<Goat> {
    public GoatRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
