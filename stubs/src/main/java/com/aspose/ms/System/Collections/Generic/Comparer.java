/* Stand-in for com.aspose.ms.System.Collections.Generic.Comparer (outside runtime helper): base of comparers, a java.util.Comparator. */
package com.aspose.ms.System.Collections.Generic;

import java.util.Comparator;

public abstract class Comparer<T> implements Comparator<T> {

    protected Comparer() {
    }

    public abstract int compare(T x, T y);
}
