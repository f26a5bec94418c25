/* Stand-in for com.aspose.imaging.internal.support.MathUtils (outside engine helper): rounding with .NET
   rules (round: halves to even). */
package com.aspose.imaging.internal.support;

public final class MathUtils {
    private MathUtils() {
    }

    public static double ceiling(double value) {
        return Math.ceil(value);
    }

    public static double round(double value) {
        return Math.rint(value);
    }
}
