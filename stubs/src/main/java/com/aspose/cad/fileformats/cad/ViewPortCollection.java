/*
 * Stand-in for com.aspose.cad.fileformats.cad.ViewPortCollection (outside cad engine):
 * the viewports (VPORT table entries) of a drawing.
 */
package com.aspose.cad.fileformats.cad;

import com.aspose.cad.fileformats.cad.cadtables.CadVportTableObject;

import java.util.ArrayList;
import java.util.List;

public class ViewPortCollection {
    private final List<CadVportTableObject> items = new ArrayList<>();

    void add(CadVportTableObject viewPort) {
        items.add(viewPort);
    }

    public int size() {
        return items.size();
    }

    public Object get_Item(int index) {
        return items.get(index);
    }

    public void set_Item(int index, CadVportTableObject value) {
        items.set(index, value);
    }
}
