/*
 * Plays out in-game events on a started game and measures how often each one yields a mount
 * whistle. Each event is repeated, and whistles appearing in the world or in the player's
 * inventory are counted. assertRate compares the hit count with an expected rate, while dropped,
 * count and given check that every whistle found carries a rarity. The last two tests check the
 * wandering trader's llama whistle offer and the rarity roll thresholds, using a RandomSource
 * fixed to one value.
 */
package com.lorronex.myfavoritemount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorronex.myfavoritemount.loot.SetMountRarityFunction;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;
import com.lorronex.myfavoritemount.rarity.MountRarity;

import host.SinglePlayer;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.armadillo.Armadillo;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

class FoundInPlayTest {
    /**
     * Block position reused by every block test; each trial overwrites the block there.
     */
    private static final BlockPos POS = new BlockPos(3, 64, 3);

    @Test
    void entitiesJoiningTheWorldMayBringWhistles() {
        SinglePlayer game = TestGame.start("Beachcomber");
        ServerLevel level = game.server.overworld();
        Item turtleWhistle = MyFavoriteMount.TURTLE_WHISTLE.get();
        // Baby turtles joining the world yield a turtle whistle about one time in ten; adult
        // turtles and baby mod turtles never do.
        assertRate(0.10, 2000, () -> dropped(level, turtleWhistle, () -> level.addFreshEntity(turtle(level, EntityType.TURTLE, true))));
        assertRate(0.0, 300, () -> dropped(level, turtleWhistle, () -> level.addFreshEntity(turtle(level, EntityType.TURTLE, false))));
        assertRate(0.0, 300, () -> dropped(level, turtleWhistle, () -> level.addFreshEntity(turtle(level, MyFavoriteMount.MOUNT_TURTLE.get(), true))));

        Item goatWhistle = MyFavoriteMount.GOAT_WHISTLE.get();
        // A dropped goat horn item yields a goat whistle about one time in ten, and any other item
        // never does.
        assertRate(0.10, 2000, () -> dropped(level, goatWhistle, () -> level.addFreshEntity(new ItemEntity(level, 0, 64, 0, new ItemStack(Items.GOAT_HORN)))));
        assertRate(0.0, 300, () -> dropped(level, goatWhistle, () -> level.addFreshEntity(new ItemEntity(level, 0, 64, 0, new ItemStack(Items.EMERALD)))));
        // Once a horn stack has been added, adding copies of it must never yield a whistle.
        ItemStack horn = new ItemStack(Items.GOAT_HORN);
        level.addFreshEntity(new ItemEntity(level, 0, 64, 0, horn));
        assertRate(0.0, 300, () -> dropped(level, goatWhistle, () -> level.addFreshEntity(new ItemEntity(level, 0, 64, 0, horn.copy()))));
    }

