/*
 * Linked list of stroke items that grows at either end and can be read forward or backward. Both
 * iterators support remove, which StrokeBuilder uses to drain a list while emitting it.
 */
package com.aspose.ms.stroke.path;

import java.util.Iterator;
import java.util.LinkedList;

public class StrokeList {
    LinkedList<StrokeItem> items = new LinkedList<StrokeItem>();

    public void prepend(StrokeItem item) {
        items.addFirst(item);
    }

    public void append(StrokeItem item) {
        items.addLast(item);
    }

    /**
     * Each item goes through the StrokeItem copy constructor, so the two lists share no coordinate
     * arrays.
     */
    public StrokeList copy() {
        StrokeList result = new StrokeList();

        for (StrokeItem item : items) {
            result.items.add(new StrokeItem(item));
        }

        return result;
    }

    public Iterator<StrokeItem> forwardIterator() {
        return items.listIterator();
    }

    public Iterator<StrokeItem> reverseIterator() {
        return items.descendingIterator();
    }

    public int size() {
        return items.size();
    }
}
