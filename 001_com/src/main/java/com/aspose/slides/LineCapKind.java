/*
 * Defines six byte constants, 0 to 5, for line caps, and registers a LineCapDescriptor with
 * EnumBase when the class loads. The descriptor receives this class and the Byte wrapper class,
 * both cached in static fields. The private constructor keeps the type from being instantiated.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class LineCapKind extends EnumBase
{
    public static final byte VALUE_0 = 0;
    public static final byte VALUE_1 = 1;
    public static final byte VALUE_2 = 2;
    public static final byte VALUE_3 = 3;
    public static final byte VALUE_4 = 4;
    public static final byte VALUE_5 = 5;

    private LineCapKind()
    {
    }
    
    // Caches the enum and value classes, then registers the name table for them.
    static
    {
        Class kindClass = LineCapKind.kindClass;
        if (kindClass == null)
        {
            kindClass = new LineCapKind[0].getClass().getComponentType();
            LineCapKind.kindClass = kindClass;
        }
        Class byteClass = LineCapKind.byteClass;
        if (byteClass == null)
        {
            byteClass = new Byte[0].getClass().getComponentType();
            LineCapKind.byteClass = byteClass;
        }
        EnumBase.register(
            new com.aspose.slides.LineCapDescriptor(
                kindClass,
                byteClass
            )
        );
    }

    /**
     * These fields must stay without initializers, because an initializer would run after the
     * static block and overwrite the classes it caches.
     */
    static Class byteClass;
    static Class kindClass;
}
