// Stand-in for Minecraft's Hoglin: a plain Animal with its own attribute set.
package net.minecraft.world.entity.monster.hoglin;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Hoglin extends Animal {
    public Hoglin(EntityType<? extends Hoglin> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes();
    }

    /**
     * This is a plain field here, while Minecraft keeps the flag in synced entity data.
     */
    private boolean immuneToZombification;

    public boolean isImmuneToZombification() {
        return immuneToZombification;
    }

    public void setImmuneToZombification(boolean immune) {
        this.immuneToZombification = immune;
    }
}
