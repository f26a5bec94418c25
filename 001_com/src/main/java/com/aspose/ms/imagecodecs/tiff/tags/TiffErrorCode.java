/*
 * Names the TIFF error codes for the enum base. NoError is 0, and the color-map and mismatch
 * errors are numbered 1 to 5 in the order they are added.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class TiffErrorCode extends com.aspose.slides.arrays.ColorEnumBase
{

    TiffErrorCode(java.lang.Class enumType, java.lang.Class underlyingType)
    {
        super(enumType, underlyingType);
        addValue("NoError", 0L);
        addValue("NoColorMap", 1L);
        addValue("ColorMapLengthInvalid", 2L);
        addValue("CompressionSppMismatch", 3L);
        addValue("PhotometricCompressionMismatch", 4L);
        addValue("PhotometricSppMismatch", 5L);
    }
}
