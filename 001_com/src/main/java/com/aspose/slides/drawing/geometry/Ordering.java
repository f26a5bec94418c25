/*
 * Defines comparison outcome codes and registers them with EnumBase when the class loads, via an
 * OrderingDescriptor.
 */
package com.aspose.slides.drawing.geometry;

final public class Ordering
{
    /**
     * The values don't follow their meaning in order: LESS is -1, EQUAL 0, UNKNOWN 1 and GREATER
     * 2, so a positive code alone doesn't tell GREATER from UNKNOWN.
     */
    public static final int EQUAL = 0;
    public static final int GREATER = 2;
    public static final int LESS = -1;
    public static final int UNKNOWN = 1;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new Ordering[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new OrderingDescriptor(localelementType, localintegerType));

    }
}
