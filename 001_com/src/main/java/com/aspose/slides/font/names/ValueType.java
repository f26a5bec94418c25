/*
 * Integer codes 0 through 10, registered with EnumBase when the class is loaded.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.arrays.EnumBase;

/**
 * Value type codes registered as an enumeration.
 */
public final class ValueType extends EnumBase
{
    public static final int zero = 0;

    public static final int one = 1;

    public static final int two = 2;

    public static final int three = 3;

    public static final int four = 4;

    public static final int five = 5;

    public static final int six = 6;

    public static final int seven = 7;

    public static final int eight = 8;

    public static final int nine = 9;

    public static final int ten = 10;

    static Class enumClass;
    static Class integerClass;

    /**
     * Registers the enum class and Integer as its value type through ValueTypeRegistration; both
     * are taken from array component types.
     */
    static
    {

        if (enumClass == null)
        {
            enumClass = new ValueType[0].getClass().getComponentType();
        }


        if (integerClass == null)
        {
            integerClass = new Integer[0].getClass().getComponentType();
        }

        register(new ValueTypeRegistration(enumClass, integerClass));
    }

    /**
     * The private constructor means only the static constants are used.
     */
    private ValueType()
    {
    }
}
