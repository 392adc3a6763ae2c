/*
 * Drops a turtle whistle, now and then, beside a baby turtle that has just been added to a server
 * level. Each new baby turtle that is not a MountTurtle gets one roll against CHANCE. On success
 * the whistle stack gets a rarity rolled from the level's random source, and is then spawned as an
 * item entity at the turtle's position.
 */
package com.lorronex.myfavoritemount;

import com.lorronex.myfavoritemount.entity.MountTurtle;
import com.lorronex.myfavoritemount.loot.SetMountRarityFunction;
import com.lorronex.myfavoritemount.rarity.ModDataComponents;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber(modid = "myfavoritemount")
public class TurtleEggHatchReward {
    
    /**
     * Chance that a new baby turtle drops a whistle. nextFloat returns a value in [0, 1), so 0.1
     * gives about one turtle in ten.
     */
    private static final float CHANCE = 0.1f;
    
    private TurtleEggHatchReward() {}
    
    @SubscribeEvent
    static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // loadedFromDisk is true for turtles reloaded along with their chunks, so only newly
        // created entities can drop a whistle; client-side levels are skipped.
        if (!event.loadedFromDisk() && event.getLevel() instanceof ServerLevel level) {
            if (event.getEntity() instanceof Turtle turtle && !(turtle instanceof MountTurtle) && turtle.isBaby()) {
                // A roll of 0.25 is at or above 0.1 and returns with no drop; a roll of 0.05 goes
                // on to spawn the whistle.
                if (level.getRandom().nextFloat() >= CHANCE) {
                    return;
                }
                
                ItemStack stack = new ItemStack(MyFavoriteMount.TURTLE_WHISTLE.get());
                stack.set(ModDataComponents.MOUNT_RARITY.get(), SetMountRarityFunction.rollRarity(level.getRandom()));
                
                ItemEntity itemEntity = new ItemEntity(level, turtle.getX(), turtle.getY(), turtle.getZ(), stack);
                level.addFreshEntity(itemEntity);
            }
        }
    }
}
