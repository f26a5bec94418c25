/*
 * Exposes an ItemCollection as a non-generic IList by passing each call to the list returned by
 * ItemCollection.getList(wrapped), with the sync root taken from ItemCollection.syncRootOf.
 */
package com.aspose.slides.Collections.keyed;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.arrays.AbstractArray;

class ListWrapper implements IList {
    final ItemCollection wrapped;

    ListWrapper(ItemCollection wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Reports variable size whatever the wrapped list is; read-only state, by contrast, comes from
     * the wrapped list.
     */
    public boolean isFixedSize() {
        return false;
    }

    public boolean isReadOnly() {
        return ItemCollection.getList(wrapped).isReadOnly();
    }

    public Object get_Item(int index) {
        return ItemCollection.getList(wrapped).get_Item(index);
    }

    public void set_Item(int index, Object value) {
        ItemCollection.getList(wrapped).set_Item(index, value);
    }

    /**
     * Returns the size before adding, which is the new item's index when addItem appends; e.g.
     * with 3 items it returns 3.
     */
    public int addItem(Object value) {
        int size = ItemCollection.getList(wrapped).size();
        ItemCollection.getList(wrapped).addItem(value);

        return size;
    }

    public void removeItem(Object value) {
        ItemCollection.getList(wrapped).removeItem(value);
    }

    public void insertItem(int index, Object value) {
        ItemCollection.getList(wrapped).insertItem(index, value);
    }

    public void removeAt(int index) {
        ItemCollection.getList(wrapped).removeAt(index);
    }

    public void clear() {
        ItemCollection.getList(wrapped).clear();
    }

    public boolean contains(Object value) {
        return ItemCollection.getList(wrapped).contains(value);
    }

    public int indexOf(Object value) {
        return ItemCollection.getList(wrapped).indexOf(value);
    }

    public int size() {
        return ItemCollection.getList(wrapped).size();
    }

    /**
     * Reports no internal synchronization; getSyncRoot supplies the object to lock on.
     */
    public boolean isSynchronized() {
        return false;
    }

    public Object getSyncRoot() {
        return ItemCollection.syncRootOf(wrapped);
    }

    /**
     * Unwraps the array to its underlying Object[] and copies through ItemCollection.copyToTArray,
     * starting at index.
     */
    public void copyTo(AbstractArray array, int index) {
        wrapped.copyToTArray((Object[])AbstractArray.getUnderlying(array), index);
    }

    public IEnumerator iterator() {
        return ItemCollection.getList(wrapped).iterator();
    }
}
