/*
 * Undoes horizontal differencing for RGBA pixels: each channel byte is added to the previous
 * pixel's running value for that channel, wrapping modulo 256, and the sums form the output color.
 * The sums reset at each row start. skipSamples performs the same accumulation over pixels passed
 * over, so the first decoded pixel of a row starts from the correct values.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;

import java.awt.Color;

/**
 Converter for byte-aligned RGBA images with an accumulating predictor.
 */
class Argb32PredictorDecoder extends Argb32Decoder {
    private byte red;
    private byte green;
    private byte blue;
    private byte alpha;

    public Argb32PredictorDecoder(int bitPerSample, int w, int h, Rectangle2 reader) {
        super(bitPerSample, w, h, reader.copy());
    }

    protected void fillColors(Color[] colors, int[] index, byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            // Byte addition wraps: a running red of 250 plus a difference of 10 gives 4, because
            // 260 mod 256 is 4.
            red += (byte) (data[offset] & 0xFF);
            green += (byte) (data[offset + 1] & 0xFF);
            blue += (byte) (data[offset + 2] & 0xFF);
            alpha += (byte) (data[offset + 3] & 0xFF);

            colors[index[0]++] = ColorUtils.fromArgb(alpha & 0xFF, red & 0xFF, green & 0xFF, blue & 0xFF);

            offset += bytesPerPixel;
        }
    }

    @Override
    protected void onRowStart() {
        red = 0;
        green = 0;
        blue = 0;
        alpha = 0;
    }

    @Override
    protected void skipSamples(byte[] data, int offset, int bitOffset, int count) {
        for (int k = 0; k < count; k++) {
            red += (byte) (data[offset] & 0xFF);
            green += (byte) (data[offset + 1] & 0xFF);
            blue += (byte) (data[offset + 2] & 0xFF);
            alpha += (byte) (data[offset + 3] & 0xFF);

            offset += bytesPerPixel;
        }
    }
}
