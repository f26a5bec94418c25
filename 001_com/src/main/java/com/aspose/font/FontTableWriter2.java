/*
 * Serializes a subset TrueType font: when the target font is a SynchronizedFont2, write() first
 * grows its glyph program to a closure by loading each listed glyph and appending any glyph keys
 * it references, with glyph 0 always included. Each of thirteen named tables is then serialized
 * through readTable, and the present ones are ordered by the font's own tableList. The output is
 * an sfnt header, then one 16-byte directory record per table with running offsets, then the table
 * bytes in the same order. For fonts of any other type write() does nothing.
 */
package com.aspose.font;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.collections.Hashtable2;
import java.util.ArrayList;
import java.util.Iterator;

final class FontTableWriter2 extends FontSubsetWriter
{
    @Override
    public final void write()
    {
        if (font instanceof SynchronizedFont2)
        {
            SynchronizedFont2 synchronizedFont = (SynchronizedFont2)
                    ((font instanceof SynchronizedFont2) ? font : null);

            BigEndianWriter bigEndianWriter = new BigEndianWriter(progress, false);
            try
            {
                // Glyph 0 is appended when missing, so the subset always carries it even if no
                // caller asked for it.
                if (!synchronizedFont.getProgram().contains(IntKey.ZERO))
                {
                    synchronizedFont.getProgram().add(IntKey.ZERO);
                }
                EventList collectedReferences = new EventList();
                // The bound is re-read on each pass, so keys appended inside the loop are loaded
                // in turn and their references followed; the contains checks keep duplicates out,
                // which lets the loop end.
                for (int i = 0; i < synchronizedFont.getProgram().size(); i++)
                {
                    ObjectKey glyphId = synchronizedFont.getProgram().get(i);
                    // The one list is reused for every glyph, so it is emptied before each load.
                    collectedReferences.clear();
                    ((TrueTypeFont) synchronizedFont.getBaseFont()).loadGlyphInto(glyphId, collectedReferences);
                    // add collected reference entries to glyphs collection
                    if (collectedReferences.size() > 0)
                    {
                        for (ObjectKey collectedRef : collectedReferences)
                        {
                            if (!synchronizedFont.getProgram().contains(collectedRef))
                            {
                                synchronizedFont.getProgram().add(collectedRef);
                            }
                        }
                    }
                }

                Hashtable2 tables = new Hashtable2();
                ArrayList list = new ArrayList();

                // Each entry holds the table's serialized bytes, length and checksum, or
                // present=false when the font lacks that table.
                tables.addItem("cvt", readTable("cvt", synchronizedFont.getFontData().cvt));
                tables.addItem("fpgm", readTable("fpgm", synchronizedFont.getFontData().fpgm));
                tables.addItem("glyf", readTable("glyf", synchronizedFont.getFontData().glyf));
                tables.addItem("head", readTable("head", synchronizedFont.getFontData().head));
                tables.addItem("hhea", readTable("hhea", synchronizedFont.getFontData().hhea));
                tables.addItem("hmtx", readTable("hmtx", synchronizedFont.getFontData().hmtx));
                tables.addItem("loca", readTable("loca", synchronizedFont.getFontData().loca));
                tables.addItem("maxp", readTable("maxp", synchronizedFont.getFontData().maxp));
                tables.addItem("prep", readTable("prep", synchronizedFont.getFontData().prep));
                tables.addItem("name", readTable("name", synchronizedFont.getFontData().name));
                tables.addItem("cmap", readTable("cmap", synchronizedFont.getFontData().cmap));
                tables.addItem("post", readTable("post", synchronizedFont.getFontData().post));
                tables.addItem("os/2", readTable("os/2", synchronizedFont.getFontData().os2));

                // Output order follows tableList; tags in it that match none of the keys above,
                // tables not named in it, and entries whose table is absent are all left out.
                for (String tag : (ArrayList<String>) synchronizedFont.getFontData().tableList)
                {
                    for (Object key : tables.getKeys())
                    {
                        if (StringHelper.valueEquals((String) key, tag))
                        {
                            TableEntry tableEntry = (TableEntry) tables
                                    .get_Item(key);
                            if (tableEntry.present)
                            {
                                list.add(tableEntry);
                            }
                        }
                    }
                }

                // Offset of the first table: a 12-byte header plus 16 bytes per directory record,
                // so with 13 tables this is 12 + 208 = 220.
                long n = 12 + 16 * list.size();

                // Header fields are version 0x00010000, table count, searchRange, entrySelector
                // and rangeShift; for 13 tables log2Table gives 3, so searchRange is 8*16 = 128
                // and rangeShift is (13-8)*16 = 80.
                bigEndianWriter.writeUInt32(0x00010000L);
                bigEndianWriter.writeUInt16(list.size());
                // log2Table covers table counts from 0 to 20.
                int log2n = log2Table[list.size()];
                bigEndianWriter.writeUInt16((1 << (log2n & 0xffff)) << 4);
                bigEndianWriter.writeUInt16(log2n);
                bigEndianWriter.writeUInt16((list.size() - (1 << (log2n & 0xffff))) << 4);

                for (Iterator i = list.iterator(); i.hasNext(); )
                {
                    java.lang.Object currentEntry = i.next();

                    String tag = ((TableEntry) currentEntry).tag;
                    // The table is keyed as lowercase "os/2" above but its tag is written as
                    // "OS/2".
                    if ("os/2".equals(tag))
                        tag = "OS/2";
                    // Only the three-letter "cvt" is padded, becoming "cvt ", so every directory
                    // tag is four bytes.
                    bigEndianWriter.writeString(tag.length() == 4 ? tag : (tag + " "));
                    bigEndianWriter.writeUInt32((((TableEntry) currentEntry).checksum));
                    bigEndianWriter.writeUInt32(n);
                    bigEndianWriter.writeUInt32((((TableEntry) currentEntry).length));
                    // offset of the next table
                    n = (n & 0XFFFFFFFFL) + (((TableEntry) currentEntry).length & 0XFFFFFFFFL);
                }
                // Table bytes follow in the same order as the directory records, so each one
                // starts at the offset recorded for it.
                for (Iterator i = list.iterator(); i.hasNext(); )
                {
                    java.lang.Object entry = ((java.lang.Object) i.next());
                    bigEndianWriter.writeBytes(((TableEntry) entry).data);
                }
            } finally
            {
                // Disposed in finally so the writer is released even when a glyph load or table
                // serialization throws.
                bigEndianWriter.dispose();
            }

        }
    }

