/*
 * Names thirteen fax coding modes with consecutive values from 0 (Null) to 12 (EOL). They are
 * added in value order to the enum base after the base receives the enum and underlying types.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class FaxMode extends com.aspose.slides.arrays.ColorEnumBase
{

    FaxMode(java.lang.Class enumType, java.lang.Class underlyingType)
    {
        super(enumType, underlyingType);
        addValue("Null", 0L);
        addValue("Pass", 1L);
        addValue("Horiz", 2L);
        addValue("V0", 3L);
        addValue("VR", 4L);
        addValue("VL", 5L);
        addValue("Ext", 6L);
        addValue("TermW", 7L);
        addValue("TermB", 8L);
        addValue("MakeUpW", 9L);
        addValue("MakeUpB", 10L);
        addValue("MakeUp", 11L);
        addValue("EOL", 12L);
    }
}
