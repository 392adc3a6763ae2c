// Stand-in for the Curios API: each living entity gets the slots that the loaded mods' curios data gives its
// type (data/<mod>/curios/entities/*.json naming slots, data/<mod>/curios/slots/<slot>.json with their size);
// setting a slot's stack posts CurioChangeEvent.Item on the game bus when the stack changes.
package top.theillusivec4.curios.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import top.theillusivec4.curios.api.event.CurioChangeEvent;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, Handler> HANDLERS = new WeakHashMap<>();

    private CuriosApi() {}

    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        Handler handler = HANDLERS.get(entity);
        if (handler == null) {
            Map<String, Integer> slots = slotsFor(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getPath());
            if (slots.isEmpty()) {
                return Optional.empty();
            }
            handler = new Handler(entity, slots);
            HANDLERS.put(entity, handler);
        }
        return Optional.of(handler);
    }

    private static Map<String, Integer> slotsFor(String entityName) {
        Map<String, Integer> slots = new LinkedHashMap<>();
        for (String modId : ModList.get().modIds()) {
            for (JsonObject json : readAll("data/" + modId + "/curios/entities")) {
                if (names(json, "entities").contains(entityName)) {
                    for (String slot : names(json, "slots")) {
                        slots.put(slot, slotSize(slot));
                    }
                }
            }
        }
        return slots;
    }

    private static int slotSize(String slot) {
        for (String modId : ModList.get().modIds()) {
            URL url = CuriosApi.class.getClassLoader().getResource("data/" + modId + "/curios/slots/" + slot + ".json");
            if (url != null) {
                try (Reader reader = new java.io.InputStreamReader(url.openStream(), java.nio.charset.StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    return json.has("size") ? json.get("size").getAsInt() : 1;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return 1;
    }

    private static List<String> names(JsonObject json, String key) {
        List<String> names = new ArrayList<>();
        if (json.has(key)) {
            for (JsonElement element : json.getAsJsonArray(key)) {
                names.add(element.getAsString());
            }
        }
        return names;
    }

    private static List<JsonObject> readAll(String folder) {
        List<JsonObject> found = new ArrayList<>();
        try {
            Enumeration<URL> dirs = CuriosApi.class.getClassLoader().getResources(folder);
            while (dirs.hasMoreElements()) {
                try (Stream<Path> files = Files.list(Path.of(dirs.nextElement().toURI()))) {
                    for (Path file : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                        try (Reader reader = Files.newBufferedReader(file)) {
                            found.add(JsonParser.parseReader(reader).getAsJsonObject());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static final class Handler implements ICuriosItemHandler {
        private final LivingEntity entity;
        private final Map<String, List<ItemStack>> stacks = new LinkedHashMap<>();

        Handler(LivingEntity entity, Map<String, Integer> slots) {
            this.entity = entity;
            slots.forEach((id, size) -> stacks.put(id, new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY))));
        }

        @Override
        public List<SlotResult> findCurios(String... identifiers) {
            List<SlotResult> results = new ArrayList<>();
            for (String id : identifiers) {
                List<ItemStack> slot = stacks.getOrDefault(id, List.of());
                for (int i = 0; i < slot.size(); i++) {
                    if (!slot.get(i).isEmpty()) {
                        // Every result here reports cosmetic false and visible true, whereas the
                        // Curios API fills these from the slot's own cosmetic and render state.
                        results.add(new SlotResult(new SlotContext(id, entity, i, false, true), slot.get(i)));
                    }
                }
            }
            return results;
        }

        @Override
        public void setEquippedCurio(String identifier, int index, ItemStack stack) {
            List<ItemStack> slot = stacks.get(identifier);
            if (slot == null || index < 0 || index >= slot.size()) {
                return;
            }
            ItemStack from = slot.set(index, stack);
            // This stub posts CurioChangeEvent.Item as soon as a set changes the stack, whereas
            // the Curios API posts it from its per-tick check of changed slots.
            if (!ItemStack.matches(from, stack)) {
                NeoForge.EVENT_BUS.post(new CurioChangeEvent.Item(entity, identifier, index, from, stack));
            }
        }
    }
}
