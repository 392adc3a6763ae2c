// Stand-in for Minecraft's Wolf: a plain TamableAnimal with its own attribute set.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Plain animal attributes here; Minecraft's Wolf adds speed, health and attack damage.
        return Animal.createAnimalAttributes();
    }
}
