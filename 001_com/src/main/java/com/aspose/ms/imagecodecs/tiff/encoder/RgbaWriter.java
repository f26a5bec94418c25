/*
 * Packs each pixel's red, green, blue and alpha bytes into the inherited buffer, one slot per
 * pixel.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;

import java.awt.Color;

class RgbaWriter extends BitPackWriter {
    private final int pixelStride;

    public RgbaWriter(int rows, int max, int mask, int stride, int pixelStride) {
        super(rows, max, mask, pixelStride);
        this.pixelStride = stride;
    }

    @Override
    protected void emit(Color[] colours, int i, int remaining) {
        for (int n = 0; n < remaining; n++) {
            Color color = ColorUtils.copyWithAlpha(colours[i++]);
            buffer[bufferIndex] = (byte) color.getRed();
            buffer[bufferIndex + 1] = (byte) color.getGreen();
            buffer[bufferIndex + 2] = (byte) color.getBlue();
            buffer[bufferIndex + 3] = (byte) color.getAlpha();
            // bufferIndex advances by the stride constructor argument held in pixelStride. With
            // stride 4 the pixels sit back to back; larger strides leave the extra bytes
            // untouched.
            bufferIndex += pixelStride;
        }
    }
}
