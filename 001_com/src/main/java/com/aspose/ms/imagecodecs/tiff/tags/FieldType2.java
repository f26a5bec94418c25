/*
 * Names the twelve TIFF field types with codes 1 to 12. These are the same integer keys under
 * which TiffValueResolver registers its factories, so Ascii (2) leads to AsciiDecoderFactory.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class FieldType2 extends com.aspose.slides.arrays.ColorEnumBase
{

    FieldType2(java.lang.Class enumType, java.lang.Class underlyingType)
    {
        super(enumType, underlyingType);
        addValue("Byte", 1L);
        addValue("Ascii", 2L);
        addValue("Short", 3L);
        addValue("Long", 4L);
        addValue("Rational", 5L);
        addValue("Sbyte", 6L);
        addValue("Undefined", 7L);
        addValue("Sshort", 8L);
        addValue("Slong", 9L);
        addValue("Srational", 10L);
        addValue("Float", 11L);
        addValue("Double", 12L);
    }
}
