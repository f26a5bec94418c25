/*
 * Integer constants for light-rig direction. TopLeft to Left are numbered 0 to 7, matching the
 * positions of the direction names in LightRigEx, and NotDefined is -1. LightRigEx.write writes
 * TopLeft when the direction is -1. The static block registers a LightingDirectionExEnum
 * descriptor with EnumBase.
 */
package com.aspose.slides;

/**
 * Represents the directional lighting type of a light rig.
 */
public final class LightingDirectionEx extends com.aspose.slides.arrays.EnumBase
{
    public static final int NotDefined = -1;
    public static final int TopLeft = 0;
    public static final int Top = 1;
    public static final int TopRight = 2;
    public static final int Right = 3;
    public static final int BottomRight = 4;
    public static final int Bottom = 5;
    public static final int BottomLeft = 6;
    public static final int Left = 7;
    static Class enumClass;
    static Class underlyingType;
    static
    {
        Class enumClass, underlyingType;
        if (null == (enumClass = LightingDirectionEx.enumClass))
        {
            // Stores LightingDirectionEx.class, taken as the component type of an empty array.
            enumClass = (LightingDirectionEx.enumClass = new LightingDirectionEx[0].getClass().getComponentType());
        }

        if (null == (underlyingType = LightingDirectionEx.underlyingType))
        {
            underlyingType = (LightingDirectionEx.underlyingType = new Integer[0].getClass().getComponentType());
        }

        com.aspose.slides.arrays.EnumBase.register(new LightingDirectionExEnum(enumClass, underlyingType));
    }

    private LightingDirectionEx()
    {
    }
} // *** end of class LightingDirectionEx ***
