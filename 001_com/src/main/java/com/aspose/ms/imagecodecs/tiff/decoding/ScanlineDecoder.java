/*
 * Converts raw sample bytes, handed to decodeRow in chunks of any size, into colors while tracking
 * the absolute bit position across calls. Pixels inside the region given at construction go to the
 * subclass fillColors, and skipped pixels on region rows go to skipSamples. onRowStart marks the
 * first handled pixel of a row. Rows above the region are discarded without either call. A pixel
 * split across chunks is buffered and finished by the next decodeRow. When the color array fills
 * first, encodeColors must drain the leftover pixels before decodeRow is called again.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.lzw.ShortPoint;
import com.aspose.ms.imagecodecs.tiff.pixel.ColorMapCodec;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

/**
 Converter for tiled images of some kinds.
 */
abstract class ScanlineDecoder implements ColorMapCodec {
    /**
     * Bits taken by one whole pixel, all channels included; columns are found by dividing bit
     * offsets by it.
     */
    private final int bitsPerSample;
    private final int width;
    private final int height;
    /**
     * Row length in bits, rounded up to whole bytes. Example: width 3 at 4 bits is 12 bits, so
     * stride is 16 and padding is 4.
     */
    private final int stride;
    private final int padding;
    /**
     * Undecoded bytes carried between calls: either a private copy holding a partial pixel, or the
     * caller's own array when the color array filled up.
     */
    private byte[] pending;
    private int pendingLength;
    private int pendingOffset;
    private int pendingBits;
    private int pendingBitCount;
    /**
     * Bytes that the next decodeRow calls discard without decoding before anything else; the
     * constructor sets it to cover every row above the region.
     */
    private int bytesLeftInRow;
    /**
     * Bit position where the next region pixel starts, or the image end when none is left. advance
     * keeps it up to date, and fillRow decodes only once bitPosition has reached it.
     */
    private int nextBoundary;

    private Rectangle2 reader = new Rectangle2();
    private int bytesRead;
    /**
     * Absolute bit offset of the next undecoded pixel from the start of the image data;
     * bitPosition / stride gives its row.
     */
    private int bitPosition;

    /**
     Creates an instance of converter.     * @param bitsPerSample Bits per sample.     * @param reader        Region of the image to decode.
     */
    protected ScanlineDecoder(int bitsPerSample, int width, int height, Rectangle2 reader) {
        this.width = width;
        this.height = height;
        this.padding = (8 - ((this.width * bitsPerSample) % 8)) % 8;
        this.stride = (((this.width * bitsPerSample) + 7) / 8) * 8;

        this.bitsPerSample = bitsPerSample;
        reader.copyTo(this.reader);

        this.bytesLeftInRow = (this.reader.getTop() * this.stride) / 8;
    }

    /**
     Gets position of the decoder in the input stream.
     */
    public ShortPoint getColorMap() {
        int row = this.bitPosition / this.stride;
        int column = (this.bitPosition % this.stride) / this.bitsPerSample;
        return new ShortPoint(column, row);
    }

    /**
     Returns number of bytes read from the underlying stream.
     */
    public int getDepth() {
        return this.bytesRead;
    }

    /**
     * Moves decoding to the start of the given row. Rows above the region top still have their
     * bytes discarded, while a row at or below the top leaves nothing to discard.
     */
    public void setBitOffset(int row) {
        this.bitPosition = row * this.stride;
        this.bytesLeftInRow = (this.reader.getTop() - row) * this.stride / 8;
    }

    protected int getBitsPerSample() {
        return bitsPerSample;
    }

    public void encodeColors(Color[] arrayColors, int[] offset) {
        // Decodes pixels left over when a previous call ran out of color slots; a partial pixel is
        // left for decodeRow to complete.
        if (this.pending != null && this.pendingBitCount >= this.bitsPerSample) {
            fillRow(arrayColors, offset, this.pending, this.pendingOffset, this.pendingLength);
        }
    }

