/*
 * Declares the mod's settings as NeoForge ModConfigSpec entries: one shared spec for settings
 * common to all mounts, plus one spec per mount type. Static fields initialise top to bottom, so
 * the builders exist first, then each published settings object is defined into its own builder by
 * a private define helper, and the specs are built last. The settings classes store the config
 * value handles returned by the builder rather than plain numbers, so callers read the configured
 * value through get(). RarityMultipliers and RaritySlotCounts turn a MountRarity into a multiplier
 * or a slot count, and Common's multiplier is fixed at 1.0.
 */
package com.lorronex.myfavoritemount;

import com.lorronex.myfavoritemount.rarity.MountRarity;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Config registry for every mount. Each mount type has its own spec builder,
 * plus one shared common spec for settings that apply to every mount.
 *
 * <p>Every mount's config leads with its max health, then its movement
 * values, and finally its render size ({@code scale}). Each value is followed
 * by a nested subsection holding its multipliers for the Uncommon, Rare and
 * Epic rarities, applied to the Common-rarity value.
 */
public class Config {

    // -------------------------------------------------------------------------
    // Per-type spec builders, each built into its own spec at the bottom.
    // -------------------------------------------------------------------------

    private static final ModConfigSpec.Builder COMMON_BUILDER = new ModConfigSpec.Builder();
    /**
     * Each builder below is passed to exactly one define call and built exactly once. Because
     * every mount has its own builder, keys such as "health" or "speed" can appear once per mount
     * without two mounts sharing or clashing over an entry.
     */
    private static final ModConfigSpec.Builder HORSE_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder WOLF_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder PANDA_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder FROG_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder AXOLOTL_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder RAVAGER_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder POLAR_BEAR_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder SNIFFER_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder CAT_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder FOX_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder RABBIT_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder LLAMA_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder CAMEL_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder GOAT_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder PIG_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder COW_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder SHEEP_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder HOGLIN_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder STRIDER_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder BEE_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder GHAST_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder SPIDER_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder SILVERFISH_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder ARMADILLO_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder TURTLE_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder DOLPHIN_BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder PUFFERFISH_BUILDER = new ModConfigSpec.Builder();

    // -------------------------------------------------------------------------
    // Default rarity multipliers. Scale uses a flat default so rarity leaves a
    // mount's size unchanged unless configured otherwise.
    // -------------------------------------------------------------------------

    private static final double RARITY_UNCOMMON_DEFAULT = 1.1;
    /**
     * Defaults rise by 0.1 per tier. If these multipliers are applied to a Common health of 20,
     * Uncommon gives 20 × 1.1 = 22, Rare gives 24 and Epic gives 26.
     */
    private static final double RARITY_RARE_DEFAULT = 1.2;
    private static final double RARITY_EPIC_DEFAULT = 1.3;
    private static final double RARITY_SCALE_DEFAULT = 1.0;

    /**
     * Holds the three configurable tier multipliers for one value, such as health or speed. There
     * is no Common entry, because Common is the base that the other tiers scale.
     */
    public static final class RarityMultipliers {
        public final ModConfigSpec.DoubleValue uncommon;
        public final ModConfigSpec.DoubleValue rare;
        public final ModConfigSpec.DoubleValue epic;

        /**
         * Private, so the only instances are those made by defineRarityMultipliers, and each one's
         * three values sit inside a single pushed subsection.
         */
        private RarityMultipliers(ModConfigSpec.DoubleValue uncommon, ModConfigSpec.DoubleValue rare,
                ModConfigSpec.DoubleValue epic) {
            this.uncommon = uncommon;
            this.rare = rare;
            this.epic = epic;
        }

        /**
         * COMMON returns a fixed 1.0 instead of reading config, so the Common value passes through
         * unchanged. Other tiers read the live entry: for a health of 30 and a Rare multiplier of
         * 1.2, the scaled value is 30 × 1.2 = 36. The switch expression has no default, so adding
         * a rarity constant stops this compiling until a case is added. A null rarity throws
         * NullPointerException.
         */
        public double multiplierFor(MountRarity rarity) {
            return switch (rarity) {
                case COMMON -> 1.0;
                case UNCOMMON -> uncommon.get();
                case RARE -> rare.get();
                case EPIC -> epic.get();
            };
        }
    }

    /**
     * Wraps the four entries defined on COMMON_BUILDER by defineShared; a single instance, SHARED,
     * exists.
     */
    public static final class SharedSettings {
        public final ModConfigSpec.DoubleValue summonDelaySeconds; // 0 = instant summon, >0 = seconds delay between pressing the summon key and the mount appearing (applies to every mount)
        /**
         * When true, mounts are immune to all damage; the default is true.
         */
        public final ModConfigSpec.BooleanValue invulnerable;
        public final ModConfigSpec.BooleanValue showWelcomeMessage; // one-time thank-you message shown (in chat) to each player when they join the world
        public final ModConfigSpec.BooleanValue enableInventories; // master switch for every inventory-capable mount's storage UI (ravager, polar bear, sniffer, panda, hoglin) - off = no inventory access anywhere; their stored contents are preserved (not deleted) either way, so re-enabling this restores them once it's back on

