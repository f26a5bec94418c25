/*
 * Declares bit flags for image properties as int constants. Its static block builds an
 * ImageFlagsTable from ImageFlags.class and Integer.class and registers it through
 * EnumBase.register.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.EnumBase;

public final class ImageFlags 
{
    /**
     * Each flag is a distinct power of two, so flags combine with bitwise OR: HasAlpha |
     * ColorSpaceRGB gives 2 + 16 = 18. The bits 512 to 2048 are unassigned.
     */
    public static final int None = 0;
    public static final int Scalable = 1;
    public static final int HasAlpha = 2;
    public static final int HasTranslucent = 4;
    public static final int PartiallyScalable = 8;
    public static final int ColorSpaceRGB = 16;
    public static final int ColorSpaceCMYK = 32;
    public static final int ColorSpaceGRAY = 64;
    public static final int ColorSpaceYCBCR = 128;
    public static final int ColorSpaceYCCK = 256;
    public static final int HasRealDPI = 4096;
    public static final int HasRealPixelSize = 8192;
    public static final int ReadOnly = 65536;
    public static final int Caching = 131072;
    public static final int Reserved18 = 262144;

    static Class selfType;
    static Class integerType;

    static {
        // selfType is still null here, so this branch stores ImageFlags.class.
        Class flagsClass = selfType;
        if (flagsClass == null) {
            selfType = flagsClass = new ImageFlags[0].getClass().getComponentType();
        }
        Class valueClass = integerType;
        if (valueClass == null) {
            Class integerArrayClass = new Integer[0].getClass();
            integerType = valueClass = integerArrayClass.getComponentType();
        }
        ImageFlagsTable imageFlagsTable = new ImageFlagsTable(flagsClass, valueClass);
        EnumBase.register(imageFlagsTable);
    }
}
