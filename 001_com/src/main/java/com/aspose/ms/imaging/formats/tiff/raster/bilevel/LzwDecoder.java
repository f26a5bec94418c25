/*
 * Reads image data segment by segment from a TIFF stream, with offsets and lengths taken from two
 * long tags and lookup mapping a code to the segment whose block contains it. decodeSymbol opens
 * that segment and resets the bit state. After that, readBits pulls bits least significant first
 * across chunks, or fillNext hands out whole chunks through ByteSource. Both read paths share one
 * StreamChunkReader, so decodeSymbol must run first.
 */
package com.aspose.ms.imaging.formats.tiff.raster.bilevel;

import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.imaging.codec.ByteSource;
import com.aspose.ms.codec.StreamChunkReader;
import com.aspose.ms.tiff.ImageInfo;
import com.aspose.ms.tiff.TiffTagCollection;
import com.aspose.ms.imaging.formats.tiff.raster.LookupTable;

public final class LzwDecoder
        extends BitBuffer
        implements ByteSource {
    private final LookupTable lookup;
    private final int mode;
    private final BaseStream stream;
    private final long[] offsets;
    private final long[] lengths;
    private StreamChunkReader buffer;
    private int index;

    public LzwDecoder(BaseStream tiffStream, TiffTagCollection tags, int start, int max, int step) {
        stream = tiffStream;
        mode = tags.getFillOrder();
        // start becomes the table's total, max its block count and step its block size.
        lookup = new LookupTable(start, max, step);
        offsets = tags.getLongTag(273);
        lengths = tags.getLongTag(279);
    }

    public final int decodeSymbol(int code) {
        // A code of zero or less selects the first segment.
        if (code > 0) {
            index = lookup.findIndex(code);
        } else {
            index = 0;
        }
        long offset = offsets[index];
        long length = lengths[index];
        // The masks keep the tag values as unsigned 32-bit numbers.
        buffer = new StreamChunkReader(stream, offset & 0xffffffffL, length & 0xffffffffL);
        clearState();
        // Returns the first code covered by the chosen segment.
        return lookup.lookup[index];
    }

    public final int readBits(int count, boolean preserveCode) {
        int bitCode = 0;
        while (bitCount < count) {
            int index;
            int n = 0;
            // When the buffer is exhausted, the next chunk is loaded.
            if (byteCount >= dataLength) {
                boolean endOfData = true;
                if (!buffer.readChunk()) {
                    endOfData = false;
                    // At end of data, leftover bits are returned unmasked and bitCount is forced
                    // to count; with no bits left, the result is -1.
                    if (bitCount != 0) {
                        bitCount = count;
                        return bitBuffer;
                    }
                }
                if (!endOfData) {
                    bitCode = -1;
                    break;
                }
                data = buffer.buffer;
                dataLength = buffer.bytesRead;
                if (mode == 1) {
                    ImageInfo.reverseBits(data, n, dataLength);
                }
                byteCount = 0;
            }
            index = byteCount++;
            // New bytes go above the bits already buffered.
            bitBuffer |= (data[index] & 0xFF) << bitCount;
            bitCount += 8;
        }
        if (bitCode != -1) {
            bitCode = bitBuffer;
            if (preserveCode) {
                // preserveCode keeps only the low count bits; otherwise every buffered bit is
                // returned.
                bitCode &= (1 << count) - 1;
            }
        }
        return bitCode;
    }

    @Override
    public final boolean fillNext(byte[][] src, int[] offset) {
        if (buffer.readChunk()) {
            data = buffer.buffer;
            dataLength = buffer.bytesRead;
            if (mode == 2) {
                ImageInfo.reverseBits(data, 0, dataLength);
            }
        } else {
            data = null;
            dataLength = 0;
        }
        // src and offset receive the chunk and its length, and the result is false once the
        // segment is exhausted.
        src[0] = data;
        offset[0] = dataLength;
        return dataLength > 0;
    }
}
