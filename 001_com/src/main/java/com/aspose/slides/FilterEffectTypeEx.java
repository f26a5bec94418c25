/*
 * Names the integer type codes for filter effects and registers them at class load through a
 * TransitionType record with Integer as the value type. Codes 0 to 18 match FilterEffectEx's type
 * name table in order, so each constant here is the key that parseType returns for the matching
 * name and that store looks up when writing.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

public final class FilterEffectTypeEx extends EnumBase
{
    private FilterEffectTypeEx()
    {
    }

    static Class typeClass;
    static Class intClass;
    static
    {
        Class typeClass = FilterEffectTypeEx.typeClass;
        if (typeClass == null) {
            typeClass = (FilterEffectTypeEx.typeClass = (new FilterEffectTypeEx[0]).getClass().getComponentType());
        }
        Class intClass = FilterEffectTypeEx.intClass;
        if (intClass == null) {
            intClass = (FilterEffectTypeEx.intClass = (new Integer[0]).getClass().getComponentType());
        }
        EnumBase.register(new TransitionType(typeClass, intClass));
    }

    /**
     * Also the default type of a new FilterEffectEx, since its int field starts at 0.
     */
    public final static int None = 0;
    public final static int Barn = 1;
    public final static int Blinds = 2;
    public final static int Box = 3;
    public final static int Checkerboard = 4;
    public final static int Circle = 5;
    public final static int Diamond = 6;
    public final static int Dissolve = 7;
    public final static int Fade = 8;
    public final static int Image = 9;
    public final static int Pixelate = 10;
    public final static int Plus = 11;
    public final static int RandomBar = 12;
    public final static int Slide = 13;
    public final static int Stretch = 14;
    public final static int Strips = 15;
    public final static int Wedge = 16;
    public final static int Wheel = 17;
    /**
     * The highest code; for example type 18 with subtype 2 is stored as "wipe(down)".
     */
    public final static int Wipe = 18;
}
