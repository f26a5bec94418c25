/*
 * Writes big-endian values into a fixed-size array supplied by the caller, at a position that each
 * write advances. The array never grows, so writing past its end throws.
 */
package com.aspose.font;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.diagnostics.Contract;

final class ByteWriter
{
	private byte[] data = null;
	int position;

	/**
	 * As with the readers, the position may equal the array length.
	 */
	public final void setPosition(int value)
	{
		if (value < 0)
		{
			throw new ArgumentException("Position cannot be less than zero");
		}
		if (value > ManagedArray.wrapArray(data).getTotalLength())
		{
			throw new ArgumentException("Position is out of output bounds");
		}
		position = value;
	}

	public ByteWriter(byte[] data)
	{
		Contract.requires(data != null, "Output can not be null");
		this.data = data;
	}

	/**
	 * Example: 0x01020304 is stored as bytes 01 02 03 04.
	 */
	public final void writeInt(int i)
	{
		data[position] = (byte)(i >>> 24);
		data[position + 1] = (byte)(i >> 16);
		data[position + 2] = (byte)(i >> 8);
		data[position + 3] = (byte)i;
		position += 4;
	}

	public final void writeUInt32(long i)
	{
		data[position] = (byte)(((i & 0xffffffff) >> 24) & 0xff);
		data[position + 1] = (byte)(((i & 0xffffffff) >> 16) & 0xff);
		data[position + 2] = (byte)(((i & 0xffffffff) >> 8) & 0xff);
		data[position + 3] = (byte)((i & 0xffffffff) & 0xff);
		position += 4;
	}

	/**
	 * Only the low 16 bits are written, high byte first: -2 becomes FF FE.
	 */
	public final void writeShort(short i)
	{
		data[position] = (byte)(i >> 8);
		data[position + 1] = (byte)i;
		position += 2;
	}

	/**
	 * Values above 0xFFFF lose their upper bits: 0x12345 writes 23 45.
	 */
	public final void writeUShort(int i)
	{
		data[position] = (byte)((i & 0xffff) >> 8);
		data[position + 1] = (byte)(i & 0xffff);
		position += 2;
	}

	public final void writeByte(byte i)
	{
		data[position] = i;
		position++;
	}
}
