/*
 * Reads primitive values from a Stream through a StreamReader. Multi-byte numbers and chars come
 * back with their byte order reversed relative to what the StreamReader yields, while single
 * bytes, booleans, char arrays and raw byte blocks pass through unchanged.
 */
package com.aspose.slides.encoding;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ByteArrayConverter;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;

public class BinaryReader
{
	private StreamReader source;
	
	private BinaryReader()
	{
	}

	public BinaryReader(Stream source)
	{
		this.source = new StreamReader(source);
	}

	public Stream getSource()
	{
		return source.getBaseStream();
	}

	public int readInt()
	{
		// Reverses the four bytes the StreamReader returned, e.g. 0x11223344 becomes 0x44332211.
		return BitOps.swapInt(source.readInt());
	}

	public long readLong()
	{
		return BitOps.swapLong(source.readLong());
	}

	public short readShort()
	{
		return BitOps.swapShort(source.readShort());
	}

	public int readUnsignedShort()
	{
		return BitOps.swapBytes16(source.readUnsignedShort());
	}

	public float readFloat()
	{
		byte[] buf = readBytes(4);
		// The four bytes are reversed in place before conversion, the same way readInt treats
		// integers.
		AbstractArray.reverse(AbstractArray.wrap(buf));
		return ByteArrayConverter.readFloat(buf, 0);
	}

	public boolean readBoolean()
	{
		return source.readBoolean();
	}

	public char readChar()
	{
		byte[] buf = readBytes(2);
		AbstractArray.reverse(AbstractArray.wrap(buf));
		return ByteArrayConverter.readChar(buf, 0);
	}

	public char[] readChars(int n)
	{
		return source.readChars(n);
	}

	public byte readByte()
	{
		return source.readByte();
	}

	public byte[] readBytes(int n)
	{
		return source.readBytes(n);
	}

	public byte readOctet()
	{
		return source.readOctet();
	}

	public int readInto(byte[] buffer, int offset, int count)
	{
		return source.read(buffer, offset, count);
	}

	public char[] readAnsiChars(int n)
	{
		char[] buf = new char[n];
		for (int i = 0; i < AbstractArray.wrap(buf).getLength(); i++)
		{
			buf[i] = (char)(source.readByte() & 255); 
		}
		return buf;
	}
}
