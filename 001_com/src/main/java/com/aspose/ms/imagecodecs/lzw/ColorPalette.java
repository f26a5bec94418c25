/*
 * Holds a fixed array of colors and answers nearest-color lookups through a ColorTree built from
 * that same array. The constructor keeps the caller's array as given, while getColors and copyOf
 * produce new arrays.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;

import java.awt.Color;

public final class ColorPalette implements Palette2 {

    private final Color[] colors;
    private final ColorTree colorMap;

    public ColorPalette(Color[] entries) {
        colorMap = new ColorTree(entries);
        // The caller's array is stored without copying.
        colors = entries;
    }

    public int getCount() {
        return colors.length;
    }

    public Color[] getColors() {
        Color[] result = ArrayUtils.newTransparentColors(colors.length);
        System.arraycopy(colors, 0, result, 0, colors.length);
        return result;
    }

    public static ColorPalette copyOf(Palette2 palette) {
        ColorPalette result = null;
        // A null palette gives null, not an empty palette.
        if (palette != null) {
            Color[] clr = ArrayUtils.newTransparentColors(palette.getCount());
            AbstractArray.wrap(palette.getColors()).copyTo(AbstractArray.wrap(clr), 0);
            result = new ColorPalette(clr);
        }
        return result;
    }

    @Override
    public int indexOf(Color pixelColor) {
        // A new Color carrying all four channels is passed, so alpha takes part in the lookup as
        // well as RGB.
        return colorMap.findNearest((new Color(pixelColor.getRed(), pixelColor.getGreen(), pixelColor.getBlue(), pixelColor.getAlpha())));
    }

    @Override
    public Color getColor(int index) {
        // Valid indices run from 0 to getCount() - 1, and anything outside that range throws.
        if (index < colors.length && index >= 0)
            return colors[index];
        else
            throw new ArgumentOutOfRangeException3("index", "The specified index lies out of the entries length.");
    }
}
