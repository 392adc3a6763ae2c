// Stand-in for Minecraft's Silverfish: a plain Monster with its own attribute set.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Silverfish extends Monster {
    public Silverfish(EntityType<? extends Silverfish> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Plain monster attributes here; Minecraft's Silverfish sets its own health, speed and
        // damage.
        return Monster.createMonsterAttributes();
    }
}
