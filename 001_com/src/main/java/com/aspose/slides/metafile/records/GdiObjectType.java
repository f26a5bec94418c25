package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

/**
 * Specifies the type of a GDI+ object.
 */
public final class GdiObjectType extends EnumBase {
    /**
     * There are no instances; values are plain ints. selectObject accepts only FONT, PEN, BRUSH,
     * CURRENT, REGION and PALETTE.
     */
    private GdiObjectType() {
    }

    static {
        // objectClass and integerClass have no initializers, so the values set here survive their
        // later declarations.
        Class enumType;
        enumType = GdiObjectType.objectClass;
        if (enumType == null) {
            enumType = new GdiObjectType[0].getClass().getComponentType();
            GdiObjectType.objectClass = enumType;
        }
        Class valueType;
        valueType = GdiObjectType.integerClass;
        if (valueType == null) {
            valueType = new Integer[0].getClass().getComponentType();
            GdiObjectType.integerClass = valueType;
        }
        EnumBase.register(new GdiObjectTypeNames(enumType, valueType));
    }

    static Class objectClass;
    static Class integerClass;
    /**
     * Specifies that the object is not defined.
     */
    public static final int INVALID = 0;
    /**
     * Specifies that the object is a brush.
     */
    public static final int BRUSH = 1;
    /**
     * Specifies that the object is a pen.
     */
    public static final int PEN = 2;
    /**
     * Specifies that the object is a path.
     */
    public static final int PATH = 3;
    /**
     * Specifies that the object is a region.
     */
    public static final int REGION = 4;
    /**
     * Specifies that the object is an image.
     */
    public static final int IMAGE = 5;
    /**
     * Specifies that the object is a font.
     */
    public static final int FONT = 6;
    /**
     * Specifies that the object is a string format.
     */
    public static final int STRING_FORMAT = 7;
    /**
     * Specifies that the object is a set of image attributes.
     */
    public static final int IMAGE_ATTRIBUTES = 8;
    /**
     * Specifies that the object is a Pattern Brush.
     */
    public static final int PATTERN_BRUSH = 9;
    /**
     * Specifies that the object is a palette.
     */
    public static final int PALETTE = 10;
    /**
     * Specifies that the object is current.
     */
    public static final int CURRENT = 11;
}
