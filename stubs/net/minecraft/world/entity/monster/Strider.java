// Stand-in for Minecraft's Strider: a plain Animal with its own attribute set.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Strider extends Animal {
    public Strider(EntityType<? extends Strider> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Plain animal attributes here; Minecraft's Strider sets its own speed and follow range.
        return Animal.createAnimalAttributes();
    }
}
