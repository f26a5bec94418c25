/*
 * Writes caller-supplied colors into the image-sized store of PixelWriterBase with each row
 * mirrored left to right and rows kept in order. A region pixel at column x, row y goes to column
 * xSize - 1 - x of row y. The pixel array is read in row-major order over the bounds. Each pixel
 * goes to whichever store the base class allocated, checked in the order Color array, raw bytes,
 * swap stream.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ByteArrayConverter;

import java.awt.Color;

class ReversedColumnsPixelWriter extends PixelWriterBase {
    public ReversedColumnsPixelWriter(int width, int height) {
        super(width, height);
    }

    public void blit(Rectangle2 bounds, Color[] pixels, ShortPoint sourceOffset,
                     ShortPoint targetOffset) {
        getHeight();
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
                    // Example: width 4; a pixel at column 0 of row 1 lands at 3 + 1 * 4 = 7, the
                    // last slot of that row.
                    int index = xSize - (j + xOff) - 1 + (i + yOff) * xSize;
                    Color endColor = pixels[pos++];

                    colors[index] = new Color(
                            endColor.getRed(), endColor.getGreen(), endColor.getBlue(), endColor.getAlpha());
                }
            }
        } else if (rawBytes != null) {
            for (int i = 0; i < yBound; i++) {
                for (int j = 0; j < xBound; j++) {
                    int index = xSize - (j + xOff) - 1 + (i + yOff) * xSize;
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
                    int index = xSize - (j + xOff) - 1 + (i + yOff) * xSize;

                    // Within a row the slots run backward, so each write seeks to its own 4-byte
                    // slot first.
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
