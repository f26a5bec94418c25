/* Stand-in for com.aspose.ms.System.msMath (outside runtime helper): math functions, handed on to java.lang.Math. */
package com.aspose.ms.System;

public final class msMath {
    private msMath() {
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static int abs(int value) {
        return Math.abs(value);
    }

    public static double acos(double d) {
        return Math.acos(d);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static double sin(double a) {
        return Math.sin(a);
    }

    public static double sqrt(double d) {
        return Math.sqrt(d);
    }

    public static double tan(double a) {
        return Math.tan(a);
    }
}
