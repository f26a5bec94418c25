/* Stand-in for com.aspose.ms.System.collections.Enumerable (outside runtime helper): a collection that can be walked, also with an IEnumerator. */
package com.aspose.ms.System.collections;

public interface Enumerable<T> extends Iterable<T> {
    IEnumerator getIterator();
}
