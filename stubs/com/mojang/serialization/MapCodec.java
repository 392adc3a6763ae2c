// Stand-in for Mojang's MapCodec: only the unit codec, which always yields the supplied value.
package com.mojang.serialization;

import java.util.function.Supplier;

public final class MapCodec<A> implements Codec<A> {
    private final Supplier<A> unit;

    private MapCodec(Supplier<A> unit) {
        this.unit = unit;
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>(value);
    }

    public A decodeUnit() {
        return unit.get();
    }
}
