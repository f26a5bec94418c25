/* Stand-in for com.aspose.ms.System.collections.sort.ArraySorter (outside runtime helper): the default order
   of array elements: null first, then the elements' own Comparable order. */
package com.aspose.ms.System.collections.sort;

import com.aspose.ms.System.ArgumentException;

import java.util.Comparator;

public final class ArraySorter implements Comparator<Object> {
    private static final ArraySorter DEFAULT = new ArraySorter();

    private ArraySorter() {
    }

    public static ArraySorter getDefault() {
        return DEFAULT;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        throw new ArgumentException("At least one object must implement IComparable.");
    }
}
