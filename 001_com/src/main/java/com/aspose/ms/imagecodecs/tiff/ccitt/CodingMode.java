package com.aspose.ms.imagecodecs.tiff.ccitt;

/**
 * CodingMode structure.
 */
public class CodingMode {
    /**
     * Seven entries of three ints (mode, run length, offset), reached through getEntry with
     * offsets -3 to 3.
     */
    private static final int[] MODE_TABLE = { 7, 3, 0, // V(-3)
            6, 3, 0, // V(-2)
            3, 3, 0, // V(-1)
            1, 1, 0, // V(0)
            3, 2, 0, // V(1)
            6, 2, 0, // V(2)
            7, 2, 0 // V(3)
    };

    private int mode;
    private int runLength;
    private int offset;

    /**
     * Creates the entry with mode 3 and run length 1.
     * 
     * @return the new entry
     */
    public static CodingMode passMode() {
        // Each call returns a new instance, which matters because BitWriter.writeCode lowers the
        // mode of the code it is given.
        CodingMode result = new CodingMode();
        result.setMode(3);
        result.setRunLength(1);
        result.setOffset(0);
        return result;
    }

    /**
     * Creates the entry with mode 4 and run length 1.
     * 
     * @return the new entry
     */
    public static CodingMode horizontalMode() {
        CodingMode result = new CodingMode();
        result.setMode(4);
        result.setRunLength(1);
        result.setOffset(0);
        return result;
    }

    /**
     * @return mode
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * @param value mode
     */
    public void setMode(int value) {
        this.mode = value;
    }

    /**
     * @return run length
     */
    public int getRunLength() {
        return this.runLength;
    }

    /**
     * @param value run length
     */
    public void setRunLength(int value) {
        this.runLength = value;
    }

    /**
     * @return offset
     */
    public int getOffset() {
        return this.offset;
    }

    /**
     * @param value offset
     */
    public void setOffset(int value) {
        this.offset = value;
    }

    /**
     * Gets the entry.
     * 
     * @param offset The offset.
     * @return entry
     */
    public static CodingMode getEntry(int offset) {
        // Shifts offsets -3..3 to entries 0..6. For example, offset -1 reads entry 2, giving mode
        // 3, run length 3 and offset 0. Offsets outside -3..3 throw
        // ArrayIndexOutOfBoundsException.
        return CodingMode.fromArray(MODE_TABLE, (offset + 3));
    }

    /**
     * Reads the entry at the given index from a table of three ints per entry.
     */
    public static CodingMode fromArray(int[] src, int offset) {
        // Entry n starts at int 3n. A new object is built each time, so callers never change the
        // table.
        int index = offset * 3;
        CodingMode cm = new CodingMode();
        cm.setMode(src[index]);
        cm.setRunLength(src[index + 1]);
        cm.setOffset(src[index + 2]);
        return cm;
    }
}
