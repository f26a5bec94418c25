/*
 * Maintains a level-2 index whose children point to one-level BlockBuilder blocks, each of which
 * points to data blocks of at most 8176 bytes. writeSegment first tries to merge bytes into the
 * data block with free space that the chosen builder reports, through createRecord. Otherwise
 * createSegment adds a new data block to a builder with room, or to a new builder when none has
 * room, up to 64 builders. createRecord finds the builder holding a given data block and lets it
 * replace that block, then rewrites this block and repoints its header entry through updateItem or
 * updateBlock. createFromBytes builds the whole two-level tree from a byte array.
 */
package com.aspose.email;

import com.aspose.email.ms.System.NotImplementedException;
import com.aspose.email.ms.System.ArrayCopy;

import java.util.ArrayList;
import java.util.List;

class DoubleIndirectBlock implements RecordStreamWriter {

    private byte type;
    private byte level;
    private int childCount;
    private List children = new ArrayList();
    /**
     * Total payload bytes under all child builders, kept in step with each builder's own length.
     */
    private long dataLength;
    /**
     * Stored entry of this block; its pointer locates the BBT entry that each rewrite replaces.
     */
    private BlockInfo header;
    private byte[] data;

    public List getChildren() {
        return children;
    }

    public void setType(byte value) {
        type = value;
    }

    public void setLevel(byte value) {
        level = value;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int value) {
        childCount = value;
    }

    public long getDataLength() {
        return dataLength;
    }

    public void setDataLength(long value) {
        dataLength = value;
    }

    @Override
    public int getFlags() {
        // Same sizing as BlockBuilder: eight bytes for each child plus eight, so 2 builders give
        // 24.
        return 8 * (getChildren().size() + 1);
    }

    @Override
    public int getCapacity() {
        return 2;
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

        if (blockData.length > 8176)
            throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");

        // Searches every builder's children for the offset of blockLink; the first match is
        // rewritten and the search stops there.
        for (int i = 0; i < children.size(); i++) {
            // read block
            BlockBuilder builder = (BlockBuilder) pstFile.readItem(pstFile.findBbtEntry((BlockPointer) children.get(i)));

            // collect currently amount of data
            long length = builder.getDataLength();

            for (Object child : builder.getChildren()) {
                // find required block within current
                if (((BlockPointer) child).getOffset() == blockLink.getOffset()) {
                    // create new record
                    BlockEntry2 newNode = builder.createRecord(null, blockLink, blockData, pstFile);
                    // For example, if the builder grows from 5000 to 5100 bytes while the total is
                    // 900000, the total becomes 900100.
                    dataLength = (dataLength & 0xffffffffL) - (length & 0xffffffffL) + (builder.getDataLength() & 0xffffffffL);

                    // update node info
                    children.set(i, newNode.getNode());

                    // read header block info
                    BlockEntry headerInfo = pstFile.findBbtEntry(header.getPointer());

                    // write block to file
                    newNode = pstFile.writeItem(this);
                    BlockEntry newBlockInfo = new BlockEntry(newNode, getFlags(), headerInfo.getRefCount());

                    // update header block info
                    if (tag != null)
                        pstFile.updateItem(tag, newBlockInfo);
                    else
                        pstFile.updateBlock(headerInfo, newBlockInfo, true);

                    return newNode;
                }
            }
        }

        // Null means that no builder holds blockLink.
        return null;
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
        pstFile.writeBbtEntry(new BlockEntry(newDataBlock, blockData.length, 2));

        // get last block within [1...n] level
        BlockBuilder block = findLastBlock(pstFile);
        if (block != null) {
            // add one more child to block
            block.getChildren().add(newDataBlock.getNode());
            block.setChildCount(block.getChildCount() + 1);
            block.setDataLength(block.getDataLength() + blockData.length);

            // get header info
            BlockEntry headerInfo = pstFile.findBbtEntry(block.getHandle().getPointer());
            BlockEntry2 newNode = pstFile.writeItem(block);
            // The rewritten builder is registered with a reference count of 2 rather than its
            // previous count.
            pstFile.updateBlock(headerInfo, new BlockEntry(newNode, block.getFlags(), 2), true);

            // update node info
            for (int i = 0; i < children.size(); i++)
                if (((BlockPointer) children.get(i)).getOffset() == headerInfo.getReference().getNode().getOffset())
                    children.set(i, newNode.getNode());

            // update data length
            setDataLength(getDataLength() + blockData.length);

            // read header block info
            BlockEntry nodeInfo = pstFile.findBbtEntry(header.getPointer());

            // write element to file
            newNode = pstFile.writeItem(this);

            // update header block entry
            if (tag != null)
                pstFile.updateItem(tag, new BlockEntry(newNode, getFlags(), nodeInfo.getRefCount()));
            else
                pstFile.updateBlock(nodeInfo, new BlockEntry(newNode, getFlags(), nodeInfo.getRefCount()), true);

            return newNode;
        }

        // allocation of new block required
        if (getChildren().size() == 64)
            throw new IllegalStateException("Unable to perform operation. Data structure limit reached.");

        // create new builder
        BlockBuilder builder = new BlockBuilder();
        builder.setLevel((byte) 1);
        builder.setChildCount(1);
        builder.setDataLength((long) blockData.length);
        builder.getChildren().add(newDataBlock.getNode());

        // write builder to file
        BlockEntry2 builderNode = pstFile.writeItem(builder);
        pstFile.writeBbtEntry(new BlockEntry(builderNode, builder.getFlags(), 2));

        // update node info
        setChildCount(getChildCount() + 1);
        // The new bytes are added to the masked unsigned total.
        setDataLength((getDataLength() & 0xffffffffL) + blockData.length);
        getChildren().add(builderNode.getNode());

        // read header block info
        BlockEntry headerInfo = pstFile.findBbtEntry(header.getPointer());

        // write block to file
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
        // find last block within [1...n] level
        BlockBuilder builder = findLastBlock(pstFile);
        if (builder != null) {
            DataBlock block = builder.findLastBlock(pstFile);
            if (block != null) {
                // try merge block data
                if (block.getData().length + blockData.length <= 8176) {
                    byte[] newData = SubstitutionCipher.concatArrays(block.getData(), blockData);
                    return createRecord(tag, block.getHandle().getPointer(), newData, pstFile);
                }
            }
        }

        // allocate new block
        return createSegment(tag, blockData, pstFile);
    }

