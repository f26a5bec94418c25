/*
 * Holds two 256-entry int tables, zero-filled at construction, for per-byte code lookups.
 */
package com.aspose.font2;

class CharCodeTable {
    int[] encodeTable = new int[256];
    int[] decodeTable = new int[256];

    public CharCodeTable() { }
}
