/*
 * Pairs a byte array with a name record and writes typed values at chosen positions through a
 * ByteWriter2 over that array. The array is kept in the public data field as the same reference
 * passed in.
 */
package com.aspose.font2;

class NameRecordWriter
{
	public static final int WORD_SIZE = 4;
	public NameRecord record;
	public byte data[];
	private ByteWriter2 writer;

	public NameRecordWriter(String name, byte data[])
	{
		com.aspose.slides.diagnostics.DiagnosticLogger.checkWithMessage(data != null, "Data cannot be null");

		record = new NameRecord();
		record.value = name;
		record.languageId = com.aspose.slides.arrays.AbstractArray.wrap(data).getLength();

		this.data = data;
		writer = new ByteWriter2(data);
	}

	/**
	 * Every write seeks first, so offsets are absolute and the calls may come in any order.
	 */
	protected void writeInt(int offset, int value)
	{
		writer.seek(offset);
		writer.writeInt(value);
	}

	protected void writeLong(int offset, long value)
	{
		writer.seek(offset);
		writer.writeLong(value);
	}

	protected void writeShort(int offset, short value)
	{
		writer.seek(offset);
		writer.writeShort(value);
	}

	protected void writeUShort(int offset, int value)
	{
		writer.seek(offset);
		writer.writeUShort(value);
	}

	protected void writeByte(int offset, byte value)
	{
		writer.seek(offset);
		writer.writeByte(value);
	}
}
