/*
 * Holds one parsed INDEX: the entry count, the byte width of each offset, count + 1 offsets that
 * are one-based into the data, and the packed data bytes. getItemBounds turns an entry number into
 * a zero-based start and a byte length.
 */
package com.aspose.font2;

class IndexData {
    private int count;
    private byte offSize;
    private int[] offsets;
    private byte[] data;

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public byte getOffSize() {
        return offSize;
    }

    public void setOffSize(byte value) {
        offSize = value;
    }

    public int[] getOffsets() {
        return offsets;
    }

    public void setOffsets(int[] value) {
        offsets = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    /**
     * Zero offsets after the entry are skipped, so the length runs to the next nonzero offset, or
     * to the final offset at position count. E.g. offsets {1, 5, 0, 9} with count 3 and index 1:
     * next ends at 3, length = 9 - 5 = 4, start = 4.
     */
    public void getItemBounds(int index, int[] start, int[] length) {
        int next;
        // Skip following entries whose offset is zero.
        for (next = index + 1; next < getCount(); ++next) {
            if (getOffsets()[next] != 0)
                break;
        }
        length[0] = getOffsets()[next] - getOffsets()[index];
        // Subtracting 1 converts the one-based offset into an index into data.
        start[0] = getOffsets()[index] - 1;
    }
}
