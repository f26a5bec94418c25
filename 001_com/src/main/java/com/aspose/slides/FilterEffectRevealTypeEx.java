/*
 * Names the integer codes for how a filter effect reveals its target and registers them, with
 * Integer as the value type, in the shared enum registry when the class first loads.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

public final class FilterEffectRevealTypeEx extends EnumBase
{
    private FilterEffectRevealTypeEx()
    {
    }

    static Class revealTypeClass;
    static Class intClass;
    static
    {
        Class revealTypeClass = FilterEffectRevealTypeEx.revealTypeClass;
        if (revealTypeClass == null) {
            revealTypeClass = (FilterEffectRevealTypeEx.revealTypeClass = (new FilterEffectRevealTypeEx[0]).getClass().getComponentType());
        }
        Class intClass = FilterEffectRevealTypeEx.intClass;
        if (intClass == null) {
            intClass = (FilterEffectRevealTypeEx.intClass = (new Integer[0]).getClass().getComponentType());
        }
        EnumBase.register(new FilterEffectRevealTypeInfo(revealTypeClass, intClass));
    }

    /**
     * -1 is the starting reveal value in FilterEffectEx, which store writes out narrowed to a
     * byte.
     */
    public final static int NotDefined = -1;
    public final static int None = 0;
    public final static int In = 1;
    public final static int Out = 2;
}
