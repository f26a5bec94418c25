/*
 * Declares seven int constants numbered 0 through 6. Loading the class passes an IndexEnumImpl
 * built from IndexEnum.class and Integer.class to EnumBase.register.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

public final class IndexEnum extends EnumBase
{
    
    public static final int INDEX_0 = 0;
    
    public static final int INDEX_1 = 1;
    
    public static final int INDEX_2 = 2;
    
    public static final int INDEX_3 = 3;
    
    public static final int INDEX_4 = 4;
    
    public static final int INDEX_5 = 5;
    
    public static final int INDEX_6 = 6;
    
    static Class valueClass;
    static Class enumClass;
    
    static  
    {
        // Both static caches are still null when this block runs, so each branch fills its field
        // once. Integer is the value type passed alongside the enum class.
        Class tempEnumClass = enumClass;
        if( tempEnumClass == null)
        {
            tempEnumClass = (new IndexEnum[0]).getClass().getComponentType();
            enumClass = tempEnumClass;
        }
        Class tempValueClass = valueClass;
        if( tempValueClass == null)
        {
            tempValueClass = (new Integer[0]).getClass().getComponentType();
            valueClass = tempValueClass;
        }
        EnumBase.register(new IndexEnumImpl(tempEnumClass, tempValueClass));
    }
    
    /**
     * The private constructor leaves the constants as the only use of the class.
     */
    private IndexEnum() {}
}
