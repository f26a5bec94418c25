/*
 * Declares the two thresholding codes 1 and 2 as int constants and, when the class initializes,
 * registers a FillOrder2 table with EnumBase for this class and Integer.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class Thresholding extends EnumBase
{
    public final static int BilevelArt = 1;
    public final static int OrderedArt = 2;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            // The null check caches the computed class in enumClass; the field has no initializer,
            // so on first initialization it is still null and this branch runs.
            enumType = (enumClass) = (new Thresholding[0]).getClass().getComponentType();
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
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.FillOrder2(enumType, valueType));
    }

    private Thresholding()
    {}
}
