/*
 * NumberingKind declares five int constants, 0 to 4, and has a private constructor so no instance
 * can exist. Its static initializer registers a NumberingKindMap with EnumBase, built from this
 * class's Class object and Integer's.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

public final class NumberingKind extends EnumBase
{
    private NumberingKind()
    {
    }

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIFTH = 4;
    static Class integerClass;
    static Class ownClass;

    static
    {
        Class ownType;
        ownType = ownClass;
        if (ownType == null)
        {
            // The component type of an empty NumberingKind array is NumberingKind.class, and it is
            // cached in the static field.
            ownClass = ownType = (new NumberingKind[0]).getClass().getComponentType();
        }
        Class integerType;
        integerType = integerClass;
        if (integerType == null)
        {
            integerClass = integerType = (new Integer[0]).getClass().getComponentType();
        }
        EnumBase.register(new NumberingKindMap(ownType, integerType));
    }
}
