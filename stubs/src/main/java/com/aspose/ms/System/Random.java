/* Stand-in for com.aspose.ms.System.Random (outside runtime helper): pseudo-random numbers from java.util.Random. */
package com.aspose.ms.System;

public class Random {
    private final java.util.Random random = new java.util.Random();

    public Random() {
    }

    /** A number in [0, maxValue). */
    public int next(int maxValue) {
        // Negative bounds raise ArgumentException here, where .NET throws
        // ArgumentOutOfRangeException; the same holds for the two-bound next.
        if (maxValue < 0) {
            throw new ArgumentException("Specified argument was out of the range of valid values.", "maxValue");
        }
        return maxValue == 0 ? 0 : random.nextInt(maxValue);
    }

    /** A number in [minValue, maxValue). */
    public int next(int minValue, int maxValue) {
        if (minValue > maxValue) {
            throw new ArgumentException("Specified argument was out of the range of valid values.", "minValue");
        }
        return minValue == maxValue ? minValue : minValue + (int) (random.nextDouble() * ((long) maxValue - minValue));
    }

    public void nextBytes(byte[] buffer) {
        random.nextBytes(buffer);
    }

    public double nextDouble() {
        return random.nextDouble();
    }
}
