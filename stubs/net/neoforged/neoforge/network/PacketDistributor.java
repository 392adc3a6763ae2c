// Stand-in for NeoForge's PacketDistributor: a payload sent to the integrated server is written with its codec,
// read back, and handed to its registered handler as sent by the local player's server-side player.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ServerPlayer sender = Minecraft.getInstance().player.connection();
        deliver(payload, sender);
        for (CustomPacketPayload other : payloads) {
            deliver(other, sender);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload payload, ServerPlayer sender) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.toServer(payload.type());
        if (registration == null) {
            throw new IllegalStateException("Unknown payload " + payload.type().id());
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, (T) payload);
        T received = registration.codec().decode(buffer);
        registration.handler().handle(received, () -> sender);
    }
}
