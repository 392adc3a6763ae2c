// Stand-in for FML's ModList: the ids of the loaded mods.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<String> modIds = new ArrayList<>();

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    public void add(String modId) {
        modIds.add(modId);
    }

    public List<String> modIds() {
        return List.copyOf(modIds);
    }
}
