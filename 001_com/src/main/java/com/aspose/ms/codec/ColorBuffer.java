/*
 * Holds a width by height image for loading and storing rectangular regions, choosing its backing
 * store lazily on first use. Three stores are tried in order: a Color array with one entry per
 * pixel (palette2), a byte array of four bytes per pixel (buffer), or a StreamCache stream with
 * the same byte layout. Stores and loads both test palette2 first, then buffer, then the stream,
 * so whichever exists defines where pixels live. Pixels are row-major: pixel (x, y) sits at index
 * y*width + x, or at byte offset four times that.
 */
package com.aspose.ms.codec;

import aspose.pcl.binary.PclUtils;
import aspose.pcl.render.NumberParser;
import aspose.pdf.memory.BufferAllocator;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.OutOfMemoryException;

import java.awt.Color;

public final class ColorBuffer extends PixelLoader {
    private final int width;
    private final int height;
    /**
     * Each pixel is an int packing alpha, red, green and blue in bits 31-24, 23-16, 15-8 and 7-0,
     * written with NumberParser.writeInt.
     */
    private byte[] buffer;
    /**
     * One Color per pixel, row-major; when set it takes precedence over buffer and the stream.
     */
    private Color[] palette2;
    /**
     * Guards allocateBuffer so it runs at most once; a full-image store also sets it because the
     * caller's array then serves as the store.
     */
    private boolean initialized;

    ColorBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    protected final void loadPixelsInternal(Rectangle2 region, PixelConsumer action) {
        // Storage is allocated lazily, so a load before any store still has a store to read from.
        if (!initialized) {
            allocateBuffer();
            initialized = true;
        }

        // The clipped rectangle is copied back into the caller's region object, changing it in
        // place; no overlap with the image throws ArgumentException2.
        BitmapSurface.clipRegion(region.copy(), this.width, this.height).copyTo(region);

        RegionLoader handler = new RegionLoader(this, action);
        // NumberParser.processRegion gets the clipped region and a RegionLoader, whose handle
        // method reads the pixels and passes them to action.
        NumberParser.processRegion(region.copy(), handler);
    }

