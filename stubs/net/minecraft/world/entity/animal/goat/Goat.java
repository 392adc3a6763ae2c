// Stand-in for Minecraft's Goat: a plain Animal with its own attribute set.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Goat extends Animal {
    public Goat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Default attributes here; Minecraft's goat sets its own.
        return Animal.createAnimalAttributes();
    }
}
