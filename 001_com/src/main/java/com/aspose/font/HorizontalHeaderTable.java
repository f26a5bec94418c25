/*
 * Reads the horizontal header table, keeping the ascender, descender, maximum advance width and
 * number of horizontal metrics. Every other field is still read in sequence so that each kept
 * value comes from its correct position before the base header reader runs.
 */
package com.aspose.font;

public final class HorizontalHeaderTable extends FontTable
{
	int numberOfHMetrics;

	int advanceWidthMax;

	public short ascender;

	public short descender;

	public HorizontalHeaderTable(FontContext2 context, long checkSum, long offset, long length)
	{
		super(context, checkSum, offset, length);
	}

	@Override
	final void readHeader(BigEndianReader inputStream)
	{
		inputStream.seek((long)(offset & 0xffffffffL));
		inputStream.readFixed();
		ascender = inputStream.readFWord();
		descender = inputStream.readFWord();
		inputStream.readFWord();
		advanceWidthMax = inputStream.readUnsignedShort();
		inputStream.readFWord();
		inputStream.readFWord();
		inputStream.readFWord();
		inputStream.readInt16();
		inputStream.readInt16();
		inputStream.readInt16();
		inputStream.readInt16();
		inputStream.readInt16();
		inputStream.readInt16();
		inputStream.readInt16();
		inputStream.readInt16();
		numberOfHMetrics = inputStream.readUInt16();
		super.readHeader(inputStream);
	}
}
