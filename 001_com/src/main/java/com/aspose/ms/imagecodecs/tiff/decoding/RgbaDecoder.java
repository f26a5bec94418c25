/*
 * Builds ARGB colors from the byte results of a RowDecoder, one pixel per decode call, with the
 * offset passed in and returned through a one-element array. Each row start resets the RowDecoder.
 * Pixels passed over go through its fillRow to keep its state aligned with the data.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.pixel.RowDecoder;

import java.awt.Color;

/**
 Converter for RGBA images whose samples are read through a row decoder.
 */
class RgbaDecoder extends ScanlineDecoder {
    private final RowDecoder sampleReader;

    public RgbaDecoder(int bitsPerSample, int width, int height, Rectangle2 reader, RowDecoder sampleReader) {
        super(bitsPerSample, width, height, reader.copy());
        this.sampleReader = sampleReader;
    }

    protected void fillColors(Color[] colors, int[] index, byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            int[] procesed = {offset};
            byte[] rgb = this.sampleReader.decode(data, procesed);
            offset = procesed[0];
            // The RowDecoder's bytes are read in R, G, B, A order; alpha comes from the fourth
            // byte and is passed first to fromArgb.
            int a = rgb[3] & 0xFF;
            int r = rgb[0] & 0xFF;
            int g = rgb[1] & 0xFF;
            int b = rgb[2] & 0xFF;
            colors[index[0]++] = ColorUtils.fromArgb(a, r, g, b);
        }
    }

    @Override
    protected void onRowStart() {
        sampleReader.reset();
    }

    @Override
    protected void skipSamples(byte[] data, int offset, int bitOffset, int count) {
        sampleReader.fillRow(data, offset, bitOffset, count);
    }
}
