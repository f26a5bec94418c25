/*
 * Fills an enum name table with 73 chart type names, each paired with a long value from 0 to 72.
 * All the work is in the constructor, which passes both Class arguments to the base class and then
 * adds every entry in a fixed order. The JavaTokenKinds static initializer builds this table from
 * its own component class and Integer and hands it to register.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

/*package*/ final class ChartTypeAliasMap extends ColorEnumBase
{
    /**
     * Both Class arguments go straight to the base constructor unchanged; nothing in this class
     * reads them.
     */
    ChartTypeAliasMap(Class enumType, Class valueType)
    {
        // Java requires the base constructor to finish before any of the addEntry calls below run.
        super(enumType, valueType);
        
        // Values rise by one per line from 0 with no gaps, so an entry's value equals its position
        // in this list counted from zero; for example Bar is the seventh entry and gets 6.
        this.addEntry("Area", 0L);
        this.addEntry("AreaStacked", 1L);
        this.addEntry("Area100PercentStacked", 2L);
        this.addEntry("Area3D", 3L);
        this.addEntry("Area3DStacked", 4L);
        this.addEntry("Area3D100PercentStacked", 5L);
        this.addEntry("Bar", 6L);
        this.addEntry("BarStacked", 7L);
        this.addEntry("Bar100PercentStacked", 8L);
        this.addEntry("Bar3DClustered", 9L);
        this.addEntry("Bar3DStacked", 10L);
        this.addEntry("Bar3D100PercentStacked", 11L);
        this.addEntry("Bubble", 12L);
        this.addEntry("Bubble3D", 13L);
        this.addEntry("Column", 14L);
        this.addEntry("ColumnStacked", 15L);
        this.addEntry("Column100PercentStacked", 16L);
        this.addEntry("Column3D", 17L);
        this.addEntry("Column3DClustered", 18L);
        this.addEntry("Column3DStacked", 19L);
        this.addEntry("Column3D100PercentStacked", 20L);
        this.addEntry("Cone", 21L);
        this.addEntry("ConeStacked", 22L);
        this.addEntry("Cone100PercentStacked", 23L);
        this.addEntry("ConicalBar", 24L);
        this.addEntry("ConicalBarStacked", 25L);
        this.addEntry("ConicalBar100PercentStacked", 26L);
        this.addEntry("ConicalColumn3D", 27L);
        this.addEntry("Cylinder", 28L);
        this.addEntry("CylinderStacked", 29L);
        this.addEntry("Cylinder100PercentStacked", 30L);
        this.addEntry("CylindricalBar", 31L);
        this.addEntry("CylindricalBarStacked", 32L);
        this.addEntry("CylindricalBar100PercentStacked", 33L);
        this.addEntry("CylindricalColumn3D", 34L);
        // The doughnut names take 35 and 36, between the cylinder group that ends at 34 and the
        // line group that starts at 37.
        this.addEntry("Doughnut", 35L);
        this.addEntry("DoughnutExploded", 36L);
        this.addEntry("Line", 37L);
        this.addEntry("LineStacked", 38L);
        this.addEntry("Line100PercentStacked", 39L);
        this.addEntry("LineWithDataMarkers", 40L);
        this.addEntry("LineStackedWithDataMarkers", 41L);
        this.addEntry("Line100PercentStackedWithDataMarkers", 42L);
        this.addEntry("Line3D", 43L);
        this.addEntry("Pie", 44L);
        this.addEntry("Pie3D", 45L);
        this.addEntry("PiePie", 46L);
        this.addEntry("PieExploded", 47L);
        this.addEntry("Pie3DExploded", 48L);
        this.addEntry("PieBar", 49L);
        this.addEntry("Pyramid", 50L);
        this.addEntry("PyramidStacked", 51L);
        this.addEntry("Pyramid100PercentStacked", 52L);
        this.addEntry("PyramidBar", 53L);
        this.addEntry("PyramidBarStacked", 54L);
        this.addEntry("PyramidBar100PercentStacked", 55L);
        this.addEntry("PyramidColumn3D", 56L);
        this.addEntry("Radar", 57L);
        this.addEntry("RadarWithDataMarkers", 58L);
        this.addEntry("RadarFilled", 59L);
        // The scatter names take 60 to 64, the stock names 65 to 68 and the surface names 69 to
        // 72, so 72 is the last value handed out.
        this.addEntry("Scatter", 60L);
        this.addEntry("ScatterConnectedByCurvesWithDataMarker", 61L);
        this.addEntry("ScatterConnectedByCurvesWithoutDataMarker", 62L);
        this.addEntry("ScatterConnectedByLinesWithDataMarker", 63L);
        this.addEntry("ScatterConnectedByLinesWithoutDataMarker", 64L);
        this.addEntry("StockHighLowClose", 65L);
        this.addEntry("StockOpenHighLowClose", 66L);
        this.addEntry("StockVolumeHighLowClose", 67L);
        this.addEntry("StockVolumeOpenHighLowClose", 68L);
        this.addEntry("Surface3D", 69L);
        this.addEntry("SurfaceWireframe3D", 70L);
        this.addEntry("SurfaceContour", 71L);
        this.addEntry("SurfaceContourWireframe", 72L);
        

    }
}
