// Stand-in for Mojang's Codec: a typed marker; nothing here serialises through it.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Boolean> BOOL = new Codec<>() {};
}
