// Stand-in for Minecraft's DamageSources: the damage sources a level hands out.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    private static final DamageType FALL = new DamageType("fall", Set.of(DamageTypeTags.IS_FALL));
    private static final DamageType MOB = new DamageType("mob", Set.of());

    public DamageSource fall() {
        return new DamageSource(FALL, null);
    }

    public DamageSource mobAttack(LivingEntity attacker) {
        return new DamageSource(MOB, attacker);
    }
}
