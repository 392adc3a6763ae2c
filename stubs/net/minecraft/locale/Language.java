// Stand-in for Minecraft's Language: the en_us translations of every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    private Language() {}

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            instance.loadAll();
        }
        return instance;
    }

    /**
     * Reads only the en_us file of each loaded mod id, and a later file overwrites an earlier
     * file's keys; Minecraft's client language follows the chosen language and resource packs.
     */
    private void loadAll() {
        try {
            // Each mod ships its strings under assets/<modid>/lang; the mod ids come from the loaded mods.
            for (String modId : net.neoforged.fml.ModList.get().modIds()) {
                Enumeration<URL> urls = Language.class.getClassLoader().getResources("assets/" + modId + "/lang/en_us.json");
                while (urls.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        json.entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
