/*
 * Declares six extra-sample codes, 0 through 5, as int constants and registers a TiffErrorCode
 * table with EnumBase, typed by this class and Integer, when the class initializes.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class ExtraSample extends EnumBase
{
    /**
     * Codes start at 0 rather than 1, so NormalExtra is the zero value and ExtraHint, the last, is
     * 5.
     */
    public final static int NormalExtra = 0;
    public final static int AssociatedAlpha = 1;
    public final static int UnassociatedAlpha = 2;
    public final static int ExtraUnspecified = 3;
    public final static int ExtraCoded = 4;
    public final static int ExtraHint = 5;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new ExtraSample[0]).getClass().getComponentType();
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
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.TiffErrorCode(enumType, valueType));
    }

    private ExtraSample()
    {}
}
