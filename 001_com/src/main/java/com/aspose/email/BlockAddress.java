/*
 * Wraps a 64-bit block value and caches its low five bits as a slot number; the setter updates
 * both together.
 */
package com.aspose.email;

class BlockAddress
{
    private long value;
    private short slot;

    public BlockAddress(long value)
    {
        this.value = value;
        // Masking with 0x1F keeps the low five bits, so the slot is 0 to 31; for example, 0x45
        // gives 5.
        slot = (short) ((this.value & 0xFFFFFFFFL) & 0x1F);
    }

    public short getSlot()
    {
        return slot;
    }

    public PropertyTag getBlockNumber()
    {
        return new PropertyTag(value);
    }

    public void setBlockNumber(PropertyTag value)
    {
        this.value = value.getTag();
        slot = (short) ((value.getTag() & 0xFFFFFFFFL) & 0x1F);
    }

    public BlockIndex getPosition()
    {
        return new BlockIndex(value);

    }
}
