/*
 * Declares subfile type flags as long constants, unlike the int-based tables here, and registers a
 * SubfileType table with EnumBase using Long as the value class.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class SubfileFlag extends EnumBase
{
    /**
     * SinglePageF is 0, with no flag bits set; the others use bits 0x1, 0x2 and 0x4, and
     * MaskMultiPage (0x5) sets 0x4 and 0x1 together.
     */
    public final static long SinglePageF = 0x0L;
    public final static long ReducedResolution = 0x1L;
    public final static long MultiPage = 0x2L;
    public final static long Mask = 0x4L;
    public final static long MaskMultiPage = 0x5L;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new SubfileFlag[0]).getClass().getComponentType();
        }
        else
        {
            enumType = enumClass;
        }
        if ((valueClass) == null)
        {
            valueType = (valueClass) = (new Long[0]).getClass().getComponentType();
        }
        else
        {
            valueType = valueClass;
        }
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.SubfileType(enumType, valueType));
    }

    private SubfileFlag()
    {}
}
