/*
 * Holds a table offset given at construction.
 */
package com.aspose.font;

final class TableRecord {
    int offset;

    public TableRecord(long checksum, int offset, int length, int x, int y) {
        this.offset = offset;
    }
}
