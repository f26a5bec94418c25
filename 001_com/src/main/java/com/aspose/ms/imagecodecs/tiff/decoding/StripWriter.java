/*
 * Writes strip bytes one after another from a fixed data offset and records each strip's start
 * offset and byte count. writeBytes appends a chunk and counts it toward the open strip. flush
 * advances one row and writeInt advances several; either one closes the strip when the row count
 * reaches a multiple of rowsPerStrip or the image length. Closing stores the strip's byte count
 * and the next strip's offset. Counters are masked to unsigned 32-bit values.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ChunkWriter;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;

class StripWriter implements ChunkWriter {

    private ByteOrderStream stream;
    private long rowsPerStrip;
    private long[] stripOffsets;
    private long[] stripByteCounts;
    private long imageLength;

    /**
     * When set, each chunk goes to TiffImage2.updateChecksum before it is written.
     */
    private boolean hasChecksum;

    /**
     * Absolute stream offset for the next chunk; starts at dataOffset.
     */
    private long currentOffset;
    private long currentRow;
    private long stripIndex;
    private long bytesInStrip;

    public StripWriter(ByteOrderStream stream, long dataOffset, long imageLength, long rowsPerStrip, boolean hasChecksum) {
        this.hasChecksum = hasChecksum;
        this.stream = stream;
        this.currentOffset = dataOffset;

        // Zero rows per strip means one strip covering the whole image.
        if ((rowsPerStrip & 0xffffffffL) == 0) {
            rowsPerStrip = imageLength;
        }
        this.rowsPerStrip = rowsPerStrip;

        // Ceiling division: 100 rows at 30 per strip gives 3 remainder 10, so 4 strips.
        long numStrips = (imageLength & 0xffffffffL) / (rowsPerStrip & 0xffffffffL);
        if ((imageLength & 0xffffffffL) % (rowsPerStrip & 0xffffffffL) != 0) {
            numStrips++;
        }

        this.stripOffsets = new long[(int) (numStrips & 0xffffffffL)];
        this.stripByteCounts = new long[(int) (numStrips & 0xffffffffL)];
        // The first strip starts at dataOffset; later offsets are filled in as strips close.
        this.stripOffsets[0] = dataOffset;
        this.imageLength = imageLength;

    }

    public long[] getStripOffsets() {
        return stripOffsets;
    }

    public long[] getStripByteCounts() {
        return stripByteCounts;
    }

    public long getRowsPerStrip() {
        return rowsPerStrip;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    @Override
    public void writeBytes(byte[] chunk, int length) {
        if (hasChecksum) {
            TiffImage2.updateChecksum(chunk, 0, length);
        }
        // Seeks before each write so chunks stay contiguous even if the stream position moved
        // between calls.
        stream.seek(currentOffset & 0xffffffffL, 0);
        stream.writeRange(chunk, 0, length);
        currentOffset = (currentOffset & 0xffffffffL) + (length & 0xffffffffL);
        bytesInStrip = (bytesInStrip & 0xffffffffL) + (length & 0xffffffffL);
    }

    @Override
    public void flush() {
        currentRow++;
        // With 30 rows per strip and 100 rows, strips close after rows 30, 60, 90 and 100; after
        // the last one stripIndex equals the array length, so no further offset is stored.
        if ((currentRow & 0xffffffffL) % (rowsPerStrip & 0xffffffffL) == 0 || currentRow == imageLength) {
            stripByteCounts[(int) stripIndex++] = bytesInStrip;
            if ((stripIndex & 0xffffffffL) < stripOffsets.length) {
                stripOffsets[(int) stripIndex] = currentOffset;
            }
            bytesInStrip = 0;
        }
    }

    @Override
    public void writeInt(int i) {
        currentRow = (currentRow & 0xffffffffL) + (i & 0xffffffffL);
        // Same test as flush, applied only to the new total, so a strip closes only when the
        // advance lands exactly on a multiple of rowsPerStrip or on imageLength.
        if ((currentRow & 0xffffffffL) % (rowsPerStrip & 0xffffffffL) == 0 || currentRow == imageLength) {
            stripByteCounts[(int) stripIndex++] = bytesInStrip;
            if ((stripIndex & 0xffffffffL) < stripOffsets.length) {
                stripOffsets[(int) stripIndex] = currentOffset;
            }
            bytesInStrip = 0;
        }
    }

}
