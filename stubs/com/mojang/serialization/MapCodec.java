// Stand-in for Mojang's MapCodec: a typed marker like Codec; nothing here serialises through it.
package com.mojang.serialization;

import java.util.function.Supplier;

public final class MapCodec<A> implements Codec<A> {
    /**
     * The supplier is ignored here; Mojang's unit decodes to the supplied value.
     */
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>();
    }
}
