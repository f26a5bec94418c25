/*
 * Writes a rectangle of caller-supplied colors into the image-sized store kept by PixelWriterBase,
 * with row and column swapped. The region's row becomes the position within a destination row, and
 * its column picks the destination row. blit reads the pixel array in row-major order over the
 * bounds. It fills whichever store the base class allocated, checked in the order Color array, raw
 * bytes, swap stream.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ByteArrayConverter;

import java.awt.Color;

class DirectPixelWriter extends PixelWriterBase {
    public DirectPixelWriter(int width, int height) {
        super(width, height);
    }

    public void blit(Rectangle2 bounds, Color[] pixels, ShortPoint sourceOffset,
            ShortPoint targetOffset) {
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
                    // Example: xSize 4, bounds left 1 and top 2; the first pixel (i 0, j 0) lands
                    // at 0 + 2 + (0 + 1) * 4 = 6, and the next (j 1) at 10.
                    int index = i + yOff + (j + xOff) * xSize;
                    Color endColor = pixels[pos++];

                    colors[index] = new Color(
                            endColor.getRed(), endColor.getGreen(), endColor.getBlue(), endColor.getAlpha());
                }
            }
        } else if (rawBytes != null) {
            for (int i = 0; i < yBound; i++) {
                for (int j = 0; j < xBound; j++) {
                    int index = i + yOff + (j + xOff) * xSize;
                    Color endColor = pixels[pos++];

                    // The four 8-bit fields don't overlap, so the sum acts as a bitwise OR: alpha
                    // 255, red 0x12, green 0x34, blue 0x56 give 0xFF123456, stored in the four
                    // bytes from index * 4.
                    BigEndianConverter.writeInt((endColor.getAlpha() << 24)
                            + (endColor.getRed() << 16)
                            + (endColor.getGreen() << 8) + endColor.getBlue(), rawBytes, index * 4);
                }
            }
        } else {
            for (int i = 0; i < yBound; i++) {
                for (int j = 0; j < xBound; j++) {
                    int index = i + yOff + (j + xOff) * xSize;

                    // Consecutive pixels land xSize slots apart, so each write first moves to its
                    // own 4-byte slot.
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
