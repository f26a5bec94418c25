/*
 * Provides sign codes and registers them with EnumBase at class load through a SignDescriptor.
 */
package com.aspose.slides.drawing.geometry;

final public class Sign
{
    /**
     * POSITIVE is 0 and NEGATIVE is 1, so these codes are not the -1, 0 and 1 signs of a number,
     * and zero has no code of its own.
     */
    public static final int POSITIVE = 0;
    public static final int NEGATIVE = 1;
    static java.lang.Class integerType;
    static java.lang.Class elementType;
    static
    {
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new Sign[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new SignDescriptor(localelementType, localintegerType));

    }
}
