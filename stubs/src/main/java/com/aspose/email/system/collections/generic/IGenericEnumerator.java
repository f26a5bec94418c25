/* Stand-in for com.aspose.email.system.collections.generic.IGenericEnumerator (outside email-engine API):
   an iterator over the items of an email collection. */
package com.aspose.email.system.collections.generic;

import java.util.Iterator;

public interface IGenericEnumerator<T> extends Iterator<T> {
    /** Wraps a Java iterator. */
    static <T> IGenericEnumerator<T> of(Iterator<T> it) {
        return new IGenericEnumerator<T>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public T next() {
                return it.next();
            }

            @Override
            public void remove() {
                it.remove();
            }
        };
    }
}
