/*
 * Stops the inventory screen from opening for MountHorse, MountLlama and MountCamel entities by
 * injecting at the head of AbstractHorse.openCustomInventoryScreen and cancelling. Every other
 * horse-type entity runs the normal code.
 */
package com.lorronex.myfavoritemount.mixin;

import com.lorronex.myfavoritemount.entity.MountCamel;
import com.lorronex.myfavoritemount.entity.MountHorse;
import com.lorronex.myfavoritemount.entity.MountLlama;

import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractHorse.class)
public abstract class MixinAbstractHorse {

    @Inject(method = "openCustomInventoryScreen", at = @At("HEAD"), cancellable = true)
    private void myfavoritemount$blockInventoryScreen(Player player, CallbackInfo ci) {
        if (myfavoritemount$isManagedMount()) {
            ci.cancel();
        }
    }

    private boolean myfavoritemount$isManagedMount() {
        // Casting through Object is needed because the mixin class is not a subtype of
        // AbstractHorse at compile time. At runtime, this is the target entity.
        AbstractHorse self = (AbstractHorse) (Object) this;
        return self instanceof MountHorse || self instanceof MountLlama || self instanceof MountCamel;
    }
}
