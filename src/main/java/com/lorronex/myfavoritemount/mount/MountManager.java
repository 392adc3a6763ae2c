/*
 * Tracks one summoned riding mob per player, built from the whistle worn in the mount curio slot.
 * toggle either dismounts the rider or looks up the whistle, then summons at once or queues a
 * countdown that onServerTick runs down. summon creates the mob with the kind's factory, scales
 * its attributes by the whistle's rarity and records it in ACTIVE_MOUNTS. The event handlers share
 * three static collections. ACTIVE_MOUNTS maps each player to their mount, PENDING_SUMMONS holds
 * countdowns, and DIMENSION_TRANSIT_MOUNTS holds the ids of mounts that are changing dimension.
 * Membership in ACTIVE_MOUNTS shields a mob from drops, targeting and griefing, and mounts are
 * discarded on dismount, on a change in the mount slot or on logout, but kept and re-bound across
 * dimension travel.
 */
package com.lorronex.myfavoritemount.mount;

import com.lorronex.myfavoritemount.Config;
import com.lorronex.myfavoritemount.MyFavoriteMount;
import com.lorronex.myfavoritemount.entity.MountArmadillo;
import com.lorronex.myfavoritemount.entity.MountAxolotl;
import com.lorronex.myfavoritemount.entity.MountBee;
import com.lorronex.myfavoritemount.entity.MountCamel;
import com.lorronex.myfavoritemount.entity.MountCat;
import com.lorronex.myfavoritemount.entity.MountCow;
import com.lorronex.myfavoritemount.entity.MountDolphin;
import com.lorronex.myfavoritemount.entity.MountFox;
import com.lorronex.myfavoritemount.entity.MountFrog;
import com.lorronex.myfavoritemount.entity.MountGhast;
import com.lorronex.myfavoritemount.entity.MountGoat;
import com.lorronex.myfavoritemount.entity.MountHoglin;
import com.lorronex.myfavoritemount.entity.MountHorse;
import com.lorronex.myfavoritemount.entity.MountLlama;
import com.lorronex.myfavoritemount.entity.MountPanda;
import com.lorronex.myfavoritemount.entity.MountPig;
import com.lorronex.myfavoritemount.entity.MountPolarBear;
import com.lorronex.myfavoritemount.entity.MountPufferfish;
import com.lorronex.myfavoritemount.entity.MountRabbit;
import com.lorronex.myfavoritemount.entity.MountRavager;
import com.lorronex.myfavoritemount.entity.MountSheep;
import com.lorronex.myfavoritemount.entity.MountSilverfish;
import com.lorronex.myfavoritemount.entity.MountSniffer;
import com.lorronex.myfavoritemount.entity.MountSpider;
import com.lorronex.myfavoritemount.entity.MountStrider;
import com.lorronex.myfavoritemount.entity.MountTurtle;
import com.lorronex.myfavoritemount.entity.MountWolf;
import com.lorronex.myfavoritemount.entity.StorageMount;
import com.lorronex.myfavoritemount.entity.SwimSpeedMount;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;
import com.lorronex.myfavoritemount.rarity.MountRarity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.Variant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityMobGriefingEvent;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.event.CurioChangeEvent;

/**
 * Core mount logic: resolve the whistle equipped in the mount curio slot, summon / dismiss the mount, apply
 * rarity-scaled attributes, tick down the summon delay, keep storage inventories in the whistle, and follow
 * mounts across dimensions. The whistle's rarity is read from
 * {@link com.lorronex.myfavoritemount.rarity.ModDataComponents}.
 */
@EventBusSubscriber(modid="myfavoritemount")
public class MountManager {

    /**
     * Identifier passed to findCurios and compared in onCurioChange, so whistles are only
     * recognised in curio slots of this type.
     */
    private static final String MOUNT_SLOT_ID = "mount";

