/*
 * Declares the two fill-order codes and, at class initialization, registers a PlanarConfigValues
 * table typed by this class and Integer.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class FillOrder extends EnumBase
{
    /**
     * Codes start at 1; 0 is not one of the defined values.
     */
    public final static int Normal = 1;
    public final static int Reversed = 2;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new FillOrder[0]).getClass().getComponentType();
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
        // PlanarConfigValues assigns 1 and 2 to Contiguous and Separate, numerically the same as
        // Normal and Reversed.
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.PlanarConfigValues(enumType, valueType));
    }

    private FillOrder()
    {}
}
