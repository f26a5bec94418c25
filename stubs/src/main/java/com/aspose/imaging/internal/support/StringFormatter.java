/* Stand-in for com.aspose.imaging.internal.support.StringFormatter (outside engine helper): composite
   formatting ("{0}", "{{" for a brace) and concatenation, handed on to com.aspose.ms.System.StringExtensions. */
package com.aspose.imaging.internal.support;

import com.aspose.ms.System.StringExtensions;

public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(FormatProvider provider, String format, Object... args) {
        return StringExtensions.format(format, args);
    }

    public static String concat(String... values) {
        return StringExtensions.concat((Object[]) values);
    }
}
