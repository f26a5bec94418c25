/* Part of the pdf engine stand-in (not outside code): the 1-based get_Item/size/iteration the engine's collections share. */
package com.aspose.pdf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class OneBasedList<T> implements Iterable<T> {

    final List<T> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public T get_Item(int number) {
        if (number < 1 || number > items.size()) {
            throw new IndexOutOfBoundsException("Index " + number + " is out of range 1.." + items.size());
        }
        return items.get(number - 1);
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(items).iterator();
    }
}
