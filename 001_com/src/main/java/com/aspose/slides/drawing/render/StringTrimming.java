/*
 * Defines the six trimming modes, 0 to 5, which are exactly the values StringFormat.setTrimming
 * accepts. They are registered with EnumBase when the class initializes.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.EnumBase;

public final class StringTrimming {
    public static final int none =                        0;
    public static final int character =                   1;
    public static final int word =                        2;
    public static final int ellipsisCharacter =           3;
    public static final int ellipsisWord =                4;
    public static final int ellipsisPath =                5;

    static Class trimmingClass;
    static Class integerClass;

    static {
        Class trimming = trimmingClass;

        if (trimming == null) {
            trimming = (new StringTrimming[0]).getClass().getComponentType();
            trimmingClass = trimming;
        }

        Class integer = integerClass;

        if (integer == null) {
            integer = (new Integer[0]).getClass().getComponentType();
            integerClass = integer;
        }

        // Runs once, at class initialization, after both Class values have been cached.
        EnumBase.register(new StringTrimmingEnum(trimming, integer));
    }
}
