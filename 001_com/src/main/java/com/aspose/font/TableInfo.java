/*
 * Plain record of a table's name, offset, length and checksum; BinaryFontData fills in the name
 * and checksum.
 */
package com.aspose.font;

class TableInfo {
    public String name;
    public long offset;
    public long length;
    public long checksum;
}
