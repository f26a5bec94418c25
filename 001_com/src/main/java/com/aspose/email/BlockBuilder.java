/*
 * Maintains a one-level index block whose children point to data blocks of at most 8176 bytes, and
 * writes it back through PstFile whenever those blocks change. writeSegment appends bytes in one
 * of two ways: it merges them into a data block with free space through createRecord, or it adds a
 * new data block through createSegment. createRecord replaces one child, createRange removes one
 * fixed-size entry and repacks the rest, and createFromBytes builds a fresh index from a byte
 * array. Each change writes the data block first, then rewrites this builder with writeItem and
 * repoints its header entry, through updateItem when a PropertyTag is given and through
 * updateBlock otherwise. Once 1021 children exist, createSegment wraps this builder and a new one
 * in a DoubleIndirectBlock.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;

import java.util.ArrayList;
import java.util.List;

class BlockBuilder implements RecordStreamWriter {

    private byte type;
    private byte level;
    private int childCount;
    /**
     * Total payload bytes across all child data blocks; arithmetic masks it with 0xffffffffL so it
     * is treated as an unsigned 32-bit value.
     */
    private long dataLength;
    /**
     * BlockPointer entries for the child data blocks, in data order; the list is edited in place
     * and then written out by writeItem.
     */
    private List children = new ArrayList();
    private byte[] data;
    /**
     * Entry of this builder as stored in the file; its pointer is used to find the BBT entry that
     * the rewritten builder replaces.
     */
    private BlockInfo header;

    public List getChildren() {
        return children;
    }

    public long getDataLength() {
        return dataLength;
    }

    public void setDataLength(long value) {
        this.dataLength = value;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int value) {
        this.childCount = value;
    }

    public void setLevel(byte value) {
        this.level = value;
    }

    public void setType(byte value) {
        this.type = value;
    }

    @Override
    public int getFlags() {
        // Eight bytes for each child plus one extra eight, so 3 children give 32; this is passed
        // as the size in the BlockEntry that points at the written builder.
        return 8 * (getChildren().size() + 1);
    }

    @Override
    public int getCapacity() {
        return 1;
    }

    @Override
    public BlockInfo getHandle() {
        return header;
    }

    @Override
    public void setHandle(BlockInfo value) {
        header = value;
    }

    @Override
    public byte[] getBytes() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    @Override
    public BlockEntry2 createRecord(PropertyTag tag, BlockPointer blockLink, byte[] blockData, PstFile pstFile) {
        // check data block size
        if (blockData == null || blockData.length == 0)
            throw new com.aspose.email.ms.System.IllegalArgumentException("data", "The data of block cannot be null or empty.");

        // 8176 bytes is the largest payload of one data block; the merge, padding and split logic
        // in both index classes uses the same limit.
        if (blockData.length > 8176)
            throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");

        // write data to file
        BlockEntry2 newDataBlock = pstFile.allocateBlock(blockData, true);

        // find old info
        BlockEntry oldInfo = pstFile.findBbtEntry(blockLink);

        // create a new info
        BlockEntry newInfo = new BlockEntry(newDataBlock, blockData.length, oldInfo.getRefCount());

        // update block
        pstFile.updateBlock(oldInfo, newInfo, true);

        // Only the size change of the replaced block is applied, with each size masked to 16 bits;
        // for example, replacing a 100-byte block with 300 bytes turns a 1000 total into 1200.
        dataLength = (dataLength & 0xffffffffL) - (oldInfo.getSize() & 0xffff) + (newInfo.getSize() & 0xffff);

        // update child block pointer
        for (int i = 0; i < children.size(); i++) {
            // Children are matched by offset, so every pointer with the old offset is redirected
            // to the new data block.
            if (((BlockPointer) children.get(i)).getOffset() == blockLink.getOffset()) {
                children.set(i, newDataBlock.getNode());
            }
        }

        // read header block info
        BlockEntry headerInfo = pstFile.findBbtEntry(header.getPointer());

        // write builder to file
        BlockEntry2 newNode = pstFile.writeItem(this);
        // The header's reference count is carried over to the entry for the rewritten builder.
        BlockEntry newBlockInfo = new BlockEntry(newNode, getFlags(), headerInfo.getRefCount());

        // update header block info
        if (tag != null)
            pstFile.updateItem(tag, newBlockInfo);
        else
            pstFile.updateBlock(headerInfo, newBlockInfo, true);

        return newNode;
    }

    @Override
    public BlockEntry2 createSegment(PropertyTag tag, byte[] blockData, PstFile pstFile) {
        // check data block size
        if (blockData == null || blockData.length == 0)
            throw new com.aspose.email.ms.System.IllegalArgumentException("blockData", "The data of block cannot be null or empty.");

        if (blockData.length > 8176)
            throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");

        // allocate data block
        BlockEntry2 newDataBlock = pstFile.allocateBlock(blockData, true);
        // New data blocks are registered with a reference count of 2, as is every block this class
        // creates.
        pstFile.writeBbtEntry(new BlockEntry(newDataBlock, blockData.length, 2));

        // creating double indirect block
        if (getChildren().size() == 1021) {
            BlockBuilder builder = new BlockBuilder();
            builder.setLevel((byte) 1);
            builder.setChildCount(1);
            builder.setDataLength((long) blockData.length);
            builder.getChildren().add(newDataBlock.getNode());

            // write builder to file
            BlockEntry2 builderNode = pstFile.writeItem(builder);
            pstFile.writeBbtEntry(new BlockEntry(builderNode, builder.getFlags(), 2));

            // create new double indirect block info
            DoubleIndirectBlock newDNode = new DoubleIndirectBlock();
            newDNode.setLevel((byte) 2);
            newDNode.setChildCount(2);
            // The level-2 total is this builder's total plus the new bytes; for example, 8,000,000
            // + 500 = 8,000,500.
            newDNode.setDataLength((getDataLength() & 0xffffffffL) + blockData.length);
            // The existing header pointer is reused as the first child, so the full builder is not
            // rewritten.
            newDNode.getChildren().add(header.getPointer());
            newDNode.getChildren().add(builderNode.getNode());

            // read header block info
            BlockEntry nodeInfo = pstFile.findBbtEntry(header.getPointer());

            // write new double indirect block info
            BlockEntry2 newDNodeBlock = pstFile.writeItem(newDNode);

            // update header block info to point new d-block
            if (tag != null)
                pstFile.updateNode(tag, new BlockEntry(newDNodeBlock, newDNode.getFlags(), nodeInfo.getRefCount()), true);
            else
                pstFile.writeBbtEntry(new BlockEntry(newDNodeBlock, newDNode.getFlags(), nodeInfo.getRefCount()));

            // The caller receives the level-2 block rather than a rewritten builder.
            return newDNodeBlock;
        }

        getChildren().add(newDataBlock.getNode());
        childCount++;
        // Both operands are masked to unsigned 32-bit before adding.
        dataLength = (dataLength & 0xffffffffL) + (blockData.length & 0xffffffffL);

        // read header block info
        BlockEntry headerInfo = pstFile.findBbtEntry(header.getPointer());

        // write builder to file
        BlockEntry2 newNode = pstFile.writeItem(this);

        // update header block info in bbt
        if (tag != null)
            pstFile.updateItem(tag, new BlockEntry(newNode, getFlags(), headerInfo.getRefCount()));
        else
            pstFile.updateBlock(headerInfo, new BlockEntry(newNode, getFlags(), headerInfo.getRefCount()), true);

        return newNode;
    }

    @Override
    public BlockEntry2 writeSegment(PropertyTag tag, byte[] blockData, PstFile pstFile) {
        // findLastBlock checks the last child first and then scans from the start, so bytes may be
        // merged into an earlier block that still has room.
        DataBlock block = findLastBlock(pstFile);
        if (block != null) {
            // try merge block data
            if (block.getData().length + blockData.length <= 8176) {
                byte[] newData = SubstitutionCipher.concatArrays(block.getData(), blockData);
                return createRecord(tag, block.getHandle().getPointer(), newData, pstFile);
            }

            // allocate new block
            byte[] padding = SubstitutionCipher.concatArrays(block.getData(), new byte[8176 - block.getData().length]);
            createRecord(tag, block.getHandle().getPointer(), padding, pstFile);
            return createSegment(tag, blockData, pstFile);
        }

        // Starts a new data block when every data block is already full.
        return createSegment(tag, blockData, pstFile);
    }

    @Override
    public BlockEntry2 createRange(int offset, int sizeEntry, PstFile pstFile) {
        // Data is treated as fixed-size entries packed whole into each block; with 16-byte
        // entries, 511 fit in a block, so offset 600 falls in block 1 and block 0 is kept
        // unchanged.
        int firstBlockIndex = computeDepth(offset, (sizeEntry & 0xffff));

        // create new builder
        BlockBuilder builder = new BlockBuilder();
        builder.setLevel((byte) 1);
        // The new length is one entry shorter than the current one.
        builder.setDataLength((getDataLength() & 0xffffffffL) - (sizeEntry & 0xffff));

        // copy blocks which are not affected
        for (int i = 0; i < getChildren().size() && i < firstBlockIndex; i++)
            builder.getChildren().add((BlockPointer) getChildren().get(i));

        // create range of new blocks
        Iterable newBlocks = collectBlocks(offset, sizeEntry, firstBlockIndex, pstFile);

        // remove old blocks
        for (int i = firstBlockIndex; i < getChildren().size(); i++)
            pstFile.deleteItem((BlockPointer) getChildren().get(i));

        // and add modified blocks
        for (Object block : newBlocks)
            builder.getChildren().add((BlockPointer) block);

        // setup builder
        builder.setChildCount(builder.getChildren().size());

        // get header block info
        BlockEntry headerInfo = pstFile.findBbtEntry(header.getPointer());

        // if we have got single block
        if (builder.getChildren().size() == 1) {
            BlockEntry newInfo = pstFile.findBbtEntry((BlockPointer) builder.getChildren().get(0));
            pstFile.updateBlock(headerInfo, newInfo, true);
            return newInfo.getReference();
        } else {
            BlockEntry2 newNode = pstFile.writeItem(builder);
            pstFile.updateBlock(headerInfo, new BlockEntry(newNode, builder.getFlags(), headerInfo.getRefCount()), true);

            return newNode;
        }
    }

    @Override
    public void releaseContext(PstFile pstFile) {
        // Children are deleted only when freeBlock returns true for this builder's entry; a null
        // byte buffer is passed as length 0.
        if (pstFile.freeBlock(pstFile.findBbtEntry(header.getPointer()), header.getSize(), getBytes() != null ? getBytes().length : 0)) {
            for (Object aChildren : getChildren()) {
                pstFile.deleteItem((BlockPointer) aChildren);
            }
        }
    }

    /**
     * Splits data into 8176-byte chunks, with only the last one shorter; for example, 20000 bytes
     * give blocks of 8176, 8176 and 1648. Each chunk is written as a data block, and the method
     * returns the written one-level builder over them.
     */
    static BlockEntry2 createFromBytes(byte[] data, PstFile pstFile) {
        byte[] buffer = new byte[8176];
        int index = 0;

        BlockBuilder builder = new BlockBuilder();
        builder.setLevel((byte) 1);

        while (index < data.length) {
            if (data.length - index < buffer.length) {
                // Only the final chunk gets a smaller buffer, so every earlier chunk is full.
                buffer = new byte[data.length - index];
            }

            ArrayCopy.copy(data, index, buffer, 0, buffer.length);
            index += buffer.length;

            // allocate data block
            BlockEntry2 newDataBlock = pstFile.allocateBlock(buffer, true);
            pstFile.writeBbtEntry(new BlockEntry(newDataBlock, buffer.length, 2));

            builder.getChildren().add(newDataBlock.getNode());
        }

        builder.setChildCount(builder.getChildren().size());
        builder.setDataLength((long) data.length);

        // write builder to file
        BlockEntry2 newNode = pstFile.writeItem(builder);
        pstFile.writeBbtEntry(new BlockEntry(newNode, builder.getFlags(), 2));

        return newNode;
    }

    /**
     * Returns a child data block shorter than 8176 bytes, checking the last child first and then
     * every child from the start, or null when all are full.
     */
    DataBlock findLastBlock(PstFile pstFile) {
        DataBlock block = (DataBlock) pstFile.readItem(pstFile.findBbtEntry((BlockPointer) getChildren().get(getChildren().size() - 1)));

        // this entry has free space
        if (block.getData().length < 8176)
            return block;

        // find block with free space
        for (Object child : getChildren()) {
            block = (DataBlock) pstFile.readItem(pstFile.findBbtEntry((BlockPointer) child));
            if (block.getData().length < 8176)
                return block;
        }

        return null;
    }

    DataBlock getBlock(PstFile pstFile, int blockIndex) {
        // Indexes at or beyond the child count throw instead of reading.
        if (blockIndex < getChildren().size())
            return com.aspose.email.private_.conversion.ObjectConverter.tryCast(pstFile.readItem(pstFile.findBbtEntry((BlockPointer) getChildren().get(blockIndex))), DataBlock.class);

        throw new com.aspose.email.ms.System.IllegalArgumentException("Index out of range\r\nParameter name: blockIndex");
    }

    // index of the data block that holds the entry at the given offset
    private int computeDepth(int offset, int sizeEntry) {
        // Finds how many blocks of sizeBlock entries are needed to reach entry offset+1, then
        // subtracts one, which equals offset / sizeBlock; with sizeBlock 511, offset 510 gives 0
        // and offset 511 gives 1.
        int sizeBlock = 8176 / sizeEntry;
        int q = offset + 1;
        int result = 1;
        while (q > sizeBlock * result) {
            result++;
        }

        return result - 1;
    }

    /**
     * Rebuilds the blocks from firstBlockIndex onward without the entry at index offset,
     * regrouping the remaining entries into full blocks.
     */
    private Iterable collectBlocks(int offset, int sizeEntry, int firstBlockIndex, PstFile pstFile) {
        List result = new ArrayList();
        int recordCount = children.size();
        byte[] writerBuffer = (byte[]) null;

        // size of total entries within data
        int sizeBlock = 8176 / (sizeEntry & 0xffff);

        // size of total data in bytes
        int sizeData = sizeBlock * (sizeEntry & 0xffff);

        // counter starts at the global index of the first entry read, which holds only if every
        // earlier block contains exactly sizeBlock entries.
        int counter = firstBlockIndex * sizeBlock;
        for (int i = firstBlockIndex; i < recordCount; i++) {
            DataBlock nodeBlock = (DataBlock) pstFile.readItem(pstFile.findBbtEntry((BlockPointer) getChildren().get(i)));
            // Trailing bytes shorter than one entry, such as zero padding, are not counted as
            // entries.
            int count = nodeBlock.getData().length / (sizeEntry & 0xffff);
            for (int j = 0; j < count; j++) {
                if (counter != offset) {
                    // get particular data block
                    byte[] xdata = new byte[sizeEntry & 0xffff];
                    ArrayCopy.copy(nodeBlock.getData(), j * (sizeEntry & 0xffff), xdata, 0, sizeEntry & 0xffff);

                    writerBuffer = SubstitutionCipher.concatArrays(writerBuffer, xdata);

                    // we have got a new block
                    if (writerBuffer.length == sizeData) {
                        byte[] padding = SubstitutionCipher.concatArrays(writerBuffer, new byte[8176 - sizeData]);

                        // create new data block
                        BlockEntry2 newDataBlock = pstFile.allocateBlock(padding, true);
                        pstFile.writeBbtEntry(new BlockEntry(newDataBlock, padding.length, 2));

                        // add new block to the collection
                        result.add(newDataBlock.getNode());
                        writerBuffer = (byte[]) null;
                    }
                }

                counter++;
            }
        }

        // Leftover entries form a final block without padding; if nothing is left over, no extra
        // block is added.
        if (writerBuffer != null) {
            // create new data block
            BlockEntry2 newDataBlock = pstFile.allocateBlock(writerBuffer, true);
            pstFile.writeBbtEntry(new BlockEntry(newDataBlock, writerBuffer.length, 2));

            // add new block to the collection
            result.add(newDataBlock.getNode());
        }

        return result;
    }
}
