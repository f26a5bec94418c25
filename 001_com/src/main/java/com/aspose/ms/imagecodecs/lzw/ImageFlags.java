/*
 * Bit flag constants for images. Each constant is a single bit from 1 to 128, so they combine with
 * bitwise OR, and NONE stands for no flags.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.EnumBase;

public final class ImageFlags extends EnumBase {
    public static final long NONE = 0L;
    public static final long FLAG_1 = 0x00000001;
    public static final long FLAG_2 = 0x00000002;
    public static final long FLAG_4 = 0x00000004;
    public static final long FLAG_8 = 0x00000008;
    public static final long FLAG_16 = 0x00000010;
    public static final long FLAG_32 = 0x00000020;
    public static final long FLAG_64 = 0x00000040;
    public static final long FLAG_128 = 0x00000080;

	static Class flagsType;
	static Class longType;

    static {
        // Resolves the ImageFlags and Long classes as array component types and caches them in the
        // static fields. It then registers an ImageFormat2 built from both with EnumBase, once,
        // when the class initializes.
        Class flagsType = ImageFlags.flagsType;
        if (flagsType == null) {
            flagsType = new ImageFlags[0].getClass().getComponentType();
            ImageFlags.flagsType = flagsType;
        }
        Class longType = ImageFlags.longType;
        if (longType == null) {
            longType = new Long[0].getClass().getComponentType();
            ImageFlags.longType = longType;
        }
        EnumBase.register(new ImageFormat2(flagsType, longType));
    }

    private ImageFlags() {
    }
}