    /**
     * Result of serializing one table; tag is the lowercase key used in write(), and checksum and
     * length stay 0 when present is false.
     */
    static final class TableEntry
    {
        public String tag;

        // whether the table exists
        public boolean present = false;

        // data
        public byte[] data;
        public long checksum = (long) 0;
        public long length = (long) 0;

        public TableEntry()
        {
            data = null;
            tag = null;
        }

    }

    /**
     * Entry i is floor(log2 i) for i from 1 to 20, with index 0 mapped to 0; write() uses it for
     * entrySelector and derives searchRange and rangeShift from it.
     */
    private static int[] log2Table = {0, 0, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4};

    /**
     * Adapts FontTable.serialize, which returns bytes, length and checksum through one-element
     * arrays, into a TableEntry; a null table yields an entry with present false, null data and
     * zero length.
     */
    private static TableEntry readTable(String tag, FontTable table)
    {
        TableEntry tableEntry = new TableEntry();
        tableEntry.tag = tag;
        if (table != null)
        {
            tableEntry.present = true;
            // The arrays are seeded with the entry's current values, which here are still null and
            // 0.
            byte[][] buffer = new byte[1][];
            buffer[0] = tableEntry.data;
            long[] len = new long[1];
            len[0] = tableEntry.length;
            long[] checksum = new long[1];
            checksum[0] = tableEntry.checksum;
            table.serialize(buffer, len, checksum);
            tableEntry.data = buffer[0];
            tableEntry.length = len[0];
            tableEntry.checksum = checksum[0];
        }
        return tableEntry;
    }

}