    /**
     Converts next bytes of a tile into a sequence of RGB/RGBA/ARGB colors.

     @param data         Array of bytes to convert.     @param endOffset    Index of data array where the valid data ends.     @param arrayColors      Array of RGB/RGBA/ARGB colors.     @param dataLength   Index of the color array where the valid data ends.
     */
    public void decodeRow(byte[] data, int endOffset, Color[] arrayColors, int[] dataLength) {

        if (arrayColors == null)
            throw new ArgumentNullException2("colors");

        if ((arrayColors.length - dataLength[0]) <= 0)
            throw new ArgumentOutOfRangeException3("colors", "Cannot fill colors. Check the incoming array.");

        if (endOffset <= 0)
            throw new ArgumentOutOfRangeException3("endOffset", "Expected positive integer.");

        int dataIndex = 0;

        // Bytes before the region's top row are discarded first. A chunk shorter than the
        // remaining count is consumed entirely, and the rest is discarded on the next call.
        if (this.bytesLeftInRow > 0) {
            int consumed = MathUtil2.min(endOffset, this.bytesLeftInRow);

            dataIndex += consumed;
            this.bitPosition += consumed * 8;
            this.bytesLeftInRow -= consumed;
        } else if (this.pending != null) {
            // Pending data that holds a full pixel must be drained by encodeColors first, so this
            // order of calls is enforced here.
            if (this.pendingBitCount >= this.bitsPerSample)
                throw new IllegalStateException("The method Convert was called incorrectly. Method FillLeftValues should be called first as there is some data pending to fill.");

            // Data is missing after calling FillLeftValues.
            int pendingNeeded = (this.bitsPerSample - this.pendingBitCount + 7) / 8;
            // Bytes still needed to complete the partial pixel: 16 bits per pixel with 8 pending
            // bits needs (16 - 8 + 7) / 8 = 1 byte. A chunk shorter than that is appended and
            // waits for the next call.
            int taken = MathUtil2.min(endOffset - dataIndex, pendingNeeded);

            byte[] newBuffer = new byte[this.pendingLength + taken];

            int k = 0;
            for (k = 0; k < this.pendingLength; k++)
                newBuffer[k] = this.pending[k];

            for (; k < newBuffer.length; k++) {
                newBuffer[k] = data[dataIndex++];
                this.pendingLength++;
            }

            // We got the missing data and can advance the pointer.
            this.pending = newBuffer;
            this.pendingBitCount += taken * 8;

            if (taken == pendingNeeded) {
                int pendingRow = this.bitPosition / this.stride;
                int pendingColumn = (this.bitPosition % this.stride) / this.bitsPerSample;
                int availablePixels = this.pendingBitCount / this.bitsPerSample;
                int pixels;

                if (reader.isEmpty()) {
                    pixels = MathUtil2.min(width - pendingColumn, availablePixels);
                } else {
                    pixels = MathUtil2.min(reader.getRight() - pendingColumn, availablePixels);
                }

                if (pendingColumn == 0)
                    onRowStart();

                // A pixel left of the region only updates subclass state through skipSamples and
                // is not written to the colors.
                if (pendingColumn < reader.getLeft()) {
                    int pixelCount = MathUtil2.min(reader.getLeft() - pendingColumn, pixels);
                    skipSamples(this.pending, this.pendingOffset, this.pendingBits, pixelCount);
                    this.bitPosition += pixelCount * this.bitsPerSample;
                } else {
                    int pixelCount = MathUtil2.min(pixels, arrayColors.length - dataLength[0]);
                    fillColors(arrayColors, dataLength, this.pending, this.pendingOffset, this.pendingBits, pixelCount);

                    // At the last column, jump to the next row start so that row padding is not
                    // read as pixel data.
                    if (pendingColumn + pixelCount == this.width) {
                        pendingRow++;
                        this.bitPosition = pendingRow * this.stride;
                    } else {
                        this.bitPosition += pixelCount * this.bitsPerSample;
                    }
                }

                // If the pixel ended mid-byte, the last appended byte still holds unread bits, so
                // step back one byte and let fillRow read it again from data.
                if (bitPosition % 8 > 0)
                    --dataIndex;

                // We decoded the pending value, if mod is zero, we do not need the pending item in the
                // collection.
                // Otherwise, we will have it in the collection next time.
                this.pending = null;
                this.pendingOffset = 0;
                this.pendingLength = 0;
                this.pendingBits = 0;
                this.pendingBitCount = 0;
            }
        }

        if (dataIndex < endOffset) {
            fillRow(arrayColors, dataLength, data, dataIndex, endOffset);
        }

        this.bytesRead += endOffset;
    }

