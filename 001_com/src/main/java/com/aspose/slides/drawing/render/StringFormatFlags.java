/*
 * Declares the string format flag bits, each a distinct power of two so they can be OR-ed
 * together. On class initialization they are registered with EnumBase through
 * StringFormatFlagsEnum, which lets StringFormat.toString name them.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.EnumBase;

public final class StringFormatFlags {
    public static final int directionRightToLeft =           1;
    public static final int directionVertical =              2;
    public static final int displayFormatControl =          32;
    public static final int noFitBlackBox =                  4;
    public static final int lineLimit =                   8192;
    public static final int measureTrailingSpaces =       2048;
    public static final int noClip =                     16384;
    public static final int noFontFallback =              1024;
    public static final int noWrap =                      4096;

    static Class flagsClass;
    static Class integerClass;

    static {
        // Each Class is taken as the component type of an empty array and cached in its static
        // field before registration.
        Class flags = flagsClass;

        if (flags == null) {
            flags = (new StringFormatFlags[0]).getClass().getComponentType();
            flagsClass = flags;
        }

        Class integer = integerClass;

        if (integer == null) {
            integer = (new Integer[0]).getClass().getComponentType();
            integerClass = integer;
        }

        EnumBase.register(new StringFormatFlagsEnum(flags, integer));
    }
}
