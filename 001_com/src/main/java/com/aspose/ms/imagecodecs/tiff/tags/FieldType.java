/*
 * Enumerates the twelve TIFF field data type codes, 1 to 12, as int constants and registers a
 * FieldType2 table for them with EnumBase when the class initializes.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class FieldType extends EnumBase
{
    /**
     * This is the same sequence as ValueType shifted up by one: UINT_BYTE is 1 where
     * ValueType.Byte is 0, and DOUBLE_DATA is 12 where ValueType.Double is 11.
     */
    public final static int UINT_BYTE = 1;
    public final static int ASCII_TEXT = 2;
    public final static int UINT_SHORT = 3;
    public final static int UINT_LONG = 4;
    /**
     * In TIFF, a rational value occupies two 32-bit integers, numerator first and then
     * denominator.
     */
    public final static int UINT_RATIONAL = 5;
    public final static int SINT_BYTE = 6;
    public final static int UNDEFINED_DATA = 7;
    public final static int SINT_SHORT = 8;
    public final static int SINT_LONG = 9;
    public final static int SINT_RATIONAL = 10;
    public final static int FLOAT_DATA = 11;
    public final static int DOUBLE_DATA = 12;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new FieldType[0]).getClass().getComponentType();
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
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.FieldType2(enumType, valueType));
    }

    private FieldType()
    {}
}
