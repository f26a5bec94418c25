/*
 * Reads numbers, raw bytes and single-byte characters from a BaseStream through a
 * BinaryStreamReader, passing each integer through a NumberParser reverse helper before returning
 * it. readSingle does its reordering itself: it reverses the four raw bytes and then decodes them
 * with ByteConverter.readFloat.
 */
package com.aspose.text;

import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.BinaryStreamReader;
import com.aspose.ms.bytes.ByteConverter;

public final class BinaryReader
{
	public BinaryStreamReader source;

	private BinaryReader() { }

	public BinaryReader(BaseStream source)
	{
		this.source = new BinaryStreamReader(source);
	}

	public final int readInt32()
	{
		return NumberParser.reverseBytes(source.readInt32());
	}

	public final long readInt64()
	{
		return NumberParser.reverseBytes(source.readInt64());
	}

	public final short readInt16()
	{
		return NumberParser.reverseShort(source.readInt16());
	}

	public final int readUInt32()
	{
		return NumberParser.reverseUInt32(source.readUInt32());
	}

	public final float readSingle()
	{
		byte[] bytes = readBytes(4);
		ManagedArray.reverse(ManagedArray.wrapArray(bytes));
		return ByteConverter.readFloat(bytes, 0, true);
	}

	public final byte[] readBytes(int count)
	{
		return source.readBytes(count);
	}

	public final int read(byte[] data, int index, int count)
	{
		return source.read(data, index, count);
	}

	public final char[] readChars(int count)
	{
		char[] result = new char[count];
		for (int i = 0; i < ManagedArray.wrapArray(result).getTotalLength(); i++)
			result[i] = (char)(source.readByte() & 0xff);
		return result;
	}

}
