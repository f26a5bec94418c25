/*
 * Declares text alignment codes 0 to 4 plus -1, and when the class loads it registers a
 * TextAlignMap built from this class and Integer.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class TextAlignMode extends EnumBase
{
    public static final int ALIGN_NONE = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_RIGHT = 3;
    public static final int ALIGN_JUSTIFY = 4;
    public static final int ALIGN_UNKNOWN = -1;

    private TextAlignMode()
    {}

    static Class integerClass;
    static Class enumClass;

    static
    {
        // The ternary stores the class object in the static field on first use and reuses it after
        // that.
        Class enumType = (enumClass != null ? enumClass : (enumClass = new TextAlignMode[0].getClass().getComponentType()));
        Class valueType =
            (integerClass != null ? integerClass : (integerClass = new Integer[0].getClass().getComponentType()));
        register(new TextAlignMap(enumType, valueType));
    }
}
