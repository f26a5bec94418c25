/*
 * Declares six byte constants, 0 to 5, and when the class is initialized registers a
 * ByteEnumSixInfo that pairs this class with Byte, using the same lookup-and-cache steps as
 * ByteEnumFour.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class ByteEnumSix extends EnumBase
{
    public static final byte VALUE_0 = 0;
    public static final byte VALUE_1 = 1;
    public static final byte VALUE_2 = 2;
    public static final byte VALUE_3 = 3;
    public static final byte VALUE_4 = 4;
    public static final byte VALUE_5 = 5;

    // registers this enum type with its byte underlying type
    static 
    {
        Class enumClass;
        
        if ((enumClass = ByteEnumSix.enumClass_) == null)
        {
            // Each lookup reuses the class object already cached in the static field, or else
            // takes the component type of an empty array: ByteEnumSix.class here and Byte.class
            // below.
            enumClass = (enumClass_ = (new ByteEnumSix[0]).getClass().getComponentType());
        }
        
        Class byteClass;
        
        if ((byteClass = ByteEnumSix.byteClass_) == null)
        {
            byteClass = (byteClass_ = (new Byte[0]).getClass().getComponentType());
        }
        
        register(new ByteEnumSixInfo(enumClass, byteClass));  
    }

    /**
     * Private, and the class itself never calls it; the empty array in the static block creates no
     * instance.
     */
    private ByteEnumSix()
    {
    }

    static Class enumClass_;
    static Class byteClass_;
}
