/*
 * Declares six byte constants with the values 0 through 5 and, when the class is first
 * initialized, registers an EnumByteMapping built from this class and the Byte wrapper class with
 * EnumBase.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

/**
 * The constructor is private and nothing here creates an instance, so the class is used only
 * through its constants and its static block.
 */
final class EnumByteTypeInfo extends EnumBase
{
    private EnumByteTypeInfo() { }

    public final static byte ENUM_VALUE_0 = 0;

    public final static byte ENUM_VALUE_1 = 1;

    public final static byte ENUM_VALUE_2 = 2;

    public final static byte ENUM_VALUE_3 = 3;

    public final static byte ENUM_VALUE_4 = 4;

    public final static byte ENUM_VALUE_5 = 5;

    // Registers the byte-backed value mapping for this enum type.
    static
    {
        Class ownerClass;

        if ((ownerClass = EnumByteTypeInfo.ownerClass) == null)
        {
            // The component type of an empty EnumByteTypeInfo array is this class's own Class
            // object; the null check fills the field only once.
            EnumByteTypeInfo.ownerClass = ownerClass = new EnumByteTypeInfo[0].getClass().getComponentType();
        }

        Class byteWrapperClass;

        if ((byteWrapperClass = EnumByteTypeInfo.byteWrapperClass) == null)
        {
            // The component type of an empty Byte array gives the Byte wrapper class.
            EnumByteTypeInfo.byteWrapperClass = byteWrapperClass = new Byte[0].getClass().getComponentType();
        }

        EnumBase.register(new EnumByteMapping(ownerClass, byteWrapperClass));
    }

    /**
     * These fields are declared after the static block and have no initializer, so the values the
     * block stores survive; adding "= null" here would run after the block and reset them.
     */
    static Class ownerClass;
    static Class byteWrapperClass;
}
