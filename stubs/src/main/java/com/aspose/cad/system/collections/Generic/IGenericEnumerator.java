/*
 * Stand-in for com.aspose.cad.system.collections.Generic.IGenericEnumerator (outside cad engine):
 * an enumerator of the CAD engine runtime: a Java iterator.
 */
package com.aspose.cad.system.collections.Generic;

import java.util.Iterator;

public interface IGenericEnumerator<T> extends Iterator<T> {
    static <T> IGenericEnumerator<T> of(Iterator<T> iterator) {
        return new IGenericEnumerator<T>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public T next() {
                return iterator.next();
            }
        };
    }
}
