/*
 * Repeats the screen block for Camel. Camel declares its own openCustomInventoryScreen, so the
 * injection has to target that method as well.
 */
package com.lorronex.myfavoritemount.mixin;

import com.lorronex.myfavoritemount.entity.MountCamel;

import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camel.class)
public abstract class MixinCamel {

    @Inject(method = "openCustomInventoryScreen", at = @At("HEAD"), cancellable = true)
    private void myfavoritemount$blockInventoryScreen(Player player, CallbackInfo ci) {
        // Only MountCamel instances are cancelled. Ordinary camels fall through to the normal
        // method body.
        if (((Camel) (Object) this) instanceof MountCamel) {
            ci.cancel();
        }
    }
}
