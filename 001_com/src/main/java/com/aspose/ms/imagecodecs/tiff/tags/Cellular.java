/*
 * Declares two prediction codes and registers a PredictorValues table for them with EnumBase when
 * the class is initialized; instances cannot be created.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class Cellular extends EnumBase
{
    public final static int NoPrediction = 0x1;
    public final static int DifferentialInfo = 0x2;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new Cellular[0]).getClass().getComponentType();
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
        // PredictorValues maps None to 1 and Horizontal to 2, the same numbers as NoPrediction and
        // DifferentialInfo.
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.PredictorValues(enumType, valueType));
    }

    private Cellular()
    {}
}
