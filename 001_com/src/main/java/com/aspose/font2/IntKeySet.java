/*
 * A set of int keys kept in a hashtable, where each boxed key is also its own value, so iteration
 * yields the keys. It also holds an enabled flag, which is false until enable is called and which
 * only package code can change.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.core.system.collections.generic.support.common.IGenericEnumerable;
import com.aspose.slides.ms.core.system.collections.generic.support.common.IntegerBox;

import java.util.Iterator;

public class IntKeySet implements IGenericEnumerable {
    private Hashtable table = new Hashtable();
    private boolean enabled;

    public void addKey(int key) {
        this.table.addItem(IntegerBox.valueOf(key), IntegerBox.valueOf(key));
    }

    public void removeKey(int key) {
        this.table.removeItem(IntegerBox.valueOf(key));
    }

    public boolean containsKey(int key) {
        return this.table.containsKey(IntegerBox.valueOf(key));
    }

    /**
     * The size is taken from the table's key collection, so it counts distinct keys.
     */
    public int count() {
        return this.table.getKeys().size();
    }

    public void clear() {
        this.table.clear();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    void disable() {
        this.enabled = false;
    }

    void enable() {
        this.enabled = true;
    }

    @Override
    public Iterator iterator_2() {
        return this.table.getKeys().iterator_3();
    }
}
