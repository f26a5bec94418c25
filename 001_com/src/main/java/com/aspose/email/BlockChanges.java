/*
 * Reads and rewrites a row table kept inside one node. A header block lists column entries and
 * points at a B-tree that maps row ids to row positions. The row data sits either in a range of
 * the node's own block chain (table slot 0) or in a separate item reached through a directory
 * table (slot 31). The constructor parses the header, builds the tree, counts rows by walking it
 * and takes the row width from the header. Reads go from readRow, which finds a row by scanning
 * for its leading four-byte id, to readColumn, which checks the row's presence bitmap and decodes
 * one cell. The static writers and addRow, updateRow and deleteRow build rows from property
 * collections, append value blocks, rewrite tree pages and write the header back; each of them
 * changes the shared header and tree header of the BlockChanges it is given.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.private_.collections.InsertionOrderedMap;
import com.aspose.email.private_.collections.SortedList2;
import com.aspose.email.private_.conversion.ObjectConverter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance is bound to one node's block chain and caches its parsed header, tree, row count
 * and row width. Every writer below keeps these caches in step with what it writes.
 */
class BlockChanges {

    /**
     * Store used to look up node and block entries, read items and allocate or rewrite blocks.
     */
    private PstFile store;
    /**
     * Counted from the tree entries in the constructor, raised by addRow and lowered by deleteRow.
     * removeRowBytes sizes the shrunk region from it, so it must match the number of rows actually
     * stored.
     */
    private int rowCount;
    /**
     * Row width in bytes, from the header's fourth reserved word; it is always used masked to its
     * low 16 bits.
     */
    private int rowSize;
    /**
     * Optional. When set, its second pointer replaces the node entry's second block as the root
     * for slot-31 row lookups in readRow and RowCursor.
     */
    private DirectoryItem item;
    /**
     * The node's entry, looked up once in the constructor; removeRowFromTable clears it when the
     * last slot-31 row goes away.
     */
    private MapiBlockEntry nodeEntry;
    /**
     * B-tree over row ids whose header is stored at the header's cursor index.
     */
    private BTree tree;

    public BlockChanges(NodeBlockChain context, BlockReader reader)
    {
        // context must be assigned first, because parseHeader reads the root block through it on
        // the next lines.
        this.context = context;
        store = reader.getStore();
        // The header block's root id locates the table header bytes inside the chain.
        BlockIndex rootId = ((HeaderBlock) (context.getLayout().getRootBlock())).getRootId();
        header = parseHeader(rootId);
        // The tree must exist before the loop below, since rowEntries iterates it.
        tree = new BTree(context, header.getCursor());
        // Counting by iteration means rowCount reflects the tree, not the size of the row data
        // region.
        for (LongPair p : (Iterable<LongPair>) this.rowEntries())
        {
            rowCount++;
        }
        nodeEntry = store.findNbtEntry(context.getNodeId());
        // The fourth reserved word is the row width that buildRowBytes, isCellSet and the row
        // scanners also read.
        rowSize = header.getReservedWords()[3];
    }

    public BlockChanges(NodeBlockChain context, BlockReader reader, DirectoryItem item)
    {
        // The main constructor runs before item is set, so the constructor's own reads never use
        // item.
        this(context, reader);
        this.item = item;
    }

    private FileHeader header;

    FileHeader getHeader()
    {
        return header;
    }

    /**
     * Returns null when the column's presence bit is clear, when the cell runs past the row, when
     * the type code is not handled, or when an out-of-row value cannot be found. A null column or
     * row throws IllegalArgumentException.
     */
    public byte[] readColumn(DirectoryEntry col, byte[] rowData)
    {
        if (col == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("col");
        }
        if (rowData == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("rowData");
        }
        if (isCellSet(col, rowData))
        {
            // The cell's byte offset inside the row is the low 16 bits of the column's count
            // field.
            int cellOffset = col.getCount() & 0xFFFF;
            switch (col.getLowWord())
            {
                // Four bytes at the cell offset are read as an unsigned 32-bit value and
                // re-encoded, so the result is always four bytes.
                case 3:
                    if (cellOffset + 4 > rowData.length)
                        return null;
                    return BitConverter.getBytesUInt32(
                            BitConverter.toUInt32(rowData, cellOffset) & 0xFFFFFFFFL);
                // A single byte is widened to a four-byte value; for example a cell byte 0x01
                // yields the four bytes of the value 1.
                case 11:
                    if (cellOffset >= rowData.length)
                        return null;
                    return BitConverter.getBytesUInt32((long) rowData[cellOffset] & 0xff);
                // These three type codes keep a four-byte address in the cell instead of the value
                // itself.
                case 30:
                case 31:
                case 258:
                    if (cellOffset + 4 > rowData.length)
                        return null;
                    BlockAddress address = new BlockAddress(BitConverter.toUInt32(rowData, cellOffset));
                    // A block-number type of zero means the value lives in the tree's own storage
                    // chain at the address position.
                    if (address.getBlockNumber().getType() == 0)
                    {
                        return tree.getStorage().readBytes(address.getPosition());
                    }
                    else
                    {
                        // Otherwise the block number is a tag that is searched for under the
                        // second block of the storage node's entry.
                        PropertyTag propertyTag = address.getBlockNumber();
                        MapiBlockEntry nodeEntry1 = tree.getStorage().getReader().getStore()
                                .findNbtEntry(tree.getStorage().getNodeId());
                        // A zero second block means there is no subnode tree to search, so control
                        // falls through to the break and null is returned.
                        if (nodeEntry1.getSecondBlock().getRawValue() != 0)
                            return findValueBytes(nodeEntry1.getSecondBlock(), propertyTag);
                    }
                    break;
            }
        }
        return null;
    }

    /**
     * Slot 0 means the rows sit in a range of this node's chain; any other slot is treated as a
     * pointer tree, rooted at item's second pointer if present, else at the node entry's second
     * block. Returns null when no row begins with rowId.
     */
    public byte[] readRow(long rowId)
    {
        if (header.getTable().getSlot()==0)
        {
            return findInRange(rowId, header.getTable().getPosition());
        }
        return findInPointer(rowId, item == null ? nodeEntry.getSecondBlock() : item.getSecondPointer());
    }

    /**
     * Matches the column whose key's low 32 bits equal propertyId and returns null if none
     * matches. If a column matches but the row is missing, readColumn throws for the null row.
     */
    public MapiProperty getProperty(long propertyId, long rowId)
    {
        byte[] rowData = readRow(rowId);
        DirectoryEntry col = null;
        for (DirectoryEntry e : getHeader().getEntries())
        {
            if ((e.getKey() & 0x00000000FFFFFFFFL) == propertyId)
            {
                col = e;
                break;
            }
        }

        if (col != null)
        {
            return new MapiProperty(propertyId, readColumn(col, rowData));
        }
        return null;
    }

    /**
     * The cursor copies rowCount and the table layout at creation, so rows added or removed
     * afterwards are not reflected in it.
     */
    public RowCursor cursor()
    {
        return new RowCursor(this);
    }

    /**
     * The node's block chain; the header, tree pages and slot-0 row data are all read and written
     * through it.
     */
    private NodeBlockChain context;

