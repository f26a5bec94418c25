/*
 * Package-private value table with two planar-configuration names, Contiguous at 1 and Separate at
 * 2.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class PlanarConfigValues extends com.aspose.slides.arrays.ColorEnumBase
{
    PlanarConfigValues(java.lang.Class enumType, java.lang.Class valueType)
    {
        super(enumType, valueType);
        addValue("Contiguous", (long)1);
        addValue("Separate", (long)2);
    }
}