    @Override
    protected final void storePixelsInternal(Rectangle2 region, Color[] pixels) {
        // Validation clips region in place and requires pixels to hold at least the clipped
        // width*height colors.
        BitmapSurface.validateRegion(region.copy(), pixels, this.width, this.height).copyTo(region);

        int x1 = region.getLeft();
        int x2 = region.getRight();
        int y1 = region.getTop();
        int y2 = region.getBottom();
        int regionWidth = region.getWidth();
        int regionHeight = region.getHeight();

        // A store covering the whole image adopts the caller's array as palette2 without copying,
        // so later edits to that array show in the image, and any buffer or stream contents are no
        // longer read.
        if (x1 == 0 && x2 == this.width && y1 == 0 && y2 == this.height) {
            this.palette2 = pixels;
            this.initialized = true;
        } else {
            if (!initialized) {
                allocateBuffer();
                initialized = true;
            }

            // Full-width rows are contiguous in every store, so the region is one run of
            // x2*regionHeight pixels starting at pixel y1*x2, with x2 equal to width. Example:
            // width 8, rows 2 and 3 give 16 pixels from index 16.
            if (x1 == 0 && x2 == this.width) {
                if (this.palette2 != null) {
                    ManagedArray.copyRange(ManagedArray.wrapArray(pixels), 0, ManagedArray.wrapArray(this.palette2), y1 * x2, x2 * regionHeight);
                } else if (this.buffer != null) {

                    // colorOffset starts at byte y1*x2*4 and advances four bytes per pixel.
                    for (int index = x2 * regionHeight, colorOffset = y1 * x2 << 2, writeOffset = 0; writeOffset < index; ++writeOffset) {
                        NumberParser.writeInt(((pixels[writeOffset].getAlpha() << 24) + (pixels[writeOffset].getRed() << 16)) + (pixels[writeOffset].getGreen() << 8) + pixels[writeOffset].getBlue(), this.buffer, colorOffset);
                        colorOffset += 4;
                    }
                } else {
                    // Stream store: pixels are packed into a scratch array and written in chunks
                    // whose size is that array's length rounded down to whole pixels. Example: a
                    // 10-byte array gives 8-byte chunks of two pixels; under four bytes no pixel
                    // fits, and OutOfMemoryException is thrown.
                    int bufferTotalSize = x2 * regionHeight << 2;
                    byte[] tmp = BufferAllocator.allocate(bufferTotalSize);
                    int internalChunkSize = tmp.length / 4 << 2;
                    if (internalChunkSize == 0) {
                        throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                    }

                    // Each pass packs min(chunk, remaining) bytes, seeks to writeOffset and writes
                    // them; colorIndex keeps advancing through pixels across passes.
                    for (int writeOffset = y1 * x2 << 2, colorIndex = 0; bufferTotalSize > 0; bufferTotalSize -= internalChunkSize) {
                        int currentChunkSize = PclUtils.min(internalChunkSize, bufferTotalSize);

                        int bufferIndex;
                        Color color;
                        for (bufferIndex = 0; bufferIndex < currentChunkSize; bufferIndex += 4) {
                            color = pixels[colorIndex++];

                            NumberParser.writeInt(((color.getAlpha() << 24) + (color.getRed() << 16)) + (color.getGreen() << 8) + color.getBlue(), tmp, bufferIndex);
                        }

                        this.stream.seekTo(writeOffset, 0);
                        this.stream.writeRange(tmp, 0, currentChunkSize);

                        writeOffset += currentChunkSize;
                    }
                }
            } else {
                // Partial-width regions go row by row, since region rows are regionWidth pixels
                // long while image rows are width pixels apart.
                int offset;
                int rowBytes;
                int dstOffset;
                int colorOffset;
                if (this.palette2 != null) {
                    // Starts at pixel y1*width + x1 and steps one image row per region row.
                    // Example: width 10, x1 2, y1 3 starts at 32, then 42.
                    offset = y1 * this.width;
                    offset += x1;

                    for (int rowIdx = 0; rowIdx < regionHeight; ++rowIdx) {
                        ManagedArray.copyRange(ManagedArray.wrapArray(pixels), rowIdx * regionWidth, ManagedArray.wrapArray(this.palette2), offset, regionWidth);
                        offset += this.width;
                    }
                } else if (this.buffer != null) {

                    for (rowBytes = 0, dstOffset = 0; dstOffset < regionHeight; ++dstOffset) {
                        // Byte offset of the region row in the image; with width 10, x1 2, y1 3
                        // the first row starts at byte 128. rowBytes indexes pixels continuously
                        // across rows.
                        colorOffset = ((y1 + dstOffset) * this.width + x1) << 2;

                        for (int colIdx = 0; colIdx < regionWidth; ++colIdx) {
                            Color color = pixels[rowBytes++];
                            NumberParser.writeInt(((color.getAlpha() << 24) + (color.getRed() << 16)) + (color.getGreen() << 8) + color.getBlue(), this.buffer, colorOffset);
                            colorOffset += 4;
                        }
                    }
                } else {
                    // Each region row is written in chunks no larger than the scratch array
                    // rounded to whole pixels; rowBytes counts rows and dstOffset walks through
                    // pixels.
                    int rowSizeBytes = regionWidth << 2;
                    byte[] tmp = BufferAllocator.allocate(rowSizeBytes);
                    int internalChunkSize = tmp.length / 4 << 2;
                    if (internalChunkSize == 0) {
                        throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                    }

                    for (rowBytes = 0, dstOffset = 0; rowBytes < regionHeight; ++rowBytes) {
                        int remainingBytes = rowSizeBytes;

                        int bufferIndex;
                        // colorOffset begins at the row's byte offset and moves on by each chunk
                        // written; bufferIndex is that chunk's length.
                        for (colorOffset = ((y1 + rowBytes) * this.width + x1) << 2; remainingBytes > 0; remainingBytes -= bufferIndex) {
                            bufferIndex = PclUtils.min(remainingBytes, internalChunkSize);
                            int colorIndex;
                            Color color;
                            for (colorIndex = 0; colorIndex < bufferIndex; colorIndex += 4) {
                                color = pixels[dstOffset++];
                                NumberParser.writeInt(((color.getAlpha() << 24) + (color.getRed() << 16)) + (color.getGreen() << 8) + color.getBlue(), tmp, colorIndex);
                            }

                            this.stream.seekTo(colorOffset, 0);
                            this.stream.writeRange(tmp, 0, bufferIndex);

                            colorOffset += bufferIndex;
                        }
                    }
                }
            }
        }
    }

