/*
 * Defines text alignment codes and registers them with EnumBase when the class loads via a
 * TextAlignmentDescriptor built from the TextAlignment and Integer Class objects.
 */
package com.aspose.slides.drawing.geometry;

final public class TextAlignment
{
    /**
     * These values differ from Alignment's: here LEFT is 0, RIGHT 1 and CENTER 2, where Alignment
     * uses 1, 2 and 3, so a code taken from one class must be mapped before use with the other.
     */
    public static final int JUSTIFY = 4;
    public static final int LEFT = 0;
    public static final int CENTER = 2;
    public static final int RIGHT = 1;
    public static final int AUTO = -1;
    public static final int DISTRIBUTED = 3;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new TextAlignment[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new TextAlignmentDescriptor(localelementType, localintegerType));

    }
}
