// Stand-in for Minecraft's FriendlyByteBuf: a plain growable heap buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() {
        super(ByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }
}
