// Stand-in for Minecraft's Frog: a plain Animal with its own attribute set.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Frog extends Animal {
    public Frog(EntityType<? extends Frog> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Default attributes here; Minecraft's frog sets its own values.
        return Animal.createAnimalAttributes();
    }

    public final AnimationState swimIdleAnimationState = new AnimationState();
}
