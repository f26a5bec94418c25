/*
 * Turns byte-aligned pixels of red, green and blue bytes into colors. It steps bytesPerPixel bytes
 * per pixel, so any bytes after the third in a pixel are passed over.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;

import java.awt.Color;

/**
 Converter for byte-aligned RGB images.
 */
class Rgb24Decoder extends ScanlineDecoder {
    protected final int bytesPerPixel;

    public Rgb24Decoder(int bitsPerSample, int width, int height, Rectangle2 reader) {
        super(bitsPerSample, width, height, reader.copy());
        // 24 bits per pixel gives 3 bytes; the predictor subclass also steps by this value.
        this.bytesPerPixel = bitsPerSample / 8;
    }

    protected void fillColors(Color[] colors, int[] index, byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            colors[index[0]++] = ColorUtils.fromRgb(data[offset] & 0xFF, data[offset + 1] & 0xFF, data[offset + 2] & 0xFF);
            offset += bytesPerPixel;
        }
    }
}