    /**
     * Binds a whistle item, its settings object and the factory that creates the mob. findEquipped
     * tests the kinds in declaration order and takes the first whose item matches, so if two kinds
     * shared one item, the later one could never be chosen.
     */
    private enum MountKind {
        HORSE(MyFavoriteMount.HORSE_WHISTLE, Config.HORSE, MountManager::createHorse),
        WOLF(MyFavoriteMount.WOLF_WHISTLE, Config.WOLF, MountManager::createWolf),
        AXOLOTL(MyFavoriteMount.AXOLOTL_WHISTLE, Config.AXOLOTL, MountManager::createAxolotl),
        PANDA(MyFavoriteMount.PANDA_WHISTLE, Config.PANDA, MountManager::createPanda),
        FROG(MyFavoriteMount.FROG_WHISTLE, Config.FROG, MountManager::createFrog),
        RAVAGER(MyFavoriteMount.RAVAGER_WHISTLE, Config.RAVAGER, MountManager::createRavager),
        POLAR_BEAR(MyFavoriteMount.POLAR_BEAR_WHISTLE, Config.POLAR_BEAR, MountManager::createPolarBear),
        SNIFFER(MyFavoriteMount.SNIFFER_WHISTLE, Config.SNIFFER, MountManager::createSniffer),
        CAT(MyFavoriteMount.CAT_WHISTLE, Config.CAT, MountManager::createCat),
        FOX(MyFavoriteMount.FOX_WHISTLE, Config.FOX, MountManager::createFox),
        RABBIT(MyFavoriteMount.RABBIT_WHISTLE, Config.RABBIT, MountManager::createRabbit),
        LLAMA(MyFavoriteMount.LLAMA_WHISTLE, Config.LLAMA, MountManager::createLlama),
        CAMEL(MyFavoriteMount.CAMEL_WHISTLE, Config.CAMEL, MountManager::createCamel),
        GOAT(MyFavoriteMount.GOAT_WHISTLE, Config.GOAT, MountManager::createGoat),
        PIG(MyFavoriteMount.PIG_WHISTLE, Config.PIG, MountManager::createPig),
        COW(MyFavoriteMount.COW_WHISTLE, Config.COW, MountManager::createCow),
        SHEEP(MyFavoriteMount.SHEEP_WHISTLE, Config.SHEEP, MountManager::createSheep),
        HOGLIN(MyFavoriteMount.HOGLIN_WHISTLE, Config.HOGLIN, MountManager::createHoglin),
        STRIDER(MyFavoriteMount.STRIDER_WHISTLE, Config.STRIDER, MountManager::createStrider),
        BEE(MyFavoriteMount.BEE_WHISTLE, Config.BEE, MountManager::createBee),
        GHAST(MyFavoriteMount.GHAST_WHISTLE, Config.GHAST, MountManager::createGhast),
        SPIDER(MyFavoriteMount.SPIDER_WHISTLE, Config.SPIDER, MountManager::createSpider),
        SILVERFISH(MyFavoriteMount.SILVERFISH_WHISTLE, Config.SILVERFISH, MountManager::createSilverfish),
        ARMADILLO(MyFavoriteMount.ARMADILLO_WHISTLE, Config.ARMADILLO, MountManager::createArmadillo),
        TURTLE(MyFavoriteMount.TURTLE_WHISTLE, Config.TURTLE, MountManager::createTurtle),
        DOLPHIN(MyFavoriteMount.DOLPHIN_WHISTLE, Config.DOLPHIN, MountManager::createDolphin),
        PUFFERFISH(MyFavoriteMount.PUFFERFISH_WHISTLE, Config.PUFFERFISH, MountManager::createPufferfish);

        /**
         * Resolved with get() on every lookup in findEquipped, not when the enum constant is
         * built.
         */
        private final Supplier<? extends Item> item;
        /**
         * The runtime subtype of this object (InventoryMountSettings, MountSettings, FrogSettings
         * or AxolotlSettings) decides which attribute branch summon applies.
         */
        private final Config.CommonMountSettings settings;
        /**
         * Builds the mob for a level and the summoning player without placing it; a null result
         * makes summon stop without spawning anything.
         */
        private final BiFunction<ServerLevel, ServerPlayer, Mob> factory;

        MountKind(Supplier<? extends Item> item, Config.CommonMountSettings settings, BiFunction<ServerLevel, ServerPlayer, Mob> factory) {
            this.item = item;
            this.settings = settings;
            this.factory = factory;
        }
    }

    /**
     * Result of findEquipped: the matched kind, the rarity read from the stack and the stack
     * itself, from which summon reads the stored container contents.
     */
    private record EquippedWhistle(MountKind kind, MountRarity rarity, ItemStack stack) {
    }

    /**
     * Summon queued during the configured delay; the kind, rarity and stack captured at toggle
     * time are the ones used when the countdown ends, and the whistle is not looked up again at
     * that point.
     */
    private static final class PendingSummon {
        final MountKind kind;
        final MountRarity rarity;
        final ItemStack stack;
        /**
         * Remaining delay in ticks, decremented in place by onServerTick.
         */
        int ticksLeft;

