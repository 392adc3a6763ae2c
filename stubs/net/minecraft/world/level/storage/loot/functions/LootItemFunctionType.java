// Stand-in for Minecraft's LootItemFunctionType: the registered kind of a loot function, holding its codec.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.MapCodec;

// A plain class, not a record: registries look types up by identity, and two types may share a codec.
public final class LootItemFunctionType<T extends LootItemFunction> {
    private final MapCodec<T> codec;

    public LootItemFunctionType(MapCodec<T> codec) {
        this.codec = codec;
    }

    public MapCodec<T> codec() {
        return codec;
    }
}
