/*
 * Provides two read mode codes, NORMAL 0 and REVERSED 1, and registers them with EnumBase from the
 * static initializer through a ReadModeDescriptor.
 */
package com.aspose.slides.drawing.geometry;

final public class ReadMode
{
    public static final int NORMAL = 0;
    public static final int REVERSED = 1;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        // The Class objects come from empty arrays' component types and are cached in the static
        // fields first.
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new ReadMode[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new ReadModeDescriptor(localelementType, localintegerType));

    }
}
