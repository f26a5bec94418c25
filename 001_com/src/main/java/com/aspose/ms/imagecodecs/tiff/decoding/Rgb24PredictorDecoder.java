/*
 * Undoes horizontal differencing for RGB pixels by adding each channel byte to the previous
 * pixel's running value, wrapping modulo 256. The running values reset at each row start.
 * skipSamples accumulates the same way over pixels passed over, so decoding that begins mid-row
 * still starts from the right sums.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;

import java.awt.Color;

/**
 Converter for byte-aligned RGB images with an accumulating predictor.
 */
class Rgb24PredictorDecoder extends Rgb24Decoder {
    private byte red;
    private byte green;
    private byte blue;

    public Rgb24PredictorDecoder(int bitPerSample, int w, int h, Rectangle2 reader) {
        super(bitPerSample, w, h, reader.copy());
    }

    @Override
    protected void fillColors(Color[] colors, int[] index, byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            // Example: a running red of 200 plus a difference of 100 gives 300, which is stored as
            // 44 after the byte wraps.
            this.red += (byte) (data[offset] & 0xFF);
            this.green += (byte) (data[offset + 1] & 0xFF);
            this.blue += (byte) (data[offset + 2] & 0xFF);
            colors[index[0]++] = ColorUtils.fromRgb(this.red & 0xFF, this.green & 0xFF, this.blue & 0xFF);
            offset += bytesPerPixel;
        }
    }

    @Override
    protected void onRowStart() {
        red = 0;
        green = 0;
        blue = 0;
    }

    @Override
    protected void skipSamples(byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            this.red += (byte) (data[offset] & 0xFF);
            this.green += (byte) (data[offset + 1] & 0xFF);
            this.blue += (byte) (data[offset + 2] & 0xFF);
            offset += this.bytesPerPixel;
        }
    }
}
