/*
 * Registers the set_mount_rarity loot function type under the myfavoritemount namespace. Its codec
 * comes from SetMountRarityFunction. The holder resolves only after the deferred register has been
 * processed, so SET_MOUNT_RARITY.get() must not be called before then.
 */
package com.lorronex.myfavoritemount.loot;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModLootFunctions {
    public static final DeferredRegister<LootItemFunctionType<?>> LOOT_FUNCTIONS =
            DeferredRegister.create(Registries.LOOT_FUNCTION_TYPE, "myfavoritemount");

    public static final DeferredHolder<LootItemFunctionType<?>, LootItemFunctionType<SetMountRarityFunction>> SET_MOUNT_RARITY =
            LOOT_FUNCTIONS.register("set_mount_rarity",
                    () -> new LootItemFunctionType<>(SetMountRarityFunction.CODEC));

    private ModLootFunctions() {
    }
}
