/*
 * Set of ints stored as keys of a Hashtable2, each mapped to itself; add, contains and clear act
 * on that table, and iteration walks its keys.
 */
package com.aspose.font;

import com.aspose.ms.System.collections.Hashtable2;
import java.util.Iterator;

public final class IntSet implements Iterable{

    public final void add(int item){
        entries.addItem(item,item);
    }

    public final boolean contains(int item) {
        return entries.containsKey(item);
    }

    private Hashtable2 entries = new Hashtable2();

    public final void clear() { entries.clear(); }

    // Intentionally empty.
    final void beginUpdate() {}

    // Intentionally empty.
    final void endUpdate() {}

    @Override
    public final Iterator iterator(){
        return entries.getKeys().javaIterator();
    }
}
