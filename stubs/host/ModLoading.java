// Stand-in for the FML loader's part of a game start: finds each mod by its META-INF/neoforge.mods.toml, builds
// its mod bus (the real neoforged bus), constructs its @Mod classes, adds every static @SubscribeEvent method of
// its @EventBusSubscriber classes to the mod bus or the game bus by event type, then posts the mod-bus events:
// registration, attribute creation, payload registration and, on the client, key mappings and renderers.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoading {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static ModLoading loaded;
    private final Path gameDir;
    private final Dist dist;
    private final List<ModContainer> containers = new ArrayList<>();

    private ModLoading(Path gameDir, Dist dist) {
        this.gameDir = gameDir;
        this.dist = dist;
    }

    /** Loads the mods once per run; later calls answer the same loaded game. */
    public static synchronized ModLoading load(Path gameDir, Dist dist) {
        if (loaded == null) {
            ModLoading loading = new ModLoading(gameDir, dist);
            loading.run();
            loaded = loading;
        }
        return loaded;
    }

    public Path gameDir() {
        return gameDir;
    }

    public List<ModContainer> containers() {
        return List.copyOf(containers);
    }

    /** Reads every config file again, as the game does when a config file changes. */
    public void reloadConfigs() {
        for (ModContainer container : containers) {
            for (ModConfig config : container.getConfigs()) {
                config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            }
        }
    }

    /** A data run: each mod adds its providers to one generator, which then writes their files under output. */
    public void runDataGeneration(Path output) {
        DataGenerator generator = new DataGenerator(output);
        // In this stub, GatherDataEvent gets an empty HolderLookup.Provider with no registries in
        // it. In a real data run, the providers get the game's registry lookup instead.
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(new HolderLookup.Provider() {
        });
        for (ModContainer container : containers) {
            container.getEventBus().post(new GatherDataEvent(generator, lookup));
        }
        generator.run();
    }

    private void run() {
        try {
            Enumeration<URL> tomls = ModLoading.class.getClassLoader().getResources(MODS_TOML);
            while (tomls.hasMoreElements()) {
                URL toml = tomls.nextElement();
                Path root = Path.of(toml.toURI()).getParent().getParent();
                for (String modId : modIds(toml)) {
                    loadMod(modId, root);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static List<String> modIds(URL toml) throws IOException {
        try (Reader reader = new java.io.InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
            Config config = new TomlParser().parse(reader);
            List<Config> mods = config.get("mods");
            return mods.stream().map(mod -> mod.<String>get("modId")).toList();
        }
    }

    private void loadMod(String modId, Path root) throws IOException, ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId, modBus, gameDir.resolve("config"));
        containers.add(container);
        ModList.get().add(modId);

        List<Class<?>> modClasses = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> type : classesUnder(root)) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(dist)) {
                modClasses.add(type);
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                subscribers.add(type);
            }
        }
        // Mods for both sides are constructed before the side-only ones.
        modClasses.sort((a, b) -> Integer.compare(b.getAnnotation(Mod.class).dist().length, a.getAnnotation(Mod.class).dist().length));
        for (Class<?> type : modClasses) {
            construct(type, modBus, container);
        }
        for (Class<?> type : subscribers) {
            subscribe(type, modBus);
        }

        // In this stub only these five registries get a RegisterEvent, whereas NeoForge posts one
        // for each registry, so a mod registering into any other registry gets no event here.
        for (var registry : List.of(BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE,
                BuiltInRegistries.CREATIVE_MODE_TAB, BuiltInRegistries.LOOT_FUNCTION_TYPE)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().options));
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    private List<Class<?>> classesUnder(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoading.class.getClassLoader()));
            }
        }
        return classes;
    }

    private void construct(Class<?> type, IEventBus modBus, ModContainer container) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> parameter = constructor.getParameterTypes()[i];
            args[i] = parameter == IEventBus.class ? modBus : parameter == ModContainer.class ? container
                    : parameter == Dist.class ? dist : null;
            if (args[i] == null) {
                throw new IllegalStateException(type + " asks for an unknown constructor argument " + parameter);
            }
        }
        try {
            constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalStateException(method + " must take one event");
            }
            method.setAccessible(true);
            Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw rethrow(e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private static RuntimeException rethrow(InvocationTargetException e) {
        if (e.getCause() instanceof RuntimeException runtime) {
            return runtime;
        }
        if (e.getCause() instanceof Error error) {
            throw error;
        }
        return new IllegalStateException(e.getCause());
    }
}
