/*
 * Wires up the mod's client side. It registers a config screen, three key mappings and a vanilla
 * renderer for each mount entity type. It also widens the third-person camera while the player
 * rides one of this mod's mounts. On each tick it turns key presses into server payloads and sets
 * ascend and descend flags on the swimming and flying mounts. The key mappings are static fields,
 * so the registration handler and the tick handler share the same instances.
 */
package com.lorronex.myfavoritemount;

import com.lorronex.myfavoritemount.entity.MountAxolotl;
import com.lorronex.myfavoritemount.entity.MountBee;
import com.lorronex.myfavoritemount.entity.MountDolphin;
import com.lorronex.myfavoritemount.entity.MountFrog;
import com.lorronex.myfavoritemount.entity.MountGhast;
import com.lorronex.myfavoritemount.entity.MountPufferfish;
import com.lorronex.myfavoritemount.entity.MountTurtle;
import com.lorronex.myfavoritemount.network.OpenMountInventoryPayload;
import com.lorronex.myfavoritemount.network.SummonMountPayload;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.ArmadilloRenderer;
import net.minecraft.client.renderer.entity.AxolotlRenderer;
import net.minecraft.client.renderer.entity.BeeRenderer;
import net.minecraft.client.renderer.entity.CamelRenderer;
import net.minecraft.client.renderer.entity.CatRenderer;
import net.minecraft.client.renderer.entity.CowRenderer;
import net.minecraft.client.renderer.entity.DolphinRenderer;
import net.minecraft.client.renderer.entity.FoxRenderer;
import net.minecraft.client.renderer.entity.FrogRenderer;
import net.minecraft.client.renderer.entity.GhastRenderer;
import net.minecraft.client.renderer.entity.GoatRenderer;
import net.minecraft.client.renderer.entity.HoglinRenderer;
import net.minecraft.client.renderer.entity.HorseRenderer;
import net.minecraft.client.renderer.entity.LlamaRenderer;
import net.minecraft.client.renderer.entity.PandaRenderer;
import net.minecraft.client.renderer.entity.PigRenderer;
import net.minecraft.client.renderer.entity.PolarBearRenderer;
import net.minecraft.client.renderer.entity.PufferfishRenderer;
import net.minecraft.client.renderer.entity.RabbitRenderer;
import net.minecraft.client.renderer.entity.RavagerRenderer;
import net.minecraft.client.renderer.entity.SheepRenderer;
import net.minecraft.client.renderer.entity.SilverfishRenderer;
import net.minecraft.client.renderer.entity.SnifferRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.StriderRenderer;
import net.minecraft.client.renderer.entity.TurtleRenderer;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.CalculateDetachedCameraDistanceEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = "myfavoritemount", dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = "myfavoritemount", value = Dist.CLIENT)
public class MyFavoriteMountClient {
    /**
     * Translation key for the controls-menu category that groups all three mappings.
     */
    private static final String KEY_CATEGORY = "key.categories.myfavoritemount";

    /**
     * Default M. Each press is drained in onClientTick and sent to the server as a summon request.
     */
    public static final KeyMapping SUMMON_MOUNT_KEY = new KeyMapping(
            "key.myfavoritemount.summon_mount",
            GLFW.GLFW_KEY_M,
            KEY_CATEGORY
    );

    /**
     * Default left Control. Its held state sets descending on the vertically moving mounts every
     * tick.
     */
    public static final KeyMapping DIVE_KEY = new KeyMapping(
            "key.myfavoritemount.dive",
            GLFW.GLFW_KEY_LEFT_CONTROL,
            KEY_CATEGORY
    );

    /**
     * Default O. Each press sends an open-inventory request to the server.
     */
    public static final KeyMapping OPEN_MOUNT_INVENTORY_KEY = new KeyMapping(
            "key.myfavoritemount.open_mount_inventory",
            GLFW.GLFW_KEY_O,
            KEY_CATEGORY
    );

    /**
     * Blocks added to the detached camera distance while riding one of this mod's mounts. For
     * example, a base distance of 4 becomes 8.
     */
    private static final float EXTRA_MOUNT_CAMERA_DISTANCE = 4f;

    public MyFavoriteMountClient(ModContainer container) {
        // Registering ConfigurationScreen as the config screen factory gives the mod a config
        // button in the mods list.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Registering the static mappings makes them show in the controls menu and receive input.
        // Without it, consumeClick and isDown would never report a press.
        event.register(SUMMON_MOUNT_KEY);
        event.register(DIVE_KEY);
        event.register(OPEN_MOUNT_INVENTORY_KEY);
    }

