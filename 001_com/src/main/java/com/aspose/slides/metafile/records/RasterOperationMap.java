/*
 * Fills the raster operation name table by pairing each of sixteen names with a value through
 * addEntry, in ascending order.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.ColorEnumBase;

final class RasterOperationMap extends ColorEnumBase
{
    RasterOperationMap(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        // Values run from 1 to 16 without gaps, and no name is given to 0 here.
        this.addEntry("Black", 1L);
        this.addEntry("NotMergePen", 2L);
        this.addEntry("MaskNotPen", 3L);
        this.addEntry("NotCopyPen", 4L);
        this.addEntry("MaskPenNot", 5L);
        this.addEntry("Not", 6L);
        this.addEntry("XorPen", 7L);
        this.addEntry("NotMaskPen", 8L);
        this.addEntry("MaskPen", 9L);
        this.addEntry("NotXorPen", 10L);
        this.addEntry("Nop", 11L);
        this.addEntry("MergeNotPen", 12L);
        this.addEntry("CopyPen", 13L);
        this.addEntry("MergePenNot", 14L);
        this.addEntry("MergePen", 15L);
        this.addEntry("White", 16L);
    }
}
