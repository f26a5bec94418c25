/*
 * Lists page layout codes 0 to 3 as int constants and, when the class loads, registers a
 * ConnectionPoint built from this class and Integer with the EnumBase registry.
 */
package com.aspose.slides.internal.pdf.writer;

import com.aspose.slides.arrays.EnumBase;

public final class PageLayoutType extends EnumBase {
    static Class pageLayoutClass;
    static Class integerClass;

    public static final int DEFAULT = 0;
    public static final int SINGLE_PAGE = 1;
    public static final int ONE_COLUMN = 2;
    public static final int TWO_COLUMN_LEFT = 3;

    private PageLayoutType() {
        // do not instantiate
    }

    static {
        // Both class objects are cached in static fields after the first lookup, so later reads
        // reuse them.
        Class enumType = pageLayoutClass;
        if (pageLayoutClass == null) {
            enumType = (pageLayoutClass = (new PageLayoutType[0]).getClass().getComponentType());
        }

        Class valueType = integerClass;
        if (integerClass == null) {
            valueType = (integerClass = (new Integer[0]).getClass().getComponentType());
        }

        register(new ConnectionPoint(enumType, valueType));
    }
}
