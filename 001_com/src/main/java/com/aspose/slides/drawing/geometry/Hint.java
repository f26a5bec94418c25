/*
 * Declares two package-private hint codes, FIRST 0 and SECOND 1, and registers them with EnumBase
 * at class load through an ExtensionLookup.
 */
package com.aspose.slides.drawing.geometry;

final class Hint {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    static java.lang.Class elementType;
    static java.lang.Class integerType;

    static {
        // The locals shadow the static fields, so only the class-qualified form reads and writes
        // the cached Class values.
        java.lang.Class elementType = Hint.elementType;
        if (elementType == null) {
            elementType = (new Hint[0]).getClass().getComponentType();
            Hint.elementType = elementType;
        }
        java.lang.Class integerType = Hint.integerType;
        if (integerType == null) {
            integerType = (new java.lang.Integer[0]).getClass().getComponentType();
            Hint.integerType = integerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new ExtensionLookup(elementType, integerType));

    }
}
