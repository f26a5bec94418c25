/*
 * Name table for gradient presets, built in the constructor by pairing each name with a long code
 * through ColorEnumBase.addValue. NotDefined is -1, Custom is 0, and the named presets follow.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class GradientPresetKind extends ColorEnumBase
{
    GradientPresetKind(Class enumClass, Class valueClass)
    {
        super(enumClass, valueClass);
        addValue("NotDefined", (long) -1);
        addValue("Custom", (long) 0);
        // The 24 named presets take consecutive codes from 136 through 159 with no gaps, so a new
        // preset must not reuse one of these codes.
        addValue("EarlySunset", (long) 136);
        addValue("LateSunset", (long) 137);
        addValue("Nightfall", (long) 138);
        addValue("Daybreak", (long) 139);
        addValue("Horizon", (long) 140);
        addValue("Desert", (long) 141);
        addValue("Ocean", (long) 142);
        addValue("CalmWater", (long) 143);
        addValue("Fire", (long) 144);
        addValue("Fog", (long) 145);
        addValue("Moss", (long) 146);
        addValue("Peacock", (long) 147);
        addValue("Wheat", (long) 148);
        addValue("Parchment", (long) 149);
        addValue("Mahogany", (long) 150);
        addValue("Rainbow", (long) 151);
        addValue("RainbowII", (long) 152);
        addValue("Gold", (long) 153);
        addValue("GoldII", (long) 154);
        addValue("Brass", (long) 155);
        addValue("Chrome", (long) 156);
        addValue("ChromeII", (long) 157);
        addValue("Silver", (long) 158);
        addValue("Sapphire", (long) 159);
    }
}
