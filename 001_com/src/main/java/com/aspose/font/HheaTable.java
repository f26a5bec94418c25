/*
 * Parses and edits the OpenType 'hhea' table held in a BinaryFontData buffer. The constructor
 * checks version 1.0 and reads the fields in order. It keeps ascender, descender and
 * numberOfHMetrics, and rejects data whose length differs from the bytes read. The setters write
 * values back at fixed byte offsets in the table, and the ascender and descender setters also
 * update the cached fields.
 */
package com.aspose.font;

import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;

/// Represents data from 'hhea' table
final class HheaTable extends BinaryFontData {

    private int version; // uFWORD

    /**
     * Offset 4 follows the four-byte version; descender is at 6, advanceWidthMax at 10, the side
     * bearings at 12 and 14 and xMaxExtent at 16, matching the read order below.
     */
    public final void setAscender(short value) {
        writeIntShort(4, value);
        ascender = value;
    }

    short ascender;

    public final void setDescender(short value) {
        writeIntShort(6, value);
        descender = value;
    }

    short descender;

    /**
     * Takes an int because advanceWidthMax is unsigned 16-bit, as readUShort below shows.
     */
    public final void setAdvanceWidthMax(int value) {
        writeIntPair(10, value);
    }

    public final void setMinLeftSideBearing(short value) {
        writeIntShort(12, value);
    }

    public final void setMinRightSideBearing(short value) {
        writeIntShort(14, value);
    }

    public final void setXMaxExtent(short value) {
        writeIntShort(16, value);
    }

    /**
     * Read as unsigned 16-bit, so it lies from 0 to 65535.
     */
    public int numberOfHMetrics;
    public HheaTable(byte[] data) {
        super("hhea", data);

        ByteReader parser = new ByteReader(data);
        version = parser.readInt();
        // 0x00010000 is version 1.0 in 16.16 fixed point.
        if (version != 0x00010000)
            throw new InvalidEnumerationException(StringHelper.format("Version of 'hhea' table is incorrect: {0}, expected {1} for v1.0"
                , new Object[]{Integer.valueOf(version), Integer.valueOf(0x00010000)}));

        ascender = parser.readShort();
        descender = parser.readShort();
        int lineGap = parser.readShort();
        int advanceWidthMax = parser.readUShort();
        int minLeftSideBearing = parser.readShort();
        int minRightSideBearing = parser.readShort();
        int xMaxExtent = parser.readShort();
        int caretSlopeRise = parser.readShort();
        int caretSlopeRun = parser.readShort();
        int caretOffset = parser.readShort();
        // Skips four reserved 16-bit fields.
        for(int i = 0; i < 4; i++) {
            parser.readShort();
        }

        // metricDataFormat
        parser.readShort();
        // Last field read: the version plus sixteen 16-bit fields total 36 bytes, so any other
        // table length fails the check that follows.
        numberOfHMetrics = parser.readUShort();

        // Ensure that length of reading table is OK
        if (ManagedArray.wrap(data).getLength() != parser.position)
            throw new InvalidEnumerationException("Incorrect length of 'hhea' table");
    }
}
