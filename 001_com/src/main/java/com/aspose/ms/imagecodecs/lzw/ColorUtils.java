/*
 * Static helpers that build java.awt.Color values from separate channels or a packed ARGB int, and
 * that allocate a color array for a region, shrinking the region when allocation fails.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ArgumentOutOfRangeException;

import java.awt.Color;

public class ColorUtils {

    // Shrinks the region until a color array for it can be allocated.
    public static Palette allocateRegion(Rectangle2 rect) {
        Color[] colors = null;
        // The rectangle is changed in place. Height is divided by a divisor that doubles after
        // each failure: for example 1000 becomes 500, then 125, then 15, then 0, which is clamped
        // to 1. Width then shrinks the same way. When both sides are 1 and allocation still fails,
        // the exception is rethrown.
        int coef = 2;
        while (colors == null) {
            try {
                colors = ArrayUtils.newTransparentColors(rect.getWidth() * rect.getHeight());
            } catch (ArgumentOutOfRangeException e) {
                if (rect.getHeight() > 1) {
                    rect.setHeight(rect.getHeight() / coef);
                    if (rect.getHeight() <= 1) {
                        rect.setHeight(1);
                        // coef is set to 1 here and then doubled just below, so width shrinking
                        // starts by halving.
                        coef = 1;
                    }
                } else if (rect.getWidth() > 1) {
                    rect.setWidth(rect.getWidth() / coef);
                    if (rect.getWidth() < 1) rect.setWidth(1);
                } else {
                    throw e;
                }
                coef = coef << 1;
            }
        }

        // The palette gets a copy of the reduced rectangle, so the caller can see from rect how
        // much was actually covered.
        return new Palette(rect.copy(), colors);
    }

    public static java.awt.Color copyWithAlpha(java.awt.Color src) {
        // getRGB packs all four channels, and the true flag keeps the alpha byte.
        return new java.awt.Color(src.getRGB(), true);
    }

    public static java.awt.Color fromArgb(int a, int r, int g, int b) {
        return new java.awt.Color(r, g, b, a);
    }

    public static java.awt.Color fromRgb(int r, int g, int b) {
        // Alpha is 255, so the result is fully opaque.
        return new java.awt.Color(r, g, b, 0xFF);
    }

    public static java.awt.Color unpackArgb(int argb) {
        // The unsigned shift plus the mask pulls out each byte. For example, 0x80FF0000 gives
        // a=128, r=255, g=0, b=0.
        int a = (argb >>> 24) & 0xff;
        int r = (argb >>> 16) & 0xff;
        int g = (argb >>> 8) & 0xff;
        int b = (argb) & 0xff;
        return fromArgb(a, r, g, b);
    }

    public static long toRgbValue(java.awt.Color color) {
        // getRGB returns a signed int, so an opaque color widens to a negative long. For example,
        // opaque black 0xFF000000 gives -16777216.
        return color.getRGB();
    }
}
