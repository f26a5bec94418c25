/*
 * Registers TIFF compression scheme names with their numeric codes. The constructor hands the enum
 * and underlying types to the base, then adds one name per code.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class Compression extends com.aspose.slides.arrays.ColorEnumBase
{

    Compression(java.lang.Class enumType, java.lang.Class underlyingType)
    {
        super(enumType, underlyingType);
        addValue("None", 1L);
        addValue("CcittRle", 2L);
        addValue("CcittFax3", 3L);
        addValue("CcittFax4", 4L);
        addValue("Lzw", 5L);
        addValue("Ojpeg", 6L);
        addValue("Jpeg", 7L);
        addValue("Next", 32766L);
        addValue("CcittRleW", 32771L);
        addValue("Packbits", 32773L);
        addValue("Thunderscan", 32809L);
        addValue("It8Ctpad", 32895L);
        addValue("It8Lw", 32896L);
        addValue("It8Mp", 32897L);
        addValue("It8Bl", 32898L);
        addValue("PixarFilm", 32908L);
        addValue("PixarLog", 32909L);
        addValue("Deflate", 32946L);
        // AdobeDeflate's code 8 falls numerically between Jpeg (7) and Next (32766), although it
        // is added after Deflate.
        addValue("AdobeDeflate", 8L);
        addValue("Dcs", 32947L);
        addValue("Jbig", 34661L);
        addValue("Sgilog", 34676L);
        addValue("Sgilog24", 34677L);
        addValue("Jp2000", 34712L);
    }
}
