/*
 * Declares eighteen underline style codes and registers an UnderlineStyleTable for them with
 * EnumBase when the class initializes, using this class as the enum type and Integer as the value
 * type. Reading a constant alone gets its inlined number and does not run the static block.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

/**
 * Integer codes 0 to 17 for underline styles, with 0 as NONE. They are registered through
 * UnderlineStyleTable when the class loads.
 */
public final class PresetTypeEnum extends EnumBase
{
    
    public static final int NONE = 0;
    
    public static final int WORDS = 1;
    
    public static final int SINGLE = 2;
    
    public static final int DOUBLE = 3;
    
    public static final int HEAVY = 4;
    
    public static final int DOTTED = 5;
    
    public static final int HEAVY_DOTTED = 6;
    
    public static final int DASHED = 7;
    
    public static final int HEAVY_DASHED = 8;
    
    public static final int LONG_DASHED = 9;
    
    public static final int HEAVY_LONG_DASHED = 10;
    
    public static final int DOT_DASH = 11;
    
    public static final int HEAVY_DOT_DASH = 12;
    
    public static final int DOT_DOT_DASH = 13;
    
    public static final int HEAVY_DOT_DOT_DASH = 14;
    
    public static final int WAVY = 15;
    
    public static final int HEAVY_WAVY = 16;
    
    public static final int DOUBLE_WAVY = 17;
    
    static Class enumClass;
    static Class valueClass;
    
    static  
    {
        Class tempEnumClass = enumClass;
        if( tempEnumClass == null)
        {
            // An empty array's component type is PresetTypeEnum.class, so this names the class
            // without a class literal.
            tempEnumClass = (new PresetTypeEnum[0]).getClass().getComponentType();
            enumClass = tempEnumClass;
        }
        Class tempValueClass = valueClass;
        if( tempValueClass == null)
        {
            // Gives the boxed Integer.class, not int.class.
            tempValueClass = (new Integer[0]).getClass().getComponentType();
            valueClass = tempValueClass;
        }
        // A new style constant needs an entry in UnderlineStyleTable with the same number.
        EnumBase.register(new UnderlineStyleTable(tempEnumClass, tempValueClass));
    }
    
    /**
     * Private so no instances exist; only the static constants and the registration are used.
     */
    private PresetTypeEnum() {}
}
