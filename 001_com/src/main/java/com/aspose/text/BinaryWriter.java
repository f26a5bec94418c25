/*
 * Writes integers and raw bytes to a BaseStream through a BinaryStreamWriter, passing each integer
 * through a NumberParser reverse helper first; single bytes and byte ranges go out unchanged.
 */
package com.aspose.text;

import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.BinaryStreamWriter;

public final class BinaryWriter
{
	public final BinaryStreamWriter writer;

	public BinaryWriter(BaseStream output)
	{
		writer = new BinaryStreamWriter(output);
	}

	public final void writeInt32(int value)
	{
		writer.writeInt32(NumberParser.reverseBytes(value));
	}

	public final void writeInt64(long value)
	{
		writer.writeInt64(NumberParser.reverseBytes(value));
	}

	/**
	 * Only the low 16 bits of value survive the cast, so 0x12345 is written as 0x2345.
	 */
	public final void writeInt16(int value)
	{
		writer.writeInt16(NumberParser.reverseShort((short)value));
	}

	public final void writeByte(byte value)
	{
		writer.writeByte(value);
	}

	public final void writeBytes(byte[] bytes, int index, int count)
	{
		writer.writeBytes(bytes, index, count);
	}
}
