/* Stand-in for com.aspose.ms.System.Collections.ObjectList (outside runtime helper): a list of objects by index. */
package com.aspose.ms.System.Collections;

import java.util.ArrayList;
import java.util.Iterator;

public final class ObjectList {
    private final ArrayList<Object> items = new ArrayList<Object>();

    public int size() {
        return items.size();
    }

    public void addItem(Object item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public Object get_Item(int index) {
        if (index < 0 || index >= items.size()) {
            throw new com.aspose.ms.System.ArgumentException("Index was out of range.", "index");
        }
        return items.get(index);
    }

    @SuppressWarnings("unchecked")
    public <T> Iterator<T> iterator_2() {
        return (Iterator<T>) items.iterator();
    }
}
