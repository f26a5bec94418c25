/*
 * Turns each pixel of a row into a Color by pulling four samples per pixel from a RowDecoder and
 * dividing red, green and blue by alpha scaled to 255. Colors are rounded and capped at 255. Zero
 * alpha gives transparent black. At each row start it calls reset on the decoder. Skipped spans
 * are handed to the decoder's fillRow, so no colors are made for them.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.pixel.RowDecoder;

import java.awt.Color;

class AlphaStripReader extends ScanlineDecoder {
    private final RowDecoder bitReader;
    private final double maxSample;

    public AlphaStripReader(int width, int height, int physicalAlphaBits, Rectangle2 clientRectangle,
            RowDecoder alphaBitReader) {
        super(width, height, physicalAlphaBits, clientRectangle.copy());
        this.bitReader = alphaBitReader;
        // The row decoder scales every sample to 0..255 whatever its bit depth, so full alpha is
        // 255.
        this.maxSample = 255;
    }

    @Override
    protected void fillColors(Color[] colors, int[] idxHolder, byte[] buffer, int offset, int sampleCount, int logicalWidth) {
        for (int i = 0; i < logicalWidth; i++) {
            // the decoder advances the offset through the holder
            int[] offsetHolder = {offset};
            // decode reads one pixel's samples from the offset in offsetHolder[0] and writes back
            // the advanced offset, which the next line carries into the next pixel; samples[3] is
            // taken as alpha and samples[0..2] as red, green, blue.
            byte[] samples = bitReader.decode(buffer, offsetHolder);
            offset = offsetHolder[0];
            final byte exactAlpha = samples[3];
            // Zero alpha yields transparent black and also keeps the division below from dividing
            // by zero.
            if (exactAlpha == 0) {
                colors[idxHolder[0]++] = ColorUtils.fromArgb(0, 0, 0, 0);
            } else {
                // Example: alpha 128 and red sample 64 give rInv = 255/128 ≈ 1.992, and 64 × 1.992
                // + 0.5 = 128.0, so red is 128; red 200 with alpha 100 gives 510.5 → 510, capped
                // to 255.
                double rInv = maxSample / (exactAlpha & 0xFF);
                int r = (int) ((samples[0] & 0xFF) * rInv + 0.5);
                int g = (int) ((samples[1] & 0xFF) * rInv + 0.5);
                int b = (int) ((samples[2] & 0xFF) * rInv + 0.5);
                if (r > 0xFF) {
                    r = 0xFF;
                }
                if (g > 0xFF) {
                    g = 0xFF;
                }
                if (b > 0xFF) {
                    b = 0xFF;
                }
                int a = exactAlpha & 0xFF;
                if (a > 0xFF) {
                    a = 0xFF;
                }
                colors[idxHolder[0]++] = ColorUtils.fromArgb(a, r, g, b);
            }
        }
    }

    @Override
    protected void onRowStart() {
        bitReader.reset();
    }

    @Override
    protected void skipSamples(byte[] buffer, int offset, int sampleCount, int logicalWidth) {
        // Passes the buffer, offset and counts on to the decoder so it can move past this span
        // without producing colors.
        this.bitReader.fillRow(buffer, offset, sampleCount, logicalWidth);
    }
}
