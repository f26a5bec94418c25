/*
 * Packs pixels as three bytes each, red, green and then blue, into the inherited buffer, dropping
 * alpha. The constructor passes 24 as the last BitPackWriter argument.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;

import java.awt.Color;

class RgbWriter extends BitPackWriter {
    public RgbWriter(int rows, int max, int mask) {
        super(rows, max, mask, 24);
    }

    @Override
    protected void emit(Color[] colours, int i, int count) {
        for (int n = 0; n < count; n++) {
            Color color = ColorUtils.copyWithAlpha(colours[i++]);
            buffer[bufferIndex++] = (byte) color.getRed();
            buffer[bufferIndex++] = (byte) color.getGreen();
            buffer[bufferIndex++] = (byte) color.getBlue();
        }
    }
}
