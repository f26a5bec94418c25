/*
 * Writes caller-supplied colors into the image-sized store of PixelWriterBase with the rows in
 * reverse order and columns kept. A region pixel at column x, row y goes to column x of
 * destination row ySize - 1 - y. The pixel array is read in row-major order over the bounds. Each
 * pixel goes to whichever store the base class allocated, checked in the order Color array, raw
 * bytes, swap stream.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ByteArrayConverter;

import java.awt.Color;

class FlipHorizontalPixelWriter extends PixelWriterBase {
    public FlipHorizontalPixelWriter(int width, int height) {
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
                    // Example: width 4, height 3; a pixel at column 2 of row 0 lands at 2 + (3 - 0
                    // - 1) * 4 = 10, the third slot of the last row.
                    int index = j + xOff + (ySize - (i + yOff) - 1) * xSize;
                    Color endColor = pixels[pos++];

                    colors[index] = new Color(
                            endColor.getRed(), endColor.getGreen(), endColor.getBlue(), endColor.getAlpha());
                }
            }
        } else if (rawBytes != null) {
            for (int i = 0; i < yBound; i++) {
                for (int j = 0; j < xBound; j++) {
                    int index = j + xOff + (ySize - (i + yOff) - 1) * xSize;
                    Color endColor = pixels[pos++];

                    // The shifted fields don't overlap, so their sum is the packed ARGB value,
                    // written as four bytes starting at index * 4.
                    BigEndianConverter.writeInt((endColor.getAlpha() << 24)
                            + (endColor.getRed() << 16)
                            + (endColor.getGreen() << 8) + endColor.getBlue(), rawBytes, index * 4);
                }
            }
        } else {
            for (int i = 0; i < yBound; i++) {
                for (int j = 0; j < xBound; j++) {
                    int index = j + xOff + (ySize - (i + yOff) - 1) * xSize;

                    // Each new row starts one row further back in the store, so every write seeks
                    // to its pixel's 4-byte slot.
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
