/*
 * Sets up a NeoForge mod that adds twenty-seven mount entity types, a whistle item for each of the
 * same twenty-seven animals, and a creative tab listing those whistles. Static DeferredRegister
 * fields collect every item, entity type and tab as lazy suppliers when the class loads. The
 * constructor then binds each register to the mod event bus, so the entries are built when the
 * game fires its registry events. The constructor also subscribes two listeners: one gives each
 * entity type its attribute map, the other registers two client-to-server packets whose handlers
 * pass the sending player to MountManager. It also registers one common config file plus one file
 * per mount. Holders such as HORSE_WHISTLE and MOUNT_WOLF can only be read with get() after those
 * registry events have run, which is why every get() here sits inside a lambda or a listener.
 */
package com.lorronex.myfavoritemount;

import com.mojang.logging.LogUtils;
import com.lorronex.myfavoritemount.datagen.MFMGatherData;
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
import com.lorronex.myfavoritemount.item.MountWhistleItem;
import com.lorronex.myfavoritemount.loot.ModLootFunctions;
import com.lorronex.myfavoritemount.mount.MountManager;
import com.lorronex.myfavoritemount.network.OpenMountInventoryPayload;
import com.lorronex.myfavoritemount.network.SummonMountPayload;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * NeoForge finds this class by the annotation and constructs it once, passing the mod bus and
 * container. The value is read from MODID, so the annotation and every registry namespace below
 * always agree.
 */
@Mod(MyFavoriteMount.MODID)
public class MyFavoriteMount {

    /**
     * Namespace of every id built here. Items and entities become myfavoritemount:<name>, and the
     * tab title key becomes itemGroup.myfavoritemount. Changing it renames all registered entries
     * at once.
     */
    public static final String MODID = "myfavoritemount";
    /**
     * Logger created through LogUtils and exposed statically, so other classes can write to it as
     * MyFavoriteMount.LOGGER.
     */
    public static final Logger LOGGER = LogUtils.getLogger();


