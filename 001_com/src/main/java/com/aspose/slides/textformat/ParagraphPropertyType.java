/*
 * Declares seven integer paragraph property keys, 0 through 6. On class initialization it
 * registers a ParagraphPropertyNameRegistry with EnumBase, pairing this class as the key type with
 * Integer as the value type.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.EnumBase;

public final class ParagraphPropertyType extends EnumBase
{
    static Class keyClass;
    static Class valueClass;

    private ParagraphPropertyType()
    {
    }

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;

    static
    {
        if (keyClass == null)
        {
            // The component type of an empty array is the class object itself. The null check
            // passes on first initialization because static fields start as null.
            keyClass = new ParagraphPropertyType[0].getClass().getComponentType();
        }

        if (valueClass == null)
        {
            valueClass = new Integer[0].getClass().getComponentType();
        }

        EnumBase.register(new ParagraphPropertyNameRegistry(keyClass, valueClass));
    }
}
