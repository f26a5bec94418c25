/* Stand-in for com.aspose.email.MapiPropertyStore (email library internal): the
   table of an Outlook data file node (column definitions, the row-index tree and the row data). The engine fragment holds
   that table reader and writer as BlockChanges; its callers (BlockReader, PstMessageReader, PersonalStorage, FolderInfo)
   name it MapiPropertyStore, so this is BlockChanges under their name, with the member names they call. */
package com.aspose.email;

import java.util.List;

class MapiPropertyStore extends BlockChanges {
    /** A cell value to change: its tag and value bytes. */
    static class PropertyValue extends BlockChanges.BlockChange {
        public PropertyValue(long tag, byte[] data) {
            super(tag, data);
        }

        public boolean isModified() {
            return true;
        }

        public boolean isDeleted() {
            return false;
        }

        /** Where the value was placed in the node's heap. */
        public void setIndex(BlockIndex value) {
            setBlockIndex(value);
        }
    }

    /** Reads the row buffers one by one through the table's row cursor. */
    class RowBufferReader {
        private final RowCursor cursor = cursor();
        private Boolean ahead;
        private byte[] current;

        public boolean hasNextRow() {
            if (ahead == null) {
                ahead = cursor.next();
            }
            return ahead;
        }

        public byte[] nextRow() {
            if (!hasNextRow()) {
                return null;
            }
            ahead = null;
            current = cursor.getRow().clone();
            return current;
        }

        public boolean moveNext() {
            return nextRow() != null;
        }

        public byte[] getCurrent() {
            return current;
        }

        public void skip(int count) {
            cursor.seek(count);
        }
    }

    public MapiPropertyStore(NodeBlockChain chain, BlockReader reader) {
        super(chain, reader);
    }

    public MapiPropertyStore(NodeBlockChain chain, BlockReader reader, DirectoryItem item) {
        super(chain, reader, item);
    }

    public RowBufferReader getRowReader() {
        return new RowBufferReader();
    }

    /** The (row id, row index) pairs of the table. */
    @SuppressWarnings("unchecked")
    public Iterable<LongPair> getRowIds() {
        return (Iterable<LongPair>) rowEntries();
    }

    public Iterable<LongPair> getRows() {
        return getRowIds();
    }

    /** The column definitions of the table. */
    public FileHeader getColumns() {
        return getHeader();
    }

    public byte[] readRowValue(long rowId) {
        return readRow(rowId);
    }

    public byte[] readCell(DirectoryEntry column, byte[] row) {
        return readColumn(column, row);
    }

    /** A cell's bytes as a property value: a 32-bit or boolean cell fills the 8 bytes a fixed-size value takes. */
    public byte[] readColumnValue(DirectoryEntry column, byte[] row) {
        byte[] value = readColumn(column, row);
        boolean fixed = column.getLowWord() == 3 || column.getLowWord() == 11;
        return value != null && fixed ? java.util.Arrays.copyOf(value, 8) : value;
    }

    public MapiProperty readProperty(long tag, long rowId) {
        return getProperty(tag, rowId);
    }

    public void writeRow(MapiPropertyCollection properties) {
        addRow(properties);
    }

    public void removeRow(long rowId) {
        deleteRow(rowId);
    }

    public static BlockEntry2 saveRows(MapiPropertyStore table, List rows) {
        return writeRows(table, rows);
    }

    public static DirectoryItem saveRecipientRows(MapiPropertyStore table, MapiRecipientCollection recipients) {
        return writeRecipients(table, recipients);
    }

    public static DirectoryItem saveAttachmentRows(MapiPropertyStore table, MapiAttachmentCollection attachments) {
        return writeAttachments(table, attachments);
    }
}
