/*
 * Declares six sample data type codes, 1 to 6, as int constants and registers a SampleFormatValues
 * table with EnumBase, typed by this class and Integer, when the class initializes.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class SampleType extends EnumBase
{
    public final static int UInt = 1;
    public final static int SInt = 2;
    public final static int Float = 3;
    public final static int SpecialArrangement = 4;
    public final static int SInt_ComplexDataType = 5;
    public final static int Float_ComplexDataType = 6;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new SampleType[0]).getClass().getComponentType();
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
        // SampleFormatValues uses the same codes 1 to 6, so Float (3) lines up with IeeeFp and
        // SInt_ComplexDataType (5) with ComplexInt.
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.SampleFormatValues(enumType, valueType));
    }

    private SampleType()
    {}
}