    @SubscribeEvent
    static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each mount type reuses the matching vanilla renderer, so mounts are drawn like the
        // vanilla animals.
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_WOLF.get(), WolfRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_AXOLOTL.get(), AxolotlRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_PANDA.get(), PandaRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_FROG.get(), FrogRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_RAVAGER.get(), RavagerRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_POLAR_BEAR.get(), PolarBearRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_SNIFFER.get(), SnifferRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_CAT.get(), CatRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_FOX.get(), FoxRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_RABBIT.get(), RabbitRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_HORSE.get(), HorseRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_CAMEL.get(), CamelRenderer::new);
        // LlamaRenderer takes explicit adult and baby model layers, so a lambda is needed instead
        // of a plain constructor reference.
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_LLAMA.get(),
                ctx -> new LlamaRenderer(ctx, ModelLayers.LLAMA, ModelLayers.LLAMA_BABY));
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_GOAT.get(), GoatRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_PIG.get(), PigRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_COW.get(), CowRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_SHEEP.get(), SheepRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_HOGLIN.get(), HoglinRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_STRIDER.get(), StriderRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_BEE.get(), BeeRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_GHAST.get(), GhastRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_SPIDER.get(), SpiderRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_SILVERFISH.get(), SilverfishRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_ARMADILLO.get(), ArmadilloRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_TURTLE.get(), TurtleRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_DOLPHIN.get(), DolphinRenderer::new);
        event.registerEntityRenderer(MyFavoriteMount.MOUNT_PUFFERFISH.get(), PufferfishRenderer::new);
    }

    @SubscribeEvent
    static void onCalculateDetachedCameraDistance(CalculateDetachedCameraDistanceEvent event) {
        // The distance grows only when three checks pass in order: the camera follows a player,
        // that player rides a living entity, and that entity's type is registered under this mod's
        // namespace, which limits it to this mod's mounts.
        if (event.getCamera().getEntity() instanceof Player player
                && player.getVehicle() instanceof LivingEntity mount
                && BuiltInRegistries.ENTITY_TYPE.getKey(mount.getType()).getNamespace().equals("myfavoritemount")) {
            // Adds to the value already set instead of replacing it, so other changes to the
            // distance keep their effect.
            event.setDistance(event.getDistance() + EXTRA_MOUNT_CAMERA_DISTANCE);
        }
    }

    @SubscribeEvent
    static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();

        // There is no local player on the title screen or while a world loads, and every step
        // below reads or sends for that player.
        if (minecraft.player == null) return;

        // Summon Mount Key Press
        while (SUMMON_MOUNT_KEY.consumeClick()) {
            // consumeClick returns true once per queued press, so the loop sends one payload for
            // each press, even when several arrive within a single tick.
            PacketDistributor.sendToServer(new SummonMountPayload());
        }

        // Open Mount Inventory Key Press
        while (OPEN_MOUNT_INVENTORY_KEY.consumeClick()) {
            // Drained the same way, so each press sends exactly one request.
            PacketDistributor.sendToServer(new OpenMountInventoryPayload());
        }

        // At most one branch runs per tick, chosen by the vehicle's class. Each sets ascending
        // from the vanilla jump key and descending from the dive key. The flags are rewritten
        // every tick, so releasing a key clears them, and any mount type not listed here never
        // gets them.
        if (minecraft.player.getVehicle() instanceof MountAxolotl axolotl) {
            axolotl.setAscending(minecraft.options.keyJump.isDown());
            axolotl.setDescending(DIVE_KEY.isDown());
        } else if (minecraft.player.getVehicle() instanceof MountFrog frog) {
            frog.setAscending(minecraft.options.keyJump.isDown());
            frog.setDescending(DIVE_KEY.isDown());
        } else if (minecraft.player.getVehicle() instanceof MountBee bee) {
            bee.setAscending(minecraft.options.keyJump.isDown());
            bee.setDescending(DIVE_KEY.isDown());
        } else if (minecraft.player.getVehicle() instanceof MountGhast ghast) {
            ghast.setAscending(minecraft.options.keyJump.isDown());
            ghast.setDescending(DIVE_KEY.isDown());
        } else if (minecraft.player.getVehicle() instanceof MountTurtle turtle) {
            turtle.setAscending(minecraft.options.keyJump.isDown());
            turtle.setDescending(DIVE_KEY.isDown());
        } else if (minecraft.player.getVehicle() instanceof MountDolphin dolphin) {
            dolphin.setAscending(minecraft.options.keyJump.isDown());
            dolphin.setDescending(DIVE_KEY.isDown());
        } else if (minecraft.player.getVehicle() instanceof MountPufferfish pufferfish) {
            pufferfish.setAscending(minecraft.options.keyJump.isDown());
            pufferfish.setDescending(DIVE_KEY.isDown());
        }
    }
}
