/*
 * Maps names to XsltFunction objects for one owning XsltContext. put keeps the first entry for a
 * name, and a function is attached to the owner only when it is actually stored.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.ICollection;

class EntityTable {

    public EntityTable(XsltContext owner) {
        this.owner = owner;
    }

    public XsltFunction get(String name) {
        Object value = entries.get_Item(name);
        // Returns null both for a missing name and for a stored value that is not an XsltFunction.
        return value instanceof XsltFunction ? (XsltFunction)value : null;
    }

    public void put(String name, XsltFunction value) {
        // On a duplicate name the call returns early, so the new value is neither attached nor
        // stored.
        if (entries.get_Item(name) != null) 
            return;
        value.attach(owner);
        entries.addItem(name, value);
    }

    public ICollection keys() {
        return entries.getKeys();
    }
 
    public ICollection values() {
        return entries.getValues();
    }

    private XsltContext owner;
    private Hashtable entries = new Hashtable();
}
