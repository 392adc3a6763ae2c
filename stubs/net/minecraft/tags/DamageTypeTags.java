// Stand-in for Minecraft's DamageTypeTags: the damage tags read here.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_FALL = new TagKey<>(ResourceLocation.withDefaultNamespace("is_fall"));

    private DamageTypeTags() {}
}