    // Tries a color array first, then a byte array, and finally a cached stream.
    private void allocateBuffer() {
        // Pixel count, turned into a byte count (times four) if the Color array cannot be made.
        int surface = this.width * this.height;

        try {
            // An OutOfMemoryException here leaves palette2 null and moves on to the next store.
            this.palette2 = NumberParser.newColorArray(surface);
        } catch (OutOfMemoryException unusedException) {
        }

        if (this.palette2 == null) {
            surface <<= 2;

            try {
                this.buffer = new byte[surface];
            } catch (OutOfMemoryException unusedException) {
            }

            if (this.buffer == null) {
                // The stream is sized to width*height*4 bytes and held through setStream, so
                // disposing this buffer disposes it too.
                this.setStream(StreamCache.open(surface));
            }
        }
    }

    /**
     * Reads one region from the owner's store into colors, maps them through the owner's palette
     * when one is set, and passes region and colors to the target consumer.
     */
    static final class RegionLoader implements RegionHandler {
        private final ColorBuffer owner;
        private final PixelConsumer target;

        public RegionLoader(ColorBuffer owner, PixelConsumer target) {
            this.owner = owner;
            this.target = target;
        }

        @Override
        public final void handle(Rectangle2 region) {
            // Pixel count of the region; later reused as a byte length or a running index,
            // depending on the branch.
            int dstOffset = region.getWidth() * region.getHeight();
            int index;
            int currentChunkSize;
            int rowLength;
            int remainingSize;

            int x1 = region.getLeft();
            int x2 = region.getRight();
            int y1 = region.getTop();
            int y2 = region.getBottom();
            int regionHeight = region.getHeight();
            int regionWidth = region.getWidth();
            byte[] chunk;
            Color[] pixels;
            // Whole-image reads from a Color store skip copying: the store array itself goes to
            // the target, and a palette is applied to it in place, rewriting the stored colors.
            if (x1 == 0 && x2 == owner.width && y1 == 0 && y2 == owner.height && this.owner.palette2 != null) {
                Color[] action;
                if (this.owner.getPalette() != null) {
                    this.applyPalette(this.owner.palette2);
                }

                Rectangle2 targetRegion = region.copy();
                action = this.owner.palette2;
                Point2.empty().copy();
                new Point2(x2, y2);
                target.accept(targetRegion, action);
            } else {
                // Every other case fills a fresh row-major array of regionWidth*regionHeight
                // colors.
                pixels = NumberParser.newColorArray(dstOffset);
                int a;
                int rgb;
                // As when storing, full-width regions are one contiguous run starting at pixel
                // y1*x2.
                if (x1 == 0 && x2 == owner.width) {
                    if (this.owner.palette2 != null) {
                        ManagedArray.copyRange(ManagedArray.wrapArray(this.owner.palette2), y1 * x2, ManagedArray.wrapArray(pixels), 0, x2 * regionHeight);
                    } else if (this.owner.buffer != null) {

                        dstOffset = x2 * regionHeight;
                        int offset;
                        for (index = 0, offset = y1 * x2 << 2; index < dstOffset; ++index) {
                            rgb = NumberParser.readInt(owner.buffer, offset);
                            // Unpacks the int written on store: alpha from the top byte by
                            // unsigned shift, then red, green, blue. Example: 0x80FF0000 gives
                            // alpha 128, red 255, green 0, blue 0.
                            a = rgb >>> 24;
                            int r = rgb >> 16 & 255;
                            int g = rgb >> 8 & 255;
                            int b = rgb & 255;
                            pixels[index] = new Color(r, g, b, a);
                            offset += 4;
                        }
                    } else {
                        dstOffset = x2 * regionHeight;
                        index = dstOffset << 2;
                        // Stream store: the chunk size is the scratch array length rounded down to
                        // whole pixels, and each read must return exactly the requested byte count
                        // or the load ends with an exception.
                        chunk = BufferAllocator.allocate(index);
                        currentChunkSize = chunk.length / 4 << 2;
                        if (currentChunkSize == 0) {
                            throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
                        }

                        // rowLength here is the running byte position in the stream, starting at
                        // y1*x2*4, and remainingSize is the next index into pixels.
                        rowLength = y1 * x2 << 2;

                        for (remainingSize = 0; index > 0; ) {
                            int readSize = PclUtils.min(index, currentChunkSize);
                            owner.getStream().seekTo(rowLength, 0);
                            if (owner.getStream().read(chunk, 0, readSize) != readSize) {
                                throw new IllegalArgumentException("Cannot read the cached color data. Cannot continue execution.");
                            }

                            // Later passes use readSize as the bound, so the chunk only shrinks on
                            // the final, shorter pass.
                            currentChunkSize = readSize;
                            rowLength += readSize;
                            index -= readSize;

                            for (a = 0; a < currentChunkSize; a += 4) {
                                rgb = NumberParser.readInt(chunk, a);
                                int red = rgb >> 16 & 255;
                                int green = rgb >> 8 & 255;
                                int blue = rgb & 255;
                                pixels[remainingSize++] = new Color(red, green, blue, rgb >>> 24);
                            }
                        }
                    }
                } else if (this.owner.palette2 != null) {

                    // Partial-width copy from the Color store: the source starts at y1*width + x1
                    // and moves one image row per region row.
                    int srcOffset = y1 * owner.width;
                    srcOffset += x1;

                    for (index = 0; index < regionHeight; ++index) {
                        ManagedArray.copyRange(ManagedArray.wrapArray(this.owner.palette2), srcOffset, ManagedArray.wrapArray(pixels), index * regionWidth, regionWidth);
                        srcOffset += this.owner.width;
                    }
                } else if (owner.buffer != null) {

                    dstOffset = 0;

                    for (int innerIdx = 0; innerIdx < regionHeight; ++innerIdx) {
                        // Byte offset of this region row in buffer, four bytes per pixel.
                        int offset = ((y1 + innerIdx) * this.owner.width + x1) << 2;

                        for (index = 0; index < regionWidth; ++index) {
                            rgb = NumberParser.readInt(owner.buffer, offset);
                            a = rgb >>> 24;
                            int r = rgb >> 16 & 255;
                            int g = rgb >> 8 & 255;
                            int b = rgb & 255;
                            pixels[dstOffset++] = new Color(r, g, b, a);
                            offset += 4;
                        }
                    }
                } else {
                    // dstOffset now holds one region row in bytes; each row is read from byte ((y1
                    // + row) * width + x1) * 4 in chunks no larger than chunkCapacity.
                    dstOffset = regionWidth << 2;
                    chunk = BufferAllocator.allocate(dstOffset);
                    int chunkCapacity = chunk.length / 4 << 2;
                    if (chunkCapacity == 0) {
                        throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
                    }

                    index = 0;

                    for (currentChunkSize = 0; currentChunkSize < regionHeight; ++currentChunkSize) {
                        rowLength = chunkCapacity;
                        remainingSize = ((y1 + currentChunkSize) * this.owner.width + x1) << 2;

                        int bytesAvailable;
                        for (int bytesProcessed = dstOffset; bytesProcessed > 0; bytesProcessed -= bytesAvailable) {
                            bytesAvailable = PclUtils.min(bytesProcessed, rowLength);
                            owner.getStream().seekTo(remainingSize, 0);
                            if (owner.getStream().read(chunk, 0, bytesAvailable) != bytesAvailable) {
                                throw new IllegalStateException("Cannot read the cached color data. Cannot continue execution.");
                            }

                            remainingSize += bytesAvailable;
                            // rowLength becomes the bytes just read, bounding both the decode loop
                            // and the next chunk.
                            rowLength = bytesAvailable;

                            for (bytesAvailable = 0; bytesAvailable < rowLength; bytesAvailable += 4) {
                                int rgbValue = NumberParser.readInt(chunk, bytesAvailable);
                                a = rgbValue >>> 24;
                                rgb = rgbValue >> 16 & 255;
                                int g = rgbValue >> 8 & 255;
                                int b = rgbValue & 255;
                                pixels[index++] = new Color(rgb, g, b, a);
                            }
                        }
                    }
                }

                // In these branches the palette is applied to the copy, so the stored colors stay
                // unchanged.
                if (this.owner.getPalette() != null) {
                    this.applyPalette(pixels);
                }

                // The target receives a copy of the region rectangle.
                Rectangle2 targetRegion = region.copy();
                region.getLocation().copy();
                new Point2(x2, y2);
                target.accept(targetRegion, pixels);
            }
        }

        // Maps each pixel to its nearest palette entry.
        private void applyPalette(Color[] pixels) {
            for (int index = 0; index < pixels.length; ++index) {
                Color pixel = pixels[index];
                // Each pixel is replaced by the entry at the index indexOf returns, so the output
                // colors always come from the palette.
                pixel = owner.getPalette().getColor(owner.getPalette().indexOf(pixel));
                // Color(int, true) keeps the alpha byte of the mapped entry.
                pixels[index] = new Color(pixel.getRGB(), true);
            }

        }
    }
}
