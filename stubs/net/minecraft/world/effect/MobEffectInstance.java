// Stand-in for Minecraft's MobEffectInstance: an effect given to an entity.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;

    public MobEffectInstance(MobEffect effect) {
        this.effect = effect;
    }

    public MobEffect getEffect() {
        return effect;
    }
}
