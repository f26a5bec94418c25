/*
 * Declares integer codes for the kind of a value (none, boolean, string, integer) and registers
 * the type with EnumBase when the class initializes.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class ValueKind extends EnumBase
{
    static Class valueClass;
    static Class integerClass;

    /**
     * The private constructor keeps the type from being instantiated outside the class.
     */
    private ValueKind()
    {
    }


    /**
     * The class objects are cached in static fields on first need, then passed to EnumDescriptor
     * with Integer as the value type.
     */
    static 
    {
        Class valueType = ValueKind.valueClass;
        if (valueType == null)
        {
            valueType = new ValueKind[0].getClass().getComponentType();
            ValueKind.valueClass = valueType;
        }
        Class integerType = ValueKind.integerClass;
        if (integerType == null)
        {
            integerType = new Integer[0].getClass().getComponentType();
            ValueKind.integerClass = integerType;
        }
        register(new EnumDescriptor(valueType, integerType));
    }

    public static final int NONE_KIND = 0;
    public static final int BOOLEAN_KIND = 1;
    public static final int STRING_KIND = 2;
    public static final int INTEGER_KIND = 3;

}
