/*
 * Registers the two fill orders with the enum base, Msb2Lsb as 1 and Lsb2Msb as 2.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class FillOrder2 extends com.aspose.slides.arrays.ColorEnumBase
{

    FillOrder2(java.lang.Class enumType, java.lang.Class underlyingType)
    {
        super(enumType, underlyingType);
        addValue("Msb2Lsb", 1L);
        addValue("Lsb2Msb", 2L);
    }
}
