/*
 * Static decoders that turn compressed or padded raster payloads into rows for a RasterWriter. The
 * row count and pad multiple come from static RasterContext fields shared by all callers, so
 * setRowCount and setPadMultiple must run before decodeRunLength or copyPaddedRows, and a
 * padMultiple of 0 throws ArithmeticException once either method reaches its padding step.
 * decodeDeltaRows hands each chunk to the writer, decodeRunLength buffers the whole block before
 * writing it, and copyPaddedRows adds one plane.
 */
package aspose.pcl.raster;

import aspose.pcl.encoder.RasterWriter;
import aspose.pcl.font2.LittleEndianOutputStream;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class RasterCodec extends RasterContext {
    /**
     * Input is a series of chunks, each a little-endian 16-bit byte count followed by that many
     * bytes; 03 00 A B C 00 00 yields a three-byte delta row and then a duplicate row with null
     * data. Returns the sum of the writer's results and stops early when the writer returns -1.
     */
    public static int decodeDeltaRows(RasterWriter writer, byte[] cd, int length, boolean firstRow) {
        int result = 0;
        if (cd.length < 2)
            return result;
        if (length > cd.length)
            length = cd.length;
        ByteBuffer b = ByteBuffer.wrap(cd).order(ByteOrder.LITTLE_ENDIAN);
        int it = 0;
        int shift;
        // Needs two bytes for the count; a count that runs past length is cut to the bytes that
        // remain.
        while (it < length && it + 1 < length) {
            shift = b.getShort(it) & 0xFFFF;
            it += 2;
            CompressionMethod method = CompressionMethod.DELTA_ROW;
            byte[] rasterData = null;
            if (shift == 0) {
                method = CompressionMethod.DUPLICATE_ROW;
            } else {
                if (it + shift > length)
                    shift = length - it;
                rasterData = new byte[shift];
                System.arraycopy(cd, it, rasterData, 0, shift);
            }
            int written;
            if ((written = writer.writeCompressedRow(rasterData, 0, shift, method, firstRow)) == -1)
                break;
            result += written;
            it += shift;
        }
        return result;
    }

    /**
     * Decodes a PackBits-style stream: a control of 0 to 127 copies the next n+1 bytes, a control
     * of -127 to -1 repeats the next byte |n|+1 times (so -3 gives 4 copies), and -128 writes
     * nothing but steps over one byte. Rows are built in row2 and copied into rd; row counts
     * bytes, not rows, and is returned.
     */
    public static int decodeRunLength(RasterWriter writer, byte[] cd, int length, LittleEndianOutputStream writer2) {
        int row = 0;
        if (cd.length < 2)
            return row;
        if (length > cd.length)
            length = cd.length;
        // Computed as a long to catch overflow: 100000 rows of 30000 bytes is 3e9, above
        // Integer.MAX_VALUE, and throws.
        long blockSize = (long) rowCount * writer.getRowStride();
        if (blockSize < 0 || blockSize > Integer.MAX_VALUE)
            throw new IllegalArgumentException("Invalid raster block size: number of rows = " + rowCount
                    + ", source width in bytes = " + writer.getRowStride());
        byte[] rd = new byte[(int) blockSize];
        byte[] row2 = new byte[writer.getRowStride()];
        Arrays.fill(row2, (byte) 0);
        int pos2 = 0;
        // Bytes needed to round a row up to the pad multiple: a stride of 10 with a multiple of 4
        // gives 10 % 4 = 2, so padding is 2.
        int padding = writer.getRowStride() % padMultiple;
        if (padding > 0) {
            padding = padMultiple - padding;
        }
        int i = 0;
        while (i < length && row < rd.length) {
            byte taskLength = cd[i];
            int inCount = Math.abs(taskLength) + 1;
            i++;
            if (taskLength >= 0 && taskLength <= 127) {
                //literal run
                if (pos2 + inCount > row2.length) {
                    if (pos2 > 0) {
                        if (i + (row2.length - pos2) > length) {
                            System.arraycopy(cd, i, row2, pos2, length - i);
                            i = length;
                            continue;
                        }
                        System.arraycopy(cd, i, row2, pos2, row2.length - pos2);
                        System.arraycopy(row2, 0, rd, row, writer.getRowStride());
                        i += row2.length - pos2;
                        inCount -= row2.length - pos2;
                        row2 = new byte[row2.length];
                        row += writer.getRowStride();
                    }
                    int numberOfCopies = Math.min(inCount, Math.min(length - i, rd.length - row)) / row2.length;
                    System.arraycopy(cd, i, rd, row, numberOfCopies * row2.length);
                    row += numberOfCopies * row2.length;
                    pos2 = 0;
                    i += numberOfCopies * row2.length;
                    row2 = new byte[row2.length];
                    if (padding > 0) {
                        i += padding;
                    }
                    int rest = Math.min(inCount - numberOfCopies * row2.length - padding, Math.min(length - i, row2.length - 1));
                    if (rest > 0) {
                        System.arraycopy(cd, i, row2, 0, rest);
                        pos2 = rest;
                        i += rest;
                    }
                    continue;
                }
                if (i + inCount > length)
                    inCount = length - i;
                System.arraycopy(cd, i, row2, pos2, inCount);
                pos2 += inCount;
                i += inCount;
            } else {
                if (i >= length)
                    break;
                if (taskLength > -128 && taskLength < 0) {
                    //replicate run
                    if (pos2 + inCount > row2.length) {
                        inCount = row2.length - pos2;
                    }
                    Arrays.fill(row2, pos2, pos2 + inCount, cd[i]);
                    pos2 += inCount;
                }
                i++;
            }
            // A full row is flushed into rd, and row2 restarts zeroed.
            if (pos2 == writer.getRowStride()) {
                System.arraycopy(row2, 0, rd, row, writer.getRowStride());
                row2 = new byte[row2.length];
                pos2 = 0;
                Arrays.fill(row2, (byte) 0);
                row += writer.getRowStride();
                if (padding > 0) {
                    i += 2;
                }
            }
        }
        try {
            // All of rd is written, including rows never filled, which stay zero; the writer then
            // advances by rowCount.
            writer2.writeBytes(rd, 0, rd.length);
        } catch (IOException e) {
            throw new RuntimeException("Error in writing raster data to buffer", e);
        }
        writer.advance(rowCount);
        return row;
    }

    /**
     * pd must hold exactly rowCount rows of stride plus padding, or IllegalArgumentException is
     * thrown: a stride of 10, a multiple of 4 and 3 rows need 36 bytes, and dropping the 2 pad
     * bytes after each row leaves 30. Without padding, length bytes starting at offset are copied.
     * Returns the clamped length in both cases.
     */
    public static int copyPaddedRows(RasterWriter stencils, byte[] pd, int offset, int length)
            throws IOException {
        if (offset > pd.length)
            throw new IllegalArgumentException("Offset greater than length of the data row.");
        if (offset + length > pd.length)
            length = pd.length - offset;
        int paddingForRowStrideAligning = stencils.getRowStride() % padMultiple;
        if (paddingForRowStrideAligning > 0) {
            paddingForRowStrideAligning = padMultiple - paddingForRowStrideAligning;
        }
        if ((long) (stencils.getRowStride() + paddingForRowStrideAligning) * rowCount != pd.length) {
            throw new IllegalArgumentException("Invalid image block length: " + pd.length
                    + ", source width in bytes = " + stencils.getRowStride()
                    + ", number of rows = " + rowCount + ", padBytesMutiple = " + padMultiple
                    + ", padding space = " + paddingForRowStrideAligning);
        }
        if (paddingForRowStrideAligning > 0) {
            byte[] cd = new byte[stencils.getRowStride() * rowCount];
            int i = 0;
            int it = 0;
            while (it < pd.length) {
                System.arraycopy(pd, it, cd, i, stencils.getRowStride());
                i += stencils.getRowStride();
                it += (stencils.getRowStride() + paddingForRowStrideAligning);
            }
            stencils.addPlane(stencils.new RowBlock(Arrays.copyOf(cd, cd.length)));
        } else {
            byte[] cd = new byte[length];
            Arrays.fill(cd, (byte) 0);
            System.arraycopy(pd, offset, cd, 0, length);
            stencils.addPlane(stencils.new RowBlock(Arrays.copyOf(cd, cd.length)));
        }
        return length;
    }


}
