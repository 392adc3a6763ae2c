// Stand-in for Minecraft's Armadillo: a plain Animal with its own attribute set.
package net.minecraft.world.entity.animal.armadillo;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Armadillo extends Animal {
    public Armadillo(EntityType<? extends Armadillo> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Default attributes here; Minecraft's armadillo sets its own.
        return Animal.createAnimalAttributes();
    }
}
