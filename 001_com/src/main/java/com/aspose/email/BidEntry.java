/*
 * Holds a bid and its BlockEntry2, read from a byte record or given directly; the SlotHolder value
 * methods read and write the same bid, and the slot is always 0.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;

class BidEntry implements SlotHolder
{
	private long bid;
	private BlockEntry2 entry;

	public BidEntry(byte[] data, int unicodeFlag)
	{

		// Flag 0 reads 8-byte fields at offsets 0, 8 and 16; any other flag reads 4-byte fields at
		// offsets 0, 4 and 8.
		if (unicodeFlag == 0)
		{
			this.bid = BitConverter.readInt64(data, 0);
			this.entry = new BlockEntry2(BitConverter.readInt64(data, 8), BitConverter.readLittleEndianInt64(data, 16), unicodeFlag);
		}
		else
		{
			this.bid = BitConverter.readUInt32(data, 0) & 0xFFFFFFFFL;
			this.entry = new BlockEntry2(BitConverter.readUInt32(data, 4), BitConverter.readUInt32(data, 8) & 0xFFFFFFFFL, unicodeFlag);
		}
		
	}

	public BidEntry(long i, BlockEntry2 entry2)
	{
		this.bid = i;
		this.entry = entry2;
	}

	public BlockEntry2 getEntry()
	{
		return this.entry;
	}

	public void setEntry(BlockEntry2 value)
	{
		this.entry = value;
	}

	public long getBid()
	{
		return this.bid;
	}

	@Override 
	public int getSlot()
	{
		return 0;
	}

	@Override
	public void setValue(long value)
	{
		bid = value;
	}

	@Override
	public long getValue()
	{
		return bid;
	}
}
