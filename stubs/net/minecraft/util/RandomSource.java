// Stand-in for Minecraft's RandomSource: a seedable random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float nextFloat();

    int nextInt(int bound);

    long nextLong();

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public long nextLong() {
                return random.nextLong();
            }
        };
    }

    static RandomSource create() {
        return create(new Random().nextLong());
    }
}
