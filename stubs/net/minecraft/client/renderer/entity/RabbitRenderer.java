// Stand-in for Minecraft's RabbitRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.Rabbit;

public class RabbitRenderer extends EntityRenderer<Rabbit> {
    public RabbitRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
