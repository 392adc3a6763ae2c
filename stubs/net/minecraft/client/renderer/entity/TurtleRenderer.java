// Stand-in for Minecraft's TurtleRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.Turtle;

public class TurtleRenderer extends EntityRenderer<Turtle> {
    public TurtleRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
