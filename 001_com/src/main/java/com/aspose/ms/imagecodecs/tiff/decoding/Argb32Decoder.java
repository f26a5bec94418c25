/*
 * Turns byte-aligned pixels stored as red, green, blue and alpha bytes into colors, stepping
 * bytesPerPixel bytes per pixel from the offset and count that ScanlineDecoder supplies.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;

import java.awt.Color;

/**
 Converter for byte-aligned RGBA images.
 */
class Argb32Decoder extends ScanlineDecoder {
    protected final int bytesPerPixel;

    public Argb32Decoder(int bitsPerSample, int width, int height, Rectangle2 reader) {
        super(bitsPerSample, width, height, reader.copy());
        this.bytesPerPixel = bitsPerSample / 8;
    }

    protected void fillColors(Color[] colors, int[] index, byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            // Bytes are read in R, G, B, A order, but alpha goes first to fromArgb.
            colors[index[0]++] = ColorUtils.fromArgb(data[offset + 3] & 0xFF, data[offset] & 0xFF, data[offset + 1] & 0xFF, data[offset + 2] & 0xFF);
            offset += bytesPerPixel;
        }
    }
}
