/*
 * Declares five int constants, 0 through 4, on a type that cannot be instantiated, and on class
 * initialization registers a BulletPropertyNameRegistry with EnumBase.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

public final class BulletPropertyType extends EnumBase
{
    static Class bulletKeyClass;
    static Class bulletValueClass;

    private BulletPropertyType()
    {
    }

    public static final int BULLET_0 = 0;
    public static final int BULLET_1 = 1;
    public static final int BULLET_2 = 2;
    public static final int BULLET_3 = 3;
    public static final int BULLET_4 = 4;

    /**
     * Both fields start null, so this block assigns them. BulletPropertyNameRegistry is then
     * registered with this type and Integer.
     */
    static
    {
        if (bulletKeyClass == null)
        {
            // The component type of an empty BulletPropertyType array is BulletPropertyType.class
            // itself, so this resolves to the declaring class.
            bulletKeyClass = new BulletPropertyType[0].getClass().getComponentType();
        }

        if (bulletValueClass == null)
        {
            bulletValueClass = new Integer[0].getClass().getComponentType();
        }

        EnumBase.register(new BulletPropertyNameRegistry(bulletKeyClass, bulletValueClass));
    }
}
