/*
 * Empty network message identified as myfavoritemount:open_mount_inventory. It has no fields, so
 * its arrival alone carries the request.
 */
package com.lorronex.myfavoritemount.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenMountInventoryPayload() implements CustomPacketPayload {

	public static final Type<OpenMountInventoryPayload> TYPE =
			new Type<>(ResourceLocation.fromNamespaceAndPath("myfavoritemount", "open_mount_inventory"));

	/**
	 * StreamCodec.unit writes no bytes and decodes to this one instance. That works because the
	 * record holds no state.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, OpenMountInventoryPayload> STREAM_CODEC =
			StreamCodec.unit(new OpenMountInventoryPayload());

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
