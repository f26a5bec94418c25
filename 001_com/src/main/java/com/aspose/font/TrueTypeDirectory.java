/*
 * Reads the offset table at the start of a TrueType font: a version that must be 1.0, a table
 * count and three search fields, then one record per table with tag, offset, length and checksum.
 * Records tagged DSIG are dropped, and numTables is then set to the number kept, so it matches
 * tables.length.
 */
package com.aspose.font;

import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;

/// Represents directory for TrueType font
/// Aggregates information about offset, length, name and checksum of all tables in TrueType file.
/// The DSIG table is skipped.
final class TrueTypeDirectory {

    private long version; // uFWORD
    public int numTables; // number of tables
    public TableInfo[] tables;

    public TrueTypeDirectory(byte[] data) {
        com.aspose.ms.System.diagnostics.Debug.check(data != null, "Data can not be null");
        ByteReader parser = new ByteReader(data);
        version = parser.readUInt32();
        // Masks to 32 unsigned bits before comparing with 0x00010000, version 1.0.
        if ((version & 0xffffffffL) != 0x00010000L)
            throw new InvalidEnumerationException(StringHelper.format("Version of TrueType font is incorrect: {0}, expected {1} for v1.0", new Object[]{Long.valueOf(version), Integer.valueOf(0x00010000)}));
        numTables = parser.readUShort();
        parser.readUShort(); // searchRange
        parser.readUShort(); // entrySelector
        parser.readUShort(); // rangeShift
        // numTables comes from readUShort, so the mask leaves its 0 to 65535 range unchanged.
        com.aspose.ms.System.collections.ObjectList tags = new com.aspose.ms.System.collections.ObjectList(numTables & 0xFFFF);

        for (int i = 0; i < (numTables & 0xFFFF); i++) {
            TableInfo item = new TableInfo();
            // The four-byte tag is read as one 32-bit value and turned into a name by TagDecoder.
            item.name = TagDecoder.decodeTag(parser.readUInt32());
            item.offset = parser.readUInt32();
            item.length = parser.readUInt32();
            item.checksum = parser.readUInt32();
            if (!StringHelper.valueEquals(item.name, "DSIG"))
                tags.addItem(item);
        }

        // Reflects only the kept records: 12 records with one DSIG leave numTables at 11.
        numTables = (int)tags.size();
        tables = (TableInfo[])ManagedArray.unwrap(tags.toArray(com.aspose.ms.System.reflection.TypeInfo.of(TableInfo.class)));
    }
}
