/*
 * Builds fixed color tables: a black and white pair, a 16-color table, a 256-entry table, and 16-
 * and 256-level gray ramps. Each factory method creates a new Color array and a new ColorPalette
 * on every call, so separate callers never share one table. The gray ramps take a forPdf flag that
 * reverses their order, so that index 0 is white instead of black.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

/**
 * Only static factories; the class keeps no state between calls.
 */
public class Palettes {
    public static Palette2 MonochromePalette() {
        // Two entries: index 0 is black and index 1 is white.
        return new ColorPalette(new Color[]{Color.BLACK, Color.WHITE});
    }
    
    public static Palette2 VgaPalette() {
        // Sixteen entries, each with alpha 255. For indices 0 to 7, bits 0, 1 and 2 turn red,
        // green and blue on at 128, so index 5 is (128,0,128) and index 7 is gray 128. Index 8 is
        // gray 192. Indices 9 to 15 use the same bit pattern on index minus 8 with 255, so 9 is
        // red, 12 is blue and 15 is white.
        return new ColorPalette(new Color[]{
            ColorUtils.fromArgb (255, 0, 0, 0), ColorUtils.fromArgb (255, 128, 0, 0), ColorUtils.fromArgb (255, 0, 128, 0),
            ColorUtils.fromArgb (255, 128, 128, 0),
            ColorUtils.fromArgb (255, 0, 0, 128), ColorUtils.fromArgb (255, 128, 0, 128), ColorUtils.fromArgb (255, 0, 128, 128),
            ColorUtils.fromArgb (255, 128, 128, 128),
            ColorUtils.fromArgb (255, 192, 192, 192),
            ColorUtils.fromArgb (255, 255, 0, 0), ColorUtils.fromArgb (255, 0, 255, 0), ColorUtils.fromArgb (255, 255, 255, 0),
            ColorUtils.fromArgb (255, 0, 0, 255), ColorUtils.fromArgb (255, 255, 0, 255), ColorUtils.fromArgb (255, 0, 255, 255),
            ColorUtils.fromArgb (255, 255, 255, 255)
        });
    }
    
    public static Palette2 Grayscale16Palette(boolean forPdf) {
        // Every slot is overwritten by the loop below, so the initial contents of this array never
        // reach the palette.
        Color[] colors = ArrayUtils.newTransparentColors(16);
        // These defaults serve the forPdf case: start at white and step down by 17.
        int v = 0xFF;
        int offset = -0x11;
        // Without forPdf, the ramp starts at black and steps up by 17 instead.
        if (!forPdf) {
            v = 0;
            offset = 0x11;
        }
        // Fifteen steps of 17 span exactly 255, so both ends are reached. With forPdf, index 0 is
        // 255, index 3 is 204 and index 15 is 0. Otherwise index 3 is 51 and index 15 is 255.
        for (int i = 0; i < 16; i++) {
            colors[i] = ColorUtils.fromRgb(v, v, v);
            // After the last color, v moves one step past the range, to -17 or 272, but it is not
            // read again.
            v += offset;
        }
        return new ColorPalette(colors);
    }
    
