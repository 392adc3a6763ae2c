// Stand-in for Minecraft's DataGenerator: collects providers and runs the enabled ones into one pack output.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataGenerator {
    private final PackOutput packOutput;
    private final Map<String, DataProvider> providersToRun = new LinkedHashMap<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    /** Keeps the provider to run only when the flag is true; the provider is returned either way. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run && providersToRun.putIfAbsent(provider.getName(), provider) != null) {
            throw new IllegalStateException("Duplicate provider: " + provider.getName());
        }
        return provider;
    }

    /** Runs the providers one after another in the order added, waiting for each to finish. */
    public void run() {
        for (DataProvider provider : providersToRun.values()) {
            // Every file is written each time, with none of the hash cache Minecraft keeps between
            // runs.
            provider.run(CachedOutput.NO_CACHE).join();
        }
    }
}
