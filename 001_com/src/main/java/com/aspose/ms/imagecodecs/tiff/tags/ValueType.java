/*
 * Declares thirteen value type codes, 0 to 12, as byte constants and registers a ValueTypeValues
 * table with EnumBase, using Byte as the value class, when the class initializes.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class ValueType extends EnumBase
{
    /**
     * The order matches FieldType but starts at 0, so each code here is one less than its
     * FieldType counterpart: Float is 10 here and FLOAT_DATA is 11 there.
     */
    public final static byte Byte = (byte)0;
    public final static byte ASCII = (byte)1;
    public final static byte Short = (byte)2;
    public final static byte Long = (byte)3;
    public final static byte Rational = (byte)4;
    public final static byte SByte = (byte)5;
    public final static byte Undefined = (byte)6;
    public final static byte SShort = (byte)7;
    public final static byte SLong = (byte)8;
    public final static byte SRational = (byte)9;
    public final static byte Float = (byte)10;
    public final static byte Double = (byte)11;
    /**
     * IFD takes 12, the highest code, which fits well inside a signed byte's limit of 127.
     */
    public final static byte IFD = (byte)12;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new ValueType[0]).getClass().getComponentType();
        }
        else
        {
            enumType = enumClass;
        }
        if ((valueClass) == null)
        {
            valueType = (valueClass) = (new Byte[0]).getClass().getComponentType();
        }
        else
        {
            valueType = valueClass;
        }
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.internal.enums.ValueTypeValues(enumType, valueType));
    }

    private ValueType()
    {}
}
