/* Stand-in for com.aspose.ms.System.Int64Extensions (outside runtime helper): long text by a .NET format specifier. */
package com.aspose.ms.System;

public final class Int64Extensions {
    private Int64Extensions() {
    }

    public static String toString(long value, String format) {
        return StringExtensions.formatValue(value, format);
    }
}