    /**
     * Hook called before the first pixel of a row is decoded or skipped; the subclasses shown
     * clear their running values here.
     */
    protected void onRowStart() {
    }

    protected void skipSamples(byte[] data, int offset, int bitOffset, int count) {
    }

    protected abstract void fillColors(Color[] colors, int[] index, byte[] data, int offset, int bitOffset, int count);

    /**
     Converts the row into a sequence of RGB/RGBA/ARGB colors.

     @param data          Bitmap data buffer.     @param beginningOffset    Start offset in the data buffer.     @param endOffset    End index.
     */
    private void fillRow(Color[] colors, int[] index, byte[] data, int beginningOffset, int endOffset) {
        int dataIndex = beginningOffset;

        int pixelRow = bitPosition / stride;
        int pixelColumn = (bitPosition % stride) / bitsPerSample;

        if (pixelRow >= height || pixelColumn >= width)
            return;

        int bitOffset = bitPosition % 8;
        int remainingBits = (endOffset - dataIndex) * 8 - bitOffset;

        while (remainingBits >= bitsPerSample && index[0] < colors.length) {

            int availablePixels = 0;

            if (reader.isEmpty()) {
                availablePixels = MathUtil2.min(width - pixelColumn, remainingBits / bitsPerSample);
            } else {

                int[] processedBytesCount = {dataIndex};
                int[] column = {pixelColumn};
                int[] row = {pixelRow};

                // Skips past pixels outside the region; availablePixels stays 0 unless this lands
                // on the next region pixel.
                advance(data, processedBytesCount, remainingBits, column, row);

                dataIndex = processedBytesCount[0];
                pixelColumn = column[0];
                pixelRow = row[0];

                if (bitPosition == nextBoundary) {
                    bitOffset = bitPosition % 8;
                    availablePixels = computeAvailable(dataIndex, endOffset, bitOffset, pixelColumn);
                }
            }

            int fillCount = MathUtil2.min(availablePixels, colors.length - index[0]);

            if (fillCount > 0) {
                if (pixelColumn == 0)
                    onRowStart();

                fillColors(colors, index, data, dataIndex, bitOffset, fillCount);
                // Whole bytes consumed: 3 pixels of 4 bits starting at bit 4 advance (12 + 4) / 8
                // = 2 bytes and end byte-aligned.
                dataIndex += (fillCount * bitsPerSample + bitOffset) / 8;
                pixelColumn += fillCount;
                bitPosition += fillCount * bitsPerSample;

                if (pixelColumn == width) {
                    pixelColumn = 0;
                    pixelRow++;

                    // The padding bits sit in the row's last, partly used byte, so step past that
                    // byte. Example: width 3 at 4 bits reads 12 bits and leaves dataIndex at 1;
                    // the step moves to byte 2 at bit 16.
                    if (padding > 0) {
                        dataIndex++;
                        bitPosition += padding;
                    }
                }
            }

            bitOffset = bitPosition % 8;
            remainingBits = (endOffset - dataIndex) * 8 - bitOffset;
        }

        // Remember pending if some value is not decoded yet as it is not byte aligned.
        savePending(data, dataIndex, endOffset, bitOffset, remainingBits, pixelColumn, pixelRow);
    }

