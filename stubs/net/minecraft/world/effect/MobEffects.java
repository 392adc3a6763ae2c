// Stand-in for Minecraft's MobEffects: the effects read here.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect HERO_OF_THE_VILLAGE = new MobEffect("hero_of_the_village");
    public static final MobEffect SPEED = new MobEffect("speed");

    private MobEffects() {}
}
