/*
 * Declares the mod's data component types in a DeferredRegister under the myfavoritemount
 * namespace. The register has to be added to the mod's registration before the holders can be
 * resolved and used on items.
 */
package com.lorronex.myfavoritemount.rarity;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
	private ModDataComponents() {}

	public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
			DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "myfavoritemount");

	/**
	 * The rarity is saved with the item through its string Codec and synced to clients through its
	 * id-based stream codec. GOAT_HORN_ROLLED below has only a persistent codec, so it is saved
	 * but never sent over the network.
	 */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<MountRarity>> MOUNT_RARITY =
			DATA_COMPONENT_TYPES.register("mount_rarity", () ->
					DataComponentType.<MountRarity>builder()
							.persistent(MountRarity.CODEC)
							.networkSynchronized(MountRarity.STREAM_CODEC)
							.build()
			);

	/** Set on a goat horn once it has had its chance at a goat whistle, so it never rolls again. */
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> GOAT_HORN_ROLLED =
			DATA_COMPONENT_TYPES.register("goat_horn_rolled", () ->
					DataComponentType.<Boolean>builder()
							.persistent(Codec.BOOL)
							.build()
			);
}
