// Stand-in for Minecraft's ModelLayers: the llama layers named here.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation LLAMA = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("llama"), "main");
    public static final ModelLayerLocation LLAMA_BABY = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("llama_baby"), "main");

    private ModelLayers() {}
}
