/*
 * Decodes packed samples of bitsPerSample bits, where the whole value of each input byte selects
 * one of several palettes. The position of a sample within that byte selects the entry, so pixels
 * sharing a byte read consecutive entries of the same palette. A missing palette or entry gives
 * black.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

/**
 Converter for images with samples are offsets in subpalette and values in each subpalette are colors in a single color component.
 */
class MultiPaletteDecoder extends ScanlineDecoder {
    private final Color[][] palettes;

    public MultiPaletteDecoder(int bitsPerSample, int width, int height, Color[][] palettes, Rectangle2 reader) {
        super(bitsPerSample, width, height, reader.copy());
        this.palettes = palettes;
    }

    protected void fillColors(Color[] colors, int[] index, byte[] data, int offset, int bitOffset, int count) {
        int k = 0;

        while (k < count) {
            // Pixels left in the current byte: with 4 bits per sample and bitOffset 4, (8 - 4) / 4
            // = 1 more pixel before moving to the next byte.
            int pixelsInByte = MathUtil2.min(count - k, (8 - bitOffset) / getBitsPerSample());
            int paletteNumber = data[offset] & 0xFF;
            Color[] palette = paletteNumber < palettes.length ? palettes[paletteNumber] : new Color[0];
            int paletteIndex = bitOffset / getBitsPerSample();

            for (int i = 0; i < pixelsInByte; i++) {
                colors[index[0]++] = ColorUtils.copyWithAlpha(paletteColor(palette, paletteIndex++));
            }

            k += pixelsInByte;
            bitOffset += pixelsInByte * getBitsPerSample();

            if (bitOffset == 8) {
                bitOffset = 0;
                ++offset;
            }
        }
    }

    private static Color paletteColor(Color[] palette, int paletteIndex) {
        return palette != null && paletteIndex < palette.length ? palette[paletteIndex] : Color.BLACK;
    }
}
