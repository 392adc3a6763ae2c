// Stand-in for Minecraft's ByteBufCodecs: the id-mapped codec only.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    /**
     * Writes and reads a fixed four-byte int, where Minecraft's idMapper uses a VarInt.
     */
    public static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return new StreamCodec<>() {
            @Override
            public T decode(ByteBuf buffer) {
                return byId.apply(buffer.readInt());
            }

            @Override
            public void encode(ByteBuf buffer, T value) {
                buffer.writeInt(toId.applyAsInt(value));
            }
        };
    }
}