        private SharedSettings(ModConfigSpec.DoubleValue summonDelaySeconds,
                ModConfigSpec.BooleanValue invulnerable, ModConfigSpec.BooleanValue showWelcomeMessage,
                ModConfigSpec.BooleanValue enableInventories) {
            this.summonDelaySeconds = summonDelaySeconds;
            this.invulnerable = invulnerable;
            this.showWelcomeMessage = showWelcomeMessage;
            this.enableInventories = enableInventories;
        }

        /**
         * Converts the configured seconds to game ticks at 20 ticks per second and rounds to the
         * nearest tick. For example, 1.5 s gives 30 ticks, and 0.03 s gives 0.6, which rounds to
         * 1. The 0–30 s range caps the result at 600, well within int.
         */
        public int getSummonDelayTicks() {
            return (int) Math.round(summonDelaySeconds.get() * 20.0);
        }
    }

    /**
     * Lets code handle health and scale the same way for every settings class. Movement values are
     * left out because their names and count differ: speed and jump for land mounts, land, water
     * and vertical speed for swimmers. All four settings classes in this file implement it.
     */
    public interface CommonMountSettings {
        ModConfigSpec.DoubleValue health();
        ModConfigSpec.DoubleValue scale();
        RarityMultipliers healthRarity();
        RarityMultipliers scaleRarity();
    }

    public static final class MountSettings implements CommonMountSettings {
        public final ModConfigSpec.DoubleValue health; // max HP
        /**
         * Movement speed at Common rarity, range 0.01–5.0.
         */
        public final ModConfigSpec.DoubleValue speed;
        /**
         * Jump strength at Common rarity, range 0.1–5.0.
         */
        public final ModConfigSpec.DoubleValue jumpStrength;
        public final ModConfigSpec.DoubleValue scale; // render size: 3.0 = triple size
        /**
         * Tier multipliers read from the healthRarityMultiplier subsection; the other *Rarity
         * fields follow the same <key>RarityMultiplier naming.
         */
        public final RarityMultipliers healthRarity;
        public final RarityMultipliers speedRarity;
        public final RarityMultipliers jumpStrengthRarity;
        public final RarityMultipliers scaleRarity;

        /**
         * Every value parameter has the same type, so the compiler cannot catch two swapped
         * arguments. Callers must pass them in exactly this order.
         */
        private MountSettings(ModConfigSpec.DoubleValue health, ModConfigSpec.DoubleValue speed,
                ModConfigSpec.DoubleValue jumpStrength, ModConfigSpec.DoubleValue scale,
                RarityMultipliers healthRarity, RarityMultipliers speedRarity,
                RarityMultipliers jumpStrengthRarity, RarityMultipliers scaleRarity) {
            this.health = health;
            this.speed = speed;
            this.jumpStrength = jumpStrength;
            this.scale = scale;
            this.healthRarity = healthRarity;
            this.speedRarity = speedRarity;
            this.jumpStrengthRarity = jumpStrengthRarity;
            this.scaleRarity = scaleRarity;
        }

        /**
         * These accessors return the same handles as the public fields, so reading through the
         * interface or through a field gives the same value.
         */
        @Override public ModConfigSpec.DoubleValue health() { return health; }
        @Override public ModConfigSpec.DoubleValue scale() { return scale; }
        @Override public RarityMultipliers healthRarity() { return healthRarity; }
        @Override public RarityMultipliers scaleRarity() { return scaleRarity; }
    }

    /**
     * Settings for swimming mounts. defineSwimSettings builds them, and it is used for the
     * axolotl, turtle, dolphin and pufferfish. Unlike MountSettings there is no jump strength;
     * movement is split into land, horizontal-swim and vertical-swim speeds.
     */
    public static final class AxolotlSettings implements CommonMountSettings {
        public final ModConfigSpec.DoubleValue health;
        public final ModConfigSpec.DoubleValue landSpeed; // movement speed while out of water
        public final ModConfigSpec.DoubleValue waterSpeed; // horizontal swim speed
        public final ModConfigSpec.DoubleValue verticalSpeed; // swim up/down speed
        public final ModConfigSpec.DoubleValue scale;
        public final RarityMultipliers healthRarity;
        public final RarityMultipliers landSpeedRarity;
        public final RarityMultipliers waterSpeedRarity;
        public final RarityMultipliers verticalSpeedRarity;
        public final RarityMultipliers scaleRarity;

