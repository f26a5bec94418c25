/*
 * One palette run given as index, value and count, readable from an int array of packed triples.
 */
package com.aspose.ms.imaging.formats.tiff.raster.bilevel;

import com.aspose.ms.System.StringHelper;

public final class PaletteEntry {
    public byte index;
    public byte value;
    public int count;

    public PaletteEntry(byte index, byte val, int count) {
        this.index = index;
        this.value = val;
        this.count = count;
    }

    public static PaletteEntry fromArray(int[] src, int srcOffset) {
        // Triple srcOffset starts at srcOffset * 3, and its first two values are narrowed to byte.
        int curSrc = srcOffset * 3;
        byte index = (byte) src[curSrc];
        byte value = (byte) src[++curSrc];
        int count = src[++curSrc];
        return new PaletteEntry(index, value, count);
    }

    @Override
    public final String toString() {
        // Only index and count appear in the text.
        return StringHelper.concatObjects(new Object[]{String.valueOf(index), Integer.valueOf(count)});
    }
}
