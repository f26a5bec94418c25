/*
 * Stand-in for com.aspose.cad.fileformats.cad.LayerCollection (outside cad engine):
 * the layer table entries (CadLayerTable) of a drawing.
 */
package com.aspose.cad.fileformats.cad;

import java.util.Iterator;
import java.util.List;

public class LayerCollection implements Iterable<Object> {
    private final List<Object> items;

    LayerCollection(List<Object> items) {
        this.items = items;
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }
}
