/*
 * Declares two int constants for text direction. When the class is first initialized, it registers
 * a DirectionEnumImpl built from this class and Integer with EnumBase.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

public final class DirectionEnum extends EnumBase
{
    
    public static final int LEFT_TO_RIGHT = 0;
    
    public static final int RIGHT_TO_LEFT = 1;
    
    static Class enumClass;
    static Class valueClass;
    
    static  
    {
        Class tempEnumClass = enumClass;
        if( tempEnumClass == null)
        {
            // The component type of an empty DirectionEnum array is DirectionEnum.class itself, so
            // this caches that class object in the static field.
            tempEnumClass = (new DirectionEnum[0]).getClass().getComponentType();
            enumClass = tempEnumClass;
        }
        Class tempValueClass = valueClass;
        if( tempValueClass == null)
        {
            tempValueClass = (new Integer[0]).getClass().getComponentType();
            valueClass = tempValueClass;
        }
        EnumBase.register(new DirectionEnumImpl(tempEnumClass, tempValueClass));
    }
    
    private DirectionEnum() {}
}