    /**
     * Moves bitPosition toward the next region pixel as far as the chunk allows, keeping to whole
     * pixels, and updates the byte index, column and row through the arrays. Example: width 4 at 8
     * bits (stride 32), region left 2 and top 1, starting at bit 0 with 64 bits. The target is 32
     * + 16 = 48, so the call ends at row 1, column 2, after 6 bytes. Bytes 4 and 5 go to
     * skipSamples as that row's first two pixels.
     */
    private void advance(byte[] data, int[] processedBytesCount, int remainingBits, int[] pixelColumn, int[] pixelRow) {
        if (reader.contains(pixelColumn[0], pixelRow[0])) {
            nextBoundary = bitPosition;
        } else {
            // A new target is picked only after the previous one is reached. It is the region's
            // top-left corner; or the image end once past the region rows or right of its last
            // row; or the left edge of this row or the next one.
            if (bitPosition >= nextBoundary) {
                if (pixelRow[0] < reader.getTop()) {
                    nextBoundary = reader.getTop() * this.stride + reader.getLeft() * bitsPerSample;
                } else if (pixelRow[0] >= reader.getBottom()) {
                    nextBoundary = height * stride;
                } else if (pixelColumn[0] < reader.getLeft()) {
                    nextBoundary = pixelRow[0] * this.stride + reader.getLeft() * bitsPerSample;
                } else if ((pixelRow[0] + 1) == reader.getBottom()) {
                    nextBoundary = height * stride;
                } else {
                    nextBoundary = (pixelRow[0] + 1) * stride + reader.getLeft() * bitsPerSample;
                }
            }

            int bound = MathUtil2.min(bitPosition + (remainingBits / stride) * stride, nextBoundary);

            int bitsRemain = remainingBits - (bound - bitPosition);

            // If the leftover bits reach the row end, jump over the rest of the row, padding
            // included, to the next row start, without passing the target.
            if (bound % stride + bitsRemain >= stride) {
                int wrapped = MathUtil2.min(bound + (stride - bound % stride), nextBoundary);
                bitsRemain -= (wrapped - bound);
                bound = wrapped;
            }

            bound = MathUtil2.min(bound + (bitsRemain / bitsPerSample) * bitsPerSample, nextBoundary);

            int row = bound / this.stride;
            int col = (bound % this.stride) / this.bitsPerSample;
            int bytes = (bound / 8) - (bitPosition / 8);

            processedBytesCount[0] += bytes;

            // When the landing point is inside a region row, the pixels skipped in that row are
            // replayed through skipSamples, so running predictor or index state matches the first
            // decoded pixel.
            if (row >= reader.getTop() && row < reader.getBottom()
                    && col < reader.getRight()
                    && col > 0) {

                if (pixelRow[0] < row) {
                    // Bytes from the new row's start to the landing point; rows start
                    // byte-aligned, so the replay begins there at bit 0.
                    int paddingBytes = (bound - row * stride) / 8;
                    onRowStart();
                    skipSamples(data, processedBytesCount[0] - paddingBytes, 0, col);
                } else {

                    if (pixelColumn[0] == 0)
                        onRowStart();

                    skipSamples(data, processedBytesCount[0] - bytes, this.bitPosition % 8, col - pixelColumn[0]);
                }
            }

            pixelColumn[0] = col;
            pixelRow[0] = row;
            this.bitPosition = bound;
        }
    }

    private int computeAvailable(int beginningOffset, int endOffset, int bitOffset, int pixelColumn) {
        return MathUtil2.min(((endOffset - beginningOffset) * 8 - bitOffset) / bitsPerSample, reader.getRight() - pixelColumn);
    }

    private void savePending(byte[] data, int beginningOffset, int endOffset, int bitOffset, int remainingBits, int pixelColumn, int pixelRow) {

        if (endOffset == beginningOffset) {
            pending = null;
            pendingLength = 0;
            pendingOffset = 0;
            pendingBits = 0;
            pendingBitCount = 0;
        } else if (remainingBits < bitsPerSample) {
            // Less than a pixel is left at a spot that will be skipped: these bits count as
            // consumed, and the rest of the row is marked for wholesale discard instead of being
            // buffered.
            if (!reader.isEmpty() && !reader.contains(pixelColumn, pixelRow)

                    && !(pixelRow >= reader.getTop() && pixelRow < reader.getBottom() && pixelColumn < reader.getRight())
                    ) {
                bitPosition += remainingBits;

                int remainToRow = stride - (bitPosition % stride);

                bytesLeftInRow = (remainToRow) / 8;

                pending = null;
                pendingLength = 0;
                pendingOffset = 0;
                pendingBits = 0;
                pendingBitCount = 0;
            } else {
                pendingLength = endOffset - beginningOffset;
                pending = new byte[pendingLength];

                int k = 0;

                while (k < pendingLength) {
                    pending[k] = data[beginningOffset++];
                    k++;
                }

                pendingOffset = 0;
                pendingBits = bitOffset;
                pendingBitCount = remainingBits;
            }
        } else if (remainingBits >= bitsPerSample) {
            pendingLength = endOffset;
            pending = data;
            pendingOffset = beginningOffset;
            pendingBits = bitOffset;
            pendingBitCount = remainingBits;
        }
    }
}
