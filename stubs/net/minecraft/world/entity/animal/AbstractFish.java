// Stand-in for Minecraft's AbstractFish: a plain Mob with its own attribute set.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public abstract class AbstractFish extends Mob {
    public AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Default attributes here; Minecraft's fish set their own.
        return Mob.createMobAttributes();
    }
}
