/*
 * Turns packed rows of bitDepth-bit pixels, delivered in byte chunks of any size, into Color
 * values written by the subclass's convertRun. When the layout rectangle is not empty, only pixels
 * inside it are kept. bitPos tracks the absolute bit position in the image, with each row padded
 * to whole bytes (rowStride bits). fillPixels first skips skipBits bytes, then completes a pixel
 * left pending from the previous chunk, then hands the rest to fillRow, which loops over
 * convertRun and uses advance to jump past pixels outside the rectangle. A tail too short for a
 * pixel is copied into pending; if the target array fills first, the unread data must be drained
 * with fillLeftValues before the next fillPixels.
 */
package com.aspose.ms.imaging.formats.tiff.raster;

import aspose.pcl.binary.PclUtils;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.codec.Rectangle2;

import java.awt.Color;

public abstract class IndexedPixelReader {
    public final int bitDepth;
    public final int rowStride;
    public final int columns;
    public final int rows;
    /**
     * Bits of padding after each row's last pixel that bring the row to a byte boundary.
     */
    public final int padBits;
    public Rectangle2 layout = new Rectangle2();
    public int bitPos;
    /**
     * Bit position of the next rectangle edge that advance moves toward; it equals bitPos while
     * inside the rectangle.
     */
    public int nextBoundary;
    public int consumedBits;
    public int skipBits;
    /**
     * Bytes held between calls: pendingOffset is where unread data starts, pendingLevel is the bit
     * offset in that byte, and pendingBits is how many usable bits remain.
     */
    public byte[] pending;
    public int pendingLength;
    public int pendingOffset;
    public int pendingLevel;
    public int pendingBits;

    public int getConsumedBits() {
        return consumedBits;
    }

    public void seekRows(int rowsToSkip) {
        // Puts bitPos at the start of row rowsToSkip and sets skipBits to the bytes still lying
        // before the layout's top row; a row past the top gives a count not above zero, so nothing
        // is skipped.
        bitPos = rowsToSkip * rowStride;
        skipBits = (layout.getTop() - rowsToSkip) * rowStride / 8;
    }

    public void fillPixels(byte[] src, int byteCount, Color[] target, int[] targetIndex) {
        if (target == null) {
            throw new ArgumentNullException2("colors");
        }
        if (target.length - targetIndex[0] <= 0) {
            throw new ArgumentOutOfRangeException("colors", "Cannot fill colors. Check the incoming array.");
        }
        if (byteCount <= 0) {
            throw new ArgumentOutOfRangeException("endOffset", "Expected positive integer.");
        }
        int srcPos = 0;
        // Skipped bytes only advance bitPos, and because of the else, pending data is not merged
        // in the same call.
        if (skipBits > 0) {
            int amount = PclUtils.min(byteCount, skipBits);
            srcPos += amount;
            bitPos += amount << 3;
            skipBits -= amount;
        } else if (pending != null) {
            int actual;
            int pixels;
            int chunk;
            // A pending run that already holds a whole pixel has to go through fillLeftValues
            // first.
            if (pendingBits >= this.bitDepth) {
                throw new IllegalStateException("The method Convert was called incorrectly. Method FillLeftValues should be called first as there is some data pending to fill.");
            }
            // Bytes still needed to finish one pixel. For example, bitDepth 12 with 4 pending bits
            // gives (8 + 7) / 8 = 1.
            int needed = (this.bitDepth - this.pendingBits + 7) / 8;
            int toCopy = PclUtils.min(byteCount, needed);
            int newSize = this.pendingLength + toCopy;
            byte[] newPending = new byte[newSize];
            int outIdx = 0;
            while (outIdx < this.pendingLength) {
                newPending[outIdx] = this.pending[outIdx];
                ++outIdx;
            }
            while (outIdx < newSize) {
                newPending[outIdx] = src[srcPos++];
                ++this.pendingLength;
                ++outIdx;
            }
            this.pending = newPending;
            this.pendingBits += toCopy << 3;
            // A pixel is converted only once it is complete; otherwise the grown pending array
            // waits for the next chunk.
            if (toCopy == needed) {
                int row = this.bitPos / this.rowStride;
                int col = this.bitPos % this.rowStride / this.bitDepth;
                int count = this.pendingBits / this.bitDepth;
                if (this.layout.isEmpty()) {
                    pixels = PclUtils.min(this.columns - col, count);
                } else {
                    pixels = PclUtils.min(this.layout.getRight() - col, count);
                }
                if (col == 0) {
                    this.resetRow();
                }
                // Pixels left of the rectangle go to onRawData instead of being converted.
                if (col < this.layout.getLeft()) {
                    actual = PclUtils.min(this.layout.getLeft() - col, pixels);
                    this.onRawData(newPending, this.pendingOffset, this.pendingLevel, actual);
                    this.bitPos += actual * this.bitDepth;
                } else {
                    actual = PclUtils.min(pixels, target.length - targetIndex[0]);
                    this.convertRun(target, targetIndex, newPending, this.pendingOffset, this.pendingLevel, actual);
                    // Reaching the last column moves bitPos to the next row's start, which skips
                    // the row padding.
                    if ((col += actual) == this.columns) {
                        this.bitPos = ++row * this.rowStride;
                    } else {
                        this.bitPos += actual * this.bitDepth;
                    }
                }
                // If the last byte was only partly used, srcPos steps back so fillRow rereads its
                // remaining bits from src.
                if (this.bitPos % 8 > 0) {
                    --srcPos;
                }
                this.pending = null;
                this.pendingOffset = 0;
                this.pendingLevel = 0;
                this.pendingBits = chunk = 0;
                this.pendingLength = chunk;
            }
        }
        if (srcPos < byteCount) {
            this.fillRow(target, targetIndex, src, srcPos, byteCount);
        }
        // Adds the chunk's byte count, skipped bytes included.
        consumedBits += byteCount;
    }

