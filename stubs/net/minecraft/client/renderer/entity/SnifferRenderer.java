// Stand-in for Minecraft's SnifferRenderer: an empty renderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.sniffer.Sniffer;

public class SnifferRenderer extends EntityRenderer<Sniffer> {
    public SnifferRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
