/*
 * Lists gravity codes NONE through CENTER as consecutive ints 0 to 5 and registers them with
 * EnumBase from the static initializer via a GravityDescriptor.
 */
package com.aspose.slides.drawing.geometry;

final public class Gravity
{
    public static final int NONE = 0;
    public static final int NORTH = 1;
    public static final int SOUTH = 2;
    public static final int EAST = 3;
    public static final int WEST = 4;
    public static final int CENTER = 5;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        // The Class objects come from empty arrays' component types and are stored in the static
        // fields before the descriptor is built from them.
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new Gravity[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new GravityDescriptor(localelementType, localintegerType));

    }
}
