/*
 * Stand-in for com.aspose.cad.fileformats.cad.cadtables.CadLayerTable (outside cad engine):
 * a layer of a drawing: name, colour number, flags and plot flag.
 */
package com.aspose.cad.fileformats.cad.cadtables;

public class CadLayerTable {
    private final String name;
    private final int colorId;
    private final int flags;
    private final Boolean plotFlag;

    public CadLayerTable(String name, int colorId, int flags, Boolean plotFlag) {
        this.name = name;
        this.colorId = colorId;
        this.flags = flags;
        this.plotFlag = plotFlag;
    }

    public String getName() {
        return name;
    }

    public int getColorId() {
        return colorId;
    }

    public int getFlags() {
        return flags;
    }

    public Boolean getPlotFlag() {
        return plotFlag;
    }
}
