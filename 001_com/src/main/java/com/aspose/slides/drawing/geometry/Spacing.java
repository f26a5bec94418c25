/*
 * Enumerates spacing codes TIGHT 0 through EXACT 4 and registers them with EnumBase from the
 * static initializer through a SpacingDescriptor.
 */
package com.aspose.slides.drawing.geometry;

final public class Spacing
{
    /**
     * TIGHT is 0, so an int field left at its default value reads as TIGHT, not NORMAL.
     */
    public static final int TIGHT = 0;
    public static final int NORMAL = 1;
    public static final int LOOSE = 2;
    public static final int WIDE = 3;
    public static final int EXACT = 4;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new Spacing[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new SpacingDescriptor(localelementType, localintegerType));

    }
}