        PendingSummon(MountKind kind, MountRarity rarity, ItemStack stack, int ticksLeft) {
            this.kind = kind;
            this.rarity = rarity;
            this.stack = stack;
            this.ticksLeft = ticksLeft;
        }
    }

    /**
     * Player UUID to that player's current mount. onEntityJoinLevel replaces the value in place
     * when an entity with the mount's UUID joins a level after travelling.
     */
    private static final Map<UUID, Mob> ACTIVE_MOUNTS = new ConcurrentHashMap<>();
    /**
     * Used only by toggle, onServerTick and onPlayerLoggedOut. Each player has at most one entry,
     * because toggle returns early while one exists.
     */
    private static final Map<UUID, PendingSummon> PENDING_SUMMONS = new HashMap<>();
    /**
     * UUIDs of managed mounts between their travel event and their next join to a level; while an
     * id is here, onEntityMount does not discard that mount on dismount.
     */
    private static final Set<UUID> DIMENSION_TRANSIT_MOUNTS = ConcurrentHashMap.newKeySet();

    private MountManager() {
    }

    /**
     * Handles a summon request: it gets the player off the current mount, or starts a summon from
     * the equipped whistle, either immediately or after the configured delay.
     */
    public static void toggle(ServerPlayer player) {
        UUID playerId = player.getUUID();
        Mob activeMount = ACTIVE_MOUNTS.get(playerId);
        // Only counts when the tracked mount still exists and the player is sitting on it. A mount
        // that is tracked but unridden or removed falls through to a fresh summon, whose
        // dismissTrackedMount discards it.
        if (activeMount != null && !activeMount.isRemoved() && player.getVehicle() == activeMount) {
            // The dismount raises EntityMountEvent, and onEntityMount then removes and discards
            // this mount, so nothing more is done here.
            player.stopRiding();
            return;
        }
        // A countdown is already running for this player; further presses neither restart it nor
        // cancel it.
        if (PENDING_SUMMONS.containsKey(playerId)) {
            return;
        }

        EquippedWhistle equipped = findEquipped(player);
        if (equipped == null) {
            // The true flag shows the message in the action bar rather than in chat.
            player.displayClientMessage(Component.translatable("message.myfavoritemount.no_whistle"), true);
            return;
        }

        int delayTicks = Config.SHARED.getSummonDelayTicks();
        // A delay of zero or less summons within this call. Otherwise the request is queued, e.g.
        // 40 ticks is two seconds at 20 ticks per second, which matches the countdown text in
        // onServerTick.
        if (delayTicks <= 0) {
            summon(player, equipped.kind(), equipped.rarity(), equipped.stack());
        } else {
            PENDING_SUMMONS.put(playerId, new PendingSummon(equipped.kind(), equipped.rarity(), equipped.stack(), delayTicks));
        }
    }

    /**
     * Walks every curio found for MOUNT_SLOT_ID and tests each stack against every MountKind,
     * returning the first match. It returns null when the player has no curios inventory or no
     * slot holds a known whistle.
     */
    private static @Nullable EquippedWhistle findEquipped(ServerPlayer player) {
        return CuriosApi.getCuriosInventory(player).map(handler -> {
            for (SlotResult result : handler.findCurios(MOUNT_SLOT_ID)) {
                ItemStack stack = result.stack();
                for (MountKind kind : MountKind.values()) {
                    if (stack.is(kind.item.get())) {
                        // A missing rarity component falls back to COMMON, so a whistle without
                        // rarity data still summons, with common multipliers.
                        MountRarity rarity = stack.getOrDefault(ModDataComponents.MOUNT_RARITY.get(), MountRarity.COMMON);
                        return new EquippedWhistle(kind, rarity, stack);
                    }
                }
            }
            return null;
        }).orElse(null);
    }

