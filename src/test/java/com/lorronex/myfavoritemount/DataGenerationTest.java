/*
 * Runs the mod's data generation into a temporary folder and checks the JSON it writes. It expects
 * 21 inject loot tables, as many loot modifiers each pointing at one of those tables, and
 * NeoForge's global list naming each modifier.
 */
package com.lorronex.myfavoritemount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class DataGenerationTest {
    @Test
    void theDataRunWritesTheInjectTablesAndTheModifiersThatAddThem() throws IOException {
        Path out = Files.createTempDirectory("mfm-data");
        TestGame.start("Generator").mods.runDataGeneration(out);
        Path data = out.resolve("data/myfavoritemount");

        List<String> tables = names(data.resolve("loot_table/inject"));
        assertEquals(21, tables.size());
        JsonObject axolotl = read(data.resolve("loot_table/inject/axolotl_whistle.json"));
        JsonObject pool = axolotl.getAsJsonArray("pools").get(0).getAsJsonObject();
        // The axolotl table's first pool drops its whistle at chance 0.1 and passes it through the
        // rarity-setting function.
        assertEquals(0.1, pool.getAsJsonArray("conditions").get(0).getAsJsonObject().get("chance").getAsDouble(), 1e-6);
        JsonObject entry = pool.getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("myfavoritemount:axolotl_whistle", entry.get("name").getAsString());
        assertEquals("myfavoritemount:set_mount_rarity", entry.getAsJsonArray("functions").get(0).getAsJsonObject().get("function").getAsString());

        List<String> modifiers = names(data.resolve("loot_modifiers"));
        assertEquals(21, modifiers.size());
        // Each modifier's table id, with the mod's inject prefix stripped, must name a generated
        // table file.
        for (String modifier : modifiers) {
            String table = read(data.resolve("loot_modifiers/" + modifier + ".json")).get("table").getAsString();
            assertTrue(tables.contains(table.replace("myfavoritemount:inject/", "")), modifier + " -> " + table);
        }
        JsonObject cow = read(data.resolve("loot_modifiers/cow_whistle_loot.json"));
        // The cow modifier's first condition matches the vanilla cow loot table id.
        assertEquals("minecraft:entities/cow", cow.getAsJsonArray("conditions").get(0).getAsJsonObject().get("loot_table_id").getAsString());
        JsonArray sheep = read(data.resolve("loot_modifiers/sheep_whistle_loot.json")).getAsJsonArray("conditions")
                .get(0).getAsJsonObject().getAsJsonArray("terms");
        // The sheep modifier's first condition is a compound with 16 terms.
        assertEquals(16, sheep.size());

        JsonArray global = read(out.resolve("data/neoforge/loot_modifiers/global_loot_modifiers.json")).getAsJsonArray("entries");
        // Sorting both sides makes the comparison ignore order while still catching missing or
        // extra entries.
        assertEquals(modifiers.stream().map(m -> "myfavoritemount:" + m).sorted().toList(),
                global.asList().stream().map(JsonElement::getAsString).sorted().toList());
    }

    /**
     * File names without .json, sorted; try-with-resources closes the directory stream.
     */
    private static List<String> names(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            return files.map(p -> p.getFileName().toString().replace(".json", "")).sorted().toList();
        }
    }

    /**
     * Parses a whole file, which must hold a JSON object.
     */
    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
