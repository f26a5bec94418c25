/* Stand-in for com.aspose.email.MapiPropertyStore (outside email-engine internal, not in the first commit): a table
   of an Outlook storage (rows of property values under column definitions). Reading the table heap of a .pst node
   is the work of the engine's PST layer, which the first commit does not hold and no served package offers in this
   form, so this plain stand-in starts with no columns and no rows and keeps the rows written to it in memory. */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

public class MapiPropertyStore {
    /** A property of a row: its tag and its value bytes. */
    public static class PropertyValue {
        private final long tag;
        private final byte[] data;
        private BlockIndex index;

        public PropertyValue(long tag, byte[] data) {
            this.tag = tag;
            this.data = data;
        }

        public long getTag() {
            return tag;
        }

        public byte[] getData() {
            return data;
        }

        /** A value made here is new, so it is to be written. */
        public boolean isModified() {
            return true;
        }

        public boolean isDeleted() {
            return false;
        }

        /** Where the value was written in the heap. */
        public void setIndex(BlockIndex value) {
            index = value;
        }

        public BlockIndex getIndex() {
            return index;
        }
    }

    /** The column definitions of the table. */
    public static class TableHeader {
        private final List<DirectoryEntry> columns = new ArrayList<>();

        public List<DirectoryEntry> getColumns() {
            return columns;
        }

        public List<DirectoryEntry> getEntries() {
            return columns;
        }
    }

    /** Reads the row buffers of the table one by one. */
    public class RowBufferReader {
        private int index = -1;

        public boolean hasNextRow() {
            return index + 1 < rowData.size();
        }

        public byte[] nextRow() {
            return rowData.get(++index);
        }

        public boolean moveNext() {
            if (!hasNextRow()) {
                return false;
            }
            index++;
            return true;
        }

        public byte[] getCurrent() {
            return rowData.get(index);
        }

        public void skip(int count) {
            index = Math.min(index + count, rowData.size() - 1);
        }
    }

    private final TableHeader header = new TableHeader();
    private final List<LongPair> rowIds = new ArrayList<>();
    private final List<byte[]> rowData = new ArrayList<>();
    private final List<MapiPropertyCollection> written = new ArrayList<>();

    public MapiPropertyStore(NodeBlockChain chain, BlockReader reader) {
    }

    public MapiPropertyStore(NodeBlockChain chain, BlockReader reader, DirectoryItem item) {
    }

    public TableHeader getHeader() {
        return header;
    }

    public TableHeader getTableHeader() {
        return header;
    }

    public TableHeader getColumns() {
        return header;
    }

    /** The row ids (row id, row index) of the table. */
    public List<LongPair> getRowIds() {
        return rowIds;
    }

    public List<LongPair> getRows() {
        return rowIds;
    }

    public RowBufferReader getRowReader() {
        return new RowBufferReader();
    }

    /** The row buffer of the row with the id, or null when the table has none. */
    public byte[] readRow(long rowId) {
        for (int i = 0; i < rowIds.size(); i++) {
            if (rowIds.get(i).getFirst() == rowId) {
                return rowData.get(i);
            }
        }
        return null;
    }

    public byte[] readRowValue(long rowId) {
        return readRow(rowId);
    }

    /** The cell of the column in the row buffer; no column is defined, so there is none. */
    public byte[] readCell(DirectoryEntry column, byte[] row) {
        return null;
    }

    public byte[] readColumnValue(DirectoryEntry column, byte[] row) {
        return readCell(column, row);
    }

    public MapiProperty readProperty(long tag, long rowId) {
        return null;
    }

    public void addRow(MapiPropertyCollection properties) {
        written.add(properties);
    }

    public void writeRow(MapiPropertyCollection properties) {
        written.add(properties);
    }

    public void removeRow(Object rowId) {
        for (int i = 0; i < rowIds.size(); i++) {
            if (Long.valueOf(rowIds.get(i).getFirst()).equals(rowId)) {
                rowIds.remove(i);
                rowData.remove(i);
                return;
            }
        }
    }

    public void updateRow(Object rowId, List values) {
    }

    /** Writing tables back to a .pst is not supported by this stand-in. */
    public static BlockEntry2 saveRows(MapiPropertyStore table, List rows) {
        throw new UnsupportedOperationException("Writing Outlook storage tables is not supported.");
    }

    public static DirectoryItem saveRecipientRows(MapiPropertyStore table, MapiRecipientCollection recipients) {
        throw new UnsupportedOperationException("Writing Outlook storage tables is not supported.");
    }

    public static DirectoryItem saveAttachmentRows(MapiPropertyStore table, MapiAttachmentCollection attachments) {
        throw new UnsupportedOperationException("Writing Outlook storage tables is not supported.");
    }
}
