/*
 * Declares the three unit codes 1 to 3 as int constants and, at class initialization, hands
 * EnumBase a ResolutionUnitValues table built for this class with Integer values.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class CellUnit extends EnumBase
{
    public final static int NoUnit = 1;
    public final static int Inch = 2;
    public final static int Centimeter = 3;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new CellUnit[0]).getClass().getComponentType();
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
        // ResolutionUnitValues pairs the same codes 1, 2 and 3 with the names None, Inch and
        // Centimeter, so NoUnit lines up with None.
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.ResolutionUnitValues(enumType, valueType));
    }

    private CellUnit()
    {}
}
