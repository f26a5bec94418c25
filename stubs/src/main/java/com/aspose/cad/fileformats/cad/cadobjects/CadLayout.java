/*
 * Stand-in for com.aspose.cad.fileformats.cad.cadobjects.CadLayout (outside cad engine):
 * a layout of a drawing: name, handles, paper units and plot extents.
 */
package com.aspose.cad.fileformats.cad.cadobjects;

/**
 * A layout holding only name, handles, paper units and plot extents; the library's layout carries
 * many more plot settings.
 */
public class CadLayout {
    private final String layoutName;
    private final String blockTableRecordHandle;
    private final String objectHandle;
    private final int plotPaperUnits;
    private final Extent minExtents = new Extent();
    private final Extent maxExtents = new Extent();

    public CadLayout(String layoutName, String blockTableRecordHandle, String objectHandle, int plotPaperUnits) {
        this.layoutName = layoutName;
        this.blockTableRecordHandle = blockTableRecordHandle;
        this.objectHandle = objectHandle;
        this.plotPaperUnits = plotPaperUnits;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public String getBlockTableRecordHandle() {
        return blockTableRecordHandle;
    }

    public String getObjectHandle() {
        return objectHandle;
    }

    public int getPlotPaperUnits() {
        return plotPaperUnits;
    }

    public Extent getMinExtents() {
        return minExtents;
    }

    public Extent getMaxExtents() {
        return maxExtents;
    }

    /** A corner of the plot extents. */
    public static class Extent {
        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public void set(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }
}