    public void fillLeftValues(Color[] target, int[] targetIndex) {
        // Runs only when storePending kept data because the target filled; a tail shorter than a
        // pixel is left for fillPixels.
        if (pending != null && pendingBits >= bitDepth) {
            fillRow(target, targetIndex, pending, pendingOffset, pendingLength);
        }
    }

    public IndexedPixelReader(int bitDepth, int columns, int rows, Rectangle2 reapedRect) {
        super();
        this.columns = columns;
        this.rows = rows;
        // For example, 5 columns of 3 bits use 15 bits, so padBits is (8 - 7) % 8 = 1 and
        // rowStride is (15 + 7) / 8 << 3 = 16 bits.
        padBits = (8 - columns * bitDepth % 8) % 8;
        rowStride = (columns * bitDepth + 7) / 8 << 3;
        this.bitDepth = bitDepth;
        reapedRect.copyTo(layout);
        // Counts bytes before the layout's top row; for example, top 2 with rowStride 16 gives 4.
        skipBits = layout.getTop() * rowStride / 8;
    }

    protected int getBitDepth() {
        return bitDepth;
    }

    /**
     * Hook called when a row starts, before its first pixels are converted or reported to
     * onRawData.
     */
    public void resetRow() {
    }

    /**
     * Hook that receives pixels lying left of the rectangle as the bytes, a starting byte, a bit
     * offset and a pixel count.
     */
    public void onRawData(byte[] src, int offset, int pos, int length) {
    }

    public abstract void convertRun(Color[] colors, int[] colorIndex, byte[] data, int offset, int bitOffset, int count);

    public void fillRow(Color[] target, int[] targetIndex, byte[] data, int offset, int length) {
        int index = offset;
        int row = bitPos / rowStride;
        int col = bitPos % rowStride / bitDepth;
        // Does nothing once bitPos lies past the last row or column.
        if (row < rows && col < columns) {
            int bitOffset = bitPos % 8;
            int remainderBits;
            // Loops while at least one whole pixel remains in data and target has room.
            for (remainderBits = (length - index << 3) - bitOffset;
                    remainderBits >= bitDepth && targetIndex[0] < target.length;
                    remainderBits = (length - index << 3) - bitOffset) {
                int count = 0;
                if (layout.isEmpty()) {
                    count = PclUtils.min(columns - col, remainderBits / bitDepth);
                } else {
                    int[] indexRef = {index};
                    int[] colRef = {col};
                    int[] rowRef = {row};
                    // advance moves index, col and row toward the rectangle. If data ran out
                    // before the next edge, count stays 0 and the loop re-tests the smaller
                    // remainder.
                    advance(data, indexRef, remainderBits, colRef, rowRef);
                    index = indexRef[0];
                    col = colRef[0];
                    row = rowRef[0];
                    if (bitPos == nextBoundary) {
                        bitOffset = bitPos % 8;
                        count = maxFillCount(index, length, bitOffset, col);
                    }
                }
                if ((count = PclUtils.min(count, target.length - targetIndex[0])) > 0) {
                    if (col == 0) {
                        resetRow();
                    }
                    convertRun(target, targetIndex, data, index, bitOffset, count);
                    // Counts the whole bytes crossed. For example, bitDepth 4, bitOffset 4 and 3
                    // pixels give (12 + 4) / 8 = 2, which leaves bitOffset 0.
                    index += (count * bitDepth + bitOffset) / 8;
                    col += count;
                    bitPos += count * bitDepth;
                    if (col == columns) {
                        col = 0;
                        ++row;
                        // Steps over the row's partly used last byte so the next row starts on a
                        // byte boundary.
                        if (padBits > 0) {
                            ++index;
                            bitPos += padBits;
                        }
                    }
                }
                bitOffset = bitPos % 8;
            }
            // Keeps whatever is left for the next call or for fillLeftValues.
            storePending(data, index, length, bitOffset, remainderBits, col, row);
        }
    }

