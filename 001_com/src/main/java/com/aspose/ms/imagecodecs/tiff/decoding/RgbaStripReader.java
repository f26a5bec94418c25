/*
 * Reads each pixel as red, green, blue and alpha bytes at offset, offset+1, offset+2 and offset+3.
 * It steps bytesPerPixel between pixels and divides each color by alpha scaled to 255. Results are
 * rounded and capped at 255. Zero alpha gives transparent black.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;

import java.awt.Color;

class RgbaStripReader extends ScanlineDecoder {
    /**
     * Stride between pixels in the buffer; the predictor subclass uses it too.
     */
    protected final int bytesPerPixel;

    public RgbaStripReader(int width, int height, int physicalAlphaBits, Rectangle2 clientRectangle) {
        super(width, height, physicalAlphaBits, clientRectangle.copy());
        this.bytesPerPixel = width / 8;
    }

    @Override
    protected void fillColors(Color[] colors, int[] idxHolder, byte[] buffer, int offset, int sampleCount, int logicalWidth) {
        for (int c = 0; c < logicalWidth; offset += bytesPerPixel, c++) {
            final byte exactAlpha = buffer[offset + 3];
            if (exactAlpha == 0) {
                colors[idxHolder[0]++] = ColorUtils.fromArgb(0, 0, 0, 0);
            } else {
                // Example: alpha 255 gives rInv 1.0, so color bytes pass through unchanged.
                final double rInv = 255.0 / (exactAlpha & 0xFF);
                int r, g, b;
                r = (int) ((buffer[offset] & 0xFF) * rInv + 0.5);
                g = (int) ((buffer[offset + 1] & 0xFF) * rInv + 0.5);
                b = (int) ((buffer[offset + 2] & 0xFF) * rInv + 0.5);
                if (r > 0xFF) {
                    r = 0xFF;
                }
                if (g > 0xFF) {
                    g = 0xFF;
                }
                if (b > 0xFF) {
                    b = 0xFF;
                }
                colors[idxHolder[0]++] = ColorUtils.fromArgb(exactAlpha & 0xFF, r, g, b);
            }
        }
    }
}
