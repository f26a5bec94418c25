/* Stand-in for com.aspose.ms.System.DoubleExtensions (outside runtime helper): double tests and text by a
   .NET format specifier ("F", "0.##"). */
package com.aspose.ms.System;

public final class DoubleExtensions {
    private DoubleExtensions() {
    }

    public static boolean isPositiveInfinity(double value) {
        return value == Double.POSITIVE_INFINITY;
    }

    public static String toString(double value, String format) {
        return StringExtensions.formatValue(value, format);
    }

    public static String toString(double value, String format, IFormatProvider provider) {
        return NumberText.withProvider(StringExtensions.formatValue(value, format), provider);
    }
}
