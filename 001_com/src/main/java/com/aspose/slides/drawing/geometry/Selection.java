/*
 * Declares selection codes SINGLE 0 and MULTIPLE 1 and registers them with EnumBase in the static
 * initializer through a SelectionDescriptor built from the Selection and Integer Class objects.
 */
package com.aspose.slides.drawing.geometry;

final public class Selection
{
    public static final int SINGLE = 0;
    public static final int MULTIPLE = 1;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        // Each Class is cached in its static field before use.
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new Selection[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new SelectionDescriptor(localelementType, localintegerType));

    }
}
