/*
 * Provides on and off codes, OFF 0 and ON 1, and registers them with EnumBase in the static
 * initializer through a SwitchDescriptor.
 */
package com.aspose.slides.drawing.geometry;

final public class Switch
{
    /**
     * OFF is 0, so an int field left at its default value reads as OFF.
     */
    public static final int OFF = 0;
    public static final int ON = 1;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new Switch[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new SwitchDescriptor(localelementType, localintegerType));

    }
}