    /**
     * Item register. The whistle fields below add their entries when the class loads. Those
     * entries become real items only after register(modEventBus) in the constructor binds this
     * register to the bus and the item registry event fires. NeoForge rejects entries added to a
     * DeferredRegister after that event.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MODID);

    // DeferredRegister untuk EntityType
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, MODID);

    /**
     * Tab register, kept apart from the item register because tabs live in their own registry;
     * MOUNT_TAB is its only entry in this class.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // Items
    public static final DeferredItem<MountWhistleItem> HORSE_WHISTLE =
            ITEMS.registerItem("horse_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    /**
     * Every whistle uses the same MountWhistleItem factory and the same properties: stacksTo(1)
     * keeps each whistle alone in its slot, and Rarity.EPIC sets the colour of its name.
     * registerItem stores a supplier, so the constructor reference is not called until items are
     * registered. Nothing in these fields ties a whistle to a particular mount type; the registry
     * name, for example wolf_whistle, is the only difference between them.
     */
    public static final DeferredItem<MountWhistleItem> WOLF_WHISTLE =
            ITEMS.registerItem("wolf_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    /**
     * A new whistle also needs its own output.accept line in MOUNT_TAB. The tab lists only the
     * items it names, not everything in ITEMS.
     */
    public static final DeferredItem<MountWhistleItem> AXOLOTL_WHISTLE =
            ITEMS.registerItem("axolotl_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> PANDA_WHISTLE =
            ITEMS.registerItem("panda_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> FROG_WHISTLE =
            ITEMS.registerItem("frog_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> RAVAGER_WHISTLE =
            ITEMS.registerItem("ravager_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> POLAR_BEAR_WHISTLE =
            ITEMS.registerItem("polar_bear_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> SNIFFER_WHISTLE =
            ITEMS.registerItem("sniffer_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> CAT_WHISTLE =
            ITEMS.registerItem("cat_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> FOX_WHISTLE =
            ITEMS.registerItem("fox_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> RABBIT_WHISTLE =
            ITEMS.registerItem("rabbit_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> LLAMA_WHISTLE =
            ITEMS.registerItem("llama_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> CAMEL_WHISTLE =
            ITEMS.registerItem("camel_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> GOAT_WHISTLE =
            ITEMS.registerItem("goat_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> PIG_WHISTLE =
            ITEMS.registerItem("pig_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> COW_WHISTLE =
            ITEMS.registerItem("cow_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> SHEEP_WHISTLE =
            ITEMS.registerItem("sheep_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> HOGLIN_WHISTLE =
            ITEMS.registerItem("hoglin_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> STRIDER_WHISTLE =
            ITEMS.registerItem("strider_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> BEE_WHISTLE =
            ITEMS.registerItem("bee_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> GHAST_WHISTLE =
            ITEMS.registerItem("ghast_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> SPIDER_WHISTLE =
            ITEMS.registerItem("spider_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> SILVERFISH_WHISTLE =
            ITEMS.registerItem("silverfish_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> ARMADILLO_WHISTLE =
            ITEMS.registerItem("armadillo_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> TURTLE_WHISTLE =
            ITEMS.registerItem("turtle_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    public static final DeferredItem<MountWhistleItem> DOLPHIN_WHISTLE =
            ITEMS.registerItem("dolphin_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    /**
     * Last of the twenty-seven whistles. Its name matches the last entity type and the last tab
     * entry, but no code keeps those three lists in step.
     */
    public static final DeferredItem<MountWhistleItem> PUFFERFISH_WHISTLE =
            ITEMS.registerItem("pufferfish_whistle", MountWhistleItem::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));

    /**
     * Every entity type below follows this pattern. The lambda runs only when the entity registry
     * fires. The MobCategory decides which spawn cap the mob counts against. sized gives the
     * hitbox width and height in blocks, and passengerAttachments gives the rider seat.
     * clientTrackingRange is in chunks, so 10 means 160 blocks. The ResourceKey path repeats the
     * name given to register, so edit both together. Here the seat is 0.81875 up, just under the
     * 0.85 top, offset -0.0625 on z in the mob's local frame.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountWolf>> MOUNT_WOLF =
            ENTITY_TYPES.register("mount_wolf",
                    () -> EntityType.Builder.of(MountWolf::new, MobCategory.CREATURE)
                            .sized(0.6f, 0.85f)
                            .eyeHeight(0.68f)
                            .passengerAttachments(new Vec3(0, 0.81875, -0.0625))
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_wolf")))
            );

    /**
     * AXOLOTLS is its own MobCategory, so this type counts against the axolotl spawn cap rather
     * than the creature one. The seat at 0.40 sits just under the 0.42 hitbox top, and the eye at
     * 0.2751 is about two thirds of the way up.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountAxolotl>> MOUNT_AXOLOTL =
            ENTITY_TYPES.register("mount_axolotl",
                    () -> EntityType.Builder.of(MountAxolotl::new, MobCategory.AXOLOTLS)
                            .sized(0.75f, 0.42f)
                            .eyeHeight(0.2751f)
                            .passengerAttachments(new Vec3(0, 0.40, 0))
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_axolotl")))
            );

    /**
     * No eyeHeight is given, so the type's dimensions fall back to the builder default of 0.85 ×
     * height: 1.25 × 0.85 = 1.0625 blocks. The seat at 1.10 is slightly below the 1.25 top.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountPanda>> MOUNT_PANDA =
            ENTITY_TYPES.register("mount_panda",
                    () -> EntityType.Builder.of(MountPanda::new, MobCategory.CREATURE)
                            .sized(1.3f, 1.25f)
                            .passengerAttachments(new Vec3(0, 1.10, 0))
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_panda")))
            );

    /**
     * The default eye height applies again: 0.5 × 0.85 = 0.425. The seat is 0.375 up and -0.25 on
     * z, which moves the rider well off the centre of a hitbox only 0.5 wide.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountFrog>> MOUNT_FROG =
            ENTITY_TYPES.register("mount_frog",
                    () -> EntityType.Builder.of(MountFrog::new, MobCategory.CREATURE)
                            .sized(0.5f, 0.5f)
                            .passengerAttachments(new Vec3(0, 0.375, -0.25))
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_frog")))
            );

    /**
     * MONSTER category, so it counts toward the hostile spawn cap. The eye height defaults to 2.2
     * × 0.85 = 1.87. The seat at 2.2625 is above the 2.2 hitbox, so the rider is placed on top of
     * the box rather than inside it.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountRavager>> MOUNT_RAVAGER =
            ENTITY_TYPES.register("mount_ravager",
                    () -> EntityType.Builder.of(MountRavager::new, MobCategory.MONSTER)
                            .sized(1.95f, 2.2f)
                            .passengerAttachments(new Vec3(0, 2.2625, -0.0625))
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_ravager")))
            );

    /**
     * Square 1.4 × 1.4 box with the seat exactly at its top. The eye defaults to 1.4 × 0.85 =
     * 1.19.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountPolarBear>> MOUNT_POLAR_BEAR =
            ENTITY_TYPES.register("mount_polar_bear",
                    () -> EntityType.Builder.of(MountPolarBear::new, MobCategory.CREATURE)
                            .sized(1.4f, 1.4f)
                            .passengerAttachments(new Vec3(0, 1.4, 0))
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_polar_bear")))
            );

    /**
     * The float form of passengerAttachments is shorthand for a seat straight above the origin.
     * Here that is 2.09375 blocks, which is 0.34375 above the 1.75 hitbox top.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountSniffer>> MOUNT_SNIFFER =
            ENTITY_TYPES.register("mount_sniffer",
                    () -> EntityType.Builder.of(MountSniffer::new, MobCategory.CREATURE)
                            .sized(1.9f, 1.75f)
                            .eyeHeight(1.05f)
                            .passengerAttachments(2.09375f)
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_sniffer")))
            );

    /**
     * A tracking range of 8 chunks is 128 blocks, less than the 10 chunks used by most of the
     * larger mounts here. The seat at 0.5125 sits under the 0.7 top.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountCat>> MOUNT_CAT =
            ENTITY_TYPES.register("mount_cat",
                    () -> EntityType.Builder.of(MountCat::new, MobCategory.CREATURE)
                            .sized(0.6f, 0.7f)
                            .eyeHeight(0.35f)
                            .passengerAttachments(0.5125f)
                            .clientTrackingRange(8)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_cat")))
            );

    /**
     * Same 0.6 × 0.7 box as MOUNT_CAT, but the seat is given as a vector, 0.6375 up and -0.25 on
     * z, and the eye is higher at 0.4.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountFox>> MOUNT_FOX =
            ENTITY_TYPES.register("mount_fox",
                    () -> EntityType.Builder.of(MountFox::new, MobCategory.CREATURE)
                            .sized(0.6f, 0.7f)
                            .eyeHeight(0.4f)
                            .passengerAttachments(new Vec3(0, 0.6375, -0.25))
                            .clientTrackingRange(8)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_fox")))
            );

    /**
     * A Vec3 with zero x and z, as here, gives the same seat as the float form would: 0.35 up,
     * inside a box 0.5 tall.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountRabbit>> MOUNT_RABBIT =
            ENTITY_TYPES.register("mount_rabbit",
                    () -> EntityType.Builder.of(MountRabbit::new, MobCategory.CREATURE)
                            .sized(0.4f, 0.5f)
                            .eyeHeight(0.425f)
                            .passengerAttachments(new Vec3(0, 0.35, 0))
                            .clientTrackingRange(8)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_rabbit")))
            );

    /**
     * The width is a constant expression: 0.6875 × 2.03125 = 1.396484375. That is the same float
     * as the 1.3964844 literal used for MOUNT_HOGLIN. The seat at 1.44375 and the eye at 1.52 both
     * sit under the 1.6 top.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountHorse>> MOUNT_HORSE =
            ENTITY_TYPES.register("mount_horse",
                    () -> EntityType.Builder.of(MountHorse::new, MobCategory.CREATURE)
                            .sized(0.6875f * 2.03125f, 1.6f)
                            .eyeHeight(1.52f)
                            .passengerAttachments(1.44375f)
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_horse")))
            );

    /**
     * The seat is 1.37 up and -0.3 on z, well below the 1.87 top. The eye at 1.7765 is near the
     * top of the box.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountLlama>> MOUNT_LLAMA =
            ENTITY_TYPES.register("mount_llama",
                    () -> EntityType.Builder.of(MountLlama::new, MobCategory.CREATURE)
                            .sized(0.9f, 1.87f)
                            .eyeHeight(1.7765f)
                            .passengerAttachments(new Vec3(0, 1.37, -0.3))
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_llama")))
            );

    /**
     * No passengerAttachments call, so no seat offset is configured on this type. The box of 2.375
     * and the eye at 2.275 are the only dimensions set.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountCamel>> MOUNT_CAMEL =
            ENTITY_TYPES.register("mount_camel",
                    () -> EntityType.Builder.of(MountCamel::new, MobCategory.CREATURE)
                            .sized(1.7f, 2.375f)
                            .eyeHeight(2.275f)
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_camel")))
            );

    /**
     * The seat at 1.1125 and the eye at 1.105 nearly coincide, both a little under the 1.3 top.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountGoat>> MOUNT_GOAT =
            ENTITY_TYPES.register("mount_goat",
                    () -> EntityType.Builder.of(MountGoat::new, MobCategory.CREATURE)
                            .sized(0.9f, 1.3f)
                            .eyeHeight(1.105f)
                            .passengerAttachments(1.1125f)
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_goat")))
            );

    /**
     * No eyeHeight, so the eye defaults to 0.9 × 0.85 = 0.765. The seat at 0.86875 is just below
     * the 0.9 top.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountPig>> MOUNT_PIG =
            ENTITY_TYPES.register("mount_pig",
                    () -> EntityType.Builder.of(MountPig::new, MobCategory.CREATURE)
                            .sized(0.9f, 0.9f)
                            .passengerAttachments(0.86875f)
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_pig")))
            );

    /**
     * The seat at 1.36875 is 0.03125 under the 1.4 top, and the eye is at 1.3.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountCow>> MOUNT_COW =
            ENTITY_TYPES.register("mount_cow",
                    () -> EntityType.Builder.of(MountCow::new, MobCategory.CREATURE)
                            .sized(0.9f, 1.4f)
                            .eyeHeight(1.3f)
                            .passengerAttachments(1.36875f)
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_cow")))
            );

    /**
     * Same 0.9 × 1.3 box as MOUNT_GOAT, but with a higher eye at 1.235 and a higher seat at
     * 1.2375.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountSheep>> MOUNT_SHEEP =
            ENTITY_TYPES.register("mount_sheep",
                    () -> EntityType.Builder.of(MountSheep::new, MobCategory.CREATURE)
                            .sized(0.9f, 1.3f)
                            .eyeHeight(1.235f)
                            .passengerAttachments(1.2375f)
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_sheep")))
            );

    /**
     * fireImmune keeps fire and lava from damaging this type. It is in the MONSTER category with
     * an 8-chunk, 128-block, tracking range. The eye defaults to 1.4 × 0.85 = 1.19, and the seat
     * at 1.49375 is above the 1.4 box.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountHoglin>> MOUNT_HOGLIN =
            ENTITY_TYPES.register("mount_hoglin",
                    () -> EntityType.Builder.of(MountHoglin::new, MobCategory.MONSTER)
                            .fireImmune()
                            .sized(1.3964844f, 1.4f)
                            .passengerAttachments(1.49375f)
                            .clientTrackingRange(8)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_hoglin")))
            );

    /**
     * Also fireImmune, but in CREATURE rather than MONSTER. Neither eyeHeight nor
     * passengerAttachments is set, so the eye is 1.7 × 0.85 = 1.445 and no seat offset is
     * configured on the type.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountStrider>> MOUNT_STRIDER =
            ENTITY_TYPES.register("mount_strider",
                    () -> EntityType.Builder.of(MountStrider::new, MobCategory.CREATURE)
                            .fireImmune()
                            .sized(0.9f, 1.7f)
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_strider")))
            );

    /**
     * The eye at 0.30 is half of the 0.6 height, and no seat offset is set on the type.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountBee>> MOUNT_BEE =
            ENTITY_TYPES.register("mount_bee",
                    () -> EntityType.Builder.of(MountBee::new, MobCategory.CREATURE)
                            .sized(0.7f, 0.6f)
                            .eyeHeight(0.30f)
                            .clientTrackingRange(8)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_bee")))
            );

    /**
     * ridingOffset sets where this ghast attaches when it is itself the passenger of another
     * entity; it does not set where its own rider sits. The 4 × 4 box is the largest here, and the
     * seat sits just above its top.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountGhast>> MOUNT_GHAST =
            ENTITY_TYPES.register("mount_ghast",
                    () -> EntityType.Builder.of(MountGhast::new, MobCategory.MONSTER)
                            .fireImmune()
                            .sized(4f, 4f)
                            .eyeHeight(2.6f)
                            .passengerAttachments(4f * 1.015625f)    // ~4.0625
                            .ridingOffset(0.5f)
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_ghast")))
            );

    /**
     * Wide and low at 1.4 × 0.9, with the seat at 0.765 under the top and the eye at 0.65.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountSpider>> MOUNT_SPIDER =
            ENTITY_TYPES.register("mount_spider",
                    () -> EntityType.Builder.of(MountSpider::new, MobCategory.MONSTER)
                            .sized(1.4f, 0.9f)
                            .eyeHeight(0.65f)
                            .passengerAttachments(0.765f)
                            .clientTrackingRange(8)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_spider")))
            );

    /**
     * Box only 0.4 × 0.3; the seat at 0.2375 is 0.0625 under its top, and the eye is at 0.13.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountSilverfish>> MOUNT_SILVERFISH =
            ENTITY_TYPES.register("mount_silverfish",
                    () -> EntityType.Builder.of(MountSilverfish::new, MobCategory.MONSTER)
                            .sized(0.4f, 0.3f)
                            .eyeHeight(0.13f)
                            .passengerAttachments(0.2375f)
                            .clientTrackingRange(8)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_silverfish")))
            );

    /**
     * No seat offset is set; the eye is at 0.26 in a box 0.65 tall.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountArmadillo>> MOUNT_ARMADILLO =
            ENTITY_TYPES.register("mount_armadillo",
                    () -> EntityType.Builder.of(MountArmadillo::new, MobCategory.CREATURE)
                            .sized(0.7f, 0.65f)
                            .eyeHeight(0.26f)
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_armadillo")))
            );


    /**
     * Flat 1.2 × 0.4 box. The seat, 0.55625 up, is 0.15625 above the top and offset -0.25 on z.
     * The eye defaults to 0.4 × 0.85 = 0.34.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountTurtle>> MOUNT_TURTLE =
            ENTITY_TYPES.register("mount_turtle",
                    () -> EntityType.Builder.of(MountTurtle::new, MobCategory.CREATURE)
                            .sized(1.2f, 0.4f)
                            .passengerAttachments(new Vec3(0, 0.55625, -0.25))
                            .clientTrackingRange(10)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_turtle")))
            );


    /**
     * WATER_CREATURE category. There is no clientTrackingRange call, so the builder default of 5
     * chunks (80 blocks) applies, half the 10 chunks used by most mounts here.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountDolphin>> MOUNT_DOLPHIN =
            ENTITY_TYPES.register("mount_dolphin",
                    () -> EntityType.Builder.of(MountDolphin::new, MobCategory.WATER_CREATURE)
                            .sized(0.9f, 0.6f)
                            .eyeHeight(0.30f)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_dolphin")))
            );


    /**
     * WATER_AMBIENT category, counted against the ambient water cap. A 4-chunk range is 64 blocks,
     * the shortest range set in this class.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MountPufferfish>> MOUNT_PUFFERFISH =
            ENTITY_TYPES.register("mount_pufferfish",
                    () -> EntityType.Builder.of(MountPufferfish::new, MobCategory.WATER_AMBIENT)
                            .sized(0.7f, 0.7f)
                            .eyeHeight(0.455f)
                            .clientTrackingRange(4)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    ResourceLocation.fromNamespaceAndPath(MODID, "mount_pufferfish")))
            );

    /**
     * The tab title is the translation key itemGroup.myfavoritemount, and withTabsBefore(COMBAT)
     * places the tab after the combat tab. The icon is a supplier because HORSE_WHISTLE has no
     * item yet when this field is initialised.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MOUNT_TAB =
            CREATIVE_MODE_TABS.register("mount_tab",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup." + MODID))
                            .withTabsBefore(CreativeModeTabs.COMBAT)
                            .icon(() -> HORSE_WHISTLE.get().getDefaultInstance())
                            .displayItems((params, output) -> {
                                // Items appear in the tab in the order they are accepted. The list
                                // names each whistle field by hand, so the tab shows exactly these
                                // twenty-seven. The get() calls run when the tab contents are
                                // built, after item registration.
                                output.accept(HORSE_WHISTLE.get());
                                output.accept(WOLF_WHISTLE.get());
                                output.accept(AXOLOTL_WHISTLE.get());
                                output.accept(PANDA_WHISTLE.get());
                                output.accept(FROG_WHISTLE.get());
                                output.accept(RAVAGER_WHISTLE.get());
                                output.accept(POLAR_BEAR_WHISTLE.get());
                                output.accept(SNIFFER_WHISTLE.get());
                                output.accept(CAT_WHISTLE.get());
                                output.accept(FOX_WHISTLE.get());
                                output.accept(RABBIT_WHISTLE.get());
                                output.accept(LLAMA_WHISTLE.get());
                                output.accept(CAMEL_WHISTLE.get());
                                output.accept(GOAT_WHISTLE.get());
                                output.accept(PIG_WHISTLE.get());
                                output.accept(COW_WHISTLE.get());
                                output.accept(SHEEP_WHISTLE.get());
                                output.accept(HOGLIN_WHISTLE.get());
                                output.accept(STRIDER_WHISTLE.get());
                                output.accept(BEE_WHISTLE.get());
                                output.accept(GHAST_WHISTLE.get());
                                output.accept(SPIDER_WHISTLE.get());
                                output.accept(SILVERFISH_WHISTLE.get());
                                output.accept(ARMADILLO_WHISTLE.get());
                                output.accept(TURTLE_WHISTLE.get());
                                output.accept(DOLPHIN_WHISTLE.get());
                                // Last entry. The tab follows the whistle field order, which
                                // matches the entity type order except that the horse is first
                                // here and eleventh among the entity types.
                                output.accept(PUFFERFISH_WHISTLE.get());
                            })
                            .build()
            );

    /**
     * Runs once during mod loading. Each DeferredRegister must be bound here, before the registry
     * events fire; one not yet on the bus would contribute nothing.
     */
    public MyFavoriteMount(IEventBus modEventBus, ModContainer modContainer) {
        // Each register call only adds a listener that creates the entries when that register's
        // own registry fires.
        ITEMS.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        // Data component types and loot functions are held in other classes of the mod but are
        // bound to the same bus here.
        ModDataComponents.DATA_COMPONENT_TYPES.register(modEventBus);
        ModLootFunctions.LOOT_FUNCTIONS.register(modEventBus);

        // addListener picks the event from each method's parameter type: registerAttributes
        // receives EntityAttributeCreationEvent, and registerPayloads receives
        // RegisterPayloadHandlersEvent.
        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::registerPayloads);
        // MFMGatherData.onGatherData is subscribed the same way; its event type comes from its own
        // signature.
        modEventBus.addListener(MFMGatherData::onGatherData);

        // Every config is COMMON, and each file name is relative to the config folder, so the
        // horse spec is stored in config/MyFavoriteMount/horse.toml. Each spec gets its own file
        // name, so a new mount needs a new name here as well as its own Config spec.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_COMMON,"MyFavoriteMount/common.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_HORSE,"MyFavoriteMount/horse.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_WOLF,"MyFavoriteMount/wolf.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_PANDA,"MyFavoriteMount/panda.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_FROG,"MyFavoriteMount/frog.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_AXOLOTL,"MyFavoriteMount/axolotl.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_RAVAGER,"MyFavoriteMount/ravager.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_POLAR_BEAR,"MyFavoriteMount/polar_bear.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_SNIFFER,"MyFavoriteMount/sniffer.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_CAT,"MyFavoriteMount/cat.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_FOX,"MyFavoriteMount/fox.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_RABBIT,"MyFavoriteMount/rabbit.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_LLAMA,"MyFavoriteMount/llama.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_CAMEL,"MyFavoriteMount/camel.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_GOAT,"MyFavoriteMount/goat.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_PIG,"MyFavoriteMount/pig.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_COW,"MyFavoriteMount/cow.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_SHEEP,"MyFavoriteMount/sheep.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_HOGLIN,"MyFavoriteMount/hoglin.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_STRIDER,"MyFavoriteMount/strider.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_BEE,"MyFavoriteMount/bee.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_GHAST,"MyFavoriteMount/ghast.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_SPIDER,"MyFavoriteMount/spider.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_SILVERFISH,"MyFavoriteMount/silverfish.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_ARMADILLO,"MyFavoriteMount/armadillo.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_TURTLE,"MyFavoriteMount/turtle.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_DOLPHIN,"MyFavoriteMount/dolphin.toml");
        // The twenty-seven per-mount files follow the common one, one file for each entity type
        // registered above.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC_PUFFERFISH,"MyFavoriteMount/pufferfish.toml");
    }

    /**
     * Each of the twenty-seven entity types gets an entry here, because spawning a living type
     * without an attribute map fails. Each map is built once from a static factory. Seventeen
     * factories are called on this mod's Mount classes and ten on vanilla classes: Axolotl, Panda,
     * Frog, AbstractHorse, Llama, Camel, Bee, Turtle, Dolphin and AbstractFish.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(MOUNT_WOLF.get(), MountWolf.createAttributes().build());
        // The axolotl mount takes the vanilla Axolotl values unchanged, as do the other types
        // below that are built from a vanilla factory.
        event.put(MOUNT_AXOLOTL.get(), Axolotl.createAttributes().build());
        event.put(MOUNT_PANDA.get(), Panda.createAttributes().build());
        event.put(MOUNT_FROG.get(), Frog.createAttributes().build());
        event.put(MOUNT_RAVAGER.get(), MountRavager.createAttributes().build());
        event.put(MOUNT_POLAR_BEAR.get(), MountPolarBear.createAttributes().build());
        event.put(MOUNT_SNIFFER.get(), MountSniffer.createAttributes().build());
        event.put(MOUNT_CAT.get(), MountCat.createAttributes().build());
        event.put(MOUNT_FOX.get(), MountFox.createAttributes().build());
        event.put(MOUNT_RABBIT.get(), MountRabbit.createAttributes().build());
        // The horse uses createBaseHorseAttributes, the shared base of the horse family, and not a
        // method on MountHorse.
        event.put(MOUNT_HORSE.get(), AbstractHorse.createBaseHorseAttributes().build());
        event.put(MOUNT_LLAMA.get(), Llama.createAttributes().build());
        event.put(MOUNT_CAMEL.get(), Camel.createAttributes().build());
        event.put(MOUNT_GOAT.get(), MountGoat.createAttributes().build());
        event.put(MOUNT_PIG.get(), MountPig.createAttributes().build());
        event.put(MOUNT_COW.get(), MountCow.createAttributes().build());
        event.put(MOUNT_SHEEP.get(), MountSheep.createAttributes().build());
        event.put(MOUNT_HOGLIN.get(), MountHoglin.createAttributes().build());
        event.put(MOUNT_STRIDER.get(), MountStrider.createAttributes().build());
        event.put(MOUNT_BEE.get(), Bee.createAttributes().build());
        event.put(MOUNT_GHAST.get(), MountGhast.createAttributes().build());
        event.put(MOUNT_SPIDER.get(), MountSpider.createAttributes().build());
        event.put(MOUNT_SILVERFISH.get(), MountSilverfish.createAttributes().build());
        event.put(MOUNT_ARMADILLO.get(), MountArmadillo.createAttributes().build());
        event.put(MOUNT_TURTLE.get(), Turtle.createAttributes().build());
        event.put(MOUNT_DOLPHIN.get(), Dolphin.createAttributes().build());
        // The pufferfish uses the general AbstractFish factory.
        event.put(MOUNT_PUFFERFISH.get(), AbstractFish.createAttributes().build());
    }

    /**
     * Both packets go only from client to server. Neither handler reads the payload object, so
     * receiving one simply means acting for the sender.
     */
    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The argument is the network version for this mod's payloads. Clients and servers that
        // register different values here do not match.
        PayloadRegistrar registrar = event.registrar("1");
        // TYPE identifies the packet and STREAM_CODEC decodes it. The handler receives the decoded
        // payload and a context that holds the sender.
        registrar.playToServer(
                SummonMountPayload.TYPE,
                SummonMountPayload.STREAM_CODEC,
                (payload, context) -> {
                    // handler ini berjalan di server
                    if (context.player() instanceof ServerPlayer player) {
                        // context.player() is typed as a plain Player, so the pattern check
                        // narrows it to ServerPlayer and quietly ignores the packet otherwise.
                        // toggle receives only the sender.
                        MountManager.toggle(player);
                    }
                }
        );
        // Same shape as the summon packet, but the handler calls openStorage.
        registrar.playToServer(
                OpenMountInventoryPayload.TYPE,
                OpenMountInventoryPayload.STREAM_CODEC,
                (payload, context) -> {
                    // Narrowed the same way as above, so openStorage only ever receives a
                    // ServerPlayer.
                    if (context.player() instanceof ServerPlayer player) {
                        // This handler sends nothing back itself.
                        MountManager.openStorage(player);
                    }
                }
        );
    }
}
