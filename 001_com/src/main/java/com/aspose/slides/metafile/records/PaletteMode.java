package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class PaletteMode extends EnumBase
{
    public static final int PAL_DEFAULT = '\u0000';
    public static final int PAL_MODE_2 = '\u0002';
    public static final int PAL_MODE_4 = '\u0004';
    public static final int PAL_MODE_1 = '\u0001';

    private PaletteMode()
    {}

    static Class integerClass;
    static Class enumClass;

    static
    {
        Class enumType = (enumClass != null ? enumClass : (enumClass = new PaletteMode[0].getClass().getComponentType()));
        Class valueType =
            (integerClass != null ? integerClass : (integerClass = new Integer[0].getClass().getComponentType()));
        register(new StringParser(enumType, valueType));
    }
}
