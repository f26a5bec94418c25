package com.aspose.email;

import com.aspose.email.private_.collections.InsertionOrderedMap;

import java.util.Iterator;

/*
   Reads, writes and parses the entries of a chain of data blocks.
*/
class BlockStream
{
    /**
     * Stays null when the node has no NBT entry; storeBytes then allocates fresh storage instead
     * of writing through a tree.
     */
    private PropertyTag nodeId;
    private PstFile reader;
    private BlockPointer block;
    /**
     * Number of blocks in the chain, which is also the id the next new data block gets. Only the
     * low 16 bits are used.
     */
    private int blockIndex;
    private BlockSlot current;

    /*
       Opens the block chain of the given node and loads its last block
       as the working block.
    */
    BlockStream(PropertyTag nodeId, PstFile reader)
    {
        // A null nodeId fails here with NullPointerException before the zero check.
        if (nodeId.getTag() == 0)
            throw new com.aspose.email.ms.System.IllegalArgumentException("Node Id can not be zero\r\nParameter name: nid");

        if (reader == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");

        this.nodeId = nodeId;
        this.reader = reader;

        MapiBlockEntry entry = this.reader.findNbtEntry(this.nodeId);
        if (entry != null)
            block = entry.getFirstBlock();

        current = loadLastBlock();
    }

    /*
       Parses a single block from an in-memory buffer.
       No node is associated with this stream.
    */
    BlockStream(byte[] blockData, PstFile reader)
    {
        if (blockData == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("blockData");

        if (reader == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");

        nodeId = null;
        block = null;
        this.reader = reader;
        // The buffer is parsed as block 0, so it is read as a header block. blockIndex 1 lets
        // getRootId read the root from this block without a tree lookup.
        blockIndex = 1;
        current = parseBlock(blockData, block, 0);
    }

    /*
       Opens a stream for a node that resides inside a parent block.
       Resolves the sub-block location via directory or branch traversal.
    */
    BlockStream(BlockPointer parent, PropertyTag nodeId, PstFile reader)
    {
        if (nodeId.getTag() == 0)
            throw new com.aspose.email.ms.System.IllegalArgumentException("Node Id can not be zero\r\nParameter name: nidSub");

        if (reader == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");

        this.nodeId = nodeId;
        this.reader = reader;
        block = findSubBlock(parent, nodeId);
        current = loadLastBlock();
    }

    /*
       Starts a new chain with a header block for the given type,
       then appends an initial entry for types 0xBC and 0x7C.
    */
    BlockStream(int type, PstFile reader)
    {
        if (reader == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");

        nodeId = null;
        block = null;
        this.reader = reader;
        // newHeaderBlock raises this to 1, so the first data block created afterwards gets id 1.
        blockIndex = 0;
        current = newHeaderBlock(type);

        if (type == 0x00BC)
        {
            writeTerminator();
        }
        else if (type == 0x007C)
        {
            writeFlagBlock();
        }
    }

    /*
       Retrieves the entry data for the given block index.
       Hits the in-memory cache when the target matches the
       current working block.
    */
    byte[] readBlock(BlockIndex id)
    {
        // Only the working block is kept in memory. Any other block is read and parsed again on
        // every call.
        if (current.getId() == id.getBlock())
            return (byte[])current.getEntries().get(id);

        BlockSlot target = getBlock(id.getBlock() & 65535);
        if (target != null)
            return (byte[])target.getEntries().get(id);

        return null;
    }

    /*
       Appends a new entry to the current working block.
       When the block is full, persists it, records it in
       its map block, and provisions a successor.
    */
    BlockIndex appendBlock(byte[] data)
    {
        // A full block is committed with padding first, then marked as 0xF in its map block, and
        // only then replaced. markFree reads the map block through the tree, so the commit must
        // come first.
        if (!current.hasRoom(data.length))
        {
            commitBlock(current, true);
            markFree(current);
            current = newDataBlock();
        }

        // The key is slot count + 1 within the working block's id.
        return current.appendEntry(data);
    }

    /*
       Replaces the entry at the given index.
       Other blocks than the working block are persisted
       again after the update. Returns false when the data
       does not fit.
    */
    boolean writeBlock(BlockIndex id, byte[] data)
    {
        if (current.getId() == id.getBlock())
        {
            if (current.fits(id, data.length))
            {
                current.replaceEntry(id, data);
                return true;
            }
        }
        else
        {
            BlockSlot target = getBlock(id.getBlock() & 65535);
            // This block is parsed fresh from storage, so the change is only kept by committing it
            // again.
            if (target.fits(id, data.length))
            {
                target.replaceEntry(id, data);
                commitBlock(target, true);
                return true;
            }
        }
        return false;
    }

    /*
       Serializes the current working block and stores it.
    */
    BlockEntry2 flushCurrent()
    {
        byte[] bytes = current.serialize(false);
        BlockEntry2 ref = storeBytes(current.getOwner(), bytes);
        block = ref.getNode();
        return ref;
    }

    /*
       Retrieves the root block index from the header
       of the first block in the chain.
    */
    BlockIndex getRootId()
    {
        // Fast path for a single header block parsed from a buffer (blockIndex 1, working block id
        // 0).
        if (blockIndex == 1 && (current.getId() & 65535) == 0)
        {
            return ((HeaderBlock)current.getTable()).getRootId();
        }

        return ((HeaderBlock)(getBlock(0).getTable())).getRootId();
    }

    /*
       Provisions a new data-slot with a freshly allocated
       column tracker. Type selection depends on whether
       the slot falls on the nibble-map boundary.
    */
    private BlockSlot newDataBlock()
    {
        int id = blockIndex;
        ColumnTracker table;

        // Ids 8, 136, 264, ... (8 + 128*N) are nibble map blocks. Id 0 never matches, since (0 -
        // 8) % 128 is -8 in Java.
        if ((id - 8) % 128 == 0)
        {
            table = new NibbleBlock(66);

            for (int n = 0; n < ((NibbleBlock)table).getNibbles().length; n++)
                ((NibbleBlock)table).getNibbles()[n] = 0;
        }
        else
        {
            table = new SimpleBlock(2);
        }

        OffsetTable offsets = new OffsetTable(0, 0);
        // Entry data starts right after the column tracker, at byte 66 for a nibble block and byte
        // 2 for a simple block.
        offsets.getOffsets()[0] = table.getMaxColumn();
        // The id is reserved now, but nothing is stored until the block is committed.
        blockIndex++;

        return new BlockSlot(null, id, table, offsets, new InsertionOrderedMap());
    }

    /*
       Creates the header block (index 0) for the given type.
    */
    private BlockSlot newHeaderBlock(int type)
    {
        // Equals HeaderBlock.getMaxColumn, so entry data starts at byte 12.
        int columnSize = 12;
        BlockIndex rootId;

        if (type == 0x007C)
            rootId = new BlockIndex(2, 0);
        else
            rootId = new BlockIndex(1, 0);

        // The type is kept as the header's level. It is serialized after the marker, and
        // parseTable reads it back from byte 3.
        HeaderBlock table = new HeaderBlock(rootId.getKey(), type, columnSize);
        OffsetTable offsets = new OffsetTable(0, 0);
        offsets.getOffsets()[0] = table.getMaxColumn();
        blockIndex++;

        return new BlockSlot(null, 0, table, offsets, new InsertionOrderedMap());
    }

    /*
       Serializes the given slot and stores it. Reloads the
       working block when the slot was the last one.
    */
    private BlockEntry2 commitBlock(BlockSlot source, boolean isWriteBlock)
    {
        byte[] bytes = source.serialize(isWriteBlock);
        BlockEntry2 ref = storeBytes(source.getOwner(), bytes);

        // Each store can produce a new root node. Later lookups must resolve against it.
        block = ref.getNode();

        // Committing the last block reloads it, which also resets blockIndex from the stored block
        // count.
        if ((source.getId() & 65535) == blockIndex - 1)
            current = loadLastBlock();

        return ref;
    }

    /*
       Stores bytes through the tree when a block exists,
       allocates a new block otherwise.
    */
    private BlockEntry2 storeBytes(BlockPointer owner, byte[] payload)
    {
        if (block != null)
        {
            RecordStreamWriter tree = resolveTree(block);
            return storeInTree(tree, owner, payload);
        }

        // Used only while the stream has no block yet. The new block is registered in the BBT
        // before it is returned.
        BlockEntry2 slot = reader.allocateBlock(payload, true);
        BlockEntry entry = new BlockEntry(slot, payload.length, 2);
        reader.writeBbtEntry(entry);
        return slot;
    }

    /*
       Writes payload into the tree.
       Records with an owner go through createRecord, others through createSegment.
    */
    private BlockEntry2 storeInTree(RecordStreamWriter tree, BlockPointer owner, byte[] payload)
    {
        if (owner != null)
            return tree.createRecord(nodeId, owner, payload, reader);
        else
            return tree.createSegment(nodeId, payload, reader);
    }

    /*
       Sets the entry of the given slot to 0xF in its map block
       (the header block or a nibble block) and persists that block.
    */
    private void markFree(BlockSlot source)
    {
        int key;

        // Ids 0 to 7 are tracked by the 8-entry map in the header block. Higher ids are tracked by
        // the nibble block that starts their group of 128. Example: id 5 uses header index 5; id
        // 200 uses key 8 + 128*1 = 136, nibble index 64.
        if ((source.getId() & 65535) < 8)
            key = 0;
        else
            key = 8 + 128 * (((source.getId() & 65535) - 8) / 128);

        BlockSlot manager = getBlock(key & 65535);

        if ((key & 65535) == 0)
        {
            HeaderBlock table = (HeaderBlock)manager.getTable();
            // The value must fit in 4 bits, because serialize packs two of these per byte.
            table.getIndexes()[(source.getId() & 65535) - (key & 65535)] = 0x000F;
            manager.setTable(table);
        }
        else
        {
            NibbleBlock table = (NibbleBlock)manager.getTable();
            table.getNibbles()[(source.getId() & 65535) - (key & 65535)] = 0x000F;
            manager.setTable(table);
        }

        commitBlock(manager, true);
    }

    /*
       Resolves the last blockIndex in the chain and loads it into the
       working block. Updates the blockIndex counter.
    */
    private BlockSlot loadLastBlock()
    {
        RecordStreamWriter tree = resolveTree(block);
        // The last block is at count - 1. Example: a branch with 3 children loads block 2 and sets
        // blockIndex to 3.
        blockIndex = countBlocks(tree) & 65535;
        return getBlockAt(tree, blockIndex - 1);
    }

    /*
       Loads the block at the given index.
    */
    private BlockSlot getBlock(int index)
    {
        RecordStreamWriter tree = resolveTree(block);
        return getBlockAt(tree, index);
    }

    /*
       Resolves the source block at the given blockIndex.
       Extracts the block reference, reads raw bytes, and
       parses the table structure.
    */
    private BlockSlot getBlockAt(RecordStreamWriter tree, int index)
    {
        BlockPointer blockRef = findBlockRef(tree, index);
        byte[] bytes = readBlockBytes(tree, blockRef);
        return parseBlock(bytes, blockRef, index);
    }

    /*
       Reads and parses a block slot from raw byte data.
       Parses the column tracker and offset table,
       then slices entry payloads by offset.
    */
    private BlockSlot parseBlock(byte[] bytes, BlockPointer owner, int index)
    {
        InsertionOrderedMap entries = new InsertionOrderedMap();
        ColumnTracker table = parseTable(bytes, index);
        OffsetTable offsets = parseOffsets(bytes, table.getColumn());

        {
            int n = 1;
            // Slots are numbered from 1. Slot n spans offsets[n-1] to offsets[n].
            for (; (n & 65535) <= (offsets.getCount() & 65535); n++)
            {
                BlockIndex id = new BlockIndex(n, index);
                byte[] rawBytes = sliceBlock(bytes, id, offsets);
                entries.put(id, rawBytes);
            }
        }

        return new BlockSlot(owner, index, table, offsets, entries);
    }

    /*
       Counts the blocks accessible through the tree node.
       A data block counts as one, a branch block gives its child count,
       a double indirect block sums the child counts of its branches.
    */
    private int countBlocks(RecordStreamWriter tree)
    {
        if (tree instanceof DataBlock)
            return 1;

        if (tree instanceof BlockBuilder)
            return ((BlockBuilder)tree).getChildCount();

        if (tree instanceof DoubleIndirectBlock)
        {
            int total = 0;
            for (Object child : ((DoubleIndirectBlock)tree).getChildren())
            {
                RecordStreamWriter subtree = resolveTree((BlockPointer)child);
                // Assumes every child of a double indirect block resolves to a BlockBuilder.
                total += ((BlockBuilder)subtree).getChildCount() & 65535;
            }
            return total;
        }

        return 0;
    }

    /*
       Resolves the table entry reference at the given blockIndex.
       Handles direct storage, single-level indirection, and double-level indirection,
       propagating through branch layers as required.
    */
    private BlockPointer findBlockRef(RecordStreamWriter tree, int index)
    {
        // Capacity 0 means the chain is one data block, so only index 0 exists.
        if (tree.getCapacity() == 0 && index != 0)
            throw new com.aspose.email.ms.System.IllegalArgumentException("Index out of range. This is a single-block configuration\r\nParameter name: " + com.aspose.email.ms.System.IntegerParser.intToString(index, com.aspose.email.private_.culture.CultureInfo.invariantCulture));

        switch (tree.getCapacity())
        {
            case 0:
                return block;
            case 1:
                {
                    BlockBuilder branch = com.aspose.email.private_.conversion.ObjectConverter.tryCast(tree, BlockBuilder.class);
                    return branch == null ? null : (BlockPointer)branch.getChildren().get(index);
                }
            case 2:
                {
                    DoubleIndirectBlock master = com.aspose.email.private_.conversion.ObjectConverter.tryCast(tree, DoubleIndirectBlock.class);
                    int pos = index;

                    if (master != null)
                    {
                        for (Object r : master.getChildren())
                        {
                            RecordStreamWriter intermediate = resolveTree((BlockPointer)r);
                            BlockBuilder branch = com.aspose.email.private_.conversion.ObjectConverter.tryCast(intermediate, BlockBuilder.class);

                            if (branch != null)
                            {
                                // The index is counted across branches in child order. Example:
                                // branches with 100 and 50 children; index 120 gives child 20 of
                                // the second branch. If the index is past all children, the result
                                // is null.
                                if (pos < branch.getChildren().size())
                                {
                                    return (BlockPointer)branch.getChildren().get(pos);
                                }
                                else
                                {
                                    pos -= branch.getChildren().size();
                                }
                            }
                        }
                    }
                }
                break;
        }

        return null;
    }

    /*
       Reads the byte payload from the leaf data block.
       Null block refs result in null,
       single and double indirection go through resolveTree before reading.
    */
    private byte[] readBlockBytes(RecordStreamWriter tree, BlockPointer blockRef)
    {
        if (blockRef == null)
            return null;

        switch (tree.getCapacity())
        {
            case 0:
                {
                    // With one data block, the tree itself holds the bytes and blockRef is not
                    // read.
                    DataBlock data = com.aspose.email.private_.conversion.ObjectConverter.tryCast(tree, DataBlock.class);
                    return data != null ? data.getData() : null;
                }
            case 1:
            case 2:
                {
                    DataBlock data = com.aspose.email.private_.conversion.ObjectConverter.tryCast(resolveTree(blockRef), DataBlock.class);
                    return data == null ? null : data.getData();
                }
        }

        return null;
    }

    /*
       Parses the column tracker at the base of a block. Creates a header block for index 0, reads packed marker nibbles for data blocks at (8+128*N), falls back to simple block for the rest.
    */
    private ColumnTracker parseTable(byte[] bytes, int index)
    {
        if (index == 0)
        {
            // Header layout: uint16 column at byte 0, level at byte 3, root key at bytes 4 to 7,
            // and eight 4-bit indexes in the uint32 at byte 8, lowest nibble first. The stored
            // marker byte is not read.
            HeaderBlock table = new HeaderBlock(com.aspose.email.ms.System.BitConverter.readUInt32(bytes, 4), bytes[3] & 0xFF, com.aspose.email.ms.System.BitConverter.readUInt16(bytes, 0));
            long slots = com.aspose.email.ms.System.BitConverter.readUInt32(bytes, 8);

            for (int n = 0; n < table.getIndexes().length; n++)
            {
                table.getIndexes()[n] = (int)((slots & 0xFFFFFFFFL) & 15);
                slots = (slots & 0xFFFFFFFFL) >> 4;
            }

            return table;
        }

        if (index != 0 && (index - 8) % 128 == 0)
        {
            NibbleBlock table = new NibbleBlock(com.aspose.email.ms.System.BitConverter.readUInt16(bytes, 0));
            byte[] sample = new byte[64];
            // The 64 bytes at offset 2 hold 128 nibbles. In each byte the low nibble comes first,
            // which matches how serialize packs them.
            com.aspose.email.ms.System.ArrayCopy.copy(bytes, 2, sample, 0, sample.length);
            int n = 0;

            for (int c = 0; c < sample.length; c++)
            {
                table.getNibbles()[n] = (sample[c] & 0xFF) & 0x000F;
                sample[c] = (byte)((sample[c] & 0xFF) >> 4);
                n++;

                table.getNibbles()[n] = (sample[c] & 0xFF) & 0x000F;
                sample[c] = (byte)((sample[c] & 0xFF) >> 4);
                n++;
            }

            return table;
        }

        return new SimpleBlock(com.aspose.email.ms.System.BitConverter.readUInt16(bytes, 0));
    }

    /*
       Reads the offset table that starts at the given position.
    */
    private OffsetTable parseOffsets(byte[] bytes, int origin)
    {
        // origin is the block's column, meaning the end of entry data. The offset table starts
        // there: uint16 count, uint16 type, then count + 1 uint16 offsets.
        if ((origin & 65535) + 4 > bytes.length)
            throw new com.aspose.email.ms.System.IllegalArgumentException("Block data is corrupted: offset table lies outside the block");

        byte[] tail = new byte[bytes.length - (origin & 65535)];
        com.aspose.email.ms.System.ArrayCopy.copy(bytes, origin & 65535, tail, 0, tail.length);

        int count = com.aspose.email.ms.System.BitConverter.readUInt16(tail, 0) & 65535;
        // Example: count 3 needs 4 + 4*2 = 12 bytes.
        if (4 + (count + 1) * 2 > tail.length)
            throw new com.aspose.email.ms.System.IllegalArgumentException("Block data is corrupted: offset count exceeds the block");

        OffsetTable table = new OffsetTable(com.aspose.email.ms.System.BitConverter.readUInt16(tail, 2), com.aspose.email.ms.System.BitConverter.readUInt16(tail, 0));

        for (int n = 0; n < table.getOffsets().length; n++)
            table.getOffsets()[n] = com.aspose.email.ms.System.BitConverter.readUInt16(tail, (4 + n * 2)) & 65535;

        return table;
    }

    /*
       Returns the start offset of the entry, stored at slot-1.
    */
    private long startOffset(BlockIndex id, OffsetTable offsets)
    {
        // Slot 0 would read index -1. sliceBlock filters that case out first.
        return offsets.getOffsets()[(id.getSlot() & 65535) - 1];
    }

    /*
       Calculates the byte length of the entry at the given blockIndex.
       Measured as the difference between the upper and lower
       offsets.
    */
    private long blockLength(BlockIndex id, OffsetTable offsets)
    {
        // Example: offsets [2, 10, 25], slot 2 gives 25 - 10 = 15 bytes.
        return (offsets.getOffsets()[id.getSlot() & 65535] & 0xFFFFFFFFL) - (offsets.getOffsets()[(id.getSlot() & 65535) - 1] & 0xFFFFFFFFL);
    }

    /*
       Extracts the entry bytes from the source buffer
       using the offsets read during table parsing.
    */
    private byte[] sliceBlock(byte[] data, BlockIndex id, OffsetTable offsets)
    {
        // Slot 0 has no entry.
        if ((id.getSlot() & 65535) == 0)
            return null;

        long begin = startOffset(id, offsets);
        long end = offsets.getOffsets()[id.getSlot() & 65535];
        if (begin < 0 || end < begin || end > data.length)
            throw new com.aspose.email.ms.System.IllegalArgumentException("Block data is corrupted: entry offsets lie outside the block");

        byte[] result = new byte[(int)(blockLength(id, offsets) & 0xFFFFFFFFL)];
        com.aspose.email.ms.System.ArrayCopy.copy(data, (int)(begin & 0xFFFFFFFFL), result, 0, result.length);

        return result;
    }

    /*
       Resolves the BBT reference to the underlying tree node.
       Looks up the BBT entry, then reads the item.
    */
    private RecordStreamWriter resolveTree(BlockPointer block)
    {
        BlockEntry entry = reader.findBbtEntry(block);
        return reader.readItem(entry);
    }

    /*
       Searches the nesting tree for the sub-block.
       Dispatches to appropriate search handlers based on node type.
    */
    private BlockPointer findSubBlock(BlockPointer blockObj, PropertyTag nodeId)
    {
        RecordStreamWriter tree = resolveTree(blockObj);

        // Capacity 3 is a directory leaf matched by tag. Capacity 4 is a branch searched
        // depth-first, and the first match wins. Any other capacity gives null.
        if (tree.getCapacity() == 3)
        {
            for (Object item : ((DirectoryTable)tree).getEntries())
            {
                DirectoryItem dirEntry = (DirectoryItem)item;
                if (dirEntry.getNodeId().getTag() == nodeId.getTag())
                    return dirEntry.getBlock();
            }

            return null;
        }

        if (tree.getCapacity() == 4)
        {
            for (Object item : ((BranchNode)tree).getEntries())
            {
                BlockPointer result = findSubBlock(((ChainLink)item).getBlock(), nodeId);
                if (result != null)
                    return result;
            }

            return null;
        }

        return null;
    }

    /*
       Appends the initial entry for type 0xBC.
    */
    private void writeTerminator()
    {
        // The appended entry becomes slot 1 of the header block.
        byte[] header = buildHeader(0x00B5, (byte)0x02, (byte)0x06, (byte)0x00, new BlockIndex(2, 0));
        appendBlock(header);
    }

    /*
       Appends the initial entry for type 0x7C.
    */
    private void writeFlagBlock()
    {
        byte[] header = buildHeader(0x00B5, (byte)0x04, (byte)0x04, (byte)0x00, new BlockIndex((long)0x60));
        appendBlock(header);
    }

    /*
       Builds an 8-byte entry: four single bytes
       followed by the 4-byte key.
    */
    private byte[] buildHeader(int marker, byte level, byte reserved, byte reserved2, BlockIndex id)
    {
        byte[] entry = new byte[8];

        // Only the low 8 bits of marker are kept.
        entry[0] = (byte)marker;
        entry[1] = level;
        entry[2] = reserved;
        entry[3] = reserved2;

        // Bytes 4 to 7 hold the key as produced by BitConverter.getBytesUInt32.
        com.aspose.email.ms.System.ArrayCopy.copy(com.aspose.email.ms.System.BitConverter.getBytesUInt32(id.getKey()), 0, entry, 4, 4);

        return entry;
    }

    /*
       Tracks a single allocated block.
       Column tracker (table), slot offsets (offsets),
       slot entries (entries), free space budget (freeBytes).
    */
    private static class BlockSlot
    {
        private InsertionOrderedMap entries = new InsertionOrderedMap();

        private int id;
        private ColumnTracker table;

        private OffsetTable offsets;

        private int freeBytes;

        private BlockPointer owner;

        public BlockSlot(BlockPointer owner, int id, ColumnTracker table, OffsetTable offsets, InsertionOrderedMap entries)
        {
            this.table = table;
            this.offsets = offsets;
            this.entries = entries;
            this.id = id;
            this.owner = owner;

            updateFreeSpace();
        }

        public int getId()
        {
            return this.id;
        }

        public ColumnTracker getTable()
        {
            return this.table;
        }

        public void setTable(ColumnTracker value)
        {
            table = value;
        }

        public InsertionOrderedMap getEntries()
        {
            return this.entries;
        }

        public BlockPointer getOwner()
        {
            return this.owner;
        }

        /*
           appends an entry to the slot and increment the entry count.
           calculates the offset based on the previous data length.
        */
        public BlockIndex appendEntry(byte[] data)
        {
            // Assumes slots 1..size are already present, so size + 1 is the next free slot.
            BlockIndex key = new BlockIndex(getEntries().size() + 1, this.id);
            getEntries().put(key, data);

            offsets.grow();
            // Example: offsets [2] and a 10-byte entry give [2, 12], and the column becomes 12.
            // The offset table therefore follows the data directly.
            offsets.getOffsets()[offsets.getCount() & 65535] = (offsets.getOffsets()[(offsets.getCount() & 65535) - 1] & 0xFFFFFFFFL) + data.length;
            table.setColumn((int)(offsets.getOffsets()[offsets.getCount() & 65535] & 0xFFFFFFFFL));

            updateFreeSpace();

            return key;
        }

        /*
           replaces the entry and recalculates all offsets
           from the stored entry lengths.
        */
        public void replaceEntry(BlockIndex key, byte[] data)
        {
            getEntries().put(key, data);

            int offset = this.table.getMaxColumn();
            this.offsets.getOffsets()[0] = offset & 65535;

            // Every slot from 1 to the count must have an entry, or the length lookup fails.
            for (int n = 1; (n & 65535) <= (this.offsets.getCount() & 65535); n++)
            {
                BlockIndex id = new BlockIndex(n, this.id);
                offset = (offset & 65535) + (((byte[])this.entries.get(id)).length & 65535);
                this.offsets.getOffsets()[n & 65535] = offset & 65535;
            }

            table.setColumn(offset);

            updateFreeSpace();
        }

        /*
           checks whether the replacement data fits within the 8176-byte budget.
        */
        public boolean fits(BlockIndex key, int length)
        {
            int existing = ((byte[])this.entries.get(key)).length;
            // Example: used 8000, existing entry 50, replacement 200 gives 8176 - 8150 = 26, so it
            // fits.
            int available = 8176 - (usedBytes() - existing + length);
            if (available >= 0)
                return true;
            return false;
        }

        /*
           determines whether the slot has sufficient free space for new payload,
           including the 2 bytes of its offset.
        */
        public boolean hasRoom(int length)
        {
            // The extra 2 bytes are the new offset that appendEntry adds.
            if (this.freeBytes >= (length + 2))
                return true;
            return false;
        }

        /*
           serializes the entire slot state into a byte array.
           when trailable, pads the output with the free space budget.
        */
        public byte[] serialize(boolean trailable)
        {
            com.aspose.email.ms.System.IO.Stream src = new com.aspose.email.ms.System.IO.Stream();
            try
            {
                com.aspose.email.ms.System.IO.BinaryWriter writer = new com.aspose.email.ms.System.IO.BinaryWriter(src);

                int pad = 0;
                boolean trailing = false;

                if (trailable)
                {
                    // With exactly 1 free byte, trailing stays false. That byte is written as
                    // padding before the offset table, and the column is moved past it. With 0 or
                    // 2 free bytes, the trailing pad fills the block instead.
                    if (this.freeBytes <= 2)
                    {
                        if (this.freeBytes == 1)
                        {
                            this.table.setColumn((int)((lastOffset() & 0xFFFFFFFFL) + 1));
                        }
                        else
                        {
                            trailing = true;
                        }
                    }
                    else if ((lastOffset() & 0xFFFFFFFFL) % 2 != 0)
                    {
                        this.table.setColumn((int)((lastOffset() & 0xFFFFFFFFL) + 1));
                        this.freeBytes--;
                        pad = 1;
                        trailing = true;
                    }
                    else
                    {
                        trailing = true;
                    }
                }
                else if ((this.table.getColumn() & 65535) % 2 != 0)
                {
                    // Without trailing, the column is only rounded up to even, using one zero pad
                    // byte.
                    this.table.setColumn((int)((lastOffset() & 0xFFFFFFFFL) + 1));
                    pad = 1;
                }

                writer.writeCompactInt(this.table.getColumn());

                if (this.table instanceof HeaderBlock)
                {
                    HeaderBlock header = (HeaderBlock)this.table;

                    writer.writeByte(header.getMarker());
                    writer.writeByte((byte)header.getLevel());
                    writer.writeLowInt32(header.getRootId().getKey());

                    byte[] packed = new byte[4];
                    int shift = 0;

                    for (int n = 0; n < packed.length; n++)
                    {
                        // Each byte holds the odd index in its high nibble and the even index in
                        // its low nibble. Example: indexes 0xF, 0x2 become 0x2F.
                        packed[n] |= (byte)header.getIndexes()[shift + 1];
                        packed[n] = (byte)((packed[n] & 0xFF) << 4);
                        shift++;
                        packed[n] |= (byte)header.getIndexes()[shift - 1];
                        shift++;
                    }

                    writer.writeBytes(packed);
                }

                if (this.table instanceof NibbleBlock)
                {
                    NibbleBlock nibbles = (NibbleBlock)this.table;
                    byte[] packed = new byte[64];
                    int shift = 0;

                    for (int n = 0; n < packed.length; n++)
                    {
                        packed[n] |= (byte)nibbles.getNibbles()[shift + 1];
                        packed[n] = (byte)((packed[n] & 0xFF) << 4);
                        shift++;
                        packed[n] |= (byte)nibbles.getNibbles()[shift - 1];
                        shift++;
                    }

                    writer.writeBytes(packed);
                }

                {
                    int n = 1;
                    // Entries are written in slot order, not map order, so they line up with the
                    // offsets.
                    for (; (n & 65535) <= this.entries.size(); n++)
                    {
                        BlockIndex id = new BlockIndex(n, this.id);
                        writer.writeBytes((byte[])this.entries.get(id));
                    }
                }

                if (pad != 0)
                    writer.writeByte((byte)0);

                if (trailable && !trailing)
                    writer.writeBytes(new byte[this.freeBytes]);

                writer.writeCompactInt(this.offsets.getCount());
                writer.writeCompactInt(this.offsets.getType());

                for (long offset : this.offsets.getOffsets())
                    writer.writeCompactInt((int)(offset & 0xFFFFFFFFL));

                if (trailing)
                {
                    // Zeros fill the output to exactly 8176 bytes. freeBytes then holds that pad
                    // length.
                    this.freeBytes = 8176 - (int)writer.getStream().getLength();
                    writer.writeBytes(new byte[this.freeBytes]);
                }

                writer.flush();

                return src.toArray();
            }
            finally
            {
                if (src != null) src.dispose();
            }
        }

        /*
           recalculates the free space budget after an entry change.
           simple computation of allotted capacity minus occupied bytes.
        */
        private void updateFreeSpace()
        {
            // Can go negative. hasRoom then fails for any length.
            this.freeBytes = 8176 - usedBytes();
        }

        /*
           calculates the total bytes used by the slot including all entries.
           sums of column tracker, entries, offset count, and offset array.
        */
        private int usedBytes()
        {
            int total = this.table.getMaxColumn();

            for (Object data : this.entries.values())
                total += ((byte[])data).length;

            // 4 bytes for count and type, plus 2 per offset.
            total += (4 + this.offsets.getOffsets().length * 2);

            return total;
        }

        /*
           retrieves the last offset value from the offset table.
        */
        private long lastOffset()
        {
            return this.offsets.getOffsets()[this.offsets.getOffsets().length - 1];
        }
    }


    // The name ResourceReader uses for getRootId.
    BlockIndex getBlockIndex()
    {
        return getRootId();
    }
}
