/* Stand-in for com.aspose.ms.System.collections.ICollection (outside runtime helper): a sized collection. */
package com.aspose.ms.System.collections;

public interface ICollection {
    int size();

    Object getSyncRoot();
}
