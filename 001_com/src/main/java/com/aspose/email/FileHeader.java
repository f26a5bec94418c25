/*
 * Models a file header holding a count, four reserved words, a cursor offset, a table address and
 * an array of directory entries, and serializes them into bytes in toBytes.
 */
package com.aspose.email;

// / <summary>
// / Represents a file header.
// / </summary>
class FileHeader
{
	private byte count;
	private int[] reservedWords = new int[4];
	private long offset;
	private DirectoryEntry[] entries;
	private BlockAddress table;

	public FileHeader(byte count, long offset, long tableAddress)
	{
		this.count = count;
		this.offset = offset;
		table = new BlockAddress(tableAddress);

		// The count byte is read as unsigned, so 0x80 sizes the array at 128 rather than -128;
		// getEntries returns this same array for callers to fill.
		entries = new DirectoryEntry[(int) count & 0xff];
	}

	public DirectoryEntry[] getEntries()
	{
		return entries;
	}

	public BlockAddress getTable()
	{
		return table;
	}

	public BlockIndex getCursor()
	{
		return new BlockIndex(offset);
	}

	public int[] getReservedWords()
	{
		return reservedWords;
	}

	public byte getCount()
	{
		return count;
	}

	public byte[] toBytes()
	{
		com.aspose.email.ms.System.IO.Stream stream = new com.aspose.email.ms.System.IO.Stream();
		try
		{

			com.aspose.email.ms.System.IO.BinaryWriter writer = new com.aspose.email.ms.System.IO.BinaryWriter(stream);
			// The layout is a marker byte, the count, the reserved words, the offset, the table
			// block number, a zero 32-bit field, then key, count, tag and kind for each entry.
			writer.writeByte((byte)0x7c);
			writer.writeByte(getCount());

			for (int temp : getReservedWords())
			{
			writer.writeCompactInt(temp);
			}

			writer.writeLowInt32(offset);

			writer.writeLowInt32(table.getBlockNumber().getValue());
			writer.writeLowInt32(0L);

			for (DirectoryEntry ent : getEntries())
			{
				writer.writeLowInt32(ent.getKey());
				writer.writeCompactInt(ent.getCount());

				writer.writeByte(ent.getTag());
				writer.writeByte(ent.getKind());
			}

			writer.flush();
			return stream.toArray();
		} finally
		{
			if (stream != null)
			{
				stream.close();
			}
		}
	}

	public void setTable(long value)
	{
		table = new BlockAddress(value);
	}
}
