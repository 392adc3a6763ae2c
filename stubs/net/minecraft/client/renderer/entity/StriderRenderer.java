// Stand-in for Minecraft's StriderRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Strider;

public class StriderRenderer extends EntityRenderer<Strider> {
    public StriderRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
