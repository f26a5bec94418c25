/*
 * Numbers the sides of a box from TOP (1) clockwise to LEFT (4), with NONE as 0, and registers
 * those codes with EnumBase through an EdgeDescriptor when the class initializes.
 */
package com.aspose.slides.drawing.geometry;

final public class Edge
{
    public static final int NONE = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    public static final int LEFT = 4;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        // Each Class is taken from a zero-length array's component type and cached before
        // registration.
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new Edge[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new EdgeDescriptor(localelementType, localintegerType));

    }
}