        private AxolotlSettings(ModConfigSpec.DoubleValue health, ModConfigSpec.DoubleValue landSpeed,
                ModConfigSpec.DoubleValue waterSpeed, ModConfigSpec.DoubleValue verticalSpeed,
                ModConfigSpec.DoubleValue scale, RarityMultipliers healthRarity,
                RarityMultipliers landSpeedRarity, RarityMultipliers waterSpeedRarity,
                RarityMultipliers verticalSpeedRarity, RarityMultipliers scaleRarity) {
            this.health = health;
            this.landSpeed = landSpeed;
            this.waterSpeed = waterSpeed;
            this.verticalSpeed = verticalSpeed;
            this.scale = scale;
            this.healthRarity = healthRarity;
            this.landSpeedRarity = landSpeedRarity;
            this.waterSpeedRarity = waterSpeedRarity;
            this.verticalSpeedRarity = verticalSpeedRarity;
            this.scaleRarity = scaleRarity;
        }

        @Override public ModConfigSpec.DoubleValue health() { return health; }
        @Override public ModConfigSpec.DoubleValue scale() { return scale; }
        @Override public RarityMultipliers healthRarity() { return healthRarity; }
        @Override public RarityMultipliers scaleRarity() { return scaleRarity; }
    }

    /**
     * Frog settings: land movement through {@link #speed} and
     * {@link #jumpStrength}, plus separate submerged swimming speeds.
     */
    public static final class FrogSettings implements CommonMountSettings {
        public final ModConfigSpec.DoubleValue health;
        public final ModConfigSpec.DoubleValue speed; // movementSpeed attribute: land movement only (see waterSpeed/verticalSpeed for swimming)
        public final ModConfigSpec.DoubleValue jumpStrength; // land jump only (hold jump to charge, release to hop)
        public final ModConfigSpec.DoubleValue waterSpeed; // horizontal swim speed multiplier while submerged
        public final ModConfigSpec.DoubleValue verticalSpeed; // hold-jump/hold-ctrl swim up/down speed multiplier while submerged
        public final ModConfigSpec.DoubleValue scale;
        public final RarityMultipliers healthRarity;
        public final RarityMultipliers speedRarity;
        public final RarityMultipliers jumpStrengthRarity;
        public final RarityMultipliers waterSpeedRarity;
        public final RarityMultipliers verticalSpeedRarity;
        public final RarityMultipliers scaleRarity;

        /**
         * Twelve same-typed parameters: argument order must match this list, because a swap still
         * compiles.
         */
        private FrogSettings(ModConfigSpec.DoubleValue health, ModConfigSpec.DoubleValue speed,
                ModConfigSpec.DoubleValue jumpStrength, ModConfigSpec.DoubleValue waterSpeed,
                ModConfigSpec.DoubleValue verticalSpeed, ModConfigSpec.DoubleValue scale,
                RarityMultipliers healthRarity, RarityMultipliers speedRarity,
                RarityMultipliers jumpStrengthRarity, RarityMultipliers waterSpeedRarity,
                RarityMultipliers verticalSpeedRarity, RarityMultipliers scaleRarity) {
            this.health = health;
            this.speed = speed;
            this.jumpStrength = jumpStrength;
            this.waterSpeed = waterSpeed;
            this.verticalSpeed = verticalSpeed;
            this.scale = scale;
            this.healthRarity = healthRarity;
            this.speedRarity = speedRarity;
            this.jumpStrengthRarity = jumpStrengthRarity;
            this.waterSpeedRarity = waterSpeedRarity;
            this.verticalSpeedRarity = verticalSpeedRarity;
            this.scaleRarity = scaleRarity;
        }

        @Override public ModConfigSpec.DoubleValue health() { return health; }
        @Override public ModConfigSpec.DoubleValue scale() { return scale; }
        @Override public RarityMultipliers healthRarity() { return healthRarity; }
        @Override public RarityMultipliers scaleRarity() { return scaleRarity; }
    }

    /**
     * Per-tier inventory sizes. Unlike RarityMultipliers these are absolute counts, and Common has
     * its own entry.
     */
    public static final class RaritySlotCounts {
        public final ModConfigSpec.IntValue common;
        public final ModConfigSpec.IntValue uncommon;
        public final ModConfigSpec.IntValue rare;
        public final ModConfigSpec.IntValue epic;

        private RaritySlotCounts(ModConfigSpec.IntValue common, ModConfigSpec.IntValue uncommon,
                ModConfigSpec.IntValue rare, ModConfigSpec.IntValue epic) {
            this.common = common;
            this.uncommon = uncommon;
            this.rare = rare;
            this.epic = epic;
        }

