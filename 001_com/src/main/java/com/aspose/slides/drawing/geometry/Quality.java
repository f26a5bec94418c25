/*
 * Defines rendering quality codes and registers them with EnumBase at class load through a
 * LinkAnnotation built from the Quality and Integer Class objects.
 */
package com.aspose.slides.drawing.geometry;

final public class Quality
{
    /**
     * DRAFT 1, LOW 2, MEDIUM 3 and HIGH 4 rise in order, while NONE is 0 and AUTO is -1, so a
     * numeric comparison places both below all four levels.
     */
    public static final int HIGH = 4;
    public static final int NONE = 0;
    public static final int MEDIUM = 3;
    public static final int LOW = 2;
    public static final int DRAFT = 1;
    public static final int AUTO = -1;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new Quality[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new LinkAnnotation(localelementType, localintegerType));

    }
}