    /**
     * Rewrites the table from scratch. A single leaf page maps each row's PR_LTP_ROW_ID to its
     * list position 0, 1, 2 and so on. Then every row's bytes are built and appended as one table
     * block, and the header is pointed at that block before the buffer is persisted. No page
     * splitting happens here, so all entries go into one root page.
     */
    static BlockEntry2 writeRows(BlockChanges changesObj, java.util.List rows)
    {
        NodeBlockChain context = changesObj.context;
        long idx = 0;
        InsertionOrderedMap map = new InsertionOrderedMap();
        for (Object row : rows)
        {
            MapiPropertyCollection mpc = (MapiPropertyCollection) row;
            MapiProperty propRowId = mpc.findProperty(MapiPropertyTag.PR_LTP_ROW_ID);
            // The tree value is the encoded long position of the row in the list, which is also
            // its index in the table block written below.
            byte[] val = BitConverter.getBytes(idx);
            map.put(new BigDecimal(propRowId.getInt32()), val);
            idx++;
        }
        // Each entry's size is the key size plus the value size from the tree header, each masked
        // to one byte; for example 4 + 4 gives 8 bytes per entry.
        BTree.Page rootPage = new BTree.Page((changesObj.tree.getHeader().getKeySize() & 0x00FF)
                + (changesObj.tree.getHeader().getValueSize() & 0x00FF), map);
        byte[] block = rootPage.serialize((byte) changesObj.tree.getHeader().getKeySize(), (byte) 0);
        BlockIndex firstPage = context.appendNew(block);
        // The root index must be set before the tree header is serialized, otherwise the stored
        // header would still point at the old root.
        changesObj.tree.getHeader().setRootIndex(firstPage);
        BlockIndex cursor = changesObj.getHeader().getCursor();
        context.replaceBytes(cursor, changesObj.tree.getHeader().toBytes(), false);
        byte[] allocationTableBytes = null;
        for (Object row : rows)
        {
            MapiPropertyCollection mpc = (MapiPropertyCollection) row;
            // Properties are gathered per row in a list sorted by tag type.
            SortedList2 sortedColumns = new SortedList2(PropertyTagTypeComparator.getTypeComparator());
            // For each header column, only the first property whose tag equals the key's low 32
            // bits is kept; properties without a column are dropped.
            for (DirectoryEntry col : changesObj.getHeader().getEntries())
            {
                for (MapiProperty prop : (Collection<MapiProperty>) mpc.getValues())
                {
                    if (prop.getTag() == (col.getKey() & 0x00000000FFFFFFFFL))
                    {
                        sortedColumns.add(prop.getTag(), new BlockChange(prop.getTag(), prop.getData()));
                        break;
                    }
                }
            }
            for (BlockChange change : (Iterable<BlockChange>) sortedColumns.values())
            {
                // Values too large for the row are appended as their own block. setBlockIndex then
                // swaps the data for that block's index bytes, so the row cell stores the index.
                if (change.needsBlock() && !change.isChanged())
                {
                    BlockIndex blkIdx = context.appendNew(change.getData());
                    change.setBlockIndex(blkIdx);
                }
            }
            byte[] rowBytes = changesObj.buildRowBytes(sortedColumns);
            // Rows are concatenated in input order, which matches the positions stored in the tree
            // above.
            allocationTableBytes = SubstitutionCipher.concatArrays(allocationTableBytes, rowBytes);
        }
        BlockIndex blockIndex = context.appendNew(allocationTableBytes);
        BlockIndex rootId = ((HeaderBlock) (context.getLayout().getRootBlock())).getRootId();
        FileHeader headerRef = changesObj.header;
        // The header's table reference becomes the key of the new table block and is written back
        // at the header's root id.
        headerRef.setTable(blockIndex.getKey());
        context.replaceBytes(rootId, headerRef.toBytes(), false);
        return context.persistBuffer(false);
    }