        /**
         * Unlike multiplierFor, COMMON reads a configured value here instead of returning a
         * constant. Each tier is bounded to 9–54 on its own, with no rule that a higher tier holds
         * more slots. A null rarity throws NullPointerException.
         */
        public int slotsFor(MountRarity rarity) {
            return switch (rarity) {
                case COMMON -> common.get();
                case UNCOMMON -> uncommon.get();
                case RARE -> rare.get();
                case EPIC -> epic.get();
            };
        }
    }

    /**
     * Shared by every mount that carries a right-click storage inventory
     * (ravager, polar bear, sniffer, panda, hoglin).
     */
    public static final class InventoryMountSettings implements CommonMountSettings {
        public final ModConfigSpec.DoubleValue health;
        public final ModConfigSpec.DoubleValue speed;
        public final ModConfigSpec.DoubleValue jumpStrength;
        public final ModConfigSpec.DoubleValue scale;
        /**
         * Slot counts for the storage inventory. They are not part of CommonMountSettings, so only
         * code holding an InventoryMountSettings can reach them.
         */
        public final RaritySlotCounts inventorySlots;
        public final RarityMultipliers healthRarity;
        public final RarityMultipliers speedRarity;
        public final RarityMultipliers jumpStrengthRarity;
        public final RarityMultipliers scaleRarity;

        /**
         * Value parameters share one type; the order here must be followed exactly by
         * defineInventoryMount.
         */
        private InventoryMountSettings(ModConfigSpec.DoubleValue health, ModConfigSpec.DoubleValue speed,
                ModConfigSpec.DoubleValue jumpStrength, ModConfigSpec.DoubleValue scale,
                RaritySlotCounts inventorySlots, RarityMultipliers healthRarity,
                RarityMultipliers speedRarity, RarityMultipliers jumpStrengthRarity,
                RarityMultipliers scaleRarity) {
            this.health = health;
            this.speed = speed;
            this.jumpStrength = jumpStrength;
            this.scale = scale;
            this.inventorySlots = inventorySlots;
            this.healthRarity = healthRarity;
            this.speedRarity = speedRarity;
            this.jumpStrengthRarity = jumpStrengthRarity;
            this.scaleRarity = scaleRarity;
        }

        @Override public ModConfigSpec.DoubleValue health() { return health; }
        @Override public ModConfigSpec.DoubleValue scale() { return scale; }
        @Override public RarityMultipliers healthRarity() { return healthRarity; }
        @Override public RarityMultipliers scaleRarity() { return scaleRarity; }
    }

    // -------------------------------------------------------------------------
    // Shared field factories: each value is defined with its comment, followed
    // by its rarity multipliers in a nested subsection.
    // -------------------------------------------------------------------------

    private static ModConfigSpec.DoubleValue defineHealth(ModConfigSpec.Builder builder, double defaultHealth) {
        // Defines the "health" key at the builder's current level, range 1.0–2048.0. Only the
        // Common value is stored here; tier values come from the matching multiplier subsection.
        return builder.comment("Maximum health of this mount at Common rarity.")
                .defineInRange("health", defaultHealth, 1.0, 2048.0);
    }

    /**
     * Range 0.1–10.0. Because the scale multipliers default to 1.0, every rarity keeps this size
     * unless those multipliers are changed.
     */
    private static ModConfigSpec.DoubleValue defineScale(ModConfigSpec.Builder builder, double defaultScale) {
        return builder.comment("Size multiplier for this mount at Common rarity. 1.0 is normal size,",
                "3.0 is triple size.").defineInRange("scale", defaultScale, 0.1, 10.0);
    }

    /**
     * Groups one value's tier multipliers under "<key>RarityMultiplier". For example, key "speed"
     * yields speedRarityMultiplier.uncommon, .rare and .epic, so the identically named tier keys
     * of different values never collide. Each multiplier is limited to 0.1–10.0.
     */
    private static RarityMultipliers defineRarityMultipliers(ModConfigSpec.Builder builder, String key,
            boolean isScale) {
        // Scale rows default to a flat multiplier so rarity does not change a
        // mount's size unless configured; every other value grows with rarity.
        builder.push(key + "RarityMultiplier");
        // With isScale false the defaults are 1.1, 1.2 and 1.3; with isScale true all three are
        // 1.0.
        double uncommonDefault = isScale ? RARITY_SCALE_DEFAULT : RARITY_UNCOMMON_DEFAULT;
        double rareDefault = isScale ? RARITY_SCALE_DEFAULT : RARITY_RARE_DEFAULT;
        double epicDefault = isScale ? RARITY_SCALE_DEFAULT : RARITY_EPIC_DEFAULT;
        var uncommon = builder
                .comment("Multiplier applied to " + key + " for Uncommon-rarity whistles.")
                .defineInRange("uncommon", uncommonDefault, 0.1, 10.0);
        var rare = builder
                .comment("Multiplier applied to " + key + " for Rare-rarity whistles.")
                .defineInRange("rare", rareDefault, 0.1, 10.0);
        var epic = builder
                .comment("Multiplier applied to " + key + " for Epic-rarity whistles.")
                .defineInRange("epic", epicDefault, 0.1, 10.0);
        // Pairs with the push above. Without it, every later define on this builder would land
        // inside this multiplier subsection.
        builder.pop();
        // The handles are returned in uncommon, rare, epic order to match the constructor.
        return new RarityMultipliers(uncommon, rare, epic);
    }

