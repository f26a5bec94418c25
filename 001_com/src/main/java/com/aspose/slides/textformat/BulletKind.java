/*
 * BulletKind declares three int constants, 0 to 2, and has a private constructor so it cannot be
 * instantiated. Its static initializer registers a BulletKindMap with EnumBase, built from this
 * class and Integer's class.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

public final class BulletKind extends EnumBase
{
    private BulletKind()
    {
    }

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    static Class ownClass;
    static Class integerClass;

    static
    {
        Class ownType;
        ownType = ownClass;
        if (ownType == null)
        {
            // An empty array's component type is BulletKind.class itself, and the null check
            // stores it once in the static field.
            ownClass = ownType = (new BulletKind[0]).getClass().getComponentType();
        }
        Class integerType;
        integerType = integerClass;
        if (integerType == null)
        {
            integerClass = integerType = (new Integer[0]).getClass().getComponentType();
        }
        EnumBase.register(new BulletKindMap(ownType, integerType));
    }
}
