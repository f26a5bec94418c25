/*
 * Registers the BigEndian and LittleEndian names with their numeric values in the enum base.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class ByteOrder3 extends com.aspose.slides.arrays.ColorEnumBase
{

    ByteOrder3(java.lang.Class enumType, java.lang.Class underlyingType)
    {
        super(enumType, underlyingType);
        addValue("BigEndian", 19789L);
        addValue("LittleEndian", 18761L);
    }
}
