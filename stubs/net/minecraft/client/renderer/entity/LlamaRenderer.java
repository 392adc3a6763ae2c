// Stand-in for Minecraft's LlamaRenderer: an empty renderer for the given model layers; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.world.entity.animal.horse.Llama;

public class LlamaRenderer extends EntityRenderer<Llama> {
    public LlamaRenderer(EntityRendererProvider.Context context, ModelLayerLocation adultLayer, ModelLayerLocation babyLayer) {
        super(context);
    }
}
