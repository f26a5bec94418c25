/*
 * Holds integer alignment codes and a helper that mirrors a horizontal alignment; the static
 * initializer registers the codes with EnumBase when the class loads.
 */
package com.aspose.slides.drawing.geometry;

final public class Alignment
{
    /**
     * Swaps LEFT (1) and RIGHT (2); every other input, including CENTER (3), yields NONE (0), so
     * ToggleX(3) returns 0 rather than 3.
     */
    public static int ToggleX(int align)
    {
        switch (align)
        {
            case LEFT:
                return RIGHT;

            case RIGHT:
                return LEFT;
        }
        return NONE;
    }
    public static final int NONE = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int CENTER = 3;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        // Resolves the Class of Alignment and of Integer and caches each in a static field, then
        // passes both to a new AlignmentDescriptor for EnumBase.register.
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new Alignment[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new AlignmentDescriptor(localelementType, localintegerType));

    }
}
