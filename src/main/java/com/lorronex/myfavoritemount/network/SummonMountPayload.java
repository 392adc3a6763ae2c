/*
 * Field-less custom payload under myfavoritemount:summon_mount. Receiving it is the whole signal,
 * so nothing is encoded.
 */
package com.lorronex.myfavoritemount.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SummonMountPayload() implements CustomPacketPayload {

	public static final Type<SummonMountPayload> TYPE =
			new Type<>(ResourceLocation.fromNamespaceAndPath("myfavoritemount", "summon_mount"));

	/**
	 * A unit codec: zero bytes on the wire, and decoding always yields this instance.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, SummonMountPayload> STREAM_CODEC =
			StreamCodec.unit(new SummonMountPayload());

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
