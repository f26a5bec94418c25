/*
 * Provides two gradient codes, NONE 0 and LINEAR 1, and registers them with EnumBase in the static
 * initializer.
 */
package com.aspose.slides.drawing.geometry;

final public class Gradient
{
    public static final int NONE = 0;
    public static final int LINEAR = 1;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new Gradient[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        // Registration uses a NumberConverter built from the cached Gradient and Integer Class
        // objects.
        com.aspose.slides.arrays.EnumBase.register(new NumberConverter(localelementType, localintegerType));

    }
}
