/*
 * A set of string keys kept in a hashtable, where each key maps to itself, so iteration yields the
 * keys. It also carries an enabled flag that starts false and that only package code can toggle.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.core.system.collections.generic.support.common.IGenericEnumerable;

import java.util.Iterator;

public class StringKeySet implements IGenericEnumerable {
    private Hashtable table = new Hashtable();
    private boolean enabled;

    public void addKey(String key) {
        this.table.addItem(key, key);
    }

    public void removeKey(String key) {
        this.table.removeItem(key);
    }

    public boolean containsKey(String key) {
        return this.table.containsKey(key);
    }

    public int count() {
        return this.table.getKeys().size();
    }

    public void clear() {
        this.table.clear();
    }

    /**
     * Reports only the flag, since adding or removing keys neither reads nor changes it.
     */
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
