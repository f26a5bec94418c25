/*
 * Declares two int constants, HORIZONTAL 0 and VERTICAL 1. Loading the class passes a
 * WarpPresetEntry built from OrientationEnum.class and Integer.class to EnumBase.register.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

public final class OrientationEnum extends EnumBase
{
    
    public static final int HORIZONTAL = 0;
    
    public static final int VERTICAL = 1;
    
    static Class enumClass;
    static Class valueClass;
    
    static  
    {
        Class tempEnumClass = enumClass;
        if( tempEnumClass == null)
        {
            tempEnumClass = (new OrientationEnum[0]).getClass().getComponentType();
            enumClass = tempEnumClass;
        }
        Class tempValueClass = valueClass;
        if( tempValueClass == null)
        {
            tempValueClass = (new Integer[0]).getClass().getComponentType();
            valueClass = tempValueClass;
        }
        EnumBase.register(new WarpPresetEntry(tempEnumClass, tempValueClass));
    }
    
    /**
     * The private constructor leaves the constants as the only use of the class.
     */
    private OrientationEnum() {}
}
