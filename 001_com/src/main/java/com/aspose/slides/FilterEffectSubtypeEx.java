/*
 * Names the integer subtype codes for filter effects and registers them at class load through a
 * TransitionDirection record with Integer as the value type. The numbering matches
 * FilterEffectEx's subtype name table entry for entry, so changing a value here without changing
 * that table alters how filter strings are parsed and written.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

public final class FilterEffectSubtypeEx extends EnumBase
{
    private FilterEffectSubtypeEx()
    {
    }

    static Class intClass;
    static Class subtypeClass;
    static
    {
        Class subtypeClass = FilterEffectSubtypeEx.subtypeClass;
        if (subtypeClass == null) {
            subtypeClass = (FilterEffectSubtypeEx.subtypeClass = (new FilterEffectSubtypeEx[0]).getClass().getComponentType());
        }
        Class intClass = FilterEffectSubtypeEx.intClass;
        if (intClass == null) {
            intClass = (FilterEffectSubtypeEx.intClass = (new Integer[0]).getClass().getComponentType());
        }
        EnumBase.register(new TransitionDirection(subtypeClass, intClass));
    }

    /**
     * The value parseSubtype returns when a filter string has no parentheses, and the one that
     * makes store omit the subtype part.
     */
    public final static int None = 0;
    public final static int Across = 1;
    public final static int Down = 2;
    public final static int DownLeft = 3;
    public final static int DownRight = 4;
    public final static int FromBottom = 5;
    public final static int FromLeft = 6;
    public final static int FromRight = 7;
    public final static int FromTop = 8;
    public final static int Horizontal = 9;
    public final static int In = 10;
    public final static int InHorizontal = 11;
    public final static int InVertical = 12;
    public final static int Left = 13;
    public final static int Out = 14;
    public final static int OutHorizontal = 15;
    public final static int OutVertical = 16;
    public final static int Right = 17;

    /**
     * Codes 18 to 22 map to the names "1", "2", "3", "4" and "8", so Wheel with Spokes8 (17 and
     * 22) is written as "wheel(8)".
     */
    public final static int Spokes1 = 18;
    public final static int Spokes2 = 19;
    public final static int Spokes3 = 20;
    public final static int Spokes4 = 21;
    public final static int Spokes8 = 22;

    /**
     * Numbering resumes at 23 after the spoke counts and runs to 26.
     */
    public final static int Up = 23;
    public final static int UpLeft = 24;
    public final static int UpRight = 25;
    public final static int Vertical = 26;
}
