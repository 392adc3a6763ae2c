// Stand-in for Minecraft's Llama: a horse-like mount with its own variants.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Llama extends AbstractHorse {
    public Llama(EntityType<? extends Llama> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractHorse.createBaseHorseAttributes();
    }

    public enum Variant {
        CREAMY, WHITE, BROWN, GRAY
    }
}
