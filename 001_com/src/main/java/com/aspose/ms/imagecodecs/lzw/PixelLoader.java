/*
 * Acts as a BoundsVisitor for RectProcessor: for each rectangle it gathers the PixelBuffer's
 * pixels into a Color array and passes them to a PixelBlitter. It checks the back ends in the same
 * order PixelBuffer writes them: color array, then byte array, then stream. When the buffer has a
 * palette, every gathered color is first replaced by its nearest palette entry.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

class PixelLoader implements BoundsVisitor {
    private final PixelBuffer owner;
    private final PixelBlitter consumer;

    public PixelLoader(PixelBuffer owner, PixelBlitter consumer) {
        this.owner = owner;
        this.consumer = consumer;
    }

    public void visit(Rectangle2 bounds) {
        int count = bounds.getWidth() * bounds.getHeight();
        int left = bounds.getLeft();
        int right = bounds.getRight();
        int top = bounds.getTop();
        int bottom = bounds.getBottom();
        int regionHeight = bounds.getHeight();
        int regionWidth = bounds.getWidth();
        // For a whole-image request backed by the color array, the storage array itself is handed
        // over. Palette mapping therefore rewrites the stored pixels in place.
        if (left == 0 && right == PixelBuffer.widthOf(this.owner) && top == 0 && bottom == PixelBuffer.heightOf(this.owner) && PixelBuffer.paletteOf(this.owner) != null) {
            if (this.owner.getPalette() != null) {
                this.mapColors(PixelBuffer.paletteOf(this.owner));
            }

            this.consumer.blit(bounds.copy(), PixelBuffer.paletteOf(this.owner), ShortPoint.empty().copy(), new ShortPoint(right, bottom));
        } else {
            // Otherwise a new array is filled in row-major order, relative to the region's
            // top-left corner.
            Color[] colors = ArrayUtils.newTransparentColors(count);
            if (left == 0 && right == PixelBuffer.widthOf(this.owner)) {
                if (PixelBuffer.paletteOf(this.owner) != null) {
                    // Full-width rows are contiguous, so one copy starting at top * width fills
                    // the whole result.
                    AbstractArray.copyCore(AbstractArray.wrap(PixelBuffer.paletteOf(this.owner)), top * right, AbstractArray.wrap(colors), 0, right * regionHeight);
                } else if (PixelBuffer.pixelBytesOf(this.owner) != null) {
                    int pixelCount = right * regionHeight;
                    int offset = top * right * 4;

                    for (int index = 0; index < pixelCount; ++index) {
                        int argb = BigEndianConverter.readInt(PixelBuffer.pixelBytesOf(this.owner), offset);
                        // Decodes big-endian ARGB. For example, the bytes 80 FF 00 00 give r=255,
                        // g=0, b=0, a=128; the & 255 masks remove the sign bits brought in by >>.
                        colors[index] = new Color(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >> 24 & 255);
                        offset += 4;
                    }
                } else {
                    int remaining = right * regionHeight * 4;
                    byte[] buffer = ArrayAllocator.allocateBytes(remaining);
                    // The length is rounded down to whole pixels, and a buffer too small for a
                    // single pixel is rejected.
                    int chunkLimit = buffer.length / 4 * 4;
                    if (chunkLimit == 0) {
                        throw new ArgumentOutOfRangeException("The buffer allocated is too small to continue partial loading.");
                    }

                    int position = top * right * 4;
                    int colorIndex = 0;

                    // Reads the region from the stream in chunks no larger than the buffer.
                    while (remaining > 0) {
                        int chunk = MathUtil2.min(remaining, chunkLimit);
                        this.owner.getStream().seek(position, 0);
                        // A short read throws, so trailing colors are never left unfilled.
                        if (this.owner.getStream().read(buffer, 0, chunk) != chunk) {
                            throw new IllegalArgumentException("Cannot read the cached color data. Cannot continue execution.");
                        }

                        // The decode limit shrinks to the size just read. Only the last chunk can
                        // be smaller: 4000 bytes with a limit of 1024 decode as 1024 three times,
                        // then 928.
                        chunkLimit = chunk;
                        position += chunk;
                        remaining -= chunk;

                        for (int offset = 0; offset < chunkLimit; offset += 4) {
                            int argb = BigEndianConverter.readInt(buffer, offset);
                            colors[colorIndex++] = new Color(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >> 24 & 255);
                        }
                    }
                }
            } else if (PixelBuffer.paletteOf(this.owner) != null) {
                // The source advances by the full image width per row, while the destination
                // advances by regionWidth.
                int source = top * PixelBuffer.widthOf(this.owner) + left;

                for (int row = 0; row < regionHeight; ++row) {
                    AbstractArray.copyCore(AbstractArray.wrap(PixelBuffer.paletteOf(this.owner)), source, AbstractArray.wrap(colors), row * regionWidth, regionWidth);
                    source += PixelBuffer.widthOf(this.owner);
                }
            } else if (PixelBuffer.pixelBytesOf(this.owner) != null) {
                int colorIndex = 0;

                for (int row = 0; row < regionHeight; ++row) {
                    // Each row's byte offset is computed from scratch, so a partial-width region
                    // skips the bytes outside it.
                    int offset = ((top + row) * PixelBuffer.widthOf(this.owner) + left) * 4;

                    for (int column = 0; column < regionWidth; ++column) {
                        int argb = BigEndianConverter.readInt(PixelBuffer.pixelBytesOf(this.owner), offset);
                        colors[colorIndex++] = new Color(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >> 24 & 255);
                        offset += 4;
                    }
                }
            } else {
                int rowBytes = regionWidth * 4;
                // The buffer is sized to one region row; longer rows are read in several chunks.
                byte[] buffer = ArrayAllocator.allocateBytes(rowBytes);
                int chunkLimit = buffer.length / 4 * 4;
                if (chunkLimit == 0) {
                    throw new ArgumentOutOfRangeException("The buffer allocated is too small to continue partial loading.");
                }

                int colorIndex = 0;

                for (int row = 0; row < regionHeight; ++row) {
                    // The limit is reset for each row, so a short final chunk in one row does not
                    // shrink the chunks of the next.
                    int limit = chunkLimit;
                    int position = ((top + row) * PixelBuffer.widthOf(this.owner) + left) * 4;
                    int remaining = rowBytes;

                    while (remaining > 0) {
                        int chunk = MathUtil2.min(remaining, limit);
                        this.owner.getStream().seek(position, 0);
                        if (this.owner.getStream().read(buffer, 0, chunk) != chunk) {
                            throw new IllegalStateException("Cannot read the cached color data. Cannot continue execution.");
                        }

                        position += chunk;
                        remaining -= chunk;
                        limit = chunk;

                        // Only the bytes just read are decoded.
                        for (int offset = 0; offset < limit; offset += 4) {
                            int argb = BigEndianConverter.readInt(buffer, offset);
                            colors[colorIndex++] = new Color(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >> 24 & 255);
                        }
                    }
                }
            }

            // Mapping runs after gathering, on the new array, so storage is left untouched on this
            // path.
            if (this.owner.getPalette() != null) {
                this.mapColors(colors);
            }

            // The blitter gets the region's own top-left as the origin and (right, bottom) as the
            // far corner.
            this.consumer.blit(bounds.copy(), colors, bounds.getLocation().copy(), new ShortPoint(right, bottom));
        }

    }

    // Replaces each color with its nearest palette entry.
    private void mapColors(Color[] colors) {
        for (int index = 0; index < colors.length; ++index) {
            Color color = colors[index];
            // Each pixel runs a nearest-index search followed by an entry lookup, with no reuse
            // for repeated colors. The result carries the palette entry's alpha, not the source
            // pixel's alpha.
            Color mapped = this.owner.getPalette().getColor(this.owner.getPalette().indexOf(color));
            colors[index] = new Color(mapped.getRGB(), true);
        }

    }
}
