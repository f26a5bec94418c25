/*
 * Writes caller-supplied colors into the image-sized store of PixelWriterBase rotated half a turn.
 * A region pixel at column x, row y goes to column xSize - 1 - x of row ySize - 1 - y. The pixel
 * array is read in row-major order over the bounds. Each pixel goes to whichever store the base
 * class allocated, checked in the order Color array, raw bytes, swap stream.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ByteArrayConverter;

import java.awt.Color;

class ReversedBothPixelWriter extends PixelWriterBase {
    public ReversedBothPixelWriter(int width, int height) {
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
                    // Example: width 4, height 3; pixel (0,0) lands at 3 + 2 * 4 = 11 and pixel
                    // (1,0) at 10, so a row fills the store from the end backward.
                    int index = xSize - (j + xOff) - 1 + (ySize - (i + yOff) - 1) * xSize;
                    Color endColor = pixels[pos++];

                    colors[index] = new Color(
                            endColor.getRed(), endColor.getGreen(), endColor.getBlue(), endColor.getAlpha());
                }
            }
        } else if (rawBytes != null) {
            for (int i = 0; i < yBound; i++) {
                for (int j = 0; j < xBound; j++) {
                    int index = xSize - (j + xOff) - 1 + (ySize - (i + yOff) - 1) * xSize;
                    Color endColor = pixels[pos++];

                    // The shifted fields don't overlap, so their sum is the packed ARGB value,
                    // written as four bytes at index * 4.
                    BigEndianConverter.writeInt((endColor.getAlpha() << 24)
                            + (endColor.getRed() << 16)
                            + (endColor.getGreen() << 8) + endColor.getBlue(), rawBytes, index * 4);
                }
            }
        } else {
            for (int i = 0; i < yBound; i++) {
                for (int j = 0; j < xBound; j++) {
                    int index = xSize - (j + xOff) - 1 + (ySize - (i + yOff) - 1) * xSize;

                    // Indices run backward, so each write seeks to its pixel's 4-byte slot instead
                    // of relying on the stream position.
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