    @Override
    public BlockEntry2 createRange(int offset, int sizeEntry, PstFile pstFile) {
        throw new NotImplementedException();
    }

    @Override
    public void releaseContext(PstFile pstFile) {
        // Each child is read back as a RecordStreamWriter and released in turn, so each builder
        // frees its own data blocks.
        if (pstFile.freeBlock(pstFile.findBbtEntry(header.getPointer()), header.getSize(), getBytes().length)) {
            for (Object child : getChildren()) {
                RecordStreamWriter builder = pstFile.readItem(pstFile.findBbtEntry((BlockPointer) child));

                builder.releaseContext(pstFile);
            }
        }
    }

    /**
     * Splits data into 8176-byte chunks and groups up to 1021 chunk pointers per builder; for
     * example, 1022 full chunks give two builders holding 1021 and 1.
     */
    static BlockEntry2 createFromBytes(byte[] data, PstFile pstFile) {
        byte[] buffer = new byte[8176];
        int index = 0;
        int sizeTotal = 0;

        DoubleIndirectBlock block = new DoubleIndirectBlock();
        block.setLevel((byte) 2);
        block.setDataLength((long) data.length);

        BlockBuilder builder = new BlockBuilder();
        builder.setLevel((byte) 1);

        while (index < data.length) {
            if (data.length - index < buffer.length) {
                buffer = new byte[data.length - index];
            }

            ArrayCopy.copy(data, index, buffer, 0, buffer.length);
            index += buffer.length;
            sizeTotal += buffer.length;

            // allocate data block
            BlockEntry2 newDataBlock = pstFile.allocateBlock(buffer, true);
            pstFile.writeBbtEntry(new BlockEntry(newDataBlock, buffer.length, 2));

            builder.getChildren().add(newDataBlock.getNode());
            // A builder is closed when it is full or at the last chunk, and its length is set from
            // sizeTotal, the bytes added since the previous builder was closed.
            if (builder.getChildren().size() == 1021 || index == data.length) {
                builder.setChildCount(builder.getChildren().size());
                builder.setDataLength((long) sizeTotal);

                // write builder to file
                BlockEntry2 builderNode = pstFile.writeItem(builder);
                pstFile.writeBbtEntry(new BlockEntry(builderNode, builder.getFlags(), 2));

                block.getChildren().add(builderNode.getNode());
                sizeTotal = 0;

                // A new builder is started only while data remains, so no empty builder is
                // written.
                if (index != data.length) {
                    builder = new BlockBuilder();
                    builder.setLevel((byte) 1);
                }
            }
        }

        block.setChildCount(block.getChildren().size());

        // write block to file
        BlockEntry2 newNode = pstFile.writeItem(block);
        pstFile.writeBbtEntry(new BlockEntry(newNode, block.getFlags(), 2));

        return newNode;
    }

    /**
     * blockIndeces[0] is a global data-block index that is reduced in place by each builder's
     * child count until it falls inside one; with builders of 1021 and 5 children, index 1023
     * resolves to child 2 of the second builder.
     */
    DataBlock getBlock(PstFile pstFile, int[] blockIndeces) {
        for (int i = 0; i < children.size(); i++) {
            BlockBuilder builder = com.aspose.email.private_.conversion.ObjectConverter.tryCast(pstFile.readItem(pstFile.findBbtEntry((BlockPointer) children.get(i))), BlockBuilder.class);
            // A null from tryCast skips that child without changing the index.
            if (builder != null) {
                // resolve block index within first level
                if (blockIndeces[0] < builder.getChildren().size())
                    return builder.getBlock(pstFile, blockIndeces[0]);

                blockIndeces[0] -= builder.getChildren().size();
            }
        }

        // Null means that the index lies beyond all builders.
        return null;
    }

    /**
     * Returns the last builder if it has fewer than 1021 children, otherwise the first builder
     * with room found from the start, or null when all are full.
     */
    private BlockBuilder findLastBlock(PstFile pstFile) {
        BlockBuilder secondLevel = (BlockBuilder) pstFile.readItem(pstFile.findBbtEntry((BlockPointer) children.get(children.size() - 1)));

        // this entry has free space
        if (secondLevel.getChildren().size() < 1021)
            return secondLevel;

        // find block with free space
        for (Object child : children) {
            secondLevel = (BlockBuilder) pstFile.readItem(pstFile.findBbtEntry((BlockPointer) child));
            if (secondLevel.getChildren().size() < 1021)
                return secondLevel;
        }

        return null;
    }
}
