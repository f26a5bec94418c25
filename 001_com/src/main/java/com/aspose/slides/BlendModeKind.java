/*
 * Defines four byte constants, 0 to 3, for blend modes and registers a BlendModeDescriptor with
 * EnumBase when the class loads. The descriptor receives this class and the Byte wrapper class,
 * both cached in static fields. The private constructor keeps the type from being instantiated, so
 * callers use only the constants.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class BlendModeKind extends EnumBase
{
    public static final byte VALUE_0 = 0;
    public static final byte VALUE_1 = 1;
    public static final byte VALUE_2 = 2;
    public static final byte VALUE_3 = 3;

    private BlendModeKind()
    {
    }

    // Caches the enum and value classes, then registers the name table for them.
    static
    {
        Class kindClass = BlendModeKind.kindClass;
        if (kindClass == null)
        {
            kindClass = new BlendModeKind[0].getClass().getComponentType();
            BlendModeKind.kindClass = kindClass;
        }
        Class byteClass = BlendModeKind.byteClass;
        if (byteClass == null)
        {
            byteClass = new Byte[0].getClass().getComponentType();
            BlendModeKind.byteClass = byteClass;
        }
        EnumBase.register(
            new com.aspose.slides.BlendModeDescriptor(
                kindClass,
                byteClass
            )
        );
    }

    /**
     * These fields must stay without initializers: an initializer here would run after the static
     * block above and overwrite the cached classes.
     */
    static Class byteClass;
    static Class kindClass;
}
