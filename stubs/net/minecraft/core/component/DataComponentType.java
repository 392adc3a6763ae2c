// Stand-in for Minecraft's DataComponentType: a typed key for item and entity components.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
    private final String name;

    private DataComponentType(String name) {
        this.name = name;
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    public static <T> DataComponentType<T> named(String name) {
        return new DataComponentType<>(name);
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class Builder<T> {
        /**
         * Ignores the codec, and networkSynchronized likewise drops its stream codec, unlike
         * Minecraft's builder, which keeps both for saving and syncing the component.
         */
        public Builder<T> persistent(Codec<T> codec) {
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super io.netty.buffer.ByteBuf, T> codec) {
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>("custom");
        }
    }
}
