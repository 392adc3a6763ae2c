/*
 * On each player login, sends the translatable welcome message to that player if the shared config
 * option showWelcomeMessage is on.
 */
package com.lorronex.myfavoritemount;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "myfavoritemount")
public class WelcomeMessage {
    
    private WelcomeMessage() {}
    
    @SubscribeEvent
    static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The config flag is read on every login, so a changed value takes effect at the next
        // login.
        if (Config.SHARED.showWelcomeMessage.get() && event.getEntity() instanceof ServerPlayer player) {
            player.sendSystemMessage(Component.translatable("message.myfavoritemount.welcome"));
        }
    }
}
