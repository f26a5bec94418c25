/*
 * Copies one rectangle out of a PixelWriterBase's image-sized store into a PixelBuffer. visit
 * builds a compact row-major Color array of the region's width * height and passes it to the
 * destination's setPixels. The source is indexed with destination.getX() as the row stride, so
 * both must have the same width. It reads whichever store the writer allocated, checking them in
 * the same order the writers fill them: Color array, raw bytes, swap stream.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ByteArrayConverter;

import java.awt.Color;

class PixelCopier implements BoundsVisitor {
    private final PixelWriterBase source;
    private final PixelBuffer destination;

    public PixelCopier(PixelWriterBase source, PixelBuffer destination) {
        this.source = source;
        this.destination = destination;
    }

    public void visit(Rectangle2 region) {
        int xBound = region.getWidth();
        int yBound = region.getHeight();
        int xOff = region.getLeft();
        int yOff = region.getTop();
        int xSize = destination.getX();
        int ySize = destination.getY();

        if (source.getColors() != null) {
            // Very good case. We can copy data faster.

            if (yOff == 0 && xOff == 0 && xBound == xSize && yBound == ySize) {
                destination.setPixels(region.copy(), source.getColors());
                return;
            }

            Color[] colors = ArrayUtils.newTransparentColors(xBound * yBound);
            Color[] sourceColors = source.getColors();

            for (int i = 0; i < yBound; i++) {
                int index = i * xBound;
                int rowIndex = (i + yOff) * xSize;

                for (int j = 0; j < xBound; j++) {
                    // Example: stride 10, region left 2, top 3; pixel (i 0, j 1) reads source slot
                    // 3 * 10 + 3 = 33 and fills colors[1].
                    int colorIndex = (rowIndex + (j + xOff));

                    // A new Color is built per pixel, so the destination never holds the source's
                    // Color objects in this path.
                    colors[index + j] = new Color(
                            sourceColors[colorIndex].getRed(),
                            sourceColors[colorIndex].getGreen(),
                            sourceColors[colorIndex].getBlue(),
                            sourceColors[colorIndex].getAlpha());
                }
            }

            destination.setPixels(region.copy(), colors);
        } else if (source.getRawBytes() != null) {
            // Good case. Let's do our best

            Color[] colors = ArrayUtils.newTransparentColors(xBound * yBound);
            byte[] bs = source.getRawBytes();

            for (int i = 0; i < yBound; i++) {
                int index = i * xBound;
                int rowIndex = (i + yOff) * xSize;

                for (int j = 0; j < xBound; j++) {
                    int pixelIndex = (rowIndex + (j + xOff)) * 4;
                    int colorIndex = index + j;

                    // Each pixel is four bytes at pixelIndex, holding the ARGB int the writers
                    // packed with BigEndianConverter.writeInt.
                    int argb = BigEndianConverter.readInt(bs, pixelIndex);

                    // The 0xFF masks are needed because >> sign-extends: for 0x80FF0000, argb >>
                    // 24 is negative yet masks to alpha 128, and red comes out 255.
                    colors[colorIndex] = new Color(
                            (argb >> 16) & 0xFF,
                            (argb >> 8) & 0xFF,
                            (argb >> 0) & 0xFF,
                            (argb >> 24) & 0xFF);
                }
            }

            destination.setPixels(region.copy(), colors);
        } else {
            // Forget about good case. Be happy that image is not too big.

            byte[] bs = new byte[4];

            Color[] colors = ArrayUtils.newTransparentColors(xBound * yBound);

            for (int i = 0; i < yBound; i++) {
                int index = i * xBound;
                int rowIndex = (i + yOff) * xSize;

                for (int j = 0; j < xBound; j++) {
                    int pixelIndex = (rowIndex + (j + xOff)) * 4;
                    int colorIndex = index + j;

                    // A region's rows aren't contiguous in the stream, so each pixel seeks to its
                    // own 4-byte slot before reading.
                    source.getSwapStore().seek(pixelIndex, 0);

                    // A short read aborts with IllegalArgumentException rather than leaving that
                    // pixel transparent.
                    if (source.getSwapStore().readBytes(bs) != bs.length) {
                        throw new IllegalArgumentException("Cannot read color data. Unable to continue execution.");
                    }

                    // Decoded with ByteArrayConverter, the converter whose getInt32Bytes the
                    // writers use to put pixels in the swap stream.
                    int argb = ByteArrayConverter.readRawInt32(bs, 0);

                    colors[colorIndex] = new Color(
                            (argb >> 16) & 0xFF,
                            (argb >> 8) & 0xFF,
                            (argb >> 0) & 0xFF,
                            (argb >> 24) & 0xFF);
                }
            }

            destination.setPixels(region.copy(), colors);
        }
    }
}
