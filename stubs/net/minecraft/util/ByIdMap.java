// Stand-in for Minecraft's ByIdMap: looks values up by a contiguous id.
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public final class ByIdMap {
    private ByIdMap() {}

    public enum OutOfBoundsStrategy {
        ZERO, WRAP, CLAMP
    }

    public static <T> IntFunction<T> continuous(ToIntFunction<T> idGetter, T[] values, OutOfBoundsStrategy strategy) {
        Object[] byId = new Object[values.length];
        for (T value : values) {
            int id = idGetter.applyAsInt(value);
            if (id < 0 || id >= values.length || byId[id] != null) {
                throw new IllegalArgumentException("Ids are not contiguous from 0: " + id);
            }
            byId[id] = value;
        }
        return id -> {
            int index = id;
            if (id < 0 || id >= byId.length) {
                index = switch (strategy) {
                    case ZERO -> 0;
                    case WRAP -> Math.floorMod(id, byId.length);
                    case CLAMP -> id < 0 ? 0 : byId.length - 1;
                };
            }
            @SuppressWarnings("unchecked")
            T value = (T) byId[index];
            return value;
        };
    }
}
