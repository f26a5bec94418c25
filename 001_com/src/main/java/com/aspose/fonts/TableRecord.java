/*
 * Reads one table directory record in order: a four-character tag, then the checksum, offset and
 * length as 32-bit integers.
 */
package com.aspose.fonts;

import com.aspose.text.BinaryDataReader;
import com.aspose.ms.System.StringHelper;

public final class TableRecord {
    public String tag;
    public int checksum;
    public int offset;
    public int length;

    public TableRecord(BinaryDataReader s) {
        tag = StringHelper.valueOf(s.readChars(4));
        checksum = s.readInt32();
        offset = s.readInt32();
        length = s.readInt32();
    }
}
