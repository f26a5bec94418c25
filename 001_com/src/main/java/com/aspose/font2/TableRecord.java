/*
 * Carries one table's tag, built bytes, length and checksum for output.
 */
package com.aspose.font2;

class TableRecord {
    public String tag;
    public boolean present = false;
    public byte[] data;
    public long checksum = 0L;
    public long length = 0L;

    public TableRecord() {
        data = null;
        tag = null;
    }
}
