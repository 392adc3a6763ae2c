// Stand-in for Minecraft's Rabbit: a plain Animal with its own attribute set.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Rabbit extends Animal {
    public Rabbit(EntityType<? extends Rabbit> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Default attributes here; Minecraft's rabbit sets its own.
        return Animal.createAnimalAttributes();
    }

    public enum Variant {
        BROWN, WHITE, BLACK, WHITE_SPLOTCHED, GOLD, SALT, EVIL
    }
}
