/* Stand-in for the helper ArrayHelper (outside runtime helper; the globalization code imported it from a
   print-engine package): the first index of a value in part of an array. */
package com.aspose.ms.util;

import java.util.Objects;

public final class ArrayHelper {
    private ArrayHelper() {
    }

    /** The first index in [startIndex, startIndex + count) holding value (null matches null), or -1. */
    public static int indexOf(Object[] array, Object value, int startIndex, int count) {
        for (int i = startIndex; i < startIndex + count; i++) {
            if (Objects.equals(array[i], value)) {
                return i;
            }
        }
        return -1;
    }
}
