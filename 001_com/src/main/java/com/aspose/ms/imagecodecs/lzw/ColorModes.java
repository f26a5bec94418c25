/*
 * Declares three integer mode constants and, when the class loads, registers a CachingMode built
 * from this class and the Integer class with EnumBase.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.EnumBase;

public final class ColorModes extends EnumBase {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;
    static Class selfClass;
    static Class integerClass;

    private ColorModes() {
    }

    static {
        // Each Class reference is taken from an empty array's component type, and only when its
        // static field is still null.
        Class modeClass = selfClass;
        if (modeClass == null) {
            modeClass = new ColorModes[0].getClass().getComponentType();
            selfClass = modeClass;
        }

        Class valueClass = integerClass;
        if (valueClass == null) {
            valueClass = new Integer[0].getClass().getComponentType();
            integerClass = valueClass;
        }

        register(new CachingMode(modeClass, valueClass));
    }
}
