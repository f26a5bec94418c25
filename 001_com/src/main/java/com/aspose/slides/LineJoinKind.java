/*
 * Defines six int constants, 0 to 5, for line joins, and registers a LineJoinDescriptor with
 * EnumBase when the class loads. The descriptor receives this class and the Integer wrapper class,
 * both cached in static fields. The private constructor keeps the type from being instantiated.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class LineJoinKind extends EnumBase
{
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;

    private LineJoinKind()
    {
    }

    // Caches the enum and value classes, then registers the name table for them.
    static
    {
        Class kindClass = LineJoinKind.kindClass;
        if (kindClass == null)
        {
            kindClass = new LineJoinKind[0].getClass().getComponentType();
            LineJoinKind.kindClass = kindClass;
        }
        Class integerClass = LineJoinKind.integerClass;
        if (integerClass == null)
        {
            integerClass = new Integer[0].getClass().getComponentType();
            LineJoinKind.integerClass = integerClass;
        }
        EnumBase.register(
            new com.aspose.slides.LineJoinDescriptor(
                kindClass,
                integerClass
            )
        );
    }

    /**
     * Keep these without initializers; one would run after the static block and clear the class it
     * cached.
     */
    static Class kindClass;
    static Class integerClass;
}
