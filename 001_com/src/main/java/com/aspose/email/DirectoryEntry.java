/*
 * Holds one directory-table entry of key, count, tag and kind, built either from separate values
 * or unpacked from a single 64-bit value.
 */
package com.aspose.email;

// / <summary>
// / Represents the entry for directory table.
// / </summary>
class DirectoryEntry
{
	private long key;
	private int count;
	private byte tag;
	private byte kind;

	public DirectoryEntry(long key, int count, byte tag, byte kind)
	{
		this.key = key;
		this.count = count;
		this.tag = tag;
		this.kind = kind;
	}

	public DirectoryEntry(long data)
	{
		// Bytes 0 to 3 become the unsigned key, bytes 4 and 5 the count, byte 6 the tag and byte 7
		// the kind.
		byte[] bytes = com.aspose.email.ms.System.BitConverter.getBytesLong(data);
		key = com.aspose.email.ms.System.BitConverter.readUInt32(bytes,0);
		count = com.aspose.email.ms.System.BitConverter.readUInt16(bytes,4);
		tag = bytes[6];
		kind = bytes[7];
	}

	public byte getKind()
	{
		return kind;
	}

	public byte getTag()
	{
		return tag;
	}

	public int getCount()
	{
		return count;
	}

	public long getKey()
	{
		return key;
	}

	public int getLowWord()
	{
		// Keeps the lowest 16 bits of the key; for key 0x12345678 this gives 0x5678, and
		// getHighWord gives 0x1234.
		return ((int) (key & 0xFFFFFFFF) & 0xffff);

	}

	public int getHighWord()
	{
		return (int) ((key & 0xffffffffL & 0xffff0000L) >> 16);
	}
}
