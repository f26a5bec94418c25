/*
 * Holds the annotation flag bits as int constants and, when the class is first loaded, registers
 * an AnnotationFlagsInfo built from this class and Integer with the EnumBase registry. Each
 * constant is a distinct power of two, so flags combine with bitwise OR.
 */
package com.aspose.slides.internal.pdf.writer;

import com.aspose.slides.arrays.EnumBase;

public final class AnnotationFlags extends EnumBase {
    static Class annotationFlagsClass;
    static Class integerClass;

    public static final int INVISIBLE = 1;
    public static final int HIDDEN = 2;
    public static final int PRINT = 4;
    public static final int NO_ZOOM = 8;
    public static final int NO_ROTATE = 16;
    public static final int NO_VIEW = 32;
    public static final int READ_ONLY = 64;
    public static final int LOCKED = 128;
    public static final int TOGGLE_NO_VIEW = 256;
    public static final int LOCKED_CONTENTS = 512;

    private AnnotationFlags() {
        // do not instantiate
    }

    static {
        // The class object is taken from an empty array's component type and cached in the static
        // field, and the null check reuses a value that is already cached.
        Class enumType = annotationFlagsClass;
        if (annotationFlagsClass == null) {
            enumType = (annotationFlagsClass = (new AnnotationFlags[0]).getClass().getComponentType());
        }

        Class valueType = integerClass;
        if (integerClass == null) {
            valueType = (integerClass = (new Integer[0]).getClass().getComponentType());
        }

        register(new AnnotationFlagsInfo(enumType, valueType));
    }
}
