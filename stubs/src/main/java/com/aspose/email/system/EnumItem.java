/* Stand-in for com.aspose.email.system.EnumItem (outside email-engine API): the values of
   an email enumeration, iterated in declaration order. */
package com.aspose.email.system;

import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.List;

public class EnumItem implements Iterable<Object> {
    private final List<Object> values;

    EnumItem(List<Object> values) {
        this.values = values;
    }

    @Override
    public IEnumerator iterator() {
        Iterator<Object> it = values.iterator();
        return new IEnumerator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return it.next();
            }
        };
    }
}
