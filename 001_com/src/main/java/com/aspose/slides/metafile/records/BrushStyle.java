package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class BrushStyle extends EnumBase
{
    public static final int SOLID_STYLE = '\u0000';
    public static final int NULL_STYLE = '\u0001';
    public static final int HOLLOW_STYLE = '\u0001';
    public static final int HATCHED_STYLE = '\u0002';
    public static final int PATTERN_STYLE = '\u0003';
    public static final int INDEXED_STYLE = '\u0004';
    public static final int DIB_PATTERN_STYLE = '\u0005';
    public static final int DIB_PATTERN_PT_STYLE = '\u0006';
    public static final int PATTERN_8X8_STYLE = '\u0007';
    public static final int DIB_PATTERN_8X8_STYLE = '\b';
    public static final int MONO_PATTERN_STYLE = '\t';
    public static final int TEXTURED_STYLE = 'ð';

    private BrushStyle()
    {}

    static Class enumClass;
    static Class integerClass;

    static
    {
        Class enumType = (enumClass != null ? enumClass : (enumClass = new BrushStyle[0].getClass().getComponentType()));
        Class valueType =
            (integerClass != null ? integerClass : (integerClass = new Integer[0].getClass().getComponentType()));
        register(new BrushStyleMap(enumType, valueType));
    }
}
