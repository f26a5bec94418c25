/*
 * Enumerates rounding modes DOWN 0, UP 1, NEAREST 2 and TRUNCATE 3 and registers them with
 * EnumBase at class load via a RoundingDescriptor.
 */
package com.aspose.slides.drawing.geometry;

final public class Rounding
{
    public static final int DOWN = 0;
    public static final int UP = 1;
    public static final int NEAREST = 2;
    public static final int TRUNCATE = 3;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        // Both Class references are cached in static fields before the descriptor is built.
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new Rounding[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new RoundingDescriptor(localelementType, localintegerType));

    }
}
