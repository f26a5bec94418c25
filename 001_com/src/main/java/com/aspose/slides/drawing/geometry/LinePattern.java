/*
 * Holds line pattern codes SOLID 0 through GRADIENT 5 and, on class initialization, registers them
 * with EnumBase through a LinePatternDescriptor built from the LinePattern and Integer Class
 * objects.
 */
package com.aspose.slides.drawing.geometry;

final public class LinePattern
{
    /**
     * SOLID is 0, so an int field left at its default value reads as SOLID.
     */
    public static final int SOLID = 0;
    public static final int DASHED = 1;
    public static final int DOTTED = 2;
    public static final int DASH_DOT = 3;
    public static final int DOUBLE = 4;
    public static final int GRADIENT = 5;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new LinePattern[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new LinePatternDescriptor(localelementType, localintegerType));

    }
}
