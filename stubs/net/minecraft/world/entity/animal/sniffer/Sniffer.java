// Stand-in for Minecraft's Sniffer: a plain Animal with its own attribute set.
package net.minecraft.world.entity.animal.sniffer;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Sniffer extends Animal {
    public Sniffer(EntityType<? extends Sniffer> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Plain animal attributes here; Minecraft's Sniffer adds its own speed and health.
        return Animal.createAnimalAttributes();
    }
}
