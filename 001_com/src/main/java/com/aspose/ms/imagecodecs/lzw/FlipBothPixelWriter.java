/*
 * Writes caller-supplied colors into the image-sized store of PixelWriterBase with x and y swapped
 * and both axes reversed. A region pixel at column x, row y goes to destination row ySize - 1 - x,
 * column xSize - 1 - y. The pixel array is read in row-major order over the bounds. Each pixel
 * goes to whichever store the base class allocated, checked in the order Color array, raw bytes,
 * swap stream.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ByteArrayConverter;

import java.awt.Color;

class FlipBothPixelWriter extends PixelWriterBase {
    public FlipBothPixelWriter(int width, int height) {
        super(width, height);
    }

    public void blit(Rectangle2 bounds, Color[] pixels, ShortPoint sourceOffset,
                     ShortPoint targetOffset) {
        int ySize = getHeight();
        int xSize = getWidth();
        int xBound = bounds.getWidth();
        int yBound = bounds.getHeight();
        int pos = 0;
        int yOff = bounds.getTop();
        int xOff = bounds.getLeft();
        Color[] colors = getColors();
        byte[] rawBytes = getRawBytes();
        if (colors != null) {
            for (int i = 0; i < yBound; i++) {
                for (int j = 0; j < xBound; j++) {
                    // Example: width 4, height 3, bounds at the origin; the first pixel goes to 3
                    // + 2 * 4 = 11, the last slot, and the next (j 1) to 3 + 1 * 4 = 7. top +
                    // height must stay within xSize and left + width within ySize.
                    int index = xSize - (i + yOff) - 1 + (ySize - (j + xOff) - 1) * xSize;
                    Color endColor = pixels[pos++];

                    colors[index] = new Color(
                            endColor.getRed(), endColor.getGreen(), endColor.getBlue(), endColor.getAlpha());
                }
            }
        } else if (rawBytes != null) {
            for (int i = 0; i < yBound; i++) {
                for (int j = 0; j < xBound; j++) {
                    int index = xSize - (i + yOff) - 1 + (ySize - (j + xOff) - 1) * xSize;
                    Color endColor = pixels[pos++];

                    // Alpha, red, green and blue occupy separate bytes, so adding the shifted
                    // values builds one ARGB int, written as four bytes at index * 4.
                    BigEndianConverter.writeInt((endColor.getAlpha() << 24)
                            + (endColor.getRed() << 16)
                            + (endColor.getGreen() << 8) + endColor.getBlue(), rawBytes, index * 4);
                }
            }
        } else {
            for (int i = 0; i < yBound; i++) {
                for (int j = 0; j < xBound; j++) {
                    int index = xSize - (i + yOff) - 1 + (ySize - (j + xOff) - 1) * xSize;

                    // Pixels don't arrive in stream order here, so each write seeks to its own
                    // 4-byte slot first.
                    getSwapStore().seek(index * 4, 0);

                    Color endColor = pixels[pos++];

                    int argb = (endColor.getAlpha() << 24) + (endColor.getRed() << 16) + (endColor.getGreen() << 8)
                            + (endColor.getBlue());

                    getSwapStore().writeRange(ByteArrayConverter.getInt32Bytes(argb), 0, 4);
                }
            }
        }
    }
}