    /**
     * Writes to COMMON_BUILDER directly instead of taking a builder, so it must run only once.
     * SHARED's initializer is its single caller.
     */
    private static SharedSettings defineShared() {
        // Range 0–30 seconds, default 0. getSummonDelayTicks converts this value to ticks.
        var summonDelaySeconds = COMMON_BUILDER
                .comment("Delay in seconds between pressing the summon key and a mount appearing.",
                        "Applies to every mount. Set to 0 for an instant summon. Mounting it once",
                        "it appears is always instant.")
                .defineInRange("summonDelaySeconds", 0.0, 0.0, 30.0);
        var invulnerable = COMMON_BUILDER
                .comment("Whether mounts are immune to all damage. Applies to every mount.")
                .define("invulnerable", true);
        // Default true.
        var showWelcomeMessage = COMMON_BUILDER
                .comment("Whether to show a one-time thank-you message in chat to each player when",
                        "they join the world. Only shown to the player who just logged in, not",
                        "broadcast to players already online.")
                .define("showWelcomeMessage", true);
        // Default true; this one switch covers all inventory mounts instead of each mount having
        // its own.
        var enableInventories = COMMON_BUILDER
                .comment("Whether mounts that normally carry a storage inventory (ravager, polar",
                        "bear, sniffer, panda, hoglin) are allowed to open one. Set to false to",
                        "disable storage access on every mount at once - their contents are kept",
                        "(not deleted) and become accessible again if this is re-enabled later.")
                .define("enableInventories", true);
        // Argument order must match the SharedSettings constructor, because three of the four
        // parameters are BooleanValue and a swap would still compile.
        return new SharedSettings(summonDelaySeconds, invulnerable, showWelcomeMessage,
                enableInventories);
    }

    /**
     * Defines each value immediately followed by its multiplier subsection, in the order health,
     * speed, jumpStrength, scale. The call order here sets the layout described at the top of the
     * class, so reordering these calls reorders the config file. The constructor call below takes
     * values and multipliers in a different grouping from the define order.
     */
    private static MountSettings defineMount(ModConfigSpec.Builder builder, double defaultHealth,
            double defaultSpeed, double defaultJumpStrength, double defaultScale) {
        var health = defineHealth(builder, defaultHealth);
        var healthRarity = defineRarityMultipliers(builder, "health", false);
        // Range 0.01–5.0. The lower bound keeps a Common mount from being configured with zero
        // speed.
        var speed = builder
                .comment("Movement speed attribute of this mount at Common rarity.")
                .defineInRange("speed", defaultSpeed, 0.01, 5.0);
        var speedRarity = defineRarityMultipliers(builder, "speed", false);
        var jumpStrength = builder
                .comment("Jump strength attribute of this mount at Common rarity.")
                .defineInRange("jumpStrength", defaultJumpStrength, 0.1, 5.0);
        var jumpStrengthRarity = defineRarityMultipliers(builder, "jumpStrength", false);
        // Scale comes last, and its multipliers use isScale true so rarity does not resize the
        // mount by default.
        var scale = defineScale(builder, defaultScale);
        var scaleRarity = defineRarityMultipliers(builder, "scale", true);
        return new MountSettings(health, speed, jumpStrength, scale, healthRarity, speedRarity,
                jumpStrengthRarity, scaleRarity);
    }

    /**
     * The Common count is stored as "inventorySlots" at the builder's current level, next to
     * health and speed. Only the three higher tiers go into the "inventorySlotsRarity" subsection.
     * Every count is limited to 9–54, which is one to six rows of nine.
     */
    private static RaritySlotCounts defineInventorySlots(ModConfigSpec.Builder builder, int defaultCommon,
            int defaultUncommon, int defaultRare, int defaultEpic) {
        var common = builder
                .comment("Number of item slots in this mount's storage inventory at Common rarity",
                        "(right-click it while riding it to open). Rounded down to the nearest",
                        "multiple of 9, minimum 9.")
                .defineInRange("inventorySlots", defaultCommon, 9, 54);
        // This push must be matched by the pop below, or any entry defined later on this builder
        // would nest under inventorySlotsRarity.
        builder.push("inventorySlotsRarity");
        var uncommon = builder
                .comment("Storage inventory slot count for Uncommon-rarity whistles.")
                .defineInRange("uncommon", defaultUncommon, 9, 54);
        var rare = builder
                .comment("Storage inventory slot count for Rare-rarity whistles.")
                .defineInRange("rare", defaultRare, 9, 54);
        var epic = builder
                .comment("Storage inventory slot count for Epic-rarity whistles.")
                .defineInRange("epic", defaultEpic, 9, 54);
        builder.pop();
        return new RaritySlotCounts(common, uncommon, rare, epic);
    }

