/*
 * Pseudo-random generator using a lagged subtractive scheme. The constructor spreads a seed over a
 * 55-entry table and stirs it; each next() then replaces one entry with the difference of two
 * entries kept 21 slots apart. Ints, ranged ints, doubles and bytes all draw from that single
 * stream, so every call advances shared state and a given seed reproduces the same sequence.
 */
package com.aspose.slides.arrays;

public class SubtractiveRandom
{

    public SubtractiveRandom() {
        // Current time in milliseconds truncated to int, so instances created within the same
        // millisecond get the same seed and sequence.
        this((int) System.currentTimeMillis());
    }

    public SubtractiveRandom(int seed) {
        seedArray = new int[56];
        int value = (int) Seed - Math.abs(seed);
        seedArray[55] = value;
        int next2 = 1;
        // 21*i mod 55 visits each index 1 to 54 exactly once, since 21 and 55 share no factor;
        // index 0 is never filled and index 55 was set just above.
        for (int i = 1; i < 55; i++) {
            int index = (int) (21 * i) % 55;
            seedArray[index] = next2;
            next2 = value - next2;
            if (next2 < 0)
                next2 += MaxValue;
            value = seedArray[index];
        }
        // Four stirring passes over indices 1 to 55 subtract a partner entry and wrap negatives
        // back by adding MaxValue.
        for (int i = 1; i < 5; i++) {
            for (int j = 1; j < 56; j++) {
                seedArray[j] -= seedArray[1 + (j + 30) % 55];
                if (seedArray[j] < 0)
                    seedArray[j] += MaxValue;
            }
        }
        // The pointers start 21 apart, so the first next() pairs indices 1 and 22.
        inext = 0;
        inextp = 21;
        seed = 1;
    }

    private double nextSignedDouble() {
        int sample = next();
        if (next() % 2 == 0)
            sample = -sample;
        double d = sample;
        d += (int)MaxValue - 1;
        d /= 2 * (long)MaxValue - 1;
        return d;
    }

    private int next() {
        int locINext = inext;
        int locINextp = inextp;
        // Both pointers cycle through 1 to 55, skipping the unused slot 0.
        if (++locINext >= 56)
            locINext = 1;
        if (++locINextp >= 56)
            locINextp = 1;
        int num = seedArray[locINext] - seedArray[locINextp];
        if (num < 0)
            num += MaxValue;
        // Keeps every result within 0 to MaxValue-1.
        if (num == MaxValue)
            num--;
        seedArray[locINext] = num;
        inext = locINext;
        inextp = locINextp;
        return num;
    }

    public int nextInt() {
        return next();
    }

    /**
     *
     * @param maxValue excluded upper bound, not negative
     * @return 0 <= result < maxValue, or 0 when maxValue is 0
     */
    public int nextIntMax(int maxValue) {
        if (maxValue < 0) {
            throw new ArgumentOutOfRangeException3("maxValue", "Max value is less than min value.");
        }
        return (int) (sample() * (double) maxValue);
    }

    /**
     *
     * @param minValue included
     * @param maxValue excluded
     * @return minValue <= result < maxValue, or minValue when both are equal
     */
    public int nextIntRange(int minValue, int maxValue) {
        if (minValue > maxValue) {
            throw new ArgumentOutOfRangeException3("minValue", "Min value is greater than max value.");
        }
        // Long arithmetic avoids int overflow. For Integer.MIN_VALUE to Integer.MAX_VALUE the
        // range is 2^32-1, which exceeds MaxValue and takes the nextSignedDouble branch; for 5 to
        // 10 the range is 5, giving sample()*5 + 5.
        long range = (long) maxValue - (long) minValue;
        if (range <= MaxValue) {
            return (int) (sample() * (double) range) + minValue;
        } else {
            return (int) (long) (nextSignedDouble() * range) + minValue;
        }
    }

    public void nextBytes(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException2("buffer");
        }
        for (int i = 0; i < buffer.length; i++) {
            // next() is never negative, so %256 yields 0 to 255 before narrowing to byte.
            buffer[i] = (byte) (next() % 256);
        }
    }

    public double nextDouble() {
        return sample();
    }

    protected double sample() {
        return next() * 4.6566128752457969E-010;
    }

    private static final int Seed = 0x9a4ec86;
    private static final int MinValue = 0;
    private static final int MaxValue = java.lang.Integer.MAX_VALUE;

    private int[] seedArray;
    private int inext;
    private int inextp;
}
