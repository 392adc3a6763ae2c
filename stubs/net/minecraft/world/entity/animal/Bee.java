// Stand-in for Minecraft's Bee: a plain Animal with its own attribute set.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Bee extends Animal {
    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes().add(Attributes.FLYING_SPEED);
    }

    public boolean isAngry() {
        // Fixed false; Minecraft's bee is angry while its anger lasts.
        return false;
    }
}
