/*
 * Defines seventeen byte constants, 0 to 16, naming the guide formula operators, and registers a
 * GuideOperatorTable with EnumBase when the class loads. The table is given this class and the
 * Byte wrapper class, both cached in static fields, and maps a name to each of these codes.
 * Changing a constant here means changing the same code in GuideOperatorTable.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class GuideOperatorKind extends EnumBase
{
    public static final byte MULTIPLY_DIVIDE = 0;
    public static final byte ADD_SUBTRACT = 1;
    public static final byte ADD_DIVIDE = 2;
    public static final byte IF_ELSE = 3;
    public static final byte ABSOLUTE = 4;
    public static final byte ARC_TAN = 5;
    public static final byte COSINE_ARC_TAN = 6;
    public static final byte COSINE = 7;
    public static final byte MAXIMUM_VALUE = 8;
    public static final byte MINIMUM_VALUE = 9;
    public static final byte MODULO = 10;
    public static final byte PIN_TO = 11;
    public static final byte SINE_ARC_TAN = 12;
    public static final byte SINE = 13;
    public static final byte SQUARE_ROOT = 14;
    public static final byte TANGENT = 15;
    public static final byte VALUE = 16;

    private GuideOperatorKind()
    {
    }

    // Caches the enum and value classes, then registers the name table for them.
    static
    {
        // The fields read here are declared after the block, but they have no initializer, so they
        // are still null at this point and get filled in.
        Class kindClass = GuideOperatorKind.kindClass;
        if (kindClass == null)
        {
            kindClass = new GuideOperatorKind[0].getClass().getComponentType();
            GuideOperatorKind.kindClass = kindClass;
        }
        Class byteClass = GuideOperatorKind.byteClass;
        if (byteClass == null)
        {
            byteClass = new Byte[0].getClass().getComponentType();
            GuideOperatorKind.byteClass = byteClass;
        }
        EnumBase.register(
            new com.aspose.slides.GuideOperatorTable(
                kindClass,
                byteClass
            )
        );
    }

    /**
     * Adding an initializer would reset these fields after the static block has set them.
     */
    static Class kindClass;
    static Class byteClass;
}
