/*
 * Package-private value table for resolution units, with None, Inch and Centimeter at codes 1, 2
 * and 3.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class ResolutionUnitValues extends com.aspose.slides.arrays.ColorEnumBase
{
    ResolutionUnitValues(java.lang.Class enumType, java.lang.Class valueType)
    {
        super(enumType, valueType);
        addValue("None", (long)1);
        addValue("Inch", (long)2);
        addValue("Centimeter", (long)3);
    }
}
