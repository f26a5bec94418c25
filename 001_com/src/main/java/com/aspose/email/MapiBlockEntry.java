/*
 * Holds one entry made of two property tags and two block pointers. The entry is either parsed
 * from raw bytes, in one of two layouts chosen by the block signature, or built from given values.
 * As a SlotHolder it reports slot 1 and exposes the raw value of the first tag as its value, and
 * setValue replaces that first tag. The offset is only stored.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;

class MapiBlockEntry implements SlotHolder
{
    private PropertyTag secondTag;
    private PropertyTag firstTag;
    private BlockPointer firstBlock;
    private BlockPointer secondBlock;
    private long offset;

    public MapiBlockEntry(byte[] rawBytes, int blockSig)
    {
        // Signature 0 selects the wide layout: a 32-bit first tag at 0, 64-bit pointers at 0x08
        // and 0x10, and a 32-bit second tag at 0x18, so rawBytes needs at least 28 bytes. Any
        // other signature reads four 32-bit fields at 0, 4, 8 and 0x0C, which needs 16 bytes.
        if (blockSig == 0)
        {
            firstTag = new PropertyTag(BitConverter.readUInt32(rawBytes, 0x00));
            firstBlock = new BlockPointer(BitConverter.readInt64(rawBytes, 0x08), blockSig);
            secondBlock = new BlockPointer(BitConverter.readInt64(rawBytes, 0x10), blockSig);
            secondTag = new PropertyTag(BitConverter.readUInt32(rawBytes, 0x18));
        }
        else
        {
            firstTag = new PropertyTag((BitConverter.readUInt32(rawBytes, 0x00)));
            firstBlock = new BlockPointer(BitConverter.readUInt32(rawBytes, 0x04), blockSig);
            secondBlock = new BlockPointer(BitConverter.readUInt32(rawBytes, 0x08), blockSig);
            secondTag = new PropertyTag(BitConverter.readUInt32(rawBytes, 0x0c));
        }
    }

    public MapiBlockEntry(PropertyTag firstTag, BlockPointer firstBlock, long lastBlock, PropertyTag secondTag, int blockSig)
    {
        this.firstTag = firstTag;
        this.firstBlock = firstBlock;
        // Only the second block is built here, from the raw value and the signature; the other
        // three parts are used as given.
        secondBlock = new BlockPointer(lastBlock, blockSig);
        this.secondTag = secondTag;
    }

    public MapiBlockEntry(long tag1, long block1, long block2, long tag2, int blockSig)
    {
        this.firstTag = new PropertyTag(tag1);
        // A zero block value gives a default BlockPointer instead of one built with the signature.
        firstBlock = block1 == 0 ? new BlockPointer() : new BlockPointer(block1, blockSig);
        secondBlock = block2 == 0 ? new BlockPointer() : new BlockPointer(block2, blockSig);
        secondTag = new PropertyTag(tag2);
    }

    public PropertyTag getSecondTag()
    {
        return secondTag;
    }

    public BlockPointer getSecondBlock()
    {
        return secondBlock;
    }

    public void setSecondBlock(BlockPointer secondBlock)
    {
        this.secondBlock = secondBlock;
    }

    @Override
    public void setValue(long value)
    {
        firstTag = new PropertyTag(value);
    }

    public BlockPointer getFirstBlock()
    {
        return firstBlock;
    }

    public void setFirstBlock(BlockPointer firstBlock)
    {
        this.firstBlock = firstBlock;
    }

    public PropertyTag getFirstTag()
    {
        return firstTag;
    }

    @Override
    public int getSlot()
    {
        return 1;
    }

    @Override
    public long getValue()
    {
        return getFirstTag().getTag();
    }

    public void setOffset(long offset)
    {
        this.offset = offset;
    }

    // The name BlockReader uses for the parent node id.
    public PropertyTag getParentId() {
        return getSecondTag();
    }
}
