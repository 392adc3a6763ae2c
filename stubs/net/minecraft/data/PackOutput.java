// Stand-in for Minecraft's PackOutput: the root folder of a generated pack and where its data files go.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }

    /** <root>/data/<namespace>/<kind>/<path>.json */
    public Path json(String kind, ResourceLocation id) {
        return outputFolder.resolve("data").resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + ".json");
    }
}
