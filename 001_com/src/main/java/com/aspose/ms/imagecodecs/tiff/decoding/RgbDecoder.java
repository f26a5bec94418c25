/*
 * Builds RGB colors from the byte results of a RowDecoder, which decodes one pixel per call and
 * advances the offset passed in a one-element array. Each row start resets the RowDecoder. Pixels
 * passed over are fed to its fillRow, so its position and state match the skipped data.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.pixel.RowDecoder;

import java.awt.Color;

/**
 Converter for RGB images whose samples are read through a row decoder.
 */
class RgbDecoder extends ScanlineDecoder {
    private final RowDecoder sampleReader;

    public RgbDecoder(int bitsPerSample, int width, int height, Rectangle2 reader, RowDecoder sampleReader) {
        super(bitsPerSample, width, height, reader.copy());
        this.sampleReader = sampleReader;
    }

    protected void fillColors(Color[] colors, int[] index, byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            int[] procesed = {offset};
            byte[] rgb = this.sampleReader.decode(data, procesed);
            offset = procesed[0];
            // Only the first three returned bytes are used, in red, green, blue order.
            colors[index[0]++] = ColorUtils.fromRgb(rgb[0] & 0xFF, rgb[1] & 0xFF, rgb[2] & 0xFF);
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
