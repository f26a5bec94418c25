/*
 * Enumerates fill rule codes 0 to 4 as int constants and registers them with EnumBase at class
 * load, passing the FillRule and Integer Class objects to a FillRuleDescriptor.
 */
package com.aspose.slides.drawing.geometry;

final public class FillRule
{
    /**
     * The values run consecutively from EVEN_ODD at 0, so any defined code satisfies 0 <= code <=
     * CUSTOM (4).
     */
    public static final int EVEN_ODD = 0;
    public static final int NON_ZERO = 1;
    public static final int POSITIVE = 2;
    public static final int NEGATIVE = 3;
    public static final int CUSTOM = 4;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new FillRule[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new FillRuleDescriptor(localelementType, localintegerType));

    }
}