    /**
     * Same layout as defineMount, followed by the slot counts. The slot defaults are fixed rather
     * than passed in, so all five inventory mounts start with the same sizes.
     */
    private static InventoryMountSettings defineInventoryMount(ModConfigSpec.Builder builder,
            double defaultHealth, double defaultSpeed, double defaultJumpStrength, double defaultScale) {
        var health = defineHealth(builder, defaultHealth);
        var healthRarity = defineRarityMultipliers(builder, "health", false);
        var speed = builder
                .comment("Movement speed attribute of this mount at Common rarity.")
                .defineInRange("speed", defaultSpeed, 0.01, 5.0);
        var speedRarity = defineRarityMultipliers(builder, "speed", false);
        var jumpStrength = builder
                .comment("Jump strength attribute of this mount at Common rarity.")
                .defineInRange("jumpStrength", defaultJumpStrength, 0.1, 5.0);
        var jumpStrengthRarity = defineRarityMultipliers(builder, "jumpStrength", false);
        var scale = defineScale(builder, defaultScale);
        var scaleRarity = defineRarityMultipliers(builder, "scale", true);
        // 27, 36, 45 and 54 are 3, 4, 5 and 6 rows of nine for Common through Epic.
        var inventorySlots = defineInventorySlots(builder, 27, 36, 45, 54);
        return new InventoryMountSettings(health, speed, jumpStrength, scale, inventorySlots,
                healthRarity, speedRarity, jumpStrengthRarity, scaleRarity);
    }

    /**
     * Has no jump entry. Parameters after the builder are health, land speed, horizontal swim
     * speed, vertical swim speed and scale, in that order. The published AXOLOTL, TURTLE, DOLPHIN
     * and PUFFERFISH fields depend on that order.
     */
    private static AxolotlSettings defineSwimSettings(ModConfigSpec.Builder builder, double defaultHealth,
            double defaultLandSpeed, double defaultWaterSpeed, double defaultVerticalSpeed, double defaultScale) {
        var health = defineHealth(builder, defaultHealth);
        var healthRarity = defineRarityMultipliers(builder, "health", false);
        var landSpeed = builder
                .comment("Movement speed while out of water, at Common rarity.")
                .defineInRange("landSpeed", defaultLandSpeed, 0.01, 5.0);
        var landSpeedRarity = defineRarityMultipliers(builder, "landSpeed", false);
        // Range 0.005–2.0, with a lower bound ten times finer than the frog's 0.05, so swimming
        // speed can be set to very small values.
        var waterSpeed = builder
                .comment("Horizontal movement speed while swimming, at Common rarity. Small changes",
                        "go a long way here - the actual top speed ends up around 9x this value.")
                .defineInRange("waterSpeed", defaultWaterSpeed, 0.005, 2.0);
        var waterSpeedRarity = defineRarityMultipliers(builder, "waterSpeed", false);
        // Uses the same 0.005–2.0 range as waterSpeed.
        var verticalSpeed = builder
                .comment("Swim up (hold jump) / down (hold Ctrl) speed at Common rarity. Same",
                        "9x-multiplier caveat as waterSpeed applies.")
                .defineInRange("verticalSpeed", defaultVerticalSpeed, 0.005, 2.0);
        var verticalSpeedRarity = defineRarityMultipliers(builder, "verticalSpeed", false);
        var scale = defineScale(builder, defaultScale);
        var scaleRarity = defineRarityMultipliers(builder, "scale", true);
        return new AxolotlSettings(health, landSpeed, waterSpeed, verticalSpeed, scale, healthRarity,
                landSpeedRarity, waterSpeedRarity, verticalSpeedRarity, scaleRarity);
    }

