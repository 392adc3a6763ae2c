// Stand-in for Minecraft's Spider: a plain Monster with its own attribute set.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Spider extends Monster {
    public Spider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Plain monster attributes here; Minecraft's Spider sets its own health and speed.
        return Monster.createMonsterAttributes();
    }
}
