/*
 * Reads 16-bit little-endian samples and uses each value to choose one of several palettes, then
 * outputs that palette's first entry. A number beyond the palettes, or a null or empty palette,
 * gives black. The class keeps no running state, so row starts and skipped pixels need no
 * handling.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;

import java.awt.Color;

/**
 Converter for 16 bpp images.
 */
class Palette16Decoder extends ScanlineDecoder {
    private final Color[][] palettes;

    public Palette16Decoder(int bitsPerSample, int width, int height, Color[][] palettes, Rectangle2 reader) {
        super(bitsPerSample, width, height, reader.copy());
        this.palettes = palettes;
    }

    protected void fillColors(Color[] colors, int[] index, byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            int paletteOffset = (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
            int paletteNumber = paletteOffset & 0xFFFF;
            Color[] palette = paletteNumber < palettes.length ? palettes[paletteNumber] : null;
            colors[index[0]++] = ColorUtils.copyWithAlpha(palette != null && palette.length > 0 ? palette[0] : Color.BLACK);
            offset += 2;
        }
    }
}