    @Test
    void playersEarnWhistlesFromBlocksEffectsAndBrushing() {
        SinglePlayer game = TestGame.start("Forager");
        var player = game.player;
        ServerLevel level = game.server.overworld();

        BlockState infested = Blocks.INFESTED_STONE.defaultBlockState();
        // Breaking infested stone yields a silverfish whistle at 0.10, and plain stone never does.
        assertRate(0.10, 2000, () -> given(game, MyFavoriteMount.SILVERFISH_WHISTLE.get(), () -> breakBlock(game, infested)));
        assertRate(0.0, 300, () -> given(game, MyFavoriteMount.SILVERFISH_WHISTLE.get(), () -> breakBlock(game, Blocks.STONE.defaultBlockState())));

        BlockState ripe = Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(BlockStateProperties.AGE_3, 2);
        // Picking ripe berries (age 2) with the main hand pays at 0.01 over 6000 trials; the off
        // hand and unripe bushes never pay.
        assertRate(0.01, 6000, () -> given(game, MyFavoriteMount.FOX_WHISTLE.get(), () -> click(game, ripe, InteractionHand.MAIN_HAND)));
        assertRate(0.0, 1000, () -> given(game, MyFavoriteMount.FOX_WHISTLE.get(), () -> click(game, ripe, InteractionHand.OFF_HAND)));
        BlockState unripe = ripe.setValue(BlockStateProperties.AGE_3, 1);
        assertRate(0.0, 1000, () -> given(game, MyFavoriteMount.FOX_WHISTLE.get(), () -> click(game, unripe, InteractionHand.MAIN_HAND)));

        BlockState fullNest = Blocks.BEE_NEST.defaultBlockState().setValue(BeehiveBlock.HONEY_LEVEL, 5);
        Item beeWhistle = MyFavoriteMount.BEE_WHISTLE.get();
        // Bee whistles come from nests and hives at full honey level 5 clicked after a glass
        // bottle is put in the main hand; level 4, or an emerald in its place, never pays.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GLASS_BOTTLE));
        assertRate(0.01, 6000, () -> given(game, beeWhistle, () -> click(game, fullNest, InteractionHand.MAIN_HAND)));
        BlockState fullHive = Blocks.BEEHIVE.defaultBlockState().setValue(BeehiveBlock.HONEY_LEVEL, 5);
        assertRate(0.01, 6000, () -> given(game, beeWhistle, () -> click(game, fullHive, InteractionHand.MAIN_HAND)));
        assertRate(0.0, 1000, () -> given(game, beeWhistle, () -> click(game, fullHive.setValue(BeehiveBlock.HONEY_LEVEL, 4), InteractionHand.MAIN_HAND)));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.EMERALD));
        assertRate(0.0, 1000, () -> given(game, beeWhistle, () -> click(game, fullHive, InteractionHand.MAIN_HAND)));

        Item armadilloWhistle = MyFavoriteMount.ARMADILLO_WHISTLE.get();
        Armadillo adult = EntityType.ARMADILLO.create(level, EntitySpawnReason.NATURAL);
        Armadillo baby = EntityType.ARMADILLO.create(level, EntitySpawnReason.NATURAL);
        baby.setBaby(true);
        Armadillo mount = MyFavoriteMount.MOUNT_ARMADILLO.get().create(level, EntitySpawnReason.NATURAL);
        // Interacting before the brush is put in hand never pays; after it, an adult pays at 0.10
        // while a baby or the mod's armadillo never does.
        assertRate(0.0, 300, () -> given(game, armadilloWhistle, () -> player.interactOn(adult, InteractionHand.MAIN_HAND)));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BRUSH));
        assertRate(0.10, 2000, () -> given(game, armadilloWhistle, () -> player.interactOn(adult, InteractionHand.MAIN_HAND)));
        assertRate(0.0, 300, () -> given(game, armadilloWhistle, () -> player.interactOn(baby, InteractionHand.MAIN_HAND)));
        assertRate(0.0, 300, () -> given(game, armadilloWhistle, () -> player.interactOn(mount, InteractionHand.MAIN_HAND)));

        Item ravagerWhistle = MyFavoriteMount.RAVAGER_WHISTLE.get();
        // Hero of the Village pays every time: at rate 1.0 the allowed spread is 0, so all 20
        // trials must hit.
        assertRate(1.0, 20, () -> given(game, ravagerWhistle, () -> player.addEffect(new MobEffectInstance(MobEffects.HERO_OF_THE_VILLAGE))));
        // Any other effect, such as Speed, must never pay.
        assertRate(0.0, 20, () -> given(game, ravagerWhistle, () -> player.addEffect(new MobEffectInstance(MobEffects.SPEED))));
    }

    @Test
    void theWanderingTraderSellsALlamaWhistleForThirtySixEmeralds() {
        SinglePlayer game = TestGame.start("Shopper");
        // Each rare trade listing is turned into an offer for the player; exactly one is expected.
        List<MerchantOffer> offers = game.server.getWandererRareTrades().stream()
                .map(listing -> listing.getOffer(game.player, game.player.getRandom())).toList();
        assertEquals(1, offers.size());
        MerchantOffer offer = offers.get(0);
        // The offer costs 36 emeralds for one llama whistle carrying a rarity, usable once.
        assertTrue(offer.getItemCostA().item() == Items.EMERALD && offer.getItemCostA().count() == 36);
        assertTrue(offer.getResult().is(MyFavoriteMount.LLAMA_WHISTLE.get()));
        assertNotNull(offer.getResult().get(ModDataComponents.MOUNT_RARITY.get()));
        assertEquals(1, offer.getMaxUses());
    }

    @Test
    void rarityRollsFollowTheThresholdsAndTheLootFunctionSetsIt() {
        // Rolls on each side of the thresholds: below 0.02 is EPIC, below 0.1 RARE, below 0.3
        // UNCOMMON, otherwise COMMON.
        float[] rolls = {0.0F, 0.019F, 0.02F, 0.099F, 0.1F, 0.299F, 0.3F, 0.99F};
        MountRarity[] expected = {MountRarity.EPIC, MountRarity.EPIC, MountRarity.RARE, MountRarity.RARE,
                MountRarity.UNCOMMON, MountRarity.UNCOMMON, MountRarity.COMMON, MountRarity.COMMON};
        for (int i = 0; i < rolls.length; i++) {
            assertEquals(expected[i], SetMountRarityFunction.rollRarity(fixed(rolls[i])), "roll " + rolls[i]);
        }
        TestGame.start("Looter");
        ItemStack stack = new ItemStack(MyFavoriteMount.CAT_WHISTLE);
        // With every float roll at 0.05, the loot function sets RARE and returns the same stack it
        // was given.
        ItemStack result = new SetMountRarityFunction().apply(stack, new net.minecraft.world.level.storage.loot.LootContext(fixed(0.05F)));
        assertTrue(result == stack && stack.get(ModDataComponents.MOUNT_RARITY.get()) == MountRarity.RARE);
    }

    /**
     * Random source whose nextFloat always returns the given value and whose int and long draws
     * return 0.
     */
    private static RandomSource fixed(float value) {
        return new RandomSource() {
            @Override
            public float nextFloat() {
                return value;
            }

            @Override
            public int nextInt(int bound) {
                return 0;
            }

            @Override
            public long nextLong() {
                return 0;
            }
        };
    }

    private static Turtle turtle(ServerLevel level, EntityType<? extends Turtle> type, boolean baby) {
        // Created but not added; the caller adds it so the joining-world handling sees the baby or
        // adult state set here.
        Turtle turtle = type.create(level, EntitySpawnReason.BREEDING);
        turtle.setBaby(baby);
        return turtle;
    }

    private static void breakBlock(SinglePlayer game, BlockState state) {
        // Flag 3 updates neighbours and sends the change to clients before the player breaks the
        // block.
        game.server.overworld().setBlock(POS, state, 3);
        game.player.destroyBlock(POS);
    }

    private static void click(SinglePlayer game, BlockState state, InteractionHand hand) {
        game.server.overworld().setBlock(POS, state, 3);
        // Uses the item in the given hand on the freshly placed block.
        game.player.useItemOn(hand, POS);
    }

    /** Whether the action dropped a whistle of that item, with a rarity, into the level. */
    private static boolean dropped(ServerLevel level, Item whistle, Runnable action) {
        // Counts before and after, since whistles from earlier trials stay in the level; a rise
        // means this action dropped one.
        int before = count(level, whistle);
        action.run();
        return count(level, whistle) > before;
    }

    private static int count(ServerLevel level, Item whistle) {
        int count = 0;
        // Every whistle item in the level must carry a rarity, or the test fails here.
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof ItemEntity item && item.getItem().is(whistle)) {
                assertNotNull(item.getItem().get(ModDataComponents.MOUNT_RARITY.get()));
                count++;
            }
        }
        return count;
    }

    /** Whether the action put a whistle of that item, with a rarity, in the player's inventory (emptied again). */
    private static boolean given(SinglePlayer game, Item whistle, Runnable action) {
        action.run();
        List<ItemStack> items = game.player.getInventory().getItems();
        boolean found = false;
        // Clears every slot after checking it, so the next trial starts with empty slots.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).is(whistle)) {
                assertNotNull(items.get(i).get(ModDataComponents.MOUNT_RARITY.get()));
                found = true;
            }
            items.set(i, ItemStack.EMPTY);
        }
        return found;
    }

    /** The action pays out at about the given rate over the trials (within four standard deviations). */
    private static void assertRate(double rate, int trials, BooleanSupplier trial) {
        int hits = 0;
        for (int i = 0; i < trials; i++) {
            if (trial.getAsBoolean()) {
                hits++;
            }
        }
        // Allows four standard deviations of a binomial count. Rate 0.10 over 2000 trials expects
        // 200 hits ± 53.7, rate 0.01 over 6000 expects 60 ± 30.8, and rate 0 or 1 allows no spread
        // at all.
        double spread = 4 * Math.sqrt(trials * rate * (1 - rate));
        assertEquals(trials * rate, hits, spread, "hits in " + trials);
    }
}
