/*
 * Maps a value to the block containing it by binary search over the block starts.
 */
package com.aspose.ms.imaging.formats.tiff.raster;

/**
 * Start values of equally sized blocks; the last entry holds the total.
 */
public final class LookupTable {
    public final int[] lookup;

    /**
     * For example, end 10, start 3 and size 4 give [0, 4, 8, 10], because the loop's last sum is
     * overwritten by end.
     */
    public LookupTable(int end, int start, int size) {
        int[] channel = new int[start + 1];
        for (int i = 0; i < start; ++i) {
            channel[i + 1] = channel[i] + size;
        }
        channel[channel.length - 1] = end;
        lookup = channel;
    }

    /**
     * Returns the largest index whose entry is not above value; in [0, 4, 8, 10], 9 gives 2, 4
     * gives 1 and negatives give 0.
     */
    public int findIndex(int value) {
        int min = 0;
        int max = lookup.length;
        while (max - min > 1) {
            int index = (max + min) >> 1;
            if (value == lookup[index]) {
                min = index;
                break;
            }
            if (value < lookup[index]) {
                max = index;
            } else {
                min = index;
            }
        }
        return min;
    }
}
