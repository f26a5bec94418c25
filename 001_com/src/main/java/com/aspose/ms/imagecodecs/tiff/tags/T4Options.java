/*
 * Names four T4 option values for the enum base: Encoding1D 0, Encoding2D 1, Uncompressed 2 and
 * FillBits 4.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class T4Options extends com.aspose.slides.arrays.ColorEnumBase
{

    T4Options(java.lang.Class enumType, java.lang.Class underlyingType)
    {
        super(enumType, underlyingType);
        addValue("Encoding1D", 0L);
        addValue("Encoding2D", 1L);
        addValue("Uncompressed", 2L);
        addValue("FillBits", 4L);
    }
}
