// Stand-in for Minecraft's Pufferfish: a plain AbstractFish with its own attribute set.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Pufferfish extends AbstractFish {
    public Pufferfish(EntityType<? extends Pufferfish> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractFish.createAttributes();
    }

    private int puffState;

    public int getPuffState() {
        return puffState;
    }

    public void setPuffState(int puffState) {
        this.puffState = puffState;
    }
}
