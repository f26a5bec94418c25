package com.aspose.slides.font;

import com.aspose.slides.arrays.EnumBase;

/**
 * Int codes for the six element kinds. Loading the class registers an ElementTypeDescriptor with
 * EnumBase.
 */
public final class ElementTypes
{
    public static final int KIND_FIRST = 0;
    public static final int KIND_SECOND = 1;
    public static final int KIND_THIRD = 2;
    public static final int KIND_FOURTH = 3;
    public static final int KIND_FIFTH = 4;
    public static final int KIND_SIXTH = 5;

    // Class objects of the element type and the value type:
    static Class elementClass;
    static Class integerClass;

    // Types descriptor.

    static
    {
        // Obtain element type's Class objects if necessary:
        if (elementClass == null)
        {
            Class cls = new ElementTypes[0].getClass();
            // The component type of an empty array is the element class itself: ElementTypes.class
            // here, Integer.class below.
            elementClass = cls.getComponentType();
        }
        if (integerClass == null)
        {
            Class cls = new Integer[0].getClass();
            integerClass = cls.getComponentType();
        }

        // Create and register the descriptor:
        EnumBase.register(new ElementTypeDescriptor(elementClass, integerClass));
    }

}
