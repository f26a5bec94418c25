/*
 * Fills the brush style name table by adding one name and numeric value per entry, in the order
 * given. Null and Hollow both carry value 1, and Textured jumps to 240.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.ColorEnumBase;

final class BrushStyleMap extends ColorEnumBase
{
    BrushStyleMap(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        this.addEntry("Solid", 0L);
        this.addEntry("Null", 1L);
        this.addEntry("Hollow", 1L);
        this.addEntry("Hatched", 2L);
        this.addEntry("Pattern", 3L);
        this.addEntry("Indexed", 4L);
        this.addEntry("DibPattern", 5L);
        this.addEntry("DibPatternPt", 6L);
        this.addEntry("Pattern8x8", 7L);
        this.addEntry("DibPattern8x8", 8L);
        this.addEntry("MonoPattern", 9L);
        this.addEntry("Textured", 240L);
    }
}
