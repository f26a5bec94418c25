/*
 * Maps a byte, taken as unsigned so -1 reads entry 255, through a 256-entry int table.
 */
package com.aspose.font;

abstract class ByteLookupTable {
    protected int[] table = new int[256];

    public ByteLookupTable() {}

    public final int lookup(byte b) {
        return this.table[b & 255];
    }
}
