/*
 * Fills an enum name table with 73 chart type names paired with long values 0 to 72, the same
 * range as ChartTypeAliasMap but with other names in another order. The constructor hands both
 * Class arguments to the base class, then adds each entry, and blank lines split the calls into
 * groups by chart shape. A name found in both tables can carry a different value here, as Area is
 * 47 here and 0 there, and Pie is 26 here and 44 there.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

/*package*/ final class ChartTypeNameMap extends ColorEnumBase
{
    ChartTypeNameMap(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        
        // Values rise by one per call from 0 with no gaps, so each value equals the entry's
        // position in the list.
        this.addEntry("ClusteredColumn", 0L);
        this.addEntry("StackedColumn", 1L);
        this.addEntry("PercentsStackedColumn", 2L);

        // From here the column 3D, cylinder, cone and pyramid groups each list clustered, stacked
        // and percent-stacked names and then a plain 3D name, which take 6, 10, 14 and 18.
        this.addEntry("ClusteredColumn3D", 3L);
        this.addEntry("StackedColumn3D", 4L);
        this.addEntry("PercentsStackedColumn3D", 5L);
        this.addEntry("Column3D", 6L);

        this.addEntry("ClusteredCylinder", 7L);
        this.addEntry("StackedCylinder", 8L);
        this.addEntry("PercentsStackedCylinder", 9L);
        this.addEntry("Cylinder3D", 10L);

        this.addEntry("ClusteredCone", 11L);
        this.addEntry("StackedCone", 12L);
        this.addEntry("PercentsStackedCone", 13L);
        this.addEntry("Cone3D", 14L);

        this.addEntry("ClusteredPyramid", 15L);
        this.addEntry("StackedPyramid", 16L);
        this.addEntry("PercentsStackedPyramid", 17L);
        this.addEntry("Pyramid3D", 18L);

        // The line group runs from Line at 19 to Line3D at 25, with the marker forms at 22 to 24.
        this.addEntry("Line", 19L);
        this.addEntry("StackedLine", 20L);
        this.addEntry("PercentsStackedLine", 21L);

        this.addEntry("LineWithMarkers", 22L);
        this.addEntry("StackedLineWithMarkers", 23L);
    
        this.addEntry("PercentsStackedLineWithMarkers", 24L);
        this.addEntry("Line3D", 25L);

        
        this.addEntry("Pie", 26L);
        this.addEntry("Pie3D", 27L);
        this.addEntry("PieOfPie", 28L);
        this.addEntry("ExplodedPie", 29L);

        this.addEntry("ExplodedPie3D", 30L);
        this.addEntry("BarOfPie", 31L);

        
        // The bar group does not keep the clustered, stacked, percent order: PercentsStackedBar
        // takes 32 before ClusteredBar3D at 33 and ClusteredBar at 34.
        this.addEntry("PercentsStackedBar", 32L);
        this.addEntry("ClusteredBar3D", 33L);
        this.addEntry("ClusteredBar", 34L);

        this.addEntry("StackedBar", 35L);
        this.addEntry("StackedBar3D", 36L);
    
        this.addEntry("PercentsStackedBar3D", 37L);
        // The horizontal cylinder, cone and pyramid groups each take three values, filling 38 to
        // 46.
        this.addEntry("ClusteredHorizontalCylinder", 38L);

        this.addEntry("StackedHorizontalCylinder", 39L);
        this.addEntry("PercentsStackedHorizontalCylinder", 40L);
        
        this.addEntry("ClusteredHorizontalCone", 41L);
        this.addEntry("StackedHorizontalCone", 42L);
        this.addEntry("PercentsStackedHorizontalCone", 43L);
        
        this.addEntry("ClusteredHorizontalPyramid", 44L);
        this.addEntry("StackedHorizontalPyramid", 45L);
        this.addEntry("PercentsStackedHorizontalPyramid", 46L);

        
        this.addEntry("Area", 47L);
        this.addEntry("StackedArea", 48L);
        this.addEntry("PercentsStackedArea", 49L);

        this.addEntry("Area3D", 50L);
        this.addEntry("StackedArea3D", 51L);
        this.addEntry("PercentsStackedArea3D", 52L);

        // The scatter, stock, surface, doughnut, bubble and radar names fill 53 to 72 one per
        // line, with no blank lines between them.
        this.addEntry("ScatterWithMarkers", 53L);
        this.addEntry("ScatterWithSmoothLinesAndMarkers", 54L);
        this.addEntry("ScatterWithSmoothLines", 55L);
        this.addEntry("ScatterWithStraightLinesAndMarkers", 56L);
        this.addEntry("ScatterWithStraightLines", 57L);
        this.addEntry("HighLowClose", 58L);
        this.addEntry("OpenHighLowCase", 59L);
        this.addEntry("VolumeHighLowCase", 60L);
        this.addEntry("VolumeOpenHighLowCase", 61L);
        this.addEntry("Surface3D", 62L);
        this.addEntry("WireframeSurface3D", 63L);
        this.addEntry("Contour", 64L);
        this.addEntry("WireframeContour", 65L);
        this.addEntry("Doughtnut", 66L);
        this.addEntry("ExplodedDoughtnut", 67L);
        this.addEntry("Bubble", 68L);
        this.addEntry("BubbleWith3D", 69L);
        this.addEntry("Radar", 70L);
        this.addEntry("RadarWithMarkers", 71L);
        this.addEntry("FilledRadar", 72L);

    }
}