    /**
     * Takes only the builder, so the frog's defaults are fixed here. Its layout is health, speed,
     * jumpStrength, then waterSpeed and verticalSpeed, and finally scale, with each value followed
     * by its multiplier subsection.
     */
    private static FrogSettings defineFrog(ModConfigSpec.Builder builder) {
        var health = defineHealth(builder, 20.0);
        var healthRarity = defineRarityMultipliers(builder, "health", false);
        var speed = builder
                .comment("Movement speed attribute of this mount at Common rarity. Land movement",
                        "only - see waterSpeed/verticalSpeed for swimming.")
                .defineInRange("speed", 0.225, 0.01, 5.0);
        var speedRarity = defineRarityMultipliers(builder, "speed", false);
        var jumpStrength = builder
                .comment("Jump strength attribute of this mount at Common rarity. Only applies to",
                        "the land jump (hold jump to charge, release to hop), same as the other",
                        "ground mounts.")
                .defineInRange("jumpStrength", 1.4, 0.1, 5.0);
        var jumpStrengthRarity = defineRarityMultipliers(builder, "jumpStrength", false);
        // Range 0.05–2.0, default 0.3.
        var waterSpeed = builder
                .comment("Horizontal swimming speed multiplier while submerged, at Common rarity.",
                        "1.0 is the old default (full steering input, felt too fast); lower this to",
                        "slow it down.")
                .defineInRange("waterSpeed", 0.3, 0.05, 2.0);
        var waterSpeedRarity = defineRarityMultipliers(builder, "waterSpeed", false);
        var verticalSpeed = builder
                .comment("Swim up (hold jump) / down (hold Ctrl) speed multiplier while submerged,",
                        "at Common rarity.")
                .defineInRange("verticalSpeed", 0.3, 0.05, 2.0);
        var verticalSpeedRarity = defineRarityMultipliers(builder, "verticalSpeed", false);
        // The frog's default size is 2.0, double normal size.
        var scale = defineScale(builder, 2.0);
        var scaleRarity = defineRarityMultipliers(builder, "scale", true);
        return new FrogSettings(health, speed, jumpStrength, waterSpeed, verticalSpeed, scale,
                healthRarity, speedRarity, jumpStrengthRarity, waterSpeedRarity, verticalSpeedRarity,
                scaleRarity);
    }

    // -------------------------------------------------------------------------
    // Published settings per mount.
    // -------------------------------------------------------------------------

    public static final SharedSettings SHARED = defineShared();

    /**
     * The arguments after the builder are health, speed, jump strength and scale. The horse
     * therefore starts at 20 health, 0.225 speed, 0.7 jump and normal size.
     */
    public static final MountSettings HORSE = defineMount(HORSE_BUILDER, 20.0, 0.225, 0.7, 1.0);
    public static final MountSettings WOLF = defineMount(WOLF_BUILDER, 30.0, 0.3, 0.7, 2.0);

    /**
     * The panda has the horse's values plus the storage inventory settings.
     */
    public static final InventoryMountSettings PANDA = defineInventoryMount(PANDA_BUILDER, 20.0, 0.225, 0.7, 1.0);
    /**
     * The frog's defaults are fixed inside defineFrog, so this line passes only the builder.
     */
    public static final FrogSettings FROG = defineFrog(FROG_BUILDER);
    /**
     * Axolotl: 20 health, 0.07 land speed, 0.08 horizontal swim speed, 0.05 vertical swim speed
     * and double size.
     */
    public static final AxolotlSettings AXOLOTL = defineSwimSettings(AXOLOTL_BUILDER, 20.0, 0.07, 0.08, 0.05, 2.0);
    public static final InventoryMountSettings RAVAGER = defineInventoryMount(RAVAGER_BUILDER, 30.0, 0.3, 0.7, 1.0);
    public static final InventoryMountSettings POLAR_BEAR = defineInventoryMount(POLAR_BEAR_BUILDER, 30.0, 0.3, 0.7, 1.0);
    public static final InventoryMountSettings SNIFFER = defineInventoryMount(SNIFFER_BUILDER, 30.0, 0.3, 0.7, 1.0);
    public static final MountSettings CAT = defineMount(CAT_BUILDER, 30.0, 0.3, 0.7, 3.0);
    public static final MountSettings FOX = defineMount(FOX_BUILDER, 30.0, 0.3, 0.7, 2.0);
    /**
     * The rabbit's jump strength of 1.4 is twice the 0.7 used by every other defineMount call
     * here.
     */
    public static final MountSettings RABBIT = defineMount(RABBIT_BUILDER, 30.0, 0.3, 1.4, 3.0);
    public static final MountSettings LLAMA = defineMount(LLAMA_BUILDER, 20.0, 0.225, 0.7, 1.0);
    public static final MountSettings CAMEL = defineMount(CAMEL_BUILDER, 30.0, 0.3, 0.7, 1.0);
    public static final MountSettings GOAT = defineMount(GOAT_BUILDER, 30.0, 0.3, 0.7, 1.1);
    public static final MountSettings PIG = defineMount(PIG_BUILDER, 30.0, 0.3, 0.7, 1.3);
    public static final MountSettings COW = defineMount(COW_BUILDER, 30.0, 0.3, 0.7, 1.2);
    public static final MountSettings SHEEP = defineMount(SHEEP_BUILDER, 30.0, 0.3, 0.7, 1.2);
    public static final InventoryMountSettings HOGLIN = defineInventoryMount(HOGLIN_BUILDER, 30.0, 0.3, 0.7, 1.0);
    public static final MountSettings STRIDER = defineMount(STRIDER_BUILDER, 30.0, 0.3, 0.7, 1.0);
    public static final MountSettings BEE = defineMount(BEE_BUILDER, 30.0, 0.6, 0.7, 3.0);
    /**
     * The ghast's scale of 0.5 is the only default below normal size in this file.
     */
    public static final MountSettings GHAST = defineMount(GHAST_BUILDER, 30.0, 0.6, 0.7, 0.5);
    public static final MountSettings SPIDER = defineMount(SPIDER_BUILDER, 30.0, 0.3, 0.7, 1.5);
    public static final MountSettings SILVERFISH = defineMount(SILVERFISH_BUILDER, 30.0, 0.3, 0.7, 3.0);
    public static final MountSettings ARMADILLO = defineMount(ARMADILLO_BUILDER, 30.0, 0.3, 0.7, 2.0);

