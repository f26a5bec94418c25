/* Stand-in for com.aspose.ms.System.StringComparer (outside runtime helper, not in the first commit): the comparer name-keyed tables
   (font families) are sorted with: case-insensitive, as family names are matched. */
package com.aspose.ms.System;

import java.util.Comparator;

public final class StringComparer {
    private StringComparer() {
    }

    public static Comparator<String> getDefault() {
        return String.CASE_INSENSITIVE_ORDER;
    }
}