    public static Palette2 SystemPalette256() {
        // 256 entries in three parts, each with alpha 255. Indices 0 to 9 are black, the six
        // colors that put 128 in one or two channels, then grays 192, 160 and 240. For indices 10
        // to 245, red is 32 times (i mod 8), green is 32 times ((i / 8) mod 8) and blue is 64
        // times (i / 64). So index 10 is (64,32,0), index 100 is (128,128,64) and index 245 is
        // (160,192,192). Indices 246 to 255 are (255,251,240), (160,160,164), gray 128, then the
        // seven colors mixing 0 and 255, ending with white.
        return new ColorPalette(new Color[]{
            ColorUtils.fromArgb (255, 0, 0, 0), ColorUtils.fromArgb (255, 128, 0, 0), ColorUtils.fromArgb (255, 0, 128, 0),
            ColorUtils.fromArgb (255, 128, 128, 0),
            ColorUtils.fromArgb (255, 0, 0, 128), ColorUtils.fromArgb (255, 128, 0, 128), ColorUtils.fromArgb (255, 0, 128, 128),
            ColorUtils.fromArgb (255, 192, 192, 192),
            ColorUtils.fromArgb (255, 160, 160, 160), ColorUtils.fromArgb (255, 240, 240, 240), ColorUtils.fromArgb (255, 64, 32, 0)
            , ColorUtils.fromArgb (255, 96, 32, 0),
            ColorUtils.fromArgb (255, 128, 32, 0), ColorUtils.fromArgb (255, 160, 32, 0), ColorUtils.fromArgb (255, 192, 32, 0),
            ColorUtils.fromArgb (255, 224, 32, 0),
            ColorUtils.fromArgb (255, 0, 64, 0), ColorUtils.fromArgb (255, 32, 64, 0), ColorUtils.fromArgb (255, 64, 64, 0),
            ColorUtils.fromArgb (255, 96, 64, 0),
            ColorUtils.fromArgb (255, 128, 64, 0), ColorUtils.fromArgb (255, 160, 64, 0), ColorUtils.fromArgb (255, 192, 64, 0),
            ColorUtils.fromArgb (255, 224, 64, 0),
            ColorUtils.fromArgb (255, 0, 96, 0), ColorUtils.fromArgb (255, 32, 96, 0), ColorUtils.fromArgb (255, 64, 96, 0),
            ColorUtils.fromArgb (255, 96, 96, 0),
            ColorUtils.fromArgb (255, 128, 96, 0), ColorUtils.fromArgb (255, 160, 96, 0), ColorUtils.fromArgb (255, 192, 96, 0),
            ColorUtils.fromArgb (255, 224, 96, 0),
            ColorUtils.fromArgb (255, 0, 128, 0), ColorUtils.fromArgb (255, 32, 128, 0), ColorUtils.fromArgb (255, 64, 128, 0),
            ColorUtils.fromArgb (255, 96, 128, 0),
            ColorUtils.fromArgb (255, 128, 128, 0), ColorUtils.fromArgb (255, 160, 128, 0), ColorUtils.fromArgb (255, 192, 128, 0),
            ColorUtils.fromArgb (255, 224, 128, 0),
            ColorUtils.fromArgb (255, 0, 160, 0), ColorUtils.fromArgb (255, 32, 160, 0), ColorUtils.fromArgb (255, 64, 160, 0),
            ColorUtils.fromArgb (255, 96, 160, 0),
            ColorUtils.fromArgb (255, 128, 160, 0), ColorUtils.fromArgb (255, 160, 160, 0), ColorUtils.fromArgb (255, 192, 160, 0),
            ColorUtils.fromArgb (255, 224, 160, 0),
            ColorUtils.fromArgb (255, 0, 192, 0), ColorUtils.fromArgb (255, 32, 192, 0), ColorUtils.fromArgb (255, 64, 192, 0),
            ColorUtils.fromArgb (255, 96, 192, 0),
            ColorUtils.fromArgb (255, 128, 192, 0), ColorUtils.fromArgb (255, 160, 192, 0), ColorUtils.fromArgb (255, 192, 192, 0),
            ColorUtils.fromArgb (255, 224, 192, 0),
            ColorUtils.fromArgb (255, 0, 224, 0), ColorUtils.fromArgb (255, 32, 224, 0), ColorUtils.fromArgb (255, 64, 224, 0),
            ColorUtils.fromArgb (255, 96, 224, 0),
            ColorUtils.fromArgb (255, 128, 224, 0), ColorUtils.fromArgb (255, 160, 224, 0), ColorUtils.fromArgb (255, 192, 224, 0),
            ColorUtils.fromArgb (255, 224, 224, 0),
            ColorUtils.fromArgb (255, 0, 0, 64), ColorUtils.fromArgb (255, 32, 0, 64), ColorUtils.fromArgb (255, 64, 0, 64),
            ColorUtils.fromArgb (255, 96, 0, 64),
            ColorUtils.fromArgb (255, 128, 0, 64), ColorUtils.fromArgb (255, 160, 0, 64), ColorUtils.fromArgb (255, 192, 0, 64),
            ColorUtils.fromArgb (255, 224, 0, 64),
            ColorUtils.fromArgb (255, 0, 32, 64), ColorUtils.fromArgb (255, 32, 32, 64), ColorUtils.fromArgb (255, 64, 32, 64),
            ColorUtils.fromArgb (255, 96, 32, 64),
            ColorUtils.fromArgb (255, 128, 32, 64), ColorUtils.fromArgb (255, 160, 32, 64), ColorUtils.fromArgb (255, 192, 32, 64),
            ColorUtils.fromArgb (255, 224, 32, 64),
            ColorUtils.fromArgb (255, 0, 64, 64), ColorUtils.fromArgb (255, 32, 64, 64), ColorUtils.fromArgb (255, 64, 64, 64),
            ColorUtils.fromArgb (255, 96, 64, 64),
            ColorUtils.fromArgb (255, 128, 64, 64), ColorUtils.fromArgb (255, 160, 64, 64), ColorUtils.fromArgb (255, 192, 64, 64),
            ColorUtils.fromArgb (255, 224, 64, 64),
            ColorUtils.fromArgb (255, 0, 96, 64), ColorUtils.fromArgb (255, 32, 96, 64), ColorUtils.fromArgb (255, 64, 96, 64),
            ColorUtils.fromArgb (255, 96, 96, 64),
            ColorUtils.fromArgb (255, 128, 96, 64), ColorUtils.fromArgb (255, 160, 96, 64), ColorUtils.fromArgb (255, 192, 96, 64),
            ColorUtils.fromArgb (255, 224, 96, 64),
            ColorUtils.fromArgb (255, 0, 128, 64), ColorUtils.fromArgb (255, 32, 128, 64), ColorUtils.fromArgb (255, 64, 128, 64),
            ColorUtils.fromArgb (255, 96, 128, 64),
            ColorUtils.fromArgb (255, 128, 128, 64), ColorUtils.fromArgb (255, 160, 128, 64), ColorUtils.fromArgb (255, 192, 128, 64),
            ColorUtils.fromArgb (255, 224, 128, 64),
            ColorUtils.fromArgb (255, 0, 160, 64), ColorUtils.fromArgb (255, 32, 160, 64), ColorUtils.fromArgb (255, 64, 160, 64),
            ColorUtils.fromArgb (255, 96, 160, 64),
            ColorUtils.fromArgb (255, 128, 160, 64), ColorUtils.fromArgb (255, 160, 160, 64), ColorUtils.fromArgb (255, 192, 160, 64),
            ColorUtils.fromArgb (255, 224, 160, 64),
            ColorUtils.fromArgb (255, 0, 192, 64), ColorUtils.fromArgb (255, 32, 192, 64), ColorUtils.fromArgb (255, 64, 192, 64),
            ColorUtils.fromArgb (255, 96, 192, 64),
            ColorUtils.fromArgb (255, 128, 192, 64), ColorUtils.fromArgb (255, 160, 192, 64), ColorUtils.fromArgb (255, 192, 192, 64)
            , ColorUtils.fromArgb (255, 224, 192, 64),
            ColorUtils.fromArgb (255, 0, 224, 64), ColorUtils.fromArgb (255, 32, 224, 64), ColorUtils.fromArgb (255, 64, 224, 64),
            ColorUtils.fromArgb (255, 96, 224, 64),
            ColorUtils.fromArgb (255, 128, 224, 64), ColorUtils.fromArgb (255, 160, 224, 64), ColorUtils.fromArgb (255, 192, 224, 64)
            , ColorUtils.fromArgb (255, 224, 224, 64),
            ColorUtils.fromArgb (255, 0, 0, 128), ColorUtils.fromArgb (255, 32, 0, 128), ColorUtils.fromArgb (255, 64, 0, 128),
            ColorUtils.fromArgb (255, 96, 0, 128),
            ColorUtils.fromArgb (255, 128, 0, 128), ColorUtils.fromArgb (255, 160, 0, 128), ColorUtils.fromArgb (255, 192, 0, 128),
            ColorUtils.fromArgb (255, 224, 0, 128),
            ColorUtils.fromArgb (255, 0, 32, 128), ColorUtils.fromArgb (255, 32, 32, 128), ColorUtils.fromArgb (255, 64, 32, 128),
            ColorUtils.fromArgb (255, 96, 32, 128),
            ColorUtils.fromArgb (255, 128, 32, 128), ColorUtils.fromArgb (255, 160, 32, 128), ColorUtils.fromArgb (255, 192, 32, 128)
            , ColorUtils.fromArgb (255, 224, 32, 128),
            ColorUtils.fromArgb (255, 0, 64, 128), ColorUtils.fromArgb (255, 32, 64, 128), ColorUtils.fromArgb (255, 64, 64, 128),
            ColorUtils.fromArgb (255, 96, 64, 128),
            ColorUtils.fromArgb (255, 128, 64, 128), ColorUtils.fromArgb (255, 160, 64, 128), ColorUtils.fromArgb (255, 192, 64, 128)
            , ColorUtils.fromArgb (255, 224, 64, 128),
            ColorUtils.fromArgb (255, 0, 96, 128), ColorUtils.fromArgb (255, 32, 96, 128), ColorUtils.fromArgb (255, 64, 96, 128),
            ColorUtils.fromArgb (255, 96, 96, 128),
            ColorUtils.fromArgb (255, 128, 96, 128), ColorUtils.fromArgb (255, 160, 96, 128), ColorUtils.fromArgb (255, 192, 96, 128)
            , ColorUtils.fromArgb (255, 224, 96, 128),
            ColorUtils.fromArgb (255, 0, 128, 128), ColorUtils.fromArgb (255, 32, 128, 128), ColorUtils.fromArgb (255, 64, 128, 128),
            ColorUtils.fromArgb (255, 96, 128, 128),
            ColorUtils.fromArgb (255, 128, 128, 128), ColorUtils.fromArgb (255, 160, 128, 128), ColorUtils.fromArgb (255, 192, 128, 128)
            , ColorUtils.fromArgb (255, 224, 128, 128),
            ColorUtils.fromArgb (255, 0, 160, 128), ColorUtils.fromArgb (255, 32, 160, 128), ColorUtils.fromArgb (255, 64, 160, 128),
            ColorUtils.fromArgb (255, 96, 160, 128),
            ColorUtils.fromArgb (255, 128, 160, 128), ColorUtils.fromArgb (255, 160, 160, 128), ColorUtils.fromArgb (255, 192, 160, 128)
            , ColorUtils.fromArgb (255, 224, 160, 128),
            ColorUtils.fromArgb (255, 0, 192, 128), ColorUtils.fromArgb (255, 32, 192, 128), ColorUtils.fromArgb (255, 64, 192, 128),
            ColorUtils.fromArgb (255, 96, 192, 128),
            ColorUtils.fromArgb (255, 128, 192, 128), ColorUtils.fromArgb (255, 160, 192, 128)
            , ColorUtils.fromArgb (255, 192, 192, 128), ColorUtils.fromArgb (255, 224, 192, 128),
            ColorUtils.fromArgb (255, 0, 224, 128), ColorUtils.fromArgb (255, 32, 224, 128), ColorUtils.fromArgb (255, 64, 224, 128),
            ColorUtils.fromArgb (255, 96, 224, 128),
            ColorUtils.fromArgb (255, 128, 224, 128), ColorUtils.fromArgb (255, 160, 224, 128)
            , ColorUtils.fromArgb (255, 192, 224, 128), ColorUtils.fromArgb (255, 224, 224, 128),
            ColorUtils.fromArgb (255, 0, 0, 192), ColorUtils.fromArgb (255, 32, 0, 192), ColorUtils.fromArgb (255, 64, 0, 192),
            ColorUtils.fromArgb (255, 96, 0, 192),
            ColorUtils.fromArgb (255, 128, 0, 192), ColorUtils.fromArgb (255, 160, 0, 192), ColorUtils.fromArgb (255, 192, 0, 192),
            ColorUtils.fromArgb (255, 224, 0, 192),
            ColorUtils.fromArgb (255, 0, 32, 192), ColorUtils.fromArgb (255, 32, 32, 192), ColorUtils.fromArgb (255, 64, 32, 192),
            ColorUtils.fromArgb (255, 96, 32, 192),
            ColorUtils.fromArgb (255, 128, 32, 192), ColorUtils.fromArgb (255, 160, 32, 192)
            , ColorUtils.fromArgb (255, 192, 32, 192), ColorUtils.fromArgb (255, 224, 32, 192),
            ColorUtils.fromArgb (255, 0, 64, 192), ColorUtils.fromArgb (255, 32, 64, 192), ColorUtils.fromArgb (255, 64, 64, 192),
            ColorUtils.fromArgb (255, 96, 64, 192),
            ColorUtils.fromArgb (255, 128, 64, 192), ColorUtils.fromArgb (255, 160, 64, 192)
            , ColorUtils.fromArgb (255, 192, 64, 192), ColorUtils.fromArgb (255, 224, 64, 192),
            ColorUtils.fromArgb (255, 0, 96, 192), ColorUtils.fromArgb (255, 32, 96, 192), ColorUtils.fromArgb (255, 64, 96, 192),
            ColorUtils.fromArgb (255, 96, 96, 192),
            ColorUtils.fromArgb (255, 128, 96, 192), ColorUtils.fromArgb (255, 160, 96, 192)
            , ColorUtils.fromArgb (255, 192, 96, 192), ColorUtils.fromArgb (255, 224, 96, 192),
            ColorUtils.fromArgb (255, 0, 128, 192), ColorUtils.fromArgb (255, 32, 128, 192), ColorUtils.fromArgb (255, 64, 128, 192),
            ColorUtils.fromArgb (255, 96, 128, 192),
            ColorUtils.fromArgb (255, 128, 128, 192), ColorUtils.fromArgb (255, 160, 128, 192)
            , ColorUtils.fromArgb (255, 192, 128, 192), ColorUtils.fromArgb (255, 224, 128, 192),
            ColorUtils.fromArgb (255, 0, 160, 192), ColorUtils.fromArgb (255, 32, 160, 192), ColorUtils.fromArgb (255, 64, 160, 192),
            ColorUtils.fromArgb (255, 96, 160, 192),
            ColorUtils.fromArgb (255, 128, 160, 192), ColorUtils.fromArgb (255, 160, 160, 192)
            , ColorUtils.fromArgb (255, 192, 160, 192), ColorUtils.fromArgb (255, 224, 160, 192),
            ColorUtils.fromArgb (255, 0, 192, 192), ColorUtils.fromArgb (255, 32, 192, 192), ColorUtils.fromArgb (255, 64, 192, 192),
            ColorUtils.fromArgb (255, 96, 192, 192),
            ColorUtils.fromArgb (255, 128, 192, 192), ColorUtils.fromArgb (255, 160, 192, 192)
            , ColorUtils.fromArgb (255, 255, 251, 240), ColorUtils.fromArgb (255, 160, 160, 164),
            ColorUtils.fromArgb (255, 128, 128, 128), ColorUtils.fromArgb (255, 255, 0, 0), ColorUtils.fromArgb (255, 0, 255, 0),
            ColorUtils.fromArgb (255, 255, 255, 0),
            ColorUtils.fromArgb (255, 0, 0, 255), ColorUtils.fromArgb (255, 255, 0, 255), ColorUtils.fromArgb (255, 0, 255, 255),
            ColorUtils.fromArgb (255, 255, 255, 255)
        });
    }
    
    public static Palette2 Grayscale256Palette(boolean forPdf) {
        // Every slot is written below, so the initial array contents are not kept.
        Color[] colors = ArrayUtils.newTransparentColors(256);
        // With forPdf the ramp is reversed: index i holds gray 255 minus i, so index 0 is white
        // and index 255 is black.
        if (forPdf) {
            int v = 0xFF;
            for (int i = 0; i < 256; i++) {
                colors[i] = ColorUtils.fromRgb(v, v, v);
                // v drops by one per slot and reaches 0 exactly at index 255.
                --v;
            }
        } else {
            // Otherwise each index holds its own gray level, so index 64 is (64,64,64).
            for (int v = 0; v < 256; v++) {
                colors[v] = ColorUtils.fromRgb(v, v, v);
            }
        }
        return new ColorPalette(colors);
    }
}
