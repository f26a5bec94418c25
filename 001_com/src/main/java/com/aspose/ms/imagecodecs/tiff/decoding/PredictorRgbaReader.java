/*
 * Reads pixels whose bytes are differences from the previous pixel in the same row. It adds them
 * into running alpha, red, green and blue sums held in byte fields. The colors are then divided by
 * alpha scaled to 255, as in the base reader. onRowStart zeroes the sums so each row starts over.
 * skipSamples advances the same sums without making colors.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;

import java.awt.Color;

class PredictorRgbaReader extends RgbaStripReader {
    private byte a;
    private byte r;
    private byte g;
    private byte b;

    public PredictorRgbaReader(int width, int height, int physicalAlphaBits, Rectangle2 clientRectangle) {
        super(width, height, physicalAlphaBits, clientRectangle.copy());
    }

    @Override
    protected void fillColors(Color[] colors, int[] idxHolder, byte[] buffer, int offset, int sampleCount, int logicalWidth) {
        for (int c = 0; c < logicalWidth; offset += bytesPerPixel, c++) {
            // Compound addition on a byte wraps modulo 256: a running 250 plus 10 becomes 4.
            a += buffer[offset + 3] & 0xFF;
            r += buffer[offset] & 0xFF;
            g += buffer[offset + 1] & 0xFF;
            b += buffer[offset + 2] & 0xFF;
            // Zero alpha gives rInv 0, so the color comes out as transparent black without a
            // division.
            final double rInv = a == 0 ? 0.0 : 255.0 / (a & 0xFF);
            // These locals shadow the fields; this.r, this.g and this.b below read the running
            // sums.
            int r, g, b;
            r = (int) ((this.r & 0xFF) * rInv + 0.5);
            g = (int) ((this.g & 0xFF) * rInv + 0.5);
            b = (int) ((this.b & 0xFF) * rInv + 0.5);
            if (r > 0xFF) {
                r = 0xFF;
            }
            if (g > 0xFF) {
                g = 0xFF;
            }
            if (b > 0xFF) {
                b = 0xFF;
            }
            colors[idxHolder[0]++] = ColorUtils.fromArgb(a & 0xFF, r, g, b);
        }
    }

    @Override
    protected void skipSamples(byte[] buffer, int offset, int sampleCount, int logicalWidth) {
        // Must add exactly as fillColors does, or pixels after a skipped span would decode from
        // wrong sums.
        for (int c = 0; c < logicalWidth; offset += bytesPerPixel, c++) {
            a += buffer[offset + 3] & 0xFF;
            r += buffer[offset] & 0xFF;
            g += buffer[offset + 1] & 0xFF;
            b += buffer[offset + 2] & 0xFF;
        }
    }

    @Override
    protected void onRowStart() {
        this.a = 0;
        r = g = b = 0;
    }
}
