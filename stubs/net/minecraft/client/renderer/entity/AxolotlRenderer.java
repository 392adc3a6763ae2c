// Stand-in for Minecraft's AxolotlRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.axolotl.Axolotl;

public class AxolotlRenderer extends EntityRenderer<Axolotl> {
    public AxolotlRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