    /**
     * Turtles, dolphins and pufferfish use the swimming layout, so their configs have landSpeed,
     * waterSpeed and verticalSpeed instead of speed and jumpStrength.
     */
    public static final AxolotlSettings TURTLE = defineSwimSettings(TURTLE_BUILDER, 30.0, 0.02, 0.08, 0.05, 1.0);
    public static final AxolotlSettings DOLPHIN = defineSwimSettings(DOLPHIN_BUILDER, 30.0, 0.01, 0.1, 0.09, 1.5);
    public static final AxolotlSettings PUFFERFISH = defineSwimSettings(PUFFERFISH_BUILDER, 30.0, 0.01, 0.08, 0.09, 3.0);

    // -------------------------------------------------------------------------
    // Built specs, one per builder. These must come after every define call
    // above, since building closes each builder.
    // -------------------------------------------------------------------------

    static final ModConfigSpec SPEC_COMMON = COMMON_BUILDER.build();
    /**
     * Each build call sits below the define call for its builder, so static initialisation order
     * guarantees every entry for that mount is defined before its spec is built. These fields are
     * package-private, so only classes in this package can read the specs.
     */
    static final ModConfigSpec SPEC_HORSE = HORSE_BUILDER.build();
    static final ModConfigSpec SPEC_WOLF = WOLF_BUILDER.build();
    static final ModConfigSpec SPEC_PANDA = PANDA_BUILDER.build();
    static final ModConfigSpec SPEC_FROG = FROG_BUILDER.build();
    static final ModConfigSpec SPEC_AXOLOTL = AXOLOTL_BUILDER.build();
    static final ModConfigSpec SPEC_RAVAGER = RAVAGER_BUILDER.build();
    static final ModConfigSpec SPEC_POLAR_BEAR = POLAR_BEAR_BUILDER.build();
    static final ModConfigSpec SPEC_SNIFFER = SNIFFER_BUILDER.build();
    static final ModConfigSpec SPEC_CAT = CAT_BUILDER.build();
    static final ModConfigSpec SPEC_FOX = FOX_BUILDER.build();
    static final ModConfigSpec SPEC_RABBIT = RABBIT_BUILDER.build();
    static final ModConfigSpec SPEC_LLAMA = LLAMA_BUILDER.build();
    static final ModConfigSpec SPEC_CAMEL = CAMEL_BUILDER.build();
    static final ModConfigSpec SPEC_GOAT = GOAT_BUILDER.build();
    static final ModConfigSpec SPEC_PIG = PIG_BUILDER.build();
    static final ModConfigSpec SPEC_COW = COW_BUILDER.build();
    static final ModConfigSpec SPEC_SHEEP = SHEEP_BUILDER.build();
    static final ModConfigSpec SPEC_HOGLIN = HOGLIN_BUILDER.build();
    static final ModConfigSpec SPEC_STRIDER = STRIDER_BUILDER.build();
    static final ModConfigSpec SPEC_BEE = BEE_BUILDER.build();
    static final ModConfigSpec SPEC_GHAST = GHAST_BUILDER.build();
    static final ModConfigSpec SPEC_SPIDER = SPIDER_BUILDER.build();
    static final ModConfigSpec SPEC_SILVERFISH = SILVERFISH_BUILDER.build();
    static final ModConfigSpec SPEC_ARMADILLO = ARMADILLO_BUILDER.build();
    static final ModConfigSpec SPEC_TURTLE = TURTLE_BUILDER.build();
    static final ModConfigSpec SPEC_DOLPHIN = DOLPHIN_BUILDER.build();
    static final ModConfigSpec SPEC_PUFFERFISH = PUFFERFISH_BUILDER.build();
}
