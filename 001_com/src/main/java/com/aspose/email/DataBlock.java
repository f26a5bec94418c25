/*
 * Holds one block's payload and its BlockInfo, and rewrites the block inside a PstFile.
 * createRecord allocates a new block for replacement bytes, updates the table entry (through the
 * property tag when one is given) and refreshes data and info. createSegment puts extra bytes into
 * a second block and writes a level-1 node that links the old and new blocks. writeSegment chooses
 * between the two using the 8176-byte limit. createRange drops one fixed-size element and rewrites
 * the block through createRecord. releaseContext frees the current block.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;

class DataBlock implements RecordStreamWriter
{
    private byte[] data;
    private byte[] padding;
    private BlockInfo info;

    public DataBlock(byte[] data, byte[] padding, BlockInfo header)
    {
        this.data = data;
        this.padding = padding;
        this.info = header;
    }

    public byte[] getData()
    {
        return this.data;
    }

    @Override
    public int getFlags()
    {
        // The flags reported for this record are simply the payload length.
        return getData().length;
    }

    @Override
    public int getCapacity()
    {
        return 0;
    }

    @Override
    public BlockInfo getHandle()
    {
        return this.info;
    }

    @Override
    public void setHandle(BlockInfo value)
    {
        info = value;
    }

    @Override
    public byte[] getBytes()
    {
        return padding;
    }


    @Override
    public BlockEntry2 createRecord(PropertyTag pt, BlockPointer dataElement, byte[] blockData, PstFile context)
    {
        // Both checks run before any allocation, so a rejected call leaves the file unchanged.
        if (blockData == null || blockData.length == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("blockData", "The data of block cannot be null or empty.");
        }

        // 8176 bytes is the largest payload one block may hold here; writeSegment uses the same
        // limit to decide when to split.
        if (blockData.length > 8176) {
            throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");
        }

        BlockEntry2 blockIndex = context.allocateBlock(blockData, true);

        // The old entry is looked up by the current pointer before info is replaced, because its
        // offset is carried into the new entry.
        BlockEntry oldEntry = context.findBbtEntry(this.info.getPointer());

        // update blocks list
        if (pt != null) {
            context.updateItem(pt, new BlockEntry(blockIndex, blockData.length, oldEntry.getOffset()));
        } else {
            context.updateBlock(oldEntry, new BlockEntry(blockIndex, blockData.length, oldEntry.getOffset()), true);
        }

        // update current record
        this.data = blockData;
        // info is rebuilt from the new length, a pointer folded from the new index and node, and a
        // checksum of the bytes, so later calls address the new block.
        this.info = this.info = new BlockInfo(blockData.length, SubstitutionCipher.foldWithKeyToInt(blockIndex.getIndex(), blockIndex.getNode()), SubstitutionCipher.computeChecksum(blockData), blockIndex.getNode());

        return blockIndex;
    }

    @Override
    public BlockEntry2 createSegment(PropertyTag pt, byte[] blockData, PstFile context)
    {
        if (blockData == null || blockData.length == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("blockData", "The data of block cannot be null or empty.");
        }

        if (blockData.length > 8176) {
            throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");
        }

        BlockEntry2 newSegmentIndex = context.allocateBlock(blockData, true);

        context.writeBbtEntry(new BlockEntry(newSegmentIndex, blockData.length, 2));

        BlockBuilder xbtBuilder = new BlockBuilder();
        xbtBuilder.setLevel((byte) 1);
        xbtBuilder.setChildCount(2);
        // The node's data length is the sum of both parts, with the old size masked to 16 bits;
        // for example, 8000 existing bytes plus 500 new bytes gives 8500.
        xbtBuilder.setDataLength((long) ((this.info.getSize() & 0xFFFF) + blockData.length));
        // Children are added in order, existing block first and new segment second, matching the
        // child count of 2.
        xbtBuilder.getChildren().add(this.info.getPointer());
        xbtBuilder.getChildren().add(newSegmentIndex.getNode());

        BlockEntry dataElement = context.findBbtEntry(this.info.getPointer());

        BlockEntry2 xbtIndex = context.writeItem(xbtBuilder);


        if (pt != null) {
            context.updateNode(pt, new BlockEntry(xbtIndex, xbtBuilder.getFlags(), dataElement.getOffset()), true);
        } else {
            context.writeBbtEntry(new BlockEntry(xbtIndex, xbtBuilder.getFlags(), dataElement.getOffset()));
        }

        return xbtIndex;
    }

    @Override
    public BlockEntry2 writeSegment(PropertyTag pt, byte[] blockData, PstFile context)
    {
        // Example: 8000 existing bytes plus 100 new bytes fit within 8176 and are merged into one
        // block. With 500 new bytes, the existing block is padded with 176 zero bytes to exactly
        // 8176, and the 500 bytes go to a new segment.
        if (getData().length + blockData.length <= 8176) {
            return this.createRecord(pt, null, SubstitutionCipher.concatArrays(getData(), blockData), context);
        } else {
            byte[] coded = new byte[8176 - getData().length];
            this.createRecord(pt, null, SubstitutionCipher.concatArrays(getData(), coded), context);
            return this.createSegment(pt, blockData, context);
        }
    }

    @Override
    public BlockEntry2 createRange(int index, int elementSize, PstFile context)
    {
        // elementSize is masked to 16 bits so it is treated as unsigned; the count is the number
        // of whole elements in the payload, for example 48 bytes of 16-byte elements gives 3.
        int elementCount = getData().length / (elementSize & 0xFFFF);

        // Removing the only element returns null without rewriting the block.
        if (elementCount == 1 && index == 0) {
            return null;
        }

        byte[] data = new byte[(elementCount - 1) * (elementSize & 0xFFFF)];

        // For index 0, the first copy has length 0, so its source offset has no effect. Removing
        // index 1 of three 16-byte elements copies bytes 0-15 to offset 0, then bytes 32-47 to
        // offset 16, giving 32 bytes.
        int null_end_marker = (index == 0) ? (elementSize & 0xFFFF) : 0;

        ArrayCopy.copy(getData(), null_end_marker, data, 0, (index) * (elementSize & 0xFFFF));

        ArrayCopy.copy(getData(), (index + 1) * (elementSize & 0xFFFF), data, (index) * (elementSize & 0xFFFF), (elementCount - (index + 1)) * (elementSize & 0xFFFF));

        return this.createRecord(null, this.info.getPointer(), data, context);
    }


    @Override
    public void releaseContext(PstFile context) {
        BlockEntry oldEntry = context.findBbtEntry(this.info.getPointer());

        // A null padding counts as zero length, so padding.length can be passed to freeBlock.
        if (padding == null) {
            this.padding = new byte[0];
        }

        context.freeBlock(oldEntry, this.info.getSize(), this.padding.length);
    }


}
