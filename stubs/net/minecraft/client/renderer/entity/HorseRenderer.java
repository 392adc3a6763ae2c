// Stand-in for Minecraft's HorseRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.horse.Horse;

public class HorseRenderer extends EntityRenderer<Horse> {
    public HorseRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
