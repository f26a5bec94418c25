/*
 * Defines fax option codes as int constants and registers a T4Options table for them with EnumBase
 * during class initialization.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class FaxOption extends EnumBase
{
    public final static int None = 0;
    public final static int OneD = 1;
    public final static int TwoD = 2;
    /**
     * Each nonzero option is its own bit, so options combine with bitwise OR: TwoD | Uncompressed
     * is 6, and (value & Uncompressed) != 0 picks out that bit.
     */
    public final static int Uncompressed = 4;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new FaxOption[0]).getClass().getComponentType();
        }
        else
        {
            enumType = enumClass;
        }
        if ((valueClass) == null)
        {
            valueType = (valueClass) = (new Integer[0]).getClass().getComponentType();
        }
        else
        {
            valueType = valueClass;
        }
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.T4Options(enumType, valueType));
    }

    private FaxOption()
    {}
}
