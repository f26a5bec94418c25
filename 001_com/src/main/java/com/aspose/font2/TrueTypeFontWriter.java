/*
 * Writes a subset TrueType file from a LazyFontView; save does nothing for other font types. First
 * the glyph set is closed over glyph 0 and every nested glyph reported by markGlyph. Then each
 * known table builds its bytes, length and checksum into a TableRecord. Present tables are ordered
 * by the tag order the loader recorded and written as an offset table, a directory and the table
 * bodies back to back.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.generic.generic.system.system.system.util.generic.EnumerableHelper;
import com.aspose.slides.arrays.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;

class TrueTypeFontWriter extends FontSaver {
    /**
     * Indexed by table count, it gives floor(log2(n)) for n from 1 to 20 and 0 for n = 0. At most
     * 13 tables are added here, so the index stays in range.
     */
    static int[] entrySelectorTable = new int[] { 0, 0, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4 };

    public void save() throws CloneNotSupportedException {
        if (this.font instanceof LazyFontView) {
            FontWriter2 writer = new FontWriter2(options, false);
            try {
                LazyFontView lazyFont = (LazyFontView) this.font;

                // Glyph 0 is always added to the set, so it is kept in the subset.
                if (!lazyFont.getGlyphSet().contains(IntValue.ZERO))
                    lazyFont.getGlyphSet().addItem(IntValue.ZERO);

                ObservableList list = new ObservableList();
                // size() is re-read on each pass, so glyphs appended inside the loop are
                // themselves marked, which keeps nested glyphs of nested glyphs too.
                for (int i = 0; i < lazyFont.getGlyphSet().size(); i++) {
                    Value index = lazyFont.getGlyphSet().get(i);
                    list.clear();
                    ((TrueTypeFont) lazyFont.getFont()).markGlyph(index, list);
                    if (list.size() > 0) {
                        Iterator tmpEnumerator = EnumerableHelper.getIterator(list);
                        while (tmpEnumerator.hasNext()) {
                            Value nested = (Value) tmpEnumerator.next();
                            if (!lazyFont.getGlyphSet().contains(nested)) {
                                lazyFont.getGlyphSet().addItem(nested);
                            }
                        }
                    }
                }
                Hashtable tables = new Hashtable();
                ArrayList checkedTables = new ArrayList();

                // Each tag is built through the same getter the loader's reads use for that tag;
                // for example "cvt" comes from getKernTable and "name" from getMaxpTable.
                tables.addItem("cvt", createTableRecord("cvt", lazyFont.getTables().getKernTable()));
                tables.addItem("fpgm", createTableRecord("fpgm", lazyFont.getTables().getGaspTable()));
                tables.addItem("glyf", createTableRecord("glyf", lazyFont.getTables().getGlyfTable()));
                tables.addItem("head", createTableRecord("head", lazyFont.getTables().getHeadTable()));
                tables.addItem("hhea", createTableRecord("hhea", lazyFont.getTables().getNameTable()));
                tables.addItem("hmtx", createTableRecord("hmtx", lazyFont.getTables().getPostTable()));
                tables.addItem("loca", createTableRecord("loca", lazyFont.getTables().getLocaTable()));
                tables.addItem("maxp", createTableRecord("maxp", lazyFont.getTables().getHmtxTable()));
                tables.addItem("prep", createTableRecord("prep", lazyFont.getTables().getPrepTable()));
                tables.addItem("name", createTableRecord("name", lazyFont.getTables().getMaxpTable()));
                tables.addItem("cmap", createTableRecord("cmap", lazyFont.getTables().getCmapTable()));
                tables.addItem("post", createTableRecord("post", lazyFont.getTables().getCvtTable()));
                tables.addItem("os/2", createTableRecord("os/2", lazyFont.getTables().getOs2Table()));

                // Output order follows tableListeners. Tags without an entry in tables (such as
                // "kern" or "cff") and records whose source table was null are left out.
                Iterator tmpTagNameEnumerator = EnumerableHelper.getIterator(lazyFont.getTables().tableListeners);
                while (tmpTagNameEnumerator.hasNext()) {
                    String tagName = (String) tmpTagNameEnumerator.next();
                    Iterator tmpEnumerator = tables.getKeys().iterator_2();
                    while (tmpEnumerator.hasNext()) {
                        /* append table prepared for output */
                        String tablename = (String) tmpEnumerator.next();
                        if (StringHelper.equalsString((String) (tablename), (String) (tagName))) {
                            TableRecord table = (TableRecord) tables.get_Item(tablename);
                            if (table.present) {
                                checkedTables.add(table);
                            }
                        }
                    }
                }

                // Table data starts after the 12-byte header and 16 bytes per directory entry; for
                // 13 tables that is 12 + 208 = 220.
                long offset = (12 + (16 * checkedTables.size()));

                // offset table: version, numTables, searchRange, entrySelector, rangeShift
                writer.writeUInt(0x00010000L);
                writer.writeUShort(checkedTables.size());
                // Example with 13 tables: selector 3, searchRange 8 * 16 = 128, rangeShift (13 -
                // 8) * 16 = 80.
                int selector = entrySelectorTable[checkedTables.size()];
                writer.writeUShort((1 << ((int) selector & 0xffff)) * 16);
                writer.writeUShort(selector);
                writer.writeUShort((checkedTables.size() - (1 << ((int) selector & 0xffff))) * 16);

                Iterator tmpEnumerator = EnumerableHelper.getIterator(checkedTables);
                while (tmpEnumerator.hasNext()) {
                    TableRecord table = (TableRecord) tmpEnumerator.next();

                    String tableTag = table.tag;
                    // Tags were lowercased on load, so the standard uppercase form is restored for
                    // this one.
                    if (table.tag.equals("os/2"))
                        tableTag = "OS/2";

                    // Three-letter tags such as "cvt" are padded with a space to fill the 4-byte
                    // tag field.
                    writer.writeString(tableTag.length() == 4 ? tableTag : new StringBuffer().append("").append(tableTag).append(" ")
                            .toString());
                    writer.writeUInt(table.checksum);
                    writer.writeUInt(offset);
                    writer.writeUInt(table.length);
                    // Each offset advances by the previous table's length with no padding, so the
                    // bodies must be written below in this same order and with exactly these
                    // lengths.
                    offset = (offset & 0xffffffffL) + (table.length & 0xffffffffL);
                }

                tmpEnumerator = EnumerableHelper.getIterator(checkedTables);
                while (tmpEnumerator.hasNext()) {
                    TableRecord table = (TableRecord) tmpEnumerator.next();
                    writer.writeBytes(table.data);
                }
            } finally {
                if (writer != null)
                    writer.dispose();
            }
        }
    }

    /**
     * A null table gives a record with present false and null data, which save skips.
     */
    private TableRecord createTableRecord(String name, FontTable table) {
        TableRecord table2 = new TableRecord();
        table2.tag = name;
        if (table != null) {
            table2.present = true;

            // One-element arrays act as out-parameters for buildData; their results are copied
            // back into the record.
            byte[][] dataTmp = new byte[][] { table2.data };
            long[] lengthTmp = new long[] { table2.length };
            long[] checksumTmp = new long[] { table2.checksum };

            table.buildData(dataTmp, lengthTmp, checksumTmp);
            table2.data = dataTmp[0];
            table2.length = lengthTmp[0];
            table2.checksum = checksumTmp[0];
        }
        return table2;
    }
}
