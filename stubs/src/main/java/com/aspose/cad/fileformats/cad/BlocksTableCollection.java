/*
 * Stand-in for com.aspose.cad.fileformats.cad.BlocksTableCollection (outside cad engine):
 * the block record table entries (CadBlockTableObject) of a drawing.
 */
package com.aspose.cad.fileformats.cad;

import java.util.Iterator;
import java.util.List;

public class BlocksTableCollection implements Iterable<Object> {
    private final List<Object> items;

    BlocksTableCollection(List<Object> items) {
        this.items = items;
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }
}
