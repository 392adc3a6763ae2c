/*
 * Makes Mob.isSaddled report true for any MountHorse, MountLlama or MountCamel, whatever saddle
 * state the entity holds, by returning early from the head of the method.
 */
package com.lorronex.myfavoritemount.mixin;

import com.lorronex.myfavoritemount.entity.MountCamel;
import com.lorronex.myfavoritemount.entity.MountHorse;
import com.lorronex.myfavoritemount.entity.MountLlama;

import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Mob.class)
public abstract class MixinMob {

    @Inject(method = "isSaddled", at = @At("HEAD"), cancellable = true)
    private void myfavoritemount$forceSaddled(final CallbackInfoReturnable<Boolean> cir) {
        final Mob self = (Mob) (Object) this;
        if (self instanceof MountHorse || self instanceof MountLlama || self instanceof MountCamel) {
            // setReturnValue also cancels the call, so the normal body is skipped. Other mobs
            // leave cir untouched and run normally.
            cir.setReturnValue(true);
        }
    }
}
