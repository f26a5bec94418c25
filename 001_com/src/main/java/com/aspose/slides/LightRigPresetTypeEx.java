/*
 * Integer constants for preset light rigs. NotDefined is -1, and the presets run from 0 to 26 in
 * the same order as the rig name table in LightRigEx, so each constant is the position of its XML
 * name. The static block registers a LightRigPresetTypeExEnum descriptor with EnumBase, built from
 * this class and Integer. The constants are compile-time constants, so reading them alone does not
 * initialise the class or run that registration. The private constructor means no instances exist.
 */
package com.aspose.slides;

/**
 * Represents Light Rig Preset type - predifened lighting for 3D models.
 */
public final class LightRigPresetTypeEx extends com.aspose.slides.arrays.EnumBase
{
    public static final int NotDefined = -1;
    public static final int Balanced = 0;
    public static final int BrightRoom = 1;
    public static final int Chilly = 2;
    public static final int Contrasting = 3;
    public static final int Flat = 4;
    public static final int Flood = 5;
    public static final int Freezing = 6;
    public static final int Glow = 7;
    public static final int Harsh = 8;
    public static final int LegacyFlat1 = 9;
    public static final int LegacyFlat2 = 10;
    public static final int LegacyFlat3 = 11;
    public static final int LegacyFlat4 = 12;
    public static final int LegacyHarsh1 = 13;
    public static final int LegacyHarsh2 = 14;
    public static final int LegacyHarsh3 = 15;
    public static final int LegacyHarsh4 = 16;
    public static final int LegacyNormal1 = 17;
    public static final int LegacyNormal2 = 18;
    public static final int LegacyNormal3 = 19;
    public static final int LegacyNormal4 = 20;
    public static final int Morning = 21;
    public static final int Soft = 22;
    public static final int Sunrise = 23;
    public static final int Sunset = 24;
    public static final int ThreePt = 25;
    public static final int TwoPt = 26;
    static Class underlyingType;
    static Class enumClass;
    static
    {
        Class enumClass, underlyingType;
        if (null == (enumClass = LightRigPresetTypeEx.enumClass))
        {
            // An empty array's component type is the class itself, so this stores
            // LightRigPresetTypeEx.class.
            enumClass = (LightRigPresetTypeEx.enumClass = new LightRigPresetTypeEx[0].getClass().getComponentType());
        }

        if (null == (underlyingType = LightRigPresetTypeEx.underlyingType))
        {
            // Gives Integer.class, the boxed type of the int constants, which is passed to the
            // descriptor as the underlying type.
            underlyingType = (LightRigPresetTypeEx.underlyingType = new Integer[0].getClass().getComponentType());
        }

        com.aspose.slides.arrays.EnumBase.register(new LightRigPresetTypeExEnum(enumClass, underlyingType));
    }

    private LightRigPresetTypeEx()
    {
    }
} // *** end of class LightRigPresetTypeEx ***