    /**
     * Replaces any existing mount, builds the new one and applies rarity-scaled attributes
     * according to the settings subtype, then spawns it and seats the player. Max health is
     * changed before setHealth fills the mob to that maximum, and the entity is added to the level
     * before startRiding.
     */
    private static void summon(ServerPlayer player, MountKind kind, MountRarity rarity, ItemStack whistleStack) {
        // The previous mount is discarded first, so a player never has two tracked mounts; its map
        // entry is removed here and replaced at the end.
        dismissTrackedMount(player);

        ServerLevel level = player.serverLevel();
        Mob mount = kind.factory.apply(level, player);
        // A null factory result ends the summon; the old mount has already been dismissed by this
        // point.
        if (mount == null) {
            return;
        }

        // Places the mob at the player's position, facing the player's yaw, with zero pitch.
        mount.snapTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), 0f);
        Config.CommonMountSettings settings = kind.settings;

        AttributeInstance maxHealth = mount.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth != null) {
            // Each attribute is its base setting times the rarity multiplier, e.g. a configured
            // health of 20 with a multiplier of 1.5 gives 30 max health. Attributes the mob lacks
            // return null and are skipped.
            maxHealth.setBaseValue(settings.health().get() * settings.healthRarity().multiplierFor(rarity));
        }
        AttributeInstance scale = mount.getAttribute(Attributes.SCALE);
        if (scale != null) {
            scale.setBaseValue(settings.scale().get() * settings.scaleRarity().multiplierFor(rarity));
        }

        // This branch needs both InventoryMountSettings and a StorageMount. If the settings match
        // but the mob is not a StorageMount, the later instanceof checks are tried instead.
        if (settings instanceof Config.InventoryMountSettings inventorySettings && mount instanceof StorageMount storageMount) {
            // Computed once, so the same value serves as the attribute base and as the ravager's
            // own configured speed.
            double speedValue = inventorySettings.speed.get() * inventorySettings.speedRarity.multiplierFor(rarity);
            AttributeInstance speed = mount.getAttribute(Attributes.MOVEMENT_SPEED);
            if (speed != null) {
                speed.setBaseValue(speedValue);
            }
            AttributeInstance jump = mount.getAttribute(Attributes.JUMP_STRENGTH);
            if (jump != null) {
                jump.setBaseValue(inventorySettings.jumpStrength.get() * inventorySettings.jumpStrengthRarity.multiplierFor(rarity));
            }
            if (mount instanceof MountRavager ravager) {
                // The ravager also receives the speed through its own setter, as a float.
                ravager.setConfiguredSpeed((float) speedValue);
            }
            // With inventories disabled, the mount still gets speed and jump but no owner and no
            // inventory, and openStorage will not open it.
            if (Config.SHARED.enableInventories.get()) {
                storageMount.setOwner(player);
                // Stored items come from the whistle's container component, or empty when it is
                // absent, and the slot count depends on rarity. writeStorageInventory writes
                // contents back to this same component.
                ItemContainerContents contents = whistleStack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
                storageMount.initInventory(inventorySettings.inventorySlots.slotsFor(rarity), contents);
            }
        } else if (settings instanceof Config.MountSettings mountSettings) {
            AttributeInstance speed = mount.getAttribute(Attributes.MOVEMENT_SPEED);
            if (speed != null) {
                speed.setBaseValue(mountSettings.speed.get() * mountSettings.speedRarity.multiplierFor(rarity));
            }
            AttributeInstance jump = mount.getAttribute(Attributes.JUMP_STRENGTH);
            if (jump != null) {
                jump.setBaseValue(mountSettings.jumpStrength.get() * mountSettings.jumpStrengthRarity.multiplierFor(rarity));
            }
        } else if (settings instanceof Config.FrogSettings frogSettings) {
            AttributeInstance speed = mount.getAttribute(Attributes.MOVEMENT_SPEED);
            if (speed != null) {
                speed.setBaseValue(frogSettings.speed.get() * frogSettings.speedRarity.multiplierFor(rarity));
            }
            AttributeInstance jump = mount.getAttribute(Attributes.JUMP_STRENGTH);
            if (jump != null) {
                jump.setBaseValue(frogSettings.jumpStrength.get() * frogSettings.jumpStrengthRarity.multiplierFor(rarity));
            }
            // Frogs also get separate water and vertical speed multipliers; land speed comes from
            // the attribute set above.
            if (mount instanceof MountFrog frog) {
                frog.setSpeedMultipliers(
                    (float) frogSettings.waterSpeedRarity.multiplierFor(rarity),
                    (float) frogSettings.verticalSpeedRarity.multiplierFor(rarity)
                );
            }
        } else if (settings instanceof Config.AxolotlSettings axolotlSettings && mount instanceof SwimSpeedMount swimMount) {
            // This branch writes only the land, water and vertical multipliers; no movement speed
            // or jump attribute is set.
            swimMount.setSpeedMultipliers(
                (float) axolotlSettings.landSpeedRarity.multiplierFor(rarity),
                (float) axolotlSettings.waterSpeedRarity.multiplierFor(rarity),
                (float) axolotlSettings.verticalSpeedRarity.multiplierFor(rarity)
            );
        }

        // Fills current health after max health was changed; without this the mob would keep its
        // previous current health.
        mount.setHealth(mount.getMaxHealth());
        // Invulnerability follows the shared config flag for every kind.
        mount.setInvulnerable(Config.SHARED.invulnerable.get());
        // Marks the mob persistent so it is not despawned like an ordinary mob.
        mount.setPersistenceRequired();
        level.addFreshEntity(mount);
        // The true flag forces the ride even where the mob would not normally accept this rider.
        player.startRiding(mount, true);
        // Recorded only after a successful spawn; from here on, isManagedMount recognises this
        // mob.
        ACTIVE_MOUNTS.put(player.getUUID(), mount);
    }

    /**
     * Each factory creates its mob with MOB_SUMMONED and passes a null from create back to summon.
     * Most also force the adult age with setAge(0), and some fix a variant or tame the mob to the
     * player.
     */
    private static @Nullable MountHorse createHorse(ServerLevel level, ServerPlayer player) {
        MountHorse horse = MyFavoriteMount.MOUNT_HORSE.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (horse == null) {
            return null;
        }
        // Fixed BLACK coat, tamed and owned by the summoning player.
        horse.setComponent(DataComponents.HORSE_VARIANT, Variant.BLACK);
        horse.setTamed(true);
        horse.setOwner(player);
        horse.setAge(0);
        return horse;
    }

    private static @Nullable MountWolf createWolf(ServerLevel level, ServerPlayer player) {
        MountWolf wolf = MyFavoriteMount.MOUNT_WOLF.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (wolf == null) {
            return null;
        }
        // Tamed to the summoning player.
        wolf.tame(player);
        wolf.setAge(0);
        return wolf;
    }

    private static @Nullable MountAxolotl createAxolotl(ServerLevel level, ServerPlayer player) {
        MountAxolotl axolotl = MyFavoriteMount.MOUNT_AXOLOTL.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (axolotl == null) {
            return null;
        }
        // Always the LUCY variant.
        axolotl.setComponent(DataComponents.AXOLOTL_VARIANT, Axolotl.Variant.LUCY);
        axolotl.setAge(0);
        return axolotl;
    }

    private static @Nullable MountPanda createPanda(ServerLevel level, ServerPlayer player) {
        MountPanda panda = MyFavoriteMount.MOUNT_PANDA.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (panda == null) {
            return null;
        }
        panda.setAge(0);
        return panda;
    }

    private static @Nullable MountFrog createFrog(ServerLevel level, ServerPlayer player) {
        MountFrog frog = MyFavoriteMount.MOUNT_FROG.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (frog == null) {
            return null;
        }
        frog.setAge(0);
        return frog;
    }

    private static @Nullable MountRavager createRavager(ServerLevel level, ServerPlayer player) {
        // No age, owner or variant is set; the created mob, or null, is returned as it is.
        return MyFavoriteMount.MOUNT_RAVAGER.get().create(level, EntitySpawnReason.MOB_SUMMONED);
    }

    private static @Nullable MountPolarBear createPolarBear(ServerLevel level, ServerPlayer player) {
        MountPolarBear polarBear = MyFavoriteMount.MOUNT_POLAR_BEAR.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (polarBear == null) {
            return null;
        }
        polarBear.setAge(0);
        return polarBear;
    }

    private static @Nullable MountSniffer createSniffer(ServerLevel level, ServerPlayer player) {
        MountSniffer sniffer = MyFavoriteMount.MOUNT_SNIFFER.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (sniffer == null) {
            return null;
        }
        sniffer.setAge(0);
        return sniffer;
    }

    private static @Nullable MountCat createCat(ServerLevel level, ServerPlayer player) {
        MountCat cat = MyFavoriteMount.MOUNT_CAT.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (cat == null) {
            return null;
        }
        // Tamed to the summoning player.
        cat.tame(player);
        cat.setAge(0);
        return cat;
    }

    private static @Nullable MountFox createFox(ServerLevel level, ServerPlayer player) {
        MountFox fox = MyFavoriteMount.MOUNT_FOX.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (fox == null) {
            return null;
        }
        fox.setAge(0);
        return fox;
    }

    private static @Nullable MountRabbit createRabbit(ServerLevel level, ServerPlayer player) {
        MountRabbit rabbit = MyFavoriteMount.MOUNT_RABBIT.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (rabbit == null) {
            return null;
        }
        // Always the BROWN variant.
        rabbit.setComponent(DataComponents.RABBIT_VARIANT, Rabbit.Variant.BROWN);
        rabbit.setAge(0);
        return rabbit;
    }


    private static @Nullable MountLlama createLlama(ServerLevel level, ServerPlayer player) {
        MountLlama llama = MyFavoriteMount.MOUNT_LLAMA.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (llama == null) {
            return null;
        }
        // Fixed BROWN variant, tamed and owned by the summoning player.
        llama.setComponent(DataComponents.LLAMA_VARIANT, Llama.Variant.BROWN);
        llama.setTamed(true);
        llama.setOwner(player);
        llama.setAge(0);
        return llama;
    }

    private static @Nullable MountCamel createCamel(ServerLevel level, ServerPlayer player) {
        MountCamel camel = MyFavoriteMount.MOUNT_CAMEL.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (camel == null) {
            return null;
        }
        camel.setAge(0);
        return camel;
    }

    private static @Nullable MountGoat createGoat(ServerLevel level, ServerPlayer player) {
        MountGoat goat = MyFavoriteMount.MOUNT_GOAT.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (goat == null) {
            return null;
        }
        goat.setAge(0);
        return goat;
    }

    private static @Nullable MountPig createPig(ServerLevel level, ServerPlayer player) {
        MountPig pig = MyFavoriteMount.MOUNT_PIG.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (pig == null) {
            return null;
        }
        pig.setAge(0);
        return pig;
    }

    private static @Nullable MountCow createCow(ServerLevel level, ServerPlayer player) {
        MountCow cow = MyFavoriteMount.MOUNT_COW.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (cow == null) {
            return null;
        }
        cow.setAge(0);
        return cow;
    }

    private static @Nullable MountSheep createSheep(ServerLevel level, ServerPlayer player) {
        MountSheep sheep = MyFavoriteMount.MOUNT_SHEEP.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (sheep == null) {
            return null;
        }
        // Wool is always white.
        sheep.setColor(DyeColor.WHITE);
        sheep.setAge(0);
        return sheep;
    }

    private static @Nullable MountHoglin createHoglin(ServerLevel level, ServerPlayer player) {
        MountHoglin hoglin = MyFavoriteMount.MOUNT_HOGLIN.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (hoglin == null) {
            return null;
        }
        hoglin.setAge(0);
        return hoglin;
    }

    private static @Nullable MountStrider createStrider(ServerLevel level, ServerPlayer player) {
        MountStrider strider = MyFavoriteMount.MOUNT_STRIDER.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (strider == null) {
            return null;
        }
        strider.setAge(0);
        return strider;
    }

    private static @Nullable MountBee createBee(ServerLevel level, ServerPlayer player) {
        MountBee bee = MyFavoriteMount.MOUNT_BEE.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (bee == null) {
            return null;
        }
        bee.setAge(0);
        return bee;
    }

    private static @Nullable MountGhast createGhast(ServerLevel level, ServerPlayer player) {
        // Returned straight from create, with no age or owner changes.
        return MyFavoriteMount.MOUNT_GHAST.get().create(level, EntitySpawnReason.MOB_SUMMONED);
    }

    private static @Nullable MountSpider createSpider(ServerLevel level, ServerPlayer player) {
        // Returned straight from create, with no age or owner changes.
        return MyFavoriteMount.MOUNT_SPIDER.get().create(level, EntitySpawnReason.MOB_SUMMONED);
    }

    private static @Nullable MountSilverfish createSilverfish(ServerLevel level, ServerPlayer player) {
        // Returned straight from create, with no age or owner changes.
        return MyFavoriteMount.MOUNT_SILVERFISH.get().create(level, EntitySpawnReason.MOB_SUMMONED);
    }

    private static @Nullable MountArmadillo createArmadillo(ServerLevel level, ServerPlayer player) {
        MountArmadillo armadillo = MyFavoriteMount.MOUNT_ARMADILLO.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (armadillo == null) {
            return null;
        }
        armadillo.setAge(0);
        return armadillo;
    }
    private static @Nullable MountTurtle createTurtle(ServerLevel level, ServerPlayer player) {
        MountTurtle turtle = MyFavoriteMount.MOUNT_TURTLE.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (turtle == null) {
            return null;
        }
        turtle.setAge(0);
        return turtle;
    }
    private static @Nullable MountDolphin createDolphin(ServerLevel level, ServerPlayer player) {
        // Returned straight from create, with no age or owner changes.
        return MyFavoriteMount.MOUNT_DOLPHIN.get().create(level, EntitySpawnReason.MOB_SUMMONED);
    }

    private static @Nullable MountPufferfish createPufferfish(ServerLevel level, ServerPlayer player) {
        // Returned straight from create, with no age or owner changes.
        return MyFavoriteMount.MOUNT_PUFFERFISH.get().create(level, EntitySpawnReason.MOB_SUMMONED);
    }

    /**
     * Removes the player's entry in every case but discards only a mob that is not already
     * removed. It is called from summon, onCurioChange and onPlayerLoggedOut.
     */
    private static void dismissTrackedMount(ServerPlayer player) {
        Mob existing = ACTIVE_MOUNTS.remove(player.getUUID());
        if (existing != null && !existing.isRemoved()) {
            existing.discard();
        }
    }

    public static boolean isManagedMount(@Nullable Entity entity) {
        // Identity test against the tracked mounts; containsValue scans every entry, so the cost
        // grows with the number of players that have a mount. Null and non-Mob entities are never
        // managed.
        return entity instanceof Mob mob && ACTIVE_MOUNTS.containsValue(mob);
    }

    /**
     * Saves the inventory into the first mount-slot whistle of the given item type and puts the
     * stack back through setEquippedCurio so the slot holds the change. It does nothing if no
     * matching whistle is equipped.
     */
    public static void writeStorageInventory(ServerPlayer player, Item whistleItem, SimpleContainer inventory) {
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            for (SlotResult slotResult : handler.findCurios(MOUNT_SLOT_ID)) {
                if (slotResult.stack().is(whistleItem)) {
                    ItemStack stack = slotResult.stack();
                    // Replaces any earlier container contents on the whistle with the current
                    // inventory items.
                    stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(inventory.getItems()));
                    handler.setEquippedCurio(slotResult.slotContext().identifier(), slotResult.slotContext().index(), stack);
                    // Only the first matching slot is updated.
                    break;
                }
            }
        });
    }

    @SubscribeEvent
    static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (isManagedMount(event.getTarget())) {
            tryAddExtraPassenger(event.getTarget(), event.getEntity());
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        if (isManagedMount(event.getTarget())) {
            tryAddExtraPassenger(event.getTarget(), event.getEntity());
            event.setCanceled(true);
        }
    }

    /**
     * Lets another player board a managed camel that has fewer than two passengers and does not
     * already carry them. With one rider aboard the size is 1, so a second player can join; at two
     * the camel is full.
     */
    private static void tryAddExtraPassenger(Entity target, Player player) {
        if (target instanceof MountCamel && !target.getPassengers().contains(player) && target.getPassengers().size() < 2) {
            player.startRiding(target, true);
        }
    }

    public static void openStorage(ServerPlayer player) {
        // Opens the inventory only when the tracked mount is a StorageMount and inventories are
        // enabled; a null or other mob fails the instanceof test.
        Mob mount = ACTIVE_MOUNTS.get(player.getUUID());
        if (mount instanceof StorageMount storageMount && Config.SHARED.enableInventories.get()) {
            storageMount.openInventoryMenu(player);
        }
    }

    @SubscribeEvent
    static void onLivingDrops(LivingDropsEvent event) {
        // Managed mounts drop nothing when they die.
        if (isManagedMount(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        // Stops any mob from taking a managed mount as its new target.
        if (isManagedMount(event.getNewAboutToBeSetTarget())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    static void onMobGriefing(EntityMobGriefingEvent event) {
        // Managed mounts cannot grief, whatever the world setting says.
        if (isManagedMount(event.getEntity())) {
            event.setCanGrief(false);
        }
    }

    @SubscribeEvent
    static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Checks the damaged entity's vehicle, so this cancels fall damage for whoever is riding a
        // managed mount.
        if (event.getSource().is(DamageTypeTags.IS_FALL) && isManagedMount(event.getEntity().getVehicle())) {
            event.setCanceled(true);
        }
        // Damage caused by a mount pufferfish is always cancelled.
        if (event.getSource().getEntity() instanceof MountPufferfish) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    static void onServerTick(ServerTickEvent.Post event) {
        // Returns early when nothing is queued, which avoids iterating in the usual case.
        if (PENDING_SUMMONS.isEmpty()) {
            return;
        }

        MinecraftServer server = event.getServer();
        Iterator<Map.Entry<UUID, PendingSummon>> iterator = PENDING_SUMMONS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, PendingSummon> entry = iterator.next();
            PendingSummon pending = entry.getValue();
            // The decrement comes before the check, so a delay of 40 summons on the 40th tick
            // after queueing.
            pending.ticksLeft--;
            ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
            if (pending.ticksLeft <= 0) {
                // The entry is removed through the iterator before summon runs, and summon never
                // touches PENDING_SUMMONS, so the iteration stays valid.
                iterator.remove();
                if (player != null) {
                    summon(player, pending.kind, pending.rarity, pending.stack);
                }
            } else if (player != null) {
                // Converts ticks to seconds at 20 per second with one decimal and the ROOT locale,
                // e.g. 30 ticks left shows 1.5.
                String secondsLeft = String.format(Locale.ROOT, "%.1f", pending.ticksLeft / 20.0);
                player.displayClientMessage(Component.translatable("message.myfavoritemount.summoning", secondsLeft), true);
            }
        }
    }

    @SubscribeEvent
    static void onEntityMount(EntityMountEvent event) {
        if (!event.isDismounting() || !(event.getEntityMounting() instanceof Player player)) {
            return;
        }
        Mob mount = ACTIVE_MOUNTS.get(player.getUUID());
        // Only a dismount from the player's own tracked mount counts.
        if (mount == null || event.getEntityBeingMounted() != mount) {
            return;
        }
        // A mount marked as in transit is kept, so leaving it during dimension travel does not end
        // the mount.
        if (DIMENSION_TRANSIT_MOUNTS.contains(mount.getUUID())) {
            return;
        }
        ACTIVE_MOUNTS.remove(player.getUUID());
        mount.discard();
    }

    @SubscribeEvent
    static void onTravelToDimension(EntityTravelToDimensionEvent event) {
        if (event.getEntity() instanceof Mob mob && isManagedMount(mob)) {
            DIMENSION_TRANSIT_MOUNTS.add(mob.getUUID());
        }
    }

    @SubscribeEvent
    static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // remove both tests and clears the transit mark, so the re-binding below runs at most once
        // per trip.
        if (!(event.getEntity() instanceof Mob mob) || !DIMENSION_TRANSIT_MOUNTS.remove(mob.getUUID())) {
            return;
        }
        // Linear scan for the entry whose mount has this UUID. The arriving entity object replaces
        // the stored one so that isManagedMount's identity check matches it from now on.
        for (Map.Entry<UUID, Mob> entry : ACTIVE_MOUNTS.entrySet()) {
            if (entry.getValue().getUUID().equals(mob.getUUID())) {
                entry.setValue(mob);
                if (mob instanceof StorageMount storageMount && event.getLevel() instanceof ServerLevel serverLevel) {
                    // The owner is found by the map key; if no such player is found, the mob is
                    // re-bound but gets no owner or inventory here.
                    ServerPlayer player = serverLevel.getServer().getPlayerList().getPlayer(entry.getKey());
                    if (player != null) {
                        storageMount.setOwner(player);
                        // Rebuild the inventory from the contents stored on the equipped whistle.
                        EquippedWhistle equipped = findEquipped(player);
                        // The slot count uses the rarity of the whistle equipped now, which is
                        // looked up again rather than taken from the original summon.
                        if (equipped != null && equipped.kind().settings instanceof Config.InventoryMountSettings settings) {
                            ItemContainerContents contents = equipped.stack().getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
                            storageMount.initInventory(settings.inventorySlots.slotsFor(equipped.rarity()), contents);
                        }
                    }
                }
                // Stops after the first matching entry.
                return;
            }
        }
    }

    @SubscribeEvent
    static void onCurioChange(CurioChangeEvent.Item event) {
        // Any change in a mount slot whose previous stack was non-empty dismisses the player's
        // mount, which covers removing or swapping the whistle.
        if (MOUNT_SLOT_ID.equals(event.getIdentifier()) && !event.getFrom().isEmpty() && event.getEntity() instanceof ServerPlayer player) {
            dismissTrackedMount(player);
        }
    }

    @SubscribeEvent
    static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops any queued summon and discards the mount, so nothing tracked for this player
        // remains after they leave.
        if (event.getEntity() instanceof ServerPlayer player) {
            PENDING_SUMMONS.remove(player.getUUID());
            dismissTrackedMount(player);
        }
    }
}
