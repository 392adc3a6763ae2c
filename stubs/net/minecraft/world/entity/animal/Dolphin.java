// Stand-in for Minecraft's Dolphin: a plain Animal with its own attribute set.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Dolphin extends Animal {
    public Dolphin(EntityType<? extends Dolphin> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Default attributes here; Minecraft's dolphin sets its own.
        return Animal.createAnimalAttributes();
    }
}
