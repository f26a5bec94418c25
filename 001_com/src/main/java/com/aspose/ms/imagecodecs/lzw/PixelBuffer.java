/*
 * Stores a 32-bit ARGB image of fixed size in one of three back ends: a Color array, a byte array
 * of big-endian ARGB values, or a temporary stream with the same byte layout. The back end is
 * chosen on first use, in that order of preference. writePixelData copies a rectangle of colors
 * into whichever back end exists. readPixelData clips the request and hands it through
 * RectProcessor to a PixelLoader, which reads those same back ends through the static accessors at
 * the end of the class.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.streams.Stream;

import java.awt.Color;

public final class PixelBuffer extends PixelImage {
    private static int defaultCacheSize;
    private static final int bytesPerPixel = 4;

    public static int getDefaultCacheSize() {
        return defaultCacheSize;
    }

    public static void setDefaultCacheSize(int size) {
        defaultCacheSize = size;
    }

    PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return this.width;
    }

    public int getY() {
        return this.height;
    }

    /**
     * Every pixel takes four bytes in every back end, so the depth is fixed and setBitsPerPixel
     * refuses changes.
     */
    public int getBitsPerPixel() {
        return 32;
    }

    public void setBitsPerPixel(int bitsPerPixel) {
        throw new NotSupportedException();
    }

    public void applyState(Stream state) {
        throw new NotSupportedException();
    }

    protected void readPixelData(Rectangle2 bounds, PixelBlitter blitter) {
        // Reading before any write allocates storage first, so the loader always has a back end to
        // read from.
        if (!this.buffersAllocated) {
            this.allocateBuffers();
            this.buffersAllocated = true;
        }

        // The clipped region is copied back into bounds, so the loader only receives coordinates
        // inside the image.
        BitmapImage.clipToRegion(bounds.copy(), this.width, this.height).copyTo(bounds);
        PixelLoader loader = new PixelLoader(this, blitter);
        RectProcessor.processArea(bounds.copy(), loader);
    }

    protected void writePixelData(Rectangle2 bounds, Color[] colors) {
        // The checked region overwrites bounds before its edges are read, so all indexing below
        // uses it.
        BitmapImage.checkPixelRegion(bounds.copy(), colors, this.width, this.height).copyTo(bounds);
        int left = bounds.getLeft();
        int right = bounds.getRight();
        int top = bounds.getTop();
        int bottom = bounds.getBottom();
        int regionWidth = bounds.getWidth();
        int regionHeight = bounds.getHeight();
        // A write that covers the whole image adopts the caller's array as storage without
        // copying. Every branch tests pixelColors first, so this array takes precedence over any
        // bytes or stream allocated earlier.
        if (left == 0 && right == this.width && top == 0 && bottom == this.height) {
            this.pixelColors = colors;
            this.buffersAllocated = true;
        } else {
            if (!this.buffersAllocated) {
                this.allocateBuffers();
                this.buffersAllocated = true;
            }

            // Full-width rows are contiguous in storage, so the region is one run starting at
            // pixel top * width. For example, width 100 and top 3 start at pixel 300, which is
            // byte 1200.
            if (left == 0 && right == this.width) {
                if (this.pixelColors != null) {
                    AbstractArray.copyCore(AbstractArray.wrap(colors), 0, AbstractArray.wrap(this.pixelColors), top * right, right * regionHeight);
                } else if (this.pixelBytes != null) {
                    int count = right * regionHeight;
                    int offset = top * right * 4;

                    for (int index = 0; index < count; ++index) {
                        // Alpha goes in the high byte down to blue in the low byte, so the four
                        // bytes are stored in A, R, G, B order.
                        BigEndianConverter.writeInt((colors[index].getAlpha() << 24) + (colors[index].getRed() << 16) + (colors[index].getGreen() << 8) + colors[index].getBlue(), this.pixelBytes, offset);
                        offset += 4;
                    }
                } else {
                    int remaining = right * regionHeight * 4;
                    byte[] buffer = ArrayAllocator.allocateBytes(remaining);
                    // The buffer length is rounded down to a multiple of four so each chunk holds
                    // whole pixels; for example, a length of 10 gives 8. A buffer under four bytes
                    // leaves zero and is rejected.
                    int chunkLimit = buffer.length / 4 * 4;
                    if (chunkLimit == 0) {
                        throw new ArgumentOutOfRangeException("The buffer allocated is too small to continue partial saving.");
                    }

                    int position = top * right * 4;
                    int colorIndex = 0;
                    int chunk;

                    // Writes the region to the stream in chunks no larger than the buffer.
                    for (; remaining > 0; remaining -= chunk) {
                        // Each pass writes at most chunkLimit bytes. For example, 4000 bytes with
                        // a limit of 1024 are written as 1024, 1024, 1024 and 928.
                        chunk = MathUtil2.min(chunkLimit, remaining);

                        for (int offset = 0; offset < chunk; offset += 4) {
                            Color color = colors[colorIndex++];
                            BigEndianConverter.writeInt((color.getAlpha() << 24) + (color.getRed() << 16) + (color.getGreen() << 8) + color.getBlue(), buffer, offset);
                        }

                        // Each chunk is written at its absolute byte offset, which then advances
                        // by the chunk size.
                        this.getStream().seek(position, 0);
                        this.getStream().write(buffer, 0, chunk);
                        position += chunk;
                    }
                }
            } else if (this.pixelColors != null) {
                // For a partial-width region, the source is packed in rows of regionWidth while
                // the destination advances by the full image width. For example, left 10, top 2
                // and width 100 write rows at 210, 310, and so on.
                int destination = top * this.width + left;

                for (int row = 0; row < regionHeight; ++row) {
                    AbstractArray.copyCore(AbstractArray.wrap(colors), row * regionWidth, AbstractArray.wrap(this.pixelColors), destination, regionWidth);
                    destination += this.width;
                }
            } else if (this.pixelBytes != null) {
                int colorIndex = 0;

                for (int row = 0; row < regionHeight; ++row) {
                    // Each row's byte offset is computed from scratch as ((top + row) * width +
                    // left) * 4.
                    int offset = ((top + row) * this.width + left) * 4;

                    for (int column = 0; column < regionWidth; ++column) {
                        Color color = colors[colorIndex++];
                        BigEndianConverter.writeInt((color.getAlpha() << 24) + (color.getRed() << 16) + (color.getGreen() << 8) + color.getBlue(), this.pixelBytes, offset);
                        offset += 4;
                    }
                }
            } else {
                int rowBytes = regionWidth * 4;
                // The buffer is sized to one region row. A row longer than the buffer is split
                // into several chunks, and colorIndex carries on across both chunks and rows.
                byte[] buffer = ArrayAllocator.allocateBytes(rowBytes);
                int chunkLimit = buffer.length / 4 * 4;
                if (chunkLimit == 0) {
                    throw new ArgumentOutOfRangeException("The buffer allocated is too small to continue partial saving.");
                }

                int colorIndex = 0;

                for (int row = 0; row < regionHeight; ++row) {
                    int position = ((top + row) * this.width + left) * 4;
                    int chunk;

                    for (int remaining = rowBytes; remaining > 0; remaining -= chunk) {
                        chunk = MathUtil2.min(remaining, chunkLimit);

                        for (int offset = 0; offset < chunk; offset += 4) {
                            Color color = colors[colorIndex++];
                            BigEndianConverter.writeInt((color.getAlpha() << 24) + (color.getRed() << 16) + (color.getGreen() << 8) + color.getBlue(), buffer, offset);
                        }

                        this.getStream().seek(position, 0);
                        this.getStream().write(buffer, 0, chunk);
                        position += chunk;
                    }
                }
            }
        }

    }

    // Tries a color array first, then a byte array, and falls back to a stream when both fail.
    private void allocateBuffers() {
        int count = this.width * this.height;

        // A failed size check or heap exhaustion is swallowed, so the next back end is tried
        // instead.
        try {
            this.pixelColors = ArrayUtils.newTransparentColors(count);
        } catch (ArgumentOutOfRangeException | OutOfMemoryError e) {
        }

        if (this.pixelColors == null) {
            int byteCount = count * 4;

            try {
                this.pixelBytes = new byte[byteCount];
            } catch (ArgumentOutOfRangeException | OutOfMemoryError e) {
            }

            if (this.pixelBytes == null) {
                // The stream holds 4 bytes per pixel, the same layout as pixelBytes.
                this.setStream(TempStorageManager.allocate(byteCount));
            }
        }

    }

    private final int width;
    private final int height;
    private byte[] pixelBytes;
    private Color[] pixelColors;
    /**
     * Becomes true once storage exists, including after a full-image write that allocated nothing.
     */
    private boolean buffersAllocated;

    /**
     * These package-level accessors let PixelLoader read the private fields, where a null field
     * tells it which back end is in use.
     */
    static int widthOf(PixelBuffer buffer) {
        return buffer.width;
    }

    static int heightOf(PixelBuffer buffer) {
        return buffer.height;
    }

    static Color[] paletteOf(PixelBuffer buffer) {
        return buffer.pixelColors;
    }

    static byte[] pixelBytesOf(PixelBuffer buffer) {
        return buffer.pixelBytes;
    }
}
