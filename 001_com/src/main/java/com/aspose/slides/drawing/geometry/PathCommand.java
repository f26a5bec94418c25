package com.aspose.slides.drawing.geometry;

final public class PathCommand
{
    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int CURVE = 2;
    public static final int CLOSE = 3;
    public static final int ARC = 4;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        // Both Class values are cached in static fields before registration.
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new PathCommand[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new PlotArea(localelementType, localintegerType));

    }
}
