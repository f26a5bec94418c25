/*
 * Names the subfile types with values 0, 1, 2, 4 and 5, added in that order to the enum base; no
 * name is registered for 3.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class SubfileType extends com.aspose.slides.arrays.ColorEnumBase
{

    SubfileType(java.lang.Class enumType, java.lang.Class underlyingType)
    {
        super(enumType, underlyingType);
        addValue("FileTypeDefault", 0L);
        addValue("FileTypeReducedImage", 1L);
        addValue("FileTypePage", 2L);
        addValue("FileTypeMask", 4L);
        addValue("FileTypeLast", 5L);
    }
}
