/*
 * Declares forty-one int constants numbered 0 through 40 without gaps. On class initialization it
 * registers a TextWarpPresetTable for this class, with Integer as the value type. That table pairs
 * each number here with a name string, so a constant and its table entry must change together.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

public final class KeywordTokenTypes extends EnumBase
{
    
    /**
     * Values follow declaration order one by one, so a new constant must take 41 or higher unless
     * the table entries are renumbered as well.
     */
    public static final int TEXT_NO_SHAPE = 0;
    
    public static final int TEXT_PLAIN = 1;
    
    public static final int TEXT_STOP = 2;
    
    public static final int TEXT_TRIANGLE = 3;
    
    public static final int TEXT_TRIANGLE_INVERTED = 4;
    
    public static final int TEXT_CHEVRON = 5;
    
    public static final int TEXT_CHEVRON_INVERTED = 6;
    
    public static final int TEXT_RING_INSIDE = 7;
    
    public static final int TEXT_RING_OUTSIDE = 8;
    
    public static final int TEXT_ARCH_UP = 9;
    
    public static final int TEXT_ARCH_DOWN = 10;
    
    public static final int TEXT_CIRCLE = 11;
    
    public static final int TEXT_BUTTON = 12;
    
    /**
     * The POUR variants at 13 to 16 follow the arch, circle and button shapes at 9 to 12, each
     * offset by four; for example arch up 9 becomes 13.
     */
    public static final int TEXT_ARCH_UP_POUR = 13;
    
    public static final int TEXT_ARCH_DOWN_POUR = 14;
    
    public static final int TEXT_CIRCLE_POUR = 15;
    
    public static final int TEXT_BUTTON_POUR = 16;
    
    public static final int TEXT_CURVE_UP = 17;
    
    public static final int TEXT_CURVE_DOWN = 18;
    
    public static final int TEXT_CAN_UP = 19;
    
    public static final int TEXT_CAN_DOWN = 20;
    
    public static final int TEXT_WAVE1 = 21;
    
    public static final int TEXT_WAVE2 = 22;
    
    public static final int TEXT_DOUBLE_WAVE1 = 23;
    
    public static final int TEXT_WAVE4 = 24;
    
    public static final int TEXT_INFLATE = 25;
    
    public static final int TEXT_DEFLATE = 26;
    
    public static final int TEXT_INFLATE_BOTTOM = 27;
    
    public static final int TEXT_DEFLATE_BOTTOM = 28;
    
    public static final int TEXT_INFLATE_TOP = 29;
    
    public static final int TEXT_DEFLATE_TOP = 30;
    
    public static final int TEXT_DEFLATE_INFLATE = 31;
    
    public static final int TEXT_DEFLATE_INFLATE_DEFLATE = 32;
    
    public static final int TEXT_FADE_RIGHT = 33;
    
    public static final int TEXT_FADE_LEFT = 34;
    
    public static final int TEXT_FADE_UP = 35;
    
    public static final int TEXT_FADE_DOWN = 36;
    
    public static final int TEXT_SLANT_UP = 37;
    
    public static final int TEXT_SLANT_DOWN = 38;
    
    public static final int TEXT_CASCADE_UP = 39;
    
    public static final int TEXT_CASCADE_DOWN = 40;
    
    static Class valueClass;
    static Class enumClass;
    
    static  
    {
        // Both caches are still null here, so enumClass becomes KeywordTokenTypes.class through
        // the empty array's component type, and valueClass becomes Integer.class.
        Class tempEnumClass = enumClass;
        if( tempEnumClass == null)
        {
            tempEnumClass = (new KeywordTokenTypes[0]).getClass().getComponentType();
            enumClass = tempEnumClass;
        }
        Class tempValueClass = valueClass;
        if( tempValueClass == null)
        {
            tempValueClass = (new Integer[0]).getClass().getComponentType();
            valueClass = tempValueClass;
        }
        // The table's names are the constant names in mixed case without underscores; for example
        // TEXT_ARCH_UP_POUR at 13 matches "TextArchUpPour".
        EnumBase.register(new TextWarpPresetTable(tempEnumClass, tempValueClass));
    }
    
    private KeywordTokenTypes() {}
}
