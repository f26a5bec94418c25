package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class PenStyle extends EnumBase
{
    public static final int SOLID_PEN = '\u0000';
    public static final int DASH_PEN = '\u0001';
    public static final int DOT_PEN = '\u0002';
    public static final int DASH_DOT_PEN = '\u0003';
    public static final int DASH_DOT_DOT_PEN = '\u0004';

    private PenStyle()
    {}

    static Class enumClass;
    static Class integerClass;

    static
    {
        Class enumType = (enumClass != null ? enumClass : (enumClass = new PenStyle[0].getClass().getComponentType()));
        Class valueType =
            (integerClass != null ? integerClass : (integerClass = new Integer[0].getClass().getComponentType()));
        register(new PenStyleMap(enumType, valueType));
    }
}
