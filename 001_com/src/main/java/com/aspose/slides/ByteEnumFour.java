/*
 * Declares four byte constants, 0 to 3, in a class that is never instantiated, and when the class
 * is initialized registers a ByteEnumFourInfo built from the class objects of ByteEnumFour and
 * Byte.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class ByteEnumFour extends EnumBase
{
    public static final byte 
       VALUE_0 = 0,
       VALUE_1 = 1,
       VALUE_2 = 2,
       VALUE_3 = 3;

    private ByteEnumFour()
    {
    }

    // registers this enum type with its byte underlying type
    static
    {
        Class class1;
        
        if ((class1 = ByteEnumFour.enumClass_) == null)
        {
            // The component type of an empty ByteEnumFour array is ByteEnumFour.class itself,
            // which is stored in enumClass_ for reuse.
            class1 = (enumClass_ = (new ByteEnumFour[0]).getClass().getComponentType());
        }
        
        Class class2 = ByteEnumFour.byteClass_;
        
        if (class2 == null)
        {
            
            // Taking the component type of Byte[] gives the wrapper class Byte.class, not the
            // primitive byte.class.
            class2 = (byteClass_ = (new Byte[0]).getClass().getComponentType());
        }
        
        register(new ByteEnumFourInfo(class1, class2));
    }

    static Class enumClass_;
    static Class byteClass_;
}
