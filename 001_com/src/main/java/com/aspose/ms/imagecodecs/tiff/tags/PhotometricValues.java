/*
 * Package-private value table that maps twelve photometric names to their TIFF codes: 0 to 10
 * without 7, plus 32844 and 32845.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class PhotometricValues extends com.aspose.slides.arrays.ColorEnumBase
{
    PhotometricValues(java.lang.Class enumType, java.lang.Class valueType)
    {
        super(enumType, valueType);
        addValue("MinIsWhite", (long)0);
        addValue("MinIsBlack", (long)1);
        addValue("Rgb", (long)2);
        addValue("Palette", (long)3);
        addValue("Mask", (long)4);
        addValue("Separated", (long)5);
        addValue("Ycbcr", (long)6);
        // There is no entry for 7, so Cielab takes 8.
        addValue("Cielab", (long)8);
        addValue("Icclab", (long)9);
        addValue("Itulab", (long)10);
        addValue("Logl", (long)32844);
        addValue("Logluv", (long)32845);
    }
}
