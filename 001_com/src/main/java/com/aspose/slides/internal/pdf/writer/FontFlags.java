/*
 * Holds the font flag bits FIXED_PITCH, SERIF and SYMBOLIC as powers of two, and registers a
 * FontFlagsInfo for this class and Integer when the class loads.
 */
package com.aspose.slides.internal.pdf.writer;

import com.aspose.slides.arrays.EnumBase;

public final class FontFlags extends EnumBase {
    static Class fontFlagsClass;
    static Class integerClass;

    /**
     * Values combine with OR; for example, a fixed-pitch serif font is 1 | 2 = 3.
     */
    public static final int FIXED_PITCH = 1;
    public static final int SERIF = 2;
    public static final int SYMBOLIC = 4;

    private FontFlags() {
        // do not instantiate
    }
    static {
        Class enumType = fontFlagsClass;
        if (fontFlagsClass == null) {
            enumType = (fontFlagsClass = (new FontFlags[0]).getClass().getComponentType());
        }

        Class valueType = integerClass;
        if (integerClass == null) {
            valueType = (integerClass = (new Integer[0]).getClass().getComponentType());
        }

        register(new FontFlagsInfo(enumType, valueType));
    }
}
