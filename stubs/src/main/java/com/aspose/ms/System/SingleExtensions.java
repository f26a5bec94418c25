/* Stand-in for com.aspose.ms.System.SingleExtensions (outside runtime helper): float hash code and text
   ('.' as decimal separator unless the provider says otherwise). */
package com.aspose.ms.System;

public final class SingleExtensions {
    private SingleExtensions() {
    }

    public static int getHashCode(float value) {
        return Float.floatToIntBits(value == 0f ? 0f : value);
    }

    public static String toString(float value, IFormatProvider provider) {
        return NumberText.withProvider(StringExtensions.doubleToString(value, true), provider);
    }
}
