// Stand-in for Minecraft's Axolotl: a plain Animal with its own attribute set.
package net.minecraft.world.entity.animal.axolotl;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Axolotl extends Animal {
    public Axolotl(EntityType<? extends Axolotl> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Default attributes here; Minecraft's axolotl sets its own.
        return Animal.createAnimalAttributes();
    }

    public enum Variant {
        LUCY, WILD, GOLD, CYAN, BLUE
    }
}
