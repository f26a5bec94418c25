/*
 * Parses the 'maxp' table, accepting version 0.5 with only a glyph count, or version 1.0 with
 * thirteen more 16-bit limits. Data whose length differs from the bytes read is rejected. Only
 * numGlyphs is kept, and the setters patch maxSizeOfInstructions and maxComponentElements in place
 * in the table buffer.
 */
package com.aspose.font;

import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;

/// Table with info about numGlyphs, maxSizeOfInstructions and maxComponentElements
final class MaxpTable extends BinaryFontData {

    private int version; // 4
    public int numGlyphs; // 2

    /**
     * Offset 26 is the four-byte version, two bytes of numGlyphs and ten preceding 16-bit fields;
     * maxComponentElements follows at 28.
     */
    public final void setMaxSizeOfInstructions(int value) {
        writeIntPair(26, value);
    }

    public final void setMaxComponentElements(int value) {
        writeIntPair(28, value);
    }

    public MaxpTable(byte[] data) {
        super("maxp", data);
        ByteReader parser = new ByteReader(data);

        version = parser.readInt();
        // 0x00005000 is version 0.5 and 0x00010000 is version 1.0, both in 16.16 fixed point.
        if (version != 0x00005000 && version != 0x00010000)
            throw new InvalidEnumerationException(StringHelper.format("Version of 'maxp' table is incorrect: {0}, expected {1} for v0.5 or {2} for v1.0"
                , new Object[]{Integer.valueOf(version), Integer.valueOf(0x00005000), Integer.valueOf(0x00010000)}));

        // Unsigned 16-bit, so 0 to 65535 glyphs.
        numGlyphs = parser.readUShort();

        // To pass the length check, a version 1.0 table must be 32 bytes and a version 0.5 table 6
        // bytes.
        if (version == 0x00010000) {
            int MaxPoints = parser.readUShort();
            int MaxContours = parser.readUShort();
            int MaxComponentPoints = parser.readUShort();
            int MaxComponentContours = parser.readUShort();
            int MaxZones = parser.readUShort();
            int MaxTwilightPoints = parser.readUShort();
            int MaxStorage = parser.readUShort();
            int MaxFunctionDefs = parser.readUShort();
            int MaxInstructionDefs = parser.readUShort();
            int MaxStackElements = parser.readUShort();
            int MaxSizeOfInstructions = parser.readUShort();
            int MaxComponentElements = parser.readUShort();
            int MaxComponentDepth = parser.readUShort();
        }

        // Ensure that length of reading table is OK
        if (ManagedArray.wrap(data).getLength() != parser.position)
            throw new InvalidEnumerationException("Incorrect length of 'maxp' table");
    }
}
