/*
 * On the client, forces MultiPlayerGameMode.isServerControlledInventory to answer false while the
 * local player rides a MountHorse, MountLlama or MountCamel. In every other case the injection
 * leaves the normal result in place.
 */
package com.lorronex.myfavoritemount.mixin;

import com.lorronex.myfavoritemount.entity.MountCamel;
import com.lorronex.myfavoritemount.entity.MountHorse;
import com.lorronex.myfavoritemount.entity.MountLlama;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiPlayerGameMode.class)
public abstract class MixinMultiPlayerGameMode {

    @Inject(method = "isServerControlledInventory", at = @At("HEAD"), cancellable = true)
    private void myfavoritemount$skipServerControlledInventory(final CallbackInfoReturnable<Boolean> cir) {
        // The player is null when no world is loaded, and getVehicle is null when the player is
        // not riding. Either case yields a null vehicle, which fails all three instanceof tests,
        // so nothing is overridden.
        final LocalPlayer player = Minecraft.getInstance().player;
        final Entity vehicle = player != null ? player.getVehicle() : null;
        if (vehicle instanceof MountHorse || vehicle instanceof MountLlama || vehicle instanceof MountCamel) {
            cir.setReturnValue(false);
        }
    }
}
