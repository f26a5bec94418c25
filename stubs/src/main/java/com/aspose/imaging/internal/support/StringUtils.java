/* Stand-in for com.aspose.imaging.internal.support.StringUtils (outside engine helper): composite formatting,
   handed on to com.aspose.ms.System.StringExtensions. */
package com.aspose.imaging.internal.support;

import com.aspose.ms.System.StringExtensions;

public final class StringUtils {
    private StringUtils() {
    }

    public static String format(FormatProvider provider, String format, Object[] args) {
        return StringExtensions.format(format, args);
    }
}
