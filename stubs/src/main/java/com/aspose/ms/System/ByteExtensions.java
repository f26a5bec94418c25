/* Stand-in for com.aspose.ms.System.ByteExtensions (outside runtime helper): byte text by a .NET format specifier ("X2"). */
package com.aspose.ms.System;

public final class ByteExtensions {
    private ByteExtensions() {
    }

    public static String toString(int value, String format) {
        return StringExtensions.formatValue(Integer.valueOf(value & 0xFF), format);
    }
}
