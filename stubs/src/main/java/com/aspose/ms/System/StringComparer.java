/* Stand-in for com.aspose.ms.System.StringComparer (outside runtime helper): base of the string comparers
   (CultureStringComparer orders by a culture's rules); getDefault is the comparer name-keyed tables (font families) are sorted
   with: case-insensitive, as family names are matched. */
package com.aspose.ms.System;

import java.util.Comparator;

public abstract class StringComparer {
    protected StringComparer() {
    }

    public static Comparator<String> getDefault() {
        return String.CASE_INSENSITIVE_ORDER;
    }

    public abstract int compareStrings(String s1, String s2);

    public abstract boolean areStringsEqual(String s1, String s2);

    public abstract int getHashCode(String s);

    public abstract int compare(Object a, Object b);

    public abstract boolean areObjectsEqual(Object a, Object b);
}
