/*
 * Abstract holder of a publicly exposed ArrayList; add appends an item and remove drops the first
 * equal item.
 */
package com.aspose.ms.util;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemList<T> {
    public final List<T> items = new ArrayList<T>();

    public final void add(T item) {
        items.add(item);
    }

    public final void remove(T item) {
        items.remove(item);
    }
}
