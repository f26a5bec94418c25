/*
 * Defines four int constants, 0 to 3, for fill rules and registers a FillRuleDescriptor with
 * EnumBase when the class loads. The descriptor receives this class and the Integer wrapper class,
 * both cached in static fields. The private constructor keeps the type from being instantiated.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class FillRuleKind extends EnumBase
{
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;

    private FillRuleKind()
    {
    }

    // Caches the enum and value classes, then registers the name table for them.
    static
    {
        Class kindClass = FillRuleKind.kindClass;
        if (kindClass == null)
        {
            kindClass = new FillRuleKind[0].getClass().getComponentType();
            FillRuleKind.kindClass = kindClass;
        }
        Class integerClass = FillRuleKind.integerClass;
        if (integerClass == null)
        {
            integerClass = new Integer[0].getClass().getComponentType();
            FillRuleKind.integerClass = integerClass;
        }
        EnumBase.register(
            new com.aspose.slides.FillRuleDescriptor(
                kindClass,
                integerClass
            )
        );
    }

    /**
     * Leave these without initializers, because one would run after the static block and reset the
     * cached class.
     */
    static Class kindClass;
    static Class integerClass;
}
