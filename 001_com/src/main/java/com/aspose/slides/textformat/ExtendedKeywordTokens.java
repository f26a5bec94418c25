/*
 * Declares 41 int codes and registers a name table for them with EnumBase when the class
 * initializes. The static block first resolves and caches two Class objects, this class as the
 * enum type and Integer as the value type, then passes both to a new AutoNumberSchemeTable. Each
 * constant is a compile-time constant, so code that only reads one gets the inlined number and
 * does not trigger the registration.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

/**
 * Constants SCHEME_0 to SCHEME_40, each equal to its suffix. They are registered with
 * AutoNumberSchemeTable when the class loads.
 */
public final class ExtendedKeywordTokens extends EnumBase
{
    
    public static final int SCHEME_0 = 0;
    
    public static final int SCHEME_1 = 1;
    
    public static final int SCHEME_2 = 2;
    
    public static final int SCHEME_3 = 3;
    
    public static final int SCHEME_4 = 4;
    
    public static final int SCHEME_5 = 5;
    
    public static final int SCHEME_6 = 6;
    
    public static final int SCHEME_7 = 7;
    
    public static final int SCHEME_8 = 8;
    
    public static final int SCHEME_9 = 9;
    
    public static final int SCHEME_10 = 10;
    
    public static final int SCHEME_11 = 11;
    
    public static final int SCHEME_12 = 12;
    
    public static final int SCHEME_13 = 13;
    
    public static final int SCHEME_14 = 14;
    
    public static final int SCHEME_15 = 15;
    
    public static final int SCHEME_16 = 16;
    
    public static final int SCHEME_17 = 17;
    
    public static final int SCHEME_18 = 18;
    
    public static final int SCHEME_19 = 19;
    
    public static final int SCHEME_20 = 20;
    
    public static final int SCHEME_21 = 21;
    
    public static final int SCHEME_22 = 22;
    
    public static final int SCHEME_23 = 23;
    
    public static final int SCHEME_24 = 24;
    
    public static final int SCHEME_25 = 25;
    
    public static final int SCHEME_26 = 26;
    
    public static final int SCHEME_27 = 27;
    
    public static final int SCHEME_28 = 28;
    
    public static final int SCHEME_29 = 29;
    
    public static final int SCHEME_30 = 30;
    
    public static final int SCHEME_31 = 31;
    
    public static final int SCHEME_32 = 32;
    
    public static final int SCHEME_33 = 33;
    
    public static final int SCHEME_34 = 34;
    
    public static final int SCHEME_35 = 35;
    
    public static final int SCHEME_36 = 36;
    
    public static final int SCHEME_37 = 37;
    
    public static final int SCHEME_38 = 38;
    
    public static final int SCHEME_39 = 39;
    
    public static final int SCHEME_40 = 40;
    
    /**
     * Static fields start null, so when the block below runs it fills both caches before
     * registering.
     */
    static Class enumClass;
    static Class valueClass;
    
    /**
     * Runs once at class load. The cached Class fields are only filled while they are still null.
     */
    static  
    {
        Class tempEnumClass = enumClass;
        if( tempEnumClass == null)
        {
            // An empty array's component type is ExtendedKeywordTokens.class itself; the array
            // serves only to name the class.
            tempEnumClass = (new ExtendedKeywordTokens[0]).getClass().getComponentType();
            enumClass = tempEnumClass;
        }
        Class tempValueClass = valueClass;
        if( tempValueClass == null)
        {
            // This yields the boxed Integer.class, not int.class.
            tempValueClass = (new Integer[0]).getClass().getComponentType();
            valueClass = tempValueClass;
        }
        // The registered names come from AutoNumberSchemeTable, so a constant added here needs a
        // matching entry there.
        EnumBase.register(new AutoNumberSchemeTable(tempEnumClass, tempValueClass));
    }
    
    /**
     * No instances are ever created; the class is used only for its constants and as the key for
     * registration.
     */
    private ExtendedKeywordTokens() {}
}
