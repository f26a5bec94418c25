/*
 * Collects integer flag and mask constants for borders and registers them with EnumBase from the
 * static initializer, using a PageLayoutType built from the BorderFlags and Integer Class objects.
 */
package com.aspose.slides.drawing.geometry;

final public class BorderFlags
{
    /**
     * SHAPE_MASK and SIZE_MASK share the value 3, and STYLE_MASK (7) also covers VISIBLE (1);
     * FILLED 128, OUTLINED 16 and BOLD 32 are single bits above 7, so OR-ing them in leaves the
     * masked low bits unchanged.
     */
    public static final int SHAPE_MASK = 3;
    public static final int SIZE_MASK = 3;
    public static final int FILLED = 128;
    public static final int OUTLINED = 16;
    public static final int VISIBLE = 1;
    public static final int BOLD = 32;
    public static final int STYLE_MASK = 7;
    public static final int NONE = 0;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new BorderFlags[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new PageLayoutType(localelementType, localintegerType));

    }
}
