/* Stand-in for com.aspose.ms.System.collections.SortComparer (outside runtime helper): the default sort order,
   as ArraySorter gives it. */
package com.aspose.ms.System.collections;

import com.aspose.ms.System.collections.sort.ArraySorter;

import java.util.Comparator;

public final class SortComparer implements Comparator<Object> {
    public static final SortComparer DEFAULT = new SortComparer();

    private SortComparer() {
    }

    public int compare(Object a, Object b) {
        return ArraySorter.getDefault().compare(a, b);
    }
}
