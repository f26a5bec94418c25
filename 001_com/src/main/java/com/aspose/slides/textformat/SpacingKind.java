/*
 * SpacingKind declares four int constants, 0 to 3, and has a private constructor so it is never
 * instantiated. Its static initializer registers a SpacingKindMap with EnumBase, built from this
 * class's Class object and Integer's.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

public final class SpacingKind extends EnumBase
{
    private SpacingKind()
    {
    }

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    static Class ownClass;
    static Class integerClass;

    static
    {
        Class ownType;
        ownType = ownClass;
        if (ownType == null)
        {
            // An empty SpacingKind array's component type is SpacingKind.class, and it is saved
            // once in the static field.
            ownClass = ownType = (new SpacingKind[0]).getClass().getComponentType();
        }
        Class integerType;
        integerType = integerClass;
        if (integerType == null)
        {
            integerClass = integerType = (new Integer[0]).getClass().getComponentType();
        }
        EnumBase.register(new SpacingKindMap(ownType, integerType));
    }
}
