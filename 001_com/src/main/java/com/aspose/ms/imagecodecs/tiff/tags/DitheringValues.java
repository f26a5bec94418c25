/*
 * Package-private value table that pairs three dithering names with codes 1, 2 and 3 after passing
 * the enum and value classes up.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class DitheringValues extends com.aspose.slides.arrays.ColorEnumBase
{
    DitheringValues(java.lang.Class enumType, java.lang.Class valueType)
    {
        super(enumType, valueType);
        addValue("NoDithering", (long)1);
        addValue("HalfTone", (long)2);
        addValue("ErrorDiffuse", (long)3);
    }
}
