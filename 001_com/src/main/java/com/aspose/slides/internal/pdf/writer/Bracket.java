/*
 * Defines the two bracket values, OPEN as 0 and CLOSE as 1, and registers a BracketInfo built from
 * this class and Integer when the class loads.
 */
package com.aspose.slides.internal.pdf.writer;

import com.aspose.slides.arrays.EnumBase;

public final class Bracket extends EnumBase {
    static Class bracketClass;
    static Class integerClass;

    public static final int OPEN = 0;
    public static final int CLOSE = 1;

    private Bracket() {
        // do not instantiate
    }

    static {
        Class enumType = bracketClass;
        if (bracketClass == null) {
            enumType = (bracketClass = (new Bracket[0]).getClass().getComponentType());
        }

        Class valueType = integerClass;
        if (integerClass == null) {
            valueType = (integerClass = (new Integer[0]).getClass().getComponentType());
        }

        // Registration runs after both static class fields have been filled.
        register(new BracketInfo(enumType, valueType));
    }
}