    /**
     * Assigns row ids 0x2D, 0x30, 0x33 and so on, stepping by 3, and adds PR_LTP_ROW_ID and
     * PR_LTP_ROW_VER to each recipient's own property collection. It then builds a tree of leaf
     * pages and, if needed, one index page, writes the padded rows, and stores them as one item
     * behind a one-entry directory table. The returned item carries the chain's flushed node and
     * the directory table's offset, or 0 when there are no recipients.
     */
    static DirectoryItem writeRecipients(BlockChanges changesObj, MapiRecipientCollection recipients)
    {
        final int maxBlockSize = (8 * 1024) - 16;
        final int maxNonIndirectBlockSize = 3584;
        BlockStream blockStream = new BlockStream(((DataBlock) changesObj.context.getBlock()).getData(),
                changesObj.store);
        BlockEntry2 result = null;
        if (recipients.size() != 0)
        {
            long idx = 0;
            byte[] block;
            long rowId = 0x2D;
            InsertionOrderedMap map = new InsertionOrderedMap();
            InsertionOrderedMap map2 = new InsertionOrderedMap();
            // sum tracks the bytes of tree entries in the leaf page being filled; newLen is one
            // entry's size.
            int sum = 0;
            int newLen = (changesObj.tree.getHeader().getKeySize() & 0x00FF)
                    + (changesObj.tree.getHeader().getValueSize() & 0x00FF);
            long v = 0x2D;
            for (MapiRecipient recipient : (Iterable<MapiRecipient>) recipients)
            {
                MapiProperty rowIdProperty = MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_ID, rowId);
                recipient.getProperties().add(rowIdProperty.getTag(), rowIdProperty);
                recipient.getProperties().add(MapiPropertyTag.PR_LTP_ROW_VER,
                        MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_VER,
                                changesObj.store.getHeader().getNextId() & 0xFFFFFFFFL));
                // The size is added before the check, so the entry that would push the page over
                // the limit starts the next page. For example, with 8-byte entries 448 recipients
                // reach exactly 3584 and the 449th triggers the flush.
                sum += newLen;
                if (sum > maxNonIndirectBlockSize)
                {
                    // The flushed leaf holds only the earlier entries, keyed in the index map by
                    // v, the first row id of that leaf.
                    BTree.Page page = new BTree.Page(newLen, map2);
                    BlockIndex blkIdx = blockStream.appendBlock(page.serialize((byte) changesObj.tree.getHeader().getKeySize(),
                            (byte) 0));
                    map.put(new BigDecimal(v), blkIdx);
                    // The new leaf starts with the current recipient's entry, so sum restarts at
                    // one entry and v at this row id.
                    sum = newLen;
                    map2.clear();
                    v = rowId;
                }
                map2.put(new BigDecimal(rowId), BitConverter.getBytes(idx));
                rowId += 3;
                idx++;
            }
            // With no flushes, the single leaf page is the root; otherwise the last partial leaf
            // is flushed and an index page becomes the root.
            if (map.size() == 0)
            {
                block = (new BTree.Page(newLen, map2).serialize((byte) changesObj.tree.getHeader().getKeySize(), (byte) 0));
            }
            else
            {
                if (map2.size() != 0)
                {
                    BTree.Page pg = new BTree.Page(newLen, map2);
                    BlockIndex blkIdx = blockStream
                            .appendBlock(pg.serialize((byte) changesObj.tree.getHeader().getKeySize(), (byte) 0));
                    map.put(new BigDecimal(v), blkIdx);
                }
                changesObj.tree.getHeader().clearBuffer();
                // Index entries pair a key with a four-byte block index, so their size is the key
                // size plus 4; the page is serialized with level byte 1, while leaves use 0.
                int indexNewLen = (changesObj.tree.getHeader().getKeySize() & 0x00FF) + 0x0004;
                BTree.Page allocation = new BTree.Page(indexNewLen, map);
                block = allocation.serialize((byte) changesObj.tree.getHeader().getKeySize(), (byte) 1);
            }
            BlockIndex blockIndex = blockStream.appendBlock(block);
            changesObj.tree.getHeader().setRootIndex(blockIndex);
            // The tree header is rewritten at the header's cursor so that it points at the new
            // root.
            blockStream.writeBlock(changesObj.header.getCursor(), changesObj.tree.getHeader().toBytes());
            byte[] allocationTableBytes = null;
            int count = 0;
            // pageSize is how many whole rows fit in one maxBlockSize block and pad is the
            // leftover. For example, rows of 100 bytes give 81 rows per block and 8176 - 8100 = 76
            // padding bytes, so each group of 81 rows fills one block exactly. A zero row width
            // makes this division throw.
            int pageSize = maxBlockSize / (changesObj.rowSize & 0x0000FFFF);
            int pad = maxBlockSize - pageSize * (changesObj.rowSize & 0x0000FFFF);
            for (MapiRecipient recipient : (Iterable<MapiRecipient>) recipients)
            {
                SortedList2 sortedColumns = new SortedList2(PropertyTagTypeComparator.getTypeComparator());
                for (DirectoryEntry col : changesObj.getHeader().getEntries())
                {
                    for (MapiProperty prop : (Collection<MapiProperty>) recipient.getProperties().getValues())
                    {
                        if (prop.getTag() == (col.getKey() & 0x00000000FFFFFFFFL))
                        {
                            sortedColumns.add(prop.getTag(), new BlockChange(prop.getTag(), prop.getData()));
                            break;
                        }
                    }
                }
                for (BlockChange change : (Iterable<BlockChange>) sortedColumns.values())
                {
                    if (change.needsBlock() && !change.isChanged())
                    {
                        BlockIndex blkIdx = blockStream.appendBlock(change.getData());
                        change.setBlockIndex(blkIdx);
                    }
                }
                byte[] rowBytes = changesObj.buildRowBytes(sortedColumns);
                allocationTableBytes = SubstitutionCipher.concatArrays(allocationTableBytes, rowBytes);
                count++;
                if (count == pageSize)
                {
                    // pad each full page up to the block size
                    allocationTableBytes = SubstitutionCipher.concatArrays(allocationTableBytes, new byte[pad]);
                    count = 0;
                }
            }
            DirectoryItem item;
            // Row data larger than one block is split over several blocks: a double-indirect block
            // beyond the 8347696-byte threshold, otherwise a BlockBuilder. Row data that fits in
            // one block becomes a single item.
            if (allocationTableBytes != null && allocationTableBytes.length > maxBlockSize)
            {
                if (allocationTableBytes.length > 8347696)
                {
                    result = DoubleIndirectBlock.createFromBytes(allocationTableBytes, changesObj.store);
                    item = changesObj.store.addItemFromBlock(result, null, (short) 31);
                }
                else
                {
                    result = BlockBuilder.createFromBytes(allocationTableBytes, changesObj.store);
                    item = changesObj.store.addItemFromBlock(result, null, (short) 31);
                }
            }
            else
            {
                item = changesObj.store.addItem(allocationTableBytes, null, (short) 31);
            }
            java.util.List<DirectoryItem> items = new ArrayList<DirectoryItem>();
            items.add(item);
            // Wrapping the row item in a one-entry directory table lets the header refer to it by
            // block number.
            DirectoryTable table = new DirectoryTable(items);
            result = changesObj.store.writeItem(table);
            BlockAddress address = new BlockAddress(item.getPropertyTag().getTag());
            BlockIndex cursor = blockStream.getRootId();
            FileHeader headerRef = changesObj.header;
            // The header's table reference takes the row item's block number, and the header is
            // written at the chain's root id.
            headerRef.setTable(address.getBlockNumber().getTag());
            blockStream.writeBlock(cursor, headerRef.toBytes());
        }
        // The chain is flushed even when there are no recipients, so the returned item always
        // carries a current node value.
        BlockEntry2 e = blockStream.flushCurrent();
        return new DirectoryItem(0x692, e.getNode().getRawValue(), result == null ? 0 : result.getNode().getOffset(),
                0);
    }

    /**
     * Works like writeRows but through a BlockStream, and takes row ids from each attachment's
     * existing PR_LTP_ROW_ID. Every attachment gets a PR_LTP_ROW_VER from the store header's next
     * id. The rows are always stored as a single item behind a one-entry directory table, with no
     * padding or splitting into several blocks.
     */
    static DirectoryItem writeAttachments(BlockChanges changesObj, MapiAttachmentCollection attachments)
    {
        BlockStream blockStream = new BlockStream(((DataBlock) changesObj.context.getBlock()).getData(),
                changesObj.store);
        long idx = 0;
        InsertionOrderedMap map = new InsertionOrderedMap();
        // The tree is built in this first pass, before PR_LTP_ROW_VER is added in the second pass;
        // the tree uses only row ids.
        for (MapiAttachment attachment : (Iterable<MapiAttachment>) attachments)
        {
            MapiPropertyCollection propertiesRef = attachment.getProperties();
            MapiProperty propRowId = propertiesRef.findProperty(MapiPropertyTag.PR_LTP_ROW_ID);
            byte[] val = BitConverter.getBytes(idx);
            map.put(new BigDecimal(propRowId.getInt32()), val);
            idx++;
        }
        BTree.Page rootPage = new BTree.Page((changesObj.tree.getHeader().getKeySize() & 0x00FF)
                + (changesObj.tree.getHeader().getValueSize() & 0x00FF), map);
        byte[] block = rootPage.serialize((byte) changesObj.tree.getHeader().getKeySize(), (byte) 0);
        BlockIndex firstPage = blockStream.appendBlock(block);
        changesObj.tree.getHeader().setRootIndex(firstPage);
        blockStream.writeBlock(changesObj.getHeader().getCursor(), changesObj.tree.getHeader().toBytes());
        byte[] allocationTableBytes = null;
        for (MapiAttachment attachment : (Iterable<MapiAttachment>) attachments)
        {
            MapiPropertyCollection propertiesRef = attachment.getProperties();
            propertiesRef.add(MapiPropertyTag.PR_LTP_ROW_VER,
                    MapiProperty.createInt32Property(MapiPropertyTag.PR_LTP_ROW_VER,
                            changesObj.store.getHeader().getNextId() & 0xFFFFFFFFL));
            SortedList2 sortedColumns = new SortedList2(PropertyTagTypeComparator.getTypeComparator());
            for (DirectoryEntry col : changesObj.getHeader().getEntries())
            {
                for (MapiProperty prop : (Collection<MapiProperty>) propertiesRef.getValues())
                {
                    if (prop.getTag() == (col.getKey() & 0x00000000FFFFFFFFL))
                    {
                        sortedColumns.add(prop.getTag(), new BlockChange(prop.getTag(), prop.getData()));
                        break;
                    }
                }
            }
            for (BlockChange change : (Iterable<BlockChange>) sortedColumns.values())
            {
                if (change.needsBlock() && !change.isChanged())
                {
                    BlockIndex blkIdx = blockStream.appendBlock(change.getData());
                    change.setBlockIndex(blkIdx);
                }
            }
            byte[] rowBytes = changesObj.buildRowBytes(sortedColumns);
            allocationTableBytes = SubstitutionCipher.concatArrays(allocationTableBytes, rowBytes);
        }
        // The returned item pairs the flushed chain node with the directory table's node.
        DirectoryItem item = changesObj.store.addItem(allocationTableBytes, null, (short) 31);
        java.util.List<DirectoryItem> items = new ArrayList<DirectoryItem>();
        items.add(item);
        DirectoryTable table = new DirectoryTable(items);
        BlockEntry2 result = changesObj.store.writeItem(table);
        BlockAddress address = new BlockAddress(item.getPropertyTag().getTag());
        BlockIndex cursor = blockStream.getRootId();
        FileHeader headerRef = changesObj.header;
        headerRef.setTable(address.getBlockNumber().getTag());
        blockStream.writeBlock(cursor, headerRef.toBytes());
        BlockEntry2 e = blockStream.flushCurrent();
        return new DirectoryItem(0x671, e.getNode().getRawValue(), result.getNode().getRawValue(), 0);
    }

    /**
     * Each call creates a fresh iterable over the current tree; the store's format type is passed
     * as its second argument.
     */
    Iterable rowEntries()
    {
        return new RowIterable(tree, store.getFormatType());
    }

    /**
     * Finds the row's position from the tree, removes the row's bytes, then deletes the key from
     * the tree and rewrites every changed page in place. If no entry matches, index stays 0 and
     * the first row's bytes are removed. rowCount is lowered only at the end, because
     * removeRowBytes sizes the remaining region from the old count.
     */
    void deleteRow(long rowId)
    {
        int index = 0;
        for (LongPair row : (Iterable<LongPair>) this.rowEntries())
        {
            if (row.getFirst() == rowId)
            {
                // The pair's second value is the row's position in the table, masked to 32 bits.
                index = (int) (row.getSecond() & 0x00000000FFFFFFFFL);
                break;
            }
        }
        removeRowFromTable(index);
        java.util.List changes = tree.removeEntry(new BigDecimal(rowId));
        for (int i = 0; i < changes.size(); i++)
        {
            BlockIndex idx = ((BTree.Page) changes.get(i)).getOffset();
            // Changed pages are serialized with key size 4 and level byte 0.
            byte[] newBlock = ((BTree.Page) changes.get(i)).serialize((byte) 0x04, (byte) 0);
            context.updateBytes(idx, newBlock);
        }
        context.flush(false);
        rowCount--;
    }

    /**
     * Applies each BlockChange to the row's bytes and writes the whole row back at its position.
     * Inline values are copied into the cell. For out-of-row values, the block addressed by the
     * cell is rewritten, and a new block is appended when updateBytes returns false. The row must
     * exist: readRow's result is copied into, and if no tree entry matches, idx stays 0.
     */
    void updateRow(long rowId, java.util.List changes)
    {
        long idx = 0;
        for (LongPair row : (Iterable<LongPair>) this.rowEntries())
        {
            if (row.getFirst() == rowId)
            {
                idx = row.getSecond();
                break;
            }
        }
        byte[] rowBytes = readRow(rowId);
        for (Object nextObj : changes)
        {
            BlockChange change = (BlockChange) nextObj;
            DirectoryEntry theEntry;
            for (DirectoryEntry col : getHeader().getEntries())
            {
                theEntry = col;
                if ((col.getKey() & 0x00000000FFFFFFFFL) == change.getTag())
                {
                    if (!change.needsBlock())
                    {
                        // Inline values are copied whole at the column's offset, so their length
                        // must fit the cell.
                        com.aspose.email.ms.System.ArrayCopy.copy(change.getData(), 0, rowBytes,
                                col.getCount() & 0xffff, change.getData().length);
                        break;
                    }
                    else
                    {
                        // The cell of an out-of-row column holds the four-byte address of the
                        // value's block.
                        BlockAddress address = new BlockAddress(
                                BitConverter.toUInt32(rowBytes, theEntry.getCount() & 0xffff));
                        // Only slot-0 addresses, which are inside this chain, are updated; other
                        // addresses leave the row unchanged.
                        if (address.getSlot() == 0)
                        {
                            if (!context.updateBytes(address.getPosition(), change.getData()))
                            {
                                // When the new value does not fit in place, it goes to an appended
                                // block and that block's key is written into the cell.
                                byte[] newByteIdx = BitConverter
                                        .getBytes(context.appendNew(change.getData()).getKey());
                                com.aspose.email.ms.System.ArrayCopy.copy(newByteIdx, 0, rowBytes,
                                        theEntry.getCount() & 0xffff, newByteIdx.length);
                            }
                            context.flush(false);
                        }
                        break;
                    }
                }
            }
        }
        // The row starts at position × row length inside the table bytes; for example, position 3
        // with 64-byte rows starts at byte 192.
        if (getHeader().getTable().getSlot()==0)
        {
            byte[] tableBytes = context.readBytes(header.getTable().getPosition());
            com.aspose.email.ms.System.ArrayCopy.copy(rowBytes, 0, tableBytes,
                    (int) (idx & 0x00000000FFFFFFFFL) * rowBytes.length, rowBytes.length);
            context.updateBytes(header.getTable().getPosition(), tableBytes);
            context.flush(false);
        }
        else if (getHeader().getTable().getSlot()==31)
        {
            // For slot 31, the row item is found through the node's directory table; a capacity of
            // 3 selects that table, as the cast shows.
            BlockPointer tableBlock = store.findNbtEntry(context.getNodeId()).getSecondBlock();
            BlockEntry be = store.findBbtEntry(tableBlock);
            RecordStreamWriter table = store.readItem(be);
            if (table.getCapacity() == 3)
            {
                DirectoryTable dt = (DirectoryTable) table;
                DirectoryItem dirItem = findDirectoryItem(dt, header.getTable().getBlockNumber());
                BlockPointer pointer = dirItem.getBlockPointer();
                BlockEntry tableEntry = store.findBbtEntry(pointer);
                byte[] buffer = ((DataBlock) store.readItem(tableEntry)).getData();
                com.aspose.email.ms.System.ArrayCopy.copy(rowBytes, 0, buffer,
                        (int) (idx & 0x00000000FFFFFFFFL) * rowBytes.length, rowBytes.length);
                // The updated row data goes into a newly allocated block. The directory item is
                // re-pointed to it, and the directory table is rewritten into its existing
                // segment.
                BlockEntry2 newPage = store.allocateBlock(buffer, true);
                dt.addItem(new DirectoryItem(dirItem.getPropertyTag().getTag(), newPage.getNode().getRawValue(),
                        dirItem.getSecondPointer().getRawValue(), store.getFormatType()));
                byte[] newTableBytes = dt.serialize(store.getFormatType());
                store.writeBlock(newTableBytes, be.getSegment(), false);
                BlockEntry newEntry = new BlockEntry(newPage, buffer.length, 2);
                store.updateBlock(tableEntry, newEntry, true);
            }
        }
    }

    /**
     * Inserts the row id into the tree with the next position, which equals rowCount, and saves
     * changed tree pages. It then appends the out-of-row values, builds the row and appends it to
     * the table. Only properties with non-empty data get a cell; the row must carry PR_LTP_ROW_ID.
     */
    void addRow(MapiPropertyCollection rowValues)
    {
        SortedList2 sortedColumns = new SortedList2(PropertyTagTypeComparator.getTypeComparator());
        for (DirectoryEntry col : getHeader().getEntries())
        {
            for (MapiProperty prop : (Collection<MapiProperty>) rowValues.getValues())
            {
                MapiProperty prop1 = prop;
                if (prop1.getTag() == (col.getKey() & 0x00000000FFFFFFFFL) && prop1.getData() != null
                        && prop1.getData().length != 0)
                {
                    sortedColumns.add(prop1.getTag(), new BlockChange(prop1.getTag(), prop1.getData()));
                    break;
                }
            }
        }
        MapiProperty propRowId = rowValues.findProperty(MapiPropertyTag.PR_LTP_ROW_ID);
        int rowIdValue = propRowId.getInt32();
        // The new row's position is the current count; for example, with 5 rows it gets position
        // 5, matching writeRowBytes, which appends at the end.
        byte[] val = BitConverter.getBytes((long) rowCount);
        InsertionOrderedMap changes = tree.insert(new BigDecimal(rowIdValue), val);
        // insert returns one page when no split happened, or a leaf at key 0 and an index page at
        // key 1 after a split.
        if (changes.size() == 1)
        {
            BlockIndex pageIndex = ((BTree.Page) changes.get((byte) 0)).getOffset();
            byte[] blockBytes = ((BTree.Page) changes.get((byte) 0)).serialize((byte) 0x04, (byte) 0);
            // A page offset key of zero marks a page that has no block yet, so it is appended and
            // becomes the root.
            if ((pageIndex.getKey() & 0x00000000FFFFFFFFL) == 0)
            {
                BlockIndex idx = context.appendNew(blockBytes);
                tree.getHeader().setRootIndex(idx);
                BlockIndex rootId = getHeader().getCursor();
                context.replaceBytes(rootId, tree.getHeader().toBytes(), true);
            }
            else
            {
                // When the changed page no longer fits in place, it is stored as a new block,
                // which becomes the root.
                if (!context.updateBytes(pageIndex, blockBytes))
                {
                    context.applyChanges(pageIndex, sortedColumns);
                    BlockIndex idx = context.addBytes(blockBytes, true);
                    tree.getHeader().setRootIndex(idx);
                    BlockIndex rootId = getHeader().getCursor();
                    context.replaceBytes(rootId, tree.getHeader().toBytes(), true);
                }
            }
        }
        else
        {
            byte[] pageBlockBytes = ((BTree.Page) changes.get((byte) 0)).serialize((byte) 0x04, (byte) 0);
            // After a split with a new leaf, the leaf is appended and the index page maps this row
            // id to it. The index page is then appended and becomes the root.
            if ((((BTree.Page) changes.get((byte) 0)).getOffset().getKey() & 0x00000000FFFFFFFFL) == 0)
            {
                BlockIndex idx = context.appendNew(pageBlockBytes);
                ((BTree.Page) changes.get((byte) 0)).setOffset(idx);
                ((BTree.Page) changes.get((byte) 1)).getEntries().put(new BigDecimal(rowIdValue), idx);
                byte[] indexBlockBytes = ((BTree.Page) changes.get((byte) 1)).serialize((byte) 0x04, (byte) 1);
                BlockIndex indexIdx = context.appendNew(indexBlockBytes);
                ((BTree.Page) changes.get((byte) 1)).setOffset(indexIdx);
                tree.getHeader().setRootIndex(indexIdx);
                BlockIndex rootId = getHeader().getCursor();
                context.replaceBytes(rootId, tree.getHeader().toBytes(), true);
            }
            else
            {
                if (!context.updateBytes(((BTree.Page) changes.get((byte) 0)).getOffset(), pageBlockBytes))
                {
                    context.applyChanges(((BTree.Page) changes.get((byte) 0)).getOffset(), sortedColumns);
                    BlockIndex idx = context.appendNew(pageBlockBytes);
                    // The index entry whose value is the leaf's old offset is found and pointed at
                    // the leaf's new block. A matching key of zero is treated as no match, and the
                    // index is left as it was.
                    BigDecimal minEntry = BigDecimal.ZERO;
                    for (Map.Entry entry : (Set<Map.Entry>) ((BTree.Page) changes.get((byte) 1)).getEntries()
                            .entrySet())
                    {
                        if (((BlockIndex) entry.getValue()).getKey() == ((BTree.Page) changes.get((byte) 0)).getOffset()
                                .getKey())
                        {
                            minEntry = (BigDecimal) entry.getKey();
                        }
                    }
                    if (!minEntry.equals(BigDecimal.ZERO))
                    {
                        ((BTree.Page) changes.get((byte) 1)).getEntries().put(minEntry, idx);
                        ((BTree.Page) changes.get((byte) 0)).setOffset(idx);
                        byte[] newMin = ((BTree.Page) changes.get((byte) 1)).serialize((byte) 0x04, (byte) 1);
                        context.updateBytes(((BTree.Page) changes.get((byte) 1)).getOffset(), newMin);
                    }
                }
            }
        }
        // Out-of-row values are appended only after the tree pages, then the chain is flushed
        // before the row is built, so the row cells hold their final block indexes.
        for (BlockChange change : (Iterable<BlockChange>) sortedColumns.values())
        {
            if (change.needsBlock() && !change.isChanged())
            {
                BlockIndex blkIdx = context.appendNew(change.getData());
                change.setBlockIndex(blkIdx);
            }
        }
        context.flush(false);
        byte[] rowBytes = buildRowBytes(sortedColumns);
        writeRowBytes(rowBytes);
        rowCount++;
    }

    /**
     * Returns the first item whose tag equals the given tag, or null when none does.
     */
    private static DirectoryItem findDirectoryItem(DirectoryTable dt, PropertyTag propertyTag)
    {
        for (DirectoryItem item : (Iterable<DirectoryItem>) dt.getItems())
        {
            if (item.getPropertyTag().getTag() == propertyTag.getTag())
            {
                return item;
            }
        }
        return null;
    }

    // Expands every bit into one byte (0 or 1), most significant bit first.
    private static byte[] expandBits(byte[] bytes)
    {
        byte pos = 0;
        // The output holds eight bytes per input byte; for example 0xA0 expands to
        // 1,0,1,0,0,0,0,0.
        byte[] result = new byte[bytes.length * 8];
        for (int i = 0; i < bytes.length; i++)
        {
            int mask = 0x80;
            pos = 0;
            while (mask > 0)
            {
                byte val = bytes[i];
                if ((val & 0xff & mask) != 0)
                {
                    result[i * 8 + (pos & 0xFF)] = 1;
                }
                else
                {
                    result[i * 8 + (pos & 0xFF)] = 0;
                }
                mask /= 2;
                pos++;
            }
        }
        return result;
    }

    // Packs bytes of value 1 back into bits, most significant bit first.
    private static byte[] packBits(byte[] bits)
    {
        // The byte count rounds up, so 10 bits pack into 2 bytes and the unused low bits of the
        // last byte stay zero. Only values equal to 1 set a bit.
        int byteCount = (bits.length / 8) + ((bits.length % 8) != 0 ? 1 : 0);
        byte[] result = new byte[byteCount];
        int bitPos = 0;
        int byteIndex = 0;
        for (int i = 0; i < bits.length; i++)
        {
            if (bits[i] == 1)
            {
                result[byteIndex] |= (byte) (1 << (7 - bitPos));
            }
            bitPos++;
            if (bitPos == 8)
            {
                bitPos = 0;
                byteIndex++;
            }
        }
        return result;
    }

    /**
     * Builds one row of rowLen bytes. Each column with a value has its data copied at the column's
     * offset and its presence bit set. The presence bitmap occupies the bytes from the third
     * reserved word up to the row end; for example rowLen 20 with offset 18 gives 2 bitmap bytes
     * holding 16 bits.
     */
    private byte[] buildRowBytes(SortedList2 columns)
    {
        int rowLen = getHeader().getReservedWords()[3] & 0xFFFF;
        int ofs = getHeader().getReservedWords()[2] & 0xFFFF;
        byte[] bitmap = new byte[rowLen - ofs];
        // The bitmap is reallocated with one byte per bit, so bits can be set by index before
        // packBits packs them.
        bitmap = new byte[bitmap.length * 8];
        byte[] block = new byte[getHeader().getReservedWords()[3] & 0xFFFF];
        // Columns are visited in the order of their row offsets, compared on the low 16 bits.
        SortedList2 cols = new SortedList2(ColumnOffsetComparator.getInstance());
        for (DirectoryEntry col : getHeader().getEntries())
        {
            cols.add(col.getCount(), col);
        }
        for (DirectoryEntry col : (Iterable<DirectoryEntry>) cols.values())
        {
            DirectoryEntry theEntry = col;
            byte[] arr = (byte[]) null;
            for (BlockChange i : (Iterable<BlockChange>) columns.values())
            {
                if (i.getTag() == (col.getKey() & 0x00000000FFFFFFFFL))
                {
                    arr = i.getData();
                    break;
                }
            }
            if (arr != null)
            {
                // The column's kind byte is its bit number in the bitmap.
                bitmap[theEntry.getKind() & 0xff] = 1;
                // The number of bytes copied is the low byte of the column entry's tag field, so
                // the value's data must be at least that long.
                com.aspose.email.ms.System.ArrayCopy.copy(arr, 0, block, theEntry.getCount() & 0xffff,
                        theEntry.getTag() & 0xff);
            }
        }
        byte[] vec = packBits(bitmap);
        // The packed bitmap is written last, over the region from the bitmap offset to the row
        // end.
        com.aspose.email.ms.System.ArrayCopy.copy(vec, 0, block, ofs, vec.length);
        return block;
    }

    /**
     * Removes one row from a slot-0 table. When it is the only row, the header's table reference
     * is zeroed instead. Otherwise the region is rebuilt from the rows before and after index. For
     * example, with 4 rows of 10 bytes and index 1, bytes 0-9 are kept and bytes 20-39 move to
     * 10-29 in a 30-byte region.
     */
    private void removeRowBytes(int index)
    {
        byte[] tableBytes = context.readBytes(header.getTable().getPosition());
        if (rowCount == 1 && index == 0)
        {
            getHeader().getTable().setBlockNumber(new PropertyTag(0L));
            BlockIndex cursor = ((HeaderBlock) (context.getLayout().getRootBlock())).getRootId();
            context.replaceBytes(cursor, getHeader().toBytes(), true);
        }
        else
        {
            byte[] res = new byte[(rowCount - 1) * (rowSize & 0xFFFF)];
            int nextIndex = index + 1;
            // For index 0 this copy has length zero, so only the second copy moves data.
            com.aspose.email.ms.System.ArrayCopy.copy(tableBytes, index == 0 ? (rowSize & 0xFFFF) : 0, res, 0,
                    index * (rowSize & 0xFFFF));
            com.aspose.email.ms.System.ArrayCopy.copy(tableBytes, nextIndex * (rowSize & 0xFFFF), res,
                    index * (rowSize & 0xFFFF), (rowCount - nextIndex) * (rowSize & 0xFFFF));
            context.replaceBytes(header.getTable().getPosition(), res, true);
        }
    }

    /**
     * Slot 0 shrinks the chain-held rows in place. Slot 31 asks the row item for a replacement
     * through createRange and re-points the directory item. A null replacement is treated as an
     * empty table: the header's reference is zeroed and the node entry's offset and second block
     * are cleared. Other slots are left unchanged.
     */
    private void removeRowFromTable(int index)
    {
        if (getHeader().getTable().getSlot()==0)
        {
            removeRowBytes(index);
        }
        else if (getHeader().getTable().getSlot()==31)
        {
            BlockPointer tableBlock = store.findNbtEntry(context.getNodeId()).getSecondBlock();
            BlockEntry tableBlockEntry = store.findBbtEntry(tableBlock);
            RecordStreamWriter table = store.readItem(tableBlockEntry);
            if (table.getCapacity() == 3)
            {
                DirectoryTable dt = (DirectoryTable) table;
                DirectoryItem dirItem = findDirectoryItem(dt, header.getTable().getBlockNumber());
                BlockPointer pointer = dirItem.getBlockPointer();
                BlockEntry tableEntry = store.findBbtEntry(pointer);
                BlockEntry2 newPage = store.readItem(tableEntry).createRange(index, rowSize, store);
                if (newPage != null)
                {
                    dt.addItem(new DirectoryItem(dirItem.getPropertyTag().getTag(), newPage.getNode().getRawValue(),
                            dirItem.getSecondPointer().getRawValue(), store.getFormatType()));
                    byte[] newTableBytes = dt.serialize(store.getFormatType());
                    store.writeBlock(newTableBytes, tableBlockEntry.getSegment(), false);
                }
                else
                {
                    getHeader().getTable().setBlockNumber(new PropertyTag(0L));
                    BlockIndex cursor = ((HeaderBlock) (context.getLayout().getRootBlock())).getRootId();
                    context.replaceBytes(cursor, getHeader().toBytes(), true);
                    nodeEntry.setOffset(0L);
                    nodeEntry.setSecondBlock(new BlockPointer());
                    store.updateNbt(nodeEntry);
                }
            }
        }
    }

    /**
     * For slot 0, the existing rows, if any, are joined with the new row and the whole table moves
     * into a new item behind a new one-entry directory table. The node entry and the header are
     * then pointed at it. For slot 31, the row is added to the existing item through writeSegment
     * and the directory table is rewritten in place.
     */
    private void writeRowBytes(byte[] rowBytes)
    {
        if (getHeader().getTable().getSlot()==0)
        {
            // A zero table key means there are no rows yet, so only the new row is stored.
            if ((header.getTable().getPosition().getKey() & 0x00000000FFFFFFFFL) != 0)
            {
                byte[] tableBytes = context.readBytes(header.getTable().getPosition());
                rowBytes = SubstitutionCipher.concatArrays(tableBytes, rowBytes);
            }
            DirectoryItem item = store.addItem(rowBytes, null, (short) 31);
            getHeader().getTable().setBlockNumber(item.getPropertyTag());
            java.util.List<DirectoryItem> items = new ArrayList<DirectoryItem>();
            items.add(item);
            DirectoryTable table = new DirectoryTable(items);
            BlockEntry2 e = store.writeItem(table);
            MapiBlockEntry node = store.findNbtEntry(context.getNodeId());
            node.setSecondBlock(e.getNode());
            store.updateNbt(node);
            BlockIndex cursor = ((HeaderBlock) (context.getLayout().getRootBlock())).getRootId();
            context.replaceBytes(cursor, getHeader().toBytes(), true);
            context.flush(false);
        }
        else if (getHeader().getTable().getSlot()==31)
        {
            BlockPointer tableBlock = store.findNbtEntry(context.getNodeId()).getSecondBlock();
            BlockEntry be = store.findBbtEntry(tableBlock);
            RecordStreamWriter table = store.readItem(be);
            if (table.getCapacity() == 3)
            {
                DirectoryTable dt = (DirectoryTable) table;
                DirectoryItem dirItem = findDirectoryItem(dt, header.getTable().getBlockNumber());
                BlockPointer pointer = dirItem.getBlockPointer();
                BlockEntry tableEntry = store.findBbtEntry(pointer);
                BlockEntry2 newPage = store.readItem(tableEntry).writeSegment(null, rowBytes, store);
                dt.addItem(new DirectoryItem(dirItem.getPropertyTag().getTag(), newPage.getNode().getRawValue(),
                        dirItem.getSecondPointer().getRawValue(), store.getFormatType()));
                byte[] newTableBytes = dt.serialize(store.getFormatType());
                store.writeBlock(newTableBytes, be.getSegment(), false);
            }
        }
    }

    /**
     * The bit is the column's kind byte inside the bitmap that spans from the third reserved word
     * to the row end. For example, offset 18 with row size 20 gives 2 bytes, and bit 9 is mask
     * 0x40 of the second byte. Returns false when the bitmap is empty, the row is too short, or
     * the bit lies outside it.
     */
    private boolean isCellSet(DirectoryEntry col, byte[] row)
    {
        int ofs = getHeader().getReservedWords()[2] & 0xFFFF;
        int len = (rowSize & 0xFFFF) - ofs;
        int bit = col.getKind() & 0xff;
        if (len <= 0 || ofs + len > row.length || bit >= len * 8)
        {
            return false;
        }
        byte[] bitmap = new byte[len];
        com.aspose.email.ms.System.ArrayCopy.copy(row, ofs, bitmap, 0, len);
        bitmap = expandBits(bitmap);
        return bitmap[bit] == 1;
    }

    /**
     * Searches the subnode tree depth-first for the item with the given tag. A directory table is
     * scanned for that tag, and a branch node's children are searched in order until one yields
     * bytes. A matched item's block is returned directly if it is a data block, or gathered by
     * collectBytes if it is an indirect block. Returns null if nothing matches.
     */
    private byte[] findValueBytes(BlockPointer pointer, PropertyTag tag)
    {
        BlockEntry entry = store.findBbtEntry(pointer);
        RecordStreamWriter block = store.readItem(entry);
        if (block.getCapacity() == 3)
        {
            for (DirectoryItem item : (Iterable<DirectoryItem>) ((DirectoryTable) block).getItems())
            {
                if (item.getPropertyTag().getTag() == tag.getTag())
                {
                    BlockEntry entry2 = store.findBbtEntry(item.getBlockPointer());
                    RecordStreamWriter dataBlockOrReader = store.readItem(entry2);
                    switch (dataBlockOrReader.getCapacity())
                    {
                        case 0:
                            return ((DataBlock) dataBlockOrReader).getData();
                        // Capacities 1 and 2 share the same branch and both go through
                        // collectBytes.
                        case 1:

                        case 2:
                            return collectBytes(dataBlockOrReader);
                    }
                }
            }
        }
        else if (block.getCapacity() == 4)
        {
            for (ChainLink link : (Iterable<ChainLink>) ((BranchNode) block).getChildren())
            {
                byte[] bytes = findValueBytes(link.getPointer(), tag);
                if (bytes != null)
                    return bytes;
            }
        }
        return null;
    }

    /**
     * Concatenates, in child order, the data of a one-level indirect block's data children, or
     * recurses through a double-indirect block's children. Other capacities return null.
     */
    private byte[] collectBytes(RecordStreamWriter block)
    {
        byte[] bytes = (byte[]) null;
        byte[] result = null;
        switch (block.getCapacity())
        {
            case 1:
                for (BlockPointer pointer : (List<BlockPointer>) ((BlockBuilder) block).getChildren())
                {
                    BlockEntry entry = store.findBbtEntry(pointer);
                    RecordStreamWriter blk = store.readItem(entry);
                    if (blk.getCapacity() == 0)
                        bytes = ((DataBlock) blk).getData();
                    if (result == null)
                        result = bytes;
                    else
                        result = SubstitutionCipher.concatArrays(result, bytes);
                }
                break;
            case 2:
                for (BlockPointer pointer : (List<BlockPointer>) ((DoubleIndirectBlock) block).getChildren())
                {
                    BlockEntry entry = store.findBbtEntry(pointer);
                    byte[] data = collectBytes(store.readItem(entry));
                    if (result == null)
                        result = data;
                    else
                        result = SubstitutionCipher.concatArrays(result, data);
                }
                break;
        }
        return result;
    }

    /**
     * The header needs at least 22 bytes. The FileHeader is built from byte 1 and the unsigned
     * 32-bit values at offsets 10 and 14. The four 16-bit reserved words come from offsets 2, 4, 6
     * and 8, and 8-byte column entries start at offset 22.
     */
    private FileHeader parseHeader(BlockIndex rootId)
    {
        byte[] data = context.readBytes(rootId);
        if (data == null || data.length < 22)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("rootId");
        }
        FileHeader header = new FileHeader(data[1], BitConverter.toUInt32(data, 10), BitConverter.toUInt32(data, 14));
        int entryCount = header.getCount() & 0xff;
        // The entry count the FileHeader reports must fit both its entry array and the data; for
        // example, 3 entries need 22 + 3 × 8 = 46 bytes.
        if (entryCount > header.getEntries().length || 22 + entryCount * 8 > data.length)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("rootId");
        }
        header.getReservedWords()[0] = BitConverter.toUInt16(data, 2);
        header.getReservedWords()[1] = BitConverter.toUInt16(data, 4);
        header.getReservedWords()[2] = BitConverter.toUInt16(data, 6);
        header.getReservedWords()[3] = BitConverter.toUInt16(data, 8);
        for (int i = 0; i < (header.getCount() & 0xff); i++)
        {
            header.getEntries()[i] = new DirectoryEntry(BitConverter.toInt64(data, 22 + i * 8));
        }
        return header;
    }

    /**
     * Scans fixed-width rows from the block start and returns a copy of the first row whose
     * leading id matches. Row sizes below 4 or larger than the block are rejected. The scan stops
     * when fewer than a row's bytes remain; for example, a 1000-byte block with 96-byte rows
     * checks ten rows, from 0 to 864.
     */
    private byte[] findInDataBlock(DataBlock block, long rowId)
    {
        if (block != null)
        {
            byte[] row = new byte[rowSize & 0xffff];
            byte[] blockData = block.getData();
            long pos = 0;
            if ((rowSize & 0xffff) == 0 || (rowSize & 0xffff) < 4 || (rowSize & 0xffff) > blockData.length)
                return null;
            while ((pos & 0x00000000FFFFFFFFL) < blockData.length)
            {
                if (blockData.length - (pos & 0x00000000FFFFFFFFL) < (rowSize & 0xffff))
                    return null;
                long id = readTagAt(blockData, (int) (pos & 0x00000000FFFFFFFFL));
                if (id == rowId)
                {
                    com.aspose.email.ms.System.ArrayCopy.copy(blockData, (int) (pos & 0x00000000FFFFFFFFL), row, 0,
                            rowSize & 0xffff);
                    return row;
                }
                pos = (pos & 0x00000000FFFFFFFFL) + (rowSize & 0xffff);
            }
        }
        return null;
    }

    /**
     * Only children that are data blocks are searched; other children are skipped.
     */
    private byte[] findInBlockBuilder(BlockBuilder blockBuilder, long row)
    {
        if (blockBuilder != null)
        {
            for (BlockPointer pointer : (List<BlockPointer>) blockBuilder.getChildren())
            {
                RecordStreamWriter b = store.readItem(store.findBbtEntry(pointer));
                if (b.getCapacity() == 0)
                {
                    DataBlock bd = ObjectConverter.convert(b, DataBlock.class);
                    byte[] data = findInDataBlock(bd, row);
                    if (data != null)
                    {
                        return data;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only children that are one-level indirect blocks are searched; other children are skipped.
     */
    private byte[] findInDoubleIndirect(DoubleIndirectBlock block, long row)
    {
        if (block != null)
        {
            for (BlockPointer pointer : (List<BlockPointer>) block.getChildren())
            {
                RecordStreamWriter b = store.readItem(store.findBbtEntry(pointer));
                if (b.getCapacity() == 1)
                {
                    BlockBuilder bb = ObjectConverter.convert(b, BlockBuilder.class);
                    byte[] data = findInBlockBuilder(bb, row);
                    if (data != null)
                    {
                        return data;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks a directory table's items, searching each item's data, one-level or two-level block,
     * or recurses into a branch node's children. The first matching row wins, and null is returned
     * otherwise.
     */
    private byte[] findInPointer(long row, BlockPointer blockPointer)
    {
        RecordStreamWriter block = store.readItem(store.findBbtEntry(blockPointer));
        switch (block.getCapacity())
        {
            case 3:
                for (DirectoryItem directoryItem : (Iterable<DirectoryItem>) ((DirectoryTable) block).getItems())
                {

                    RecordStreamWriter lblock = store.readItem(store.findBbtEntry(directoryItem.getBlockPointer()));
                    byte[] data;
                    switch (lblock.getCapacity())
                    {
                        case 0:
                            DataBlock bd = ObjectConverter.convert(lblock, DataBlock.class);
                            data = findInDataBlock(bd, row);
                            if (data != null)
                            {
                                return data;
                            }
                            break;
                        case 1:
                            BlockBuilder bb = ObjectConverter.convert(lblock, BlockBuilder.class);
                            data = findInBlockBuilder(bb, row);
                            if (data != null)
                            {
                                return data;
                            }
                            break;
                        case 2:
                            DoubleIndirectBlock db = ObjectConverter.convert(lblock,
                                    DoubleIndirectBlock.class);
                            data = findInDoubleIndirect(db, row);
                            if (data != null)
                            {
                                return data;
                            }
                            break;
                    }
                }
                break;
            case 4:
                for (ChainLink link : (Iterable<ChainLink>) ((BranchNode) block).getChildren())
                {
                    byte[] bytes = findInPointer(row, link.getPointer());
                    if (bytes != null)
                        return bytes;
                }
                break;
        }
        return null;
    }

    /**
     * Scans the chain range at offset row by row, from the range start to start plus length.
     * Returns null if the row width is below 4, if a row would run past the layout's data, or if
     * no id matches.
     */
    private byte[] findInRange(long rowId, BlockIndex offset)
    {
        NodeBlockChain.BlockRange range = context.getRange(offset);
        int rowLen = header.getReservedWords()[3];
        long pos = range.getOffset();
        if ((rowLen & 0xffff) < 4)
        {
            return null;
        }
        byte[] row = new byte[rowLen & 0xffff];
        while ((pos & 0x00000000FFFFFFFFL) < (range.getOffset() & 0x00000000FFFFFFFFL)
                + (range.getLength() & 0x00000000FFFFFFFFL))
        {
            if ((pos & 0x00000000FFFFFFFFL) + (rowLen & 0xffff) > range.getLayout().getData().length)
            {
                return null;
            }
            long id = readTagAt(range.getLayout().getData(), (int) (pos & 0x00000000FFFFFFFFL));
            if (id == rowId)
            {
                com.aspose.email.ms.System.ArrayCopy.copy(range.getLayout().getData(),
                        (int) (pos & 0x00000000FFFFFFFFL), row, 0, rowLen & 0xffff);
                return row;
            }
            pos = (pos & 0x00000000FFFFFFFFL) + (rowLen & 0xffff);
        }
        return null;
    }

    /**
     * The id is the row's first four bytes, read as unsigned, so it fits a long without sign
     * extension.
     */
    private long readTagAt(byte[] bytes, int ofs)
    {
        return BitConverter.toUInt32(bytes, ofs);
    }

    /**
     * Sequential reader that copies one row at a time into a reused buffer. For slot 0 it reads
     * the chain's data from the range start. Otherwise it first gathers the data block pointers in
     * table order and loads them one by one.
     */
    static class RowCursor {

        private int rowCount;
        private int rowSize;
        private int position;
        private byte[] blockData;
        private PstFile store;
        private java.util.List rows = new ArrayList();
        private long baseOffset;
        private int blockIndex;
        private byte[] rowBuffer;
        private int rowIndex;

        public RowCursor(BlockChanges changesObj)
        {
            rowCount = changesObj.rowCount;
            // With no rows, the other fields stay unset and next returns false at once, since
            // position equals rowCount.
            if (rowCount == 0)
            {
                return;
            }
            store = changesObj.store;
            rowSize = changesObj.getHeader().getReservedWords()[3];
            blockIndex = 0;
            position = 0;
            rowIndex = 0;
            rowBuffer = new byte[rowSize & 0xffff];
            if (changesObj.getHeader().getTable().getSlot()==0)
            {
                BlockIndex offset = changesObj.getHeader().getTable().getPosition();
                NodeBlockChain.BlockRange range = changesObj.context.getRange(offset);
                blockData = range.getLayout().getData();
                // blockIndex is advanced past the one chain block; the rows list stays empty, so
                // loadBlock returns false later.
                blockIndex++;
                baseOffset = range.getOffset();
            }
            else
            {
                BlockPointer next = changesObj.item == null ? changesObj.nodeEntry.getSecondBlock()
                        : changesObj.item.getSecondPointer();
                collectBlocks(next, rows);
                loadBlock();
                baseOffset = 0;
            }
        }

        /**
         * The same buffer is returned each time and overwritten by every next call.
         */
        public byte[] getRow()
        {
            return rowBuffer;
        }

        /**
         * Converts an absolute row number into a block and an index inside it, using the current
         * block's row count for every block. For example, 81 rows per block and offset 100 load
         * the next block and set rowIndex to 19.
         */
        public void seek(int offset)
        {
            int rowCountBlock = blockData.length / (rowSize & 0xFFFF);
            rowIndex = offset;
            while (rowIndex + 1 > rowCountBlock)
            {
                rowIndex -= rowCountBlock;
                loadBlock();
            }
            position = offset;
        }

        public boolean next()
        {
            if (position == rowCount)
            {
                return false;
            }
            // Rows are read at base offset plus row width times the index inside the current
            // block.
            int offset = (int) ((baseOffset & 0x00000000FFFFFFFFL) + (rowSize & 0xffff) * rowIndex);
            // When less than a whole row remains, the next block is loaded and reading restarts at
            // its first row, so padding at a block's end is skipped.
            if (blockData.length - offset < (rowSize & 0xFFFF))
            {
                if (!loadBlock())
                    return false;
                rowIndex = 0;
                offset = (int) ((baseOffset & 0x00000000FFFFFFFFL) + (rowSize & 0xffff) * rowIndex);
            }
            com.aspose.email.ms.System.ArrayCopy.copy(blockData, offset, rowBuffer, 0, rowSize & 0xffff);
            rowIndex++;
            position++;
            return true;
        }

        /**
         * Data blocks are added directly and a one-level block's children are added without being
         * read. Double-indirect blocks, directory tables and branch nodes are recursed into,
         * keeping table order.
         */
        private void collectBlocks(BlockPointer pointer, java.util.List list)
        {
            RecordStreamWriter block = store.readItem(store.findBbtEntry(pointer));
            switch (block.getCapacity())
            {
                case 0:
                    rows.add(pointer);
                    break;
                case 1:
                    for (BlockPointer p : (List<BlockPointer>) ((BlockBuilder) block).getChildren())
                        list.add(p);
                    break;
                case 2:
                    for (BlockPointer p : (List<BlockPointer>) ((DoubleIndirectBlock) block).getChildren())
                        collectBlocks(p, rows);
                    break;
                case 3:
                    for (DirectoryItem item : (Iterable<DirectoryItem>) ((DirectoryTable) block).getItems())
                        collectBlocks(item.getBlockPointer(), rows);
                    break;
                case 4:
                    for (ChainLink link : (Iterable<ChainLink>) ((BranchNode) block).getChildren())
                        collectBlocks(link.getPointer(), rows);
                    break;
            }
        }

        /**
         * Loads the next collected data block and returns false once all have been used.
         */
        private boolean loadBlock()
        {
            if (blockIndex >= rows.size())
            {
                return false;
            }
            BlockEntry entry = store.findBbtEntry((BlockPointer) rows.get(blockIndex));
            blockData = ((DataBlock) store.readItem(entry)).getData();
            blockIndex++;
            return true;
        }
    }

    /**
     * Iterates tree entries as pairs of row id and row position.
     */
    private static final class RowIterable implements Iterable {

        private BTree tree;
        private int rowCount;

        public RowIterable(BTree tree, int rowCount)
        {
            this.tree = tree;
            this.rowCount = rowCount;
        }

        @Override
        public Iterator iterator()
        {
            return new RowIterator(this);
        }

        private static final class RowIterator implements Iterator {

            private LongPair current;
            private RowIterable outer;
            private Iterator<DecimalObjectPair> rows;

            public RowIterator(RowIterable outer)
            {
                this.outer = outer;
                // A zero root key means an empty tree; rows stays null and no iterator is created.
                if ((outer.tree.getHeader().getRootIndex().getKey() & 0x00000000FFFFFFFFL) != 0)
                {
                    rows = outer.tree.iterate(outer.tree.getHeader().getRootIndex()).iterator();
                }
            }

            @Override
            public boolean hasNext()
            {
                // The pair's first value comes from an entry's decimal key and its second from an
                // entry's value bytes. Those bytes are read as four bytes when rowCount is zero
                // and as two bytes otherwise.
                if ((outer.tree.getHeader().getRootIndex().getSlot() & 0xFFFF) != 0)
                {
                    if (!rows.hasNext())
                    {
                        return false;
                    }
                    if (rows.next() != null)
                    {
                        long rowId = 0;
                        if (outer.rowCount == 0)
                        {
                            rowId = BitConverter.toUInt32((byte[]) rows.next().getObject(), 0);
                        }
                        else
                        {
                            rowId = BitConverter.toUInt16((byte[]) rows.next().getObject(), 0);
                        }
                        current = new LongPair(rows.next().getDecimal().longValue(), rowId);
                        return true;
                    }
                }
                return false;
            }

            public LongPair getCurrent()
            {
                return current;
            }

            @Override
            public void remove()
            {

                throw new UnsupportedOperationException();
            }

            /**
             * next only returns the pair that hasNext prepared, so hasNext must be called before
             * each next, as a for-each loop does.
             */
            @Override
            public Object next()
            {

                return getCurrent();
            }

        }
    }


    /**
     * Orders column offsets by their low 16 bits only; for example 0x10004 and 0x4 compare as
     * equal.
     */
    private static class ColumnOffsetComparator implements Comparator {

        public static Comparator getInstance()
        {
            return new ColumnOffsetComparator();
        }

        public int compareOffsets(Integer first, Integer second)
        {
            if ((first & 0xFFFF) > (second & 0xFFFF))
            {
                return 1;
            }
            else if ((first & 0xFFFF) < (second & 0xFFFF))
            {
                return -1;
            }
            else return 0;
        }

        @Override
        public int compare(Object x, Object y)
        {

            return compareOffsets((Integer) x, (Integer) y);
        }
    }


    /**
     * Holds one column's new value by tag. After setBlockIndex, the data is the block index bytes
     * and changed is true, so needsBlock stays true and the value is not appended twice.
     */
    static class BlockChange {

        private long tag;
        private byte[] data;
        private boolean changed = false;

        public BlockChange(long tag, byte[] data)
        {
            this.tag = tag;
            this.data = data;
            changed = false;
        }

        // String and binary values up to 3580 bytes, and other values longer than 8 bytes,
        // are stored in a separate block.
        boolean needsBlock()
        {
            // The low 16 bits of the tag are the type code checked below.
            int type = (int) (getTag() & 0x0000FFFF);
            if (isChanged())
                return true;
            if (type != 258 && type != 31 && type != 30)
            {
                if (getData().length > 8)
                    return true;
            }
            else if (getData().length <= 3580)
                return true;
            return false;
        }

        boolean isChanged()
        {
            return changed;
        }

        byte[] getData()
        {
            return data;
        }

        long getTag()
        {
            return tag;
        }

        void setBlockIndex(BlockIndex index)
        {
            // The value bytes are replaced by the encoded key of the block that now holds them.
            data = BitConverter.getBytes(index.getKey());
            changed = true;
        }
    }

    // The name MessageInfo uses for getHeader.
    FileHeader getDirectory()
    {
        return getHeader();
    }

    // The name MessageInfo uses for readColumn.
    byte[] readValue(DirectoryEntry col, byte[] rowData)
    {
        return readColumn(col, rowData);
    }
}
