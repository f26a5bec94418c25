/*
 * Converts between 32-bit entry numbers and byte offsets using one block size shared by every
 * caller, so setBlockSize changes all later conversions.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryWriter;

class BlockMath
{
	static long toOffset(long entry, boolean extended)
	{
		if (extended) {
			// With 512-byte blocks, entry 0 maps to offset 512, so the first block is skipped.
			return ((entry & 4294967295L) + 1) * getBlockSize();
		}

		return (entry & 4294967295L) * 64l;
	}

	static long toBlockIndex(long offset, boolean extended)
	{
		if (extended) {
			return (offset / getBlockSize()) - 1;
		}

		return offset / 64l;
	}

	static void padToBlock(BinaryWriter writer)
	{
		while ((writer.getStream().length() % getBlockSize()) != 0) {
			writer.writeLowInt32(4294967295L);
		}
	}

	static void setBlockSize(int size)
	{
		blockSize = size;
	}

	static int getBlockSize()
	{
		return blockSize;
	}

	static int getEntriesPerBlock()
	{
		return (getBlockSize() / 4);
	}

	static int getLastEntryIndex()
	{
		return (getEntriesPerBlock() - 1);
	}
	private static int blockSize = 512;
}
