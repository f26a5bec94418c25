/*
 * Stand-in for com.aspose.cad.fileformats.cad.LayoutCollection (outside cad engine):
 * the layouts of a drawing.
 */
package com.aspose.cad.fileformats.cad;

import com.aspose.cad.fileformats.cad.cadobjects.CadLayout;

import java.util.ArrayList;
import java.util.List;

public class LayoutCollection {
    private final List<CadLayout> layouts;

    LayoutCollection(List<CadLayout> layouts) {
        this.layouts = layouts;
    }

    public List<CadLayout> getValues() {
        return new ArrayList<>(layouts);
    }
}
