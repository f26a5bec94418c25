/*
 * Packs a block number and a slot within that block into one key and unpacks it again; equality
 * and hashing go by the key alone.
 */
package com.aspose.email;

/*
 * representing pointer to attribute data block(column data index)
 */
class BlockIndex
{
	private int slot;

	private int block;

	private long key;

	BlockIndex(long key)
	{
		// Slot sits in bits 5–15 and block in bits 16–31: key 0x20060 gives slot 3 and block 2,
		// and the other constructor builds that same key back from slot 3 and block 2.
		this.slot = (int)((key & 0xFFFFFFFFL & 0xFFE0L) >> 5);
		this.block = (int)((key & 0xFFFFFFFFL) >> 16);

		this.key = key;
	}

	BlockIndex(int slot, int block)
	{
		this.slot = slot;
		this.block = block;

		this.key = (long)(block & 0xFFFF) << 16 | (slot & 0xFFFF) << 5;
	}

	int getBlock()
	{
		return block;
	}

	int getSlot()
	{
		return slot;
	}

	long getKey()
	{
		return key;
	}

	public boolean sameKey(BlockIndex obj)
	{
		if (getKey() == obj.getKey())
		{
			return true;
		}

		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof BlockIndex && sameKey(com.aspose.email.private_.conversion.ObjectConverter.safeCast(obj, BlockIndex.class));
	}

	@Override
	public int hashCode()
	{
		return (int)(getKey() & 0xFFFFFFFFL);
	}

	@Override
	public String toString()
	{
		return new StringBuilder("0x").append(com.aspose.email.ms.System.LongParser.formatLong(key, "X2")).toString();
	}

	// The name NodeBlockChain uses for the key.
	long getValue()
	{
		return getKey();
	}
}
