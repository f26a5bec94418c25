/*
 * Reads big-endian integers from a byte array at a public position that each read advances. The
 * wider reads are built from readUShort, and a read past the end throws from the array access.
 */
package com.aspose.font;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.diagnostics.Contract;

public final class ByteReader
{
	public int position;
	private byte[] data = null;

	/**
	 * A position equal to the length is allowed and means nothing is left to read.
	 */
	public final void setPosition(int value)
	{
		if (value < 0)
		{
			throw new ArgumentException("Position cannot be less than zero");
		}
		if (value > ManagedArray.wrapArray(data).getTotalLength())
		{
			throw new ArgumentException("Position is out of input bounds");
		}
		position = value;
	}

	public final int getLength()
	{
		return ManagedArray.wrapArray(data).getTotalLength();
	}

	public ByteReader(byte[] data)
	{
		Contract.requires(data != null, "Input can not be null");
		this.data = data;
	}

	public final long readLong()
	{
		return ((long)(((long) readUInt32() & 0xffffffff) << 32)) | readUInt32();
	}

	/**
	 * Example: bytes 00 01 00 02 give 65538.
	 */
	public final long readUInt32()
	{
		return (long)(((long) readUShort() & 0xffff) << 16) | readUShort();
	}

	public final int readInt()
	{
		int result = ((int)(data[position] & 0xff) << 24) | ((int)(data[position + 1] & 0xff) << 16) | ((int)(data[position + 2] & 0xff) << 8) | (int)(data[position + 3] & 0xff);
		position += 4;
		return result;
	}

	public final int readUShort()
	{
		int result = (int)(data[position] & 0xff) << 8 | (int)(data[position + 1] & 0xff);
		position += 2;
		return result;
	}

	/**
	 * Reads the same bytes as readUShort but sign-extended: FF FE gives -2, where readUShort gives
	 * 65534.
	 */
	public final short readShort()
	{
		short result = (short)((int)(data[position] & 0xff) << 8 | (int)(data[position + 1] & 0xff));
		position += 2;
		return result;
	}

	public final byte readByte()
	{
		byte result = data[position];
		position++;
		return result;
	}
}
