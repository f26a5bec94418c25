/*
 * Table with no parsing of its own; it is saved by FontTable's copy of its raw source bytes.
 */
package com.aspose.font;

final class RawFontTable extends FontTable {
    public RawFontTable(FontContext2 context, long checksum, long offset, long length) {
        super(context, checksum, offset, length);
    }
}
