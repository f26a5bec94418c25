/*
 * Reads TIFF strip data for a CCITT decoder, either bit by bit or chunk by chunk. readBits picks a
 * strip index through StripOffsets, opens a StreamChunkReader over that strip and clears the bit
 * state. readBitsMasked then refills bitBuffer one byte at a time, starting from its least
 * significant end, while tryDecode hands out whole chunks instead.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt;

import com.aspose.ms.imagecodecs.lzw.StreamChunkReader;
import com.aspose.ms.imagecodecs.lzw.TileDecoder;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffImage2;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;
import com.aspose.ms.imagecodecs.tiff.pixel.StripOffsets;
import com.aspose.slides.streams.Stream;

/**
 * Class StripBitReader.
 */
public class StripBitReader extends BitBuffer implements TileDecoder {
    private final StripOffsets bitReader;
    private final int fillOrder;
    private final Stream input;
    private final long[] offsets;
    private final long[] byteCounts;

    private StreamChunkReader stripReader;
    private int stripIndex;

    public StripBitReader(Stream stream, TiffTagCollection tags, int blockWidth, int lineWidth, int rowStart) {
        this.input = stream;
        // Compared with 1 in readBitsMasked and with 2 in tryDecode to decide when chunk bytes go
        // through TiffImage2.reverseBitOrder.
        this.fillOrder = tags.getCellWidth();
        this.bitReader = new StripOffsets(blockWidth, lineWidth, rowStart);
        this.offsets = tags.getStripOffsets();
        this.byteCounts = tags.getStripByteCounts();
    }

    public int readBits(int bitCount) {
        if (bitCount > 0) {
            this.stripIndex = this.bitReader.findSegment(bitCount);
        } else {
            this.stripIndex = 0;
        }

        this.loadStrip();
        return this.bitReader.offsetAt(this.stripIndex);
    }

    /**
     * Fills the bit buffer until it holds the requested number of bits.
     * 
     * @return the buffered bits, or -1 when the strip ends with an empty buffer
     */
    public int readBitsMasked(int bitCount, boolean mask) {
        int result = 0;
        // Each byte is added above the bits already held; requests of up to 25 bits keep every
        // byte inside the 32-bit int.
        while (this.bitCount < bitCount) {
            if (this.byteIndex >= this.limit) {
                boolean flag = false;
                if (!this.stripReader.readNextChunk()) {
                    // At the end of the strip, a partly filled buffer is returned whole and
                    // unmasked, with bitCount raised to the request so the caller can skip it.
                    if (this.bitCount != 0) {
                        this.bitCount = bitCount;
                        return this.bitBuffer;
                    }
                } else {
                    flag = true;
                }

                if (!flag) {
                    // The strip is exhausted with nothing buffered.
                    result = -1;
                    break;
                }

                this.buffer = this.stripReader.getBuffer();
                this.limit = this.stripReader.getBytesRead();
                if (this.fillOrder == 1) {
                    TiffImage2.reverseBitOrder(this.buffer, 0, this.limit);
                }

                this.byteIndex = 0;
            }

            // Example: with bitCount 0 and byte 0xA5, bitBuffer becomes 0xA5, and a masked 3-bit
            // request then returns 5 without consuming any bits.
            this.bitBuffer |= (this.buffer[this.byteIndex++] & 0xFF) << this.bitCount;
            this.bitCount += 8;
        }

        if (result != -1) {
            result = this.bitBuffer;
            if (mask) {
                result &= (1 << bitCount) - 1;
            }
        }

        return result;
    }

    public boolean tryDecode(byte[][] output, int[] sizes) {
        // Bypasses the bit buffer: the chunk itself is returned through output[0] and sizes[0],
        // and the result tells whether any bytes were read.
        if (this.stripReader.readNextChunk()) {
            this.buffer = this.stripReader.getBuffer();
            this.limit = this.stripReader.getBytesRead();
            if (this.fillOrder == 2) {
                TiffImage2.reverseBitOrder(this.buffer , 0, this.limit);
            }
        }
        else {
            this.buffer = null;
            this.limit = 0;
        }

        output[0] = this.buffer;
        sizes[0] = this.limit;
        return this.limit > 0;
    }

    private void loadStrip() {
        long offset = this.offsets[this.stripIndex];
        long byteCount = this.byteCounts[this.stripIndex];
        // Masking keeps the low 32 bits, treating stored offsets and counts as unsigned.
        this.stripReader = new StreamChunkReader(this.input, offset & 0xFFFFFFFFL, byteCount & 0xFFFFFFFFL);
        // Clears buffer and limit so the next readBitsMasked sees byteIndex >= limit and pulls the
        // first chunk.
        this.reset();
    }

    /**
     * These three overrides only delegate; peekBits reads buffered bits without refilling, so call
     * readBitsMasked first.
     */
    public int peekBits(int count) {
        return super.peekBits(count);
    }

    public void alignToByte() {
        super.alignToByte();
    }

    public void skipBits(int count) {
        super.skipBits(count);
    }
}
