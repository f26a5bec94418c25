/*
 * Integer constants for light-rig direction: Custom is 0, the eight compass directions are 1 to 8,
 * and None is 9. Because numbering starts at 1, the same direction has a different value here than
 * in LightingDirectionEx, so values cannot be copied between the two without mapping. The static
 * block registers a LightingDirectionEnum descriptor with EnumBase.
 */
package com.aspose.slides;

/**
 * Represents the directional lighting type of a light rig.
 */
public final class LightingDirection extends com.aspose.slides.arrays.EnumBase
{
    public static final int Custom = 0;
    public static final int TopLeft = 1;
    public static final int Top = 2;
    public static final int TopRight = 3;
    public static final int Right = 4;
    public static final int BottomRight = 5;
    public static final int Bottom = 6;
    public static final int BottomLeft = 7;
    public static final int Left = 8;
    public static final int None = 9;
    static Class enumClass;
    static Class underlyingType;
    static
    {
        Class enumClass, underlyingType;
        if (null == (enumClass = LightingDirection.enumClass))
        {
            // Stores LightingDirection.class, taken as the component type of an empty array.
            enumClass = (LightingDirection.enumClass = new LightingDirection[0].getClass().getComponentType());
        }

        if (null == (underlyingType = LightingDirection.underlyingType))
        {
            underlyingType = (LightingDirection.underlyingType = new Integer[0].getClass().getComponentType());
        }

        com.aspose.slides.arrays.EnumBase.register(new LightingDirectionEnum(enumClass, underlyingType));
    }

    private LightingDirection()
    {
    }
} // *** end of class LightingDirection ***