    public int maxFillCount(int offset, int length, int level, int globalX) {
        // Gives the pixels available from offset onward, capped at the rectangle's right edge.
        int remainderBits = (length - offset << 3) - level;
        return PclUtils.min(remainderBits / bitDepth, layout.getRight() - globalX);
    }

    public void storePending(byte[] src, int offset, int length, int level, int bits, int col, int row) {
        int i;
        if (length == offset) {
            pending = null;
            pendingLength = 0;
            pendingOffset = 0;
            pendingLevel = 0;
            pendingBits = 0;
            return;
        }
        if (bits < bitDepth) {
            // A short tail is copied when its pixel may still be wanted: with no layout, inside
            // it, or on a layout row left of the right edge.
            if (layout.isEmpty() || layout.contains(col, row) || row >= layout.getTop() && row < layout.getBottom() && col < layout.getRight()) {
                int toRead = length - offset;
                pendingLength = toRead;
                pending = new byte[pendingLength];
                i = 0;
                while (i < pendingLength) {
                    pending[i] = src[offset++];
                    ++i;
                }
                pendingOffset = 0;
                pendingLevel = level;
                pendingBits = bits;
                return;
            }
            // Otherwise the tail is dropped and skipBits becomes the bytes left up to the row's
            // end.
            bitPos += bits;
            skipBits = (rowStride - bitPos % rowStride) / 8;
            pending = null;
            pendingBits = 0;
            pendingOffset = 0;
            pendingLevel = 0;
            pendingLength = 0;
            return;
        }
        // The loop stopped because the target filled, so src is kept by reference rather than
        // copied, and the caller must not change it before fillLeftValues.
        if (bits >= bitDepth) {
            pendingLength = length;
            pending = src;
            pendingOffset = offset;
            pendingLevel = level;
            pendingBits = bits;
        }
    }

    public void advance(byte[] data, int[] offset, int count, int[] localX, int[] row) {
        // Inside the rectangle nothing moves, so fillRow can fill at once.
        if (layout.contains(localX[0], row[0])) {
            nextBoundary = bitPos;
            return;
        }
        // A new edge is chosen once the old one is reached: the first rectangle pixel when above
        // it, the image end when below, this row's left edge when left of it, and otherwise the
        // next row's left edge, or the image end after the last rectangle row.
        if (bitPos >= nextBoundary) {
            if (row[0] < layout.getTop()) {
                nextBoundary = layout.getTop() * rowStride + layout.getLeft() * bitDepth;
            } else if (row[0] >= layout.getBottom()) {
                nextBoundary = rows * rowStride;
            } else if (localX[0] < layout.getLeft()) {
                nextBoundary = row[0] * rowStride + layout.getLeft() * bitDepth;
            } else {
                nextBoundary = row[0] + 1 == layout.getBottom() ? rows * rowStride : (row[0] + 1) * rowStride + layout.getLeft() * bitDepth;
            }
        }
        // Moves by whole rows, then to the row end, then by whole pixels, never past nextBoundary
        // or the count bits available. For example, with rowStride 40, bitDepth 4, left 2, top 1,
        // bitPos 0 and count 64, nextBoundary is 48. Whole rows reach 40, the row-end step is
        // skipped since 0 + 24 < 40, and pixels give min(64, 48) = 48, which is row 1, column 2,
        // and offset moves 6 bytes.
        int newBitPos = PclUtils.min(bitPos + count / rowStride * rowStride, nextBoundary);
        int remaining = count - (newBitPos - bitPos);
        if (newBitPos % rowStride + remaining >= rowStride) {
            int nextRowBitPos = PclUtils.min(newBitPos + (rowStride - newBitPos % rowStride), nextBoundary);
            remaining -= nextRowBitPos - newBitPos;
            newBitPos = nextRowBitPos;
        }
        newBitPos = PclUtils.min(newBitPos + remaining / bitDepth * bitDepth, nextBoundary);
        int targetRow = newBitPos / rowStride;
        int targetCol = newBitPos % rowStride / bitDepth;
        int deltaBytes = newBitPos / 8 - bitPos / 8;
        offset[0] = offset[0] + deltaBytes;
        // Pixels skipped left of the rectangle on a rectangle row are reported; in the example,
        // onRawData gets row 1's first 2 pixels starting at byte 5.
        if (targetRow >= layout.getTop() && targetRow < layout.getBottom() && targetCol < layout.getRight() && targetCol > 0) {
            if (row[0] < targetRow) {
                int deltaBits = (newBitPos - targetRow * rowStride) / 8;
                resetRow();
                onRawData(data, offset[0] - deltaBits, 0, targetCol);
            } else {
                if (localX[0] == 0) {
                    resetRow();
                }
                onRawData(data, offset[0] - deltaBytes, bitPos % 8, targetCol - localX[0]);
            }
        }
        localX[0] = targetCol;
        row[0] = targetRow;
        bitPos = newBitPos;
    }
}
