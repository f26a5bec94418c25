/*
 * Collects bytes and single-byte text in a growable array, with count marking how many bytes are
 * in use. getBuffer hands out the backing array itself, which is usually longer than size(), so
 * callers must read only the first size() bytes. reset keeps the array for reuse.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;

class ByteBufferWriter
{
	private byte[] buffer;
	private int count;

	ByteBufferWriter()
	{
		this(256);
	}

	ByteBufferWriter(int initialCapacity)
	{
		this.buffer = new byte[initialCapacity];
	}

	private void ensureCapacity(int neededSpace)
	{
		if (neededSpace > buffer.length - count)
		{
			// Growth picks the larger of doubling and adding exactly what is needed. For example,
			// length 256 and count 250 with 100 more bytes gives max(512, 356) = 512. Adding
			// neededSpace still grows an array created with capacity 0.
			byte[] newBuffer = new byte[Math.max(buffer.length * 2, buffer.length + neededSpace)];
			ArrayCopy.copy(buffer, 0, newBuffer, 0, count);
			buffer = newBuffer;
		}
	}

	void write(byte[] bytes)
	{
		write(bytes, 0, bytes.length);
	}

	void write(byte[] bytes, int offset, int length)
	{
		ensureCapacity(length);
		ArrayCopy.copy(bytes, offset, buffer, count, length);
		count += length;
	}

	void writeString(String s)
	{
		writeString(s, 0, s.length());
	}

	void writeString(String s, int offset, int length)
	{
		ensureCapacity(length);
		for (int i = 0; i < length; i++)
		{

			char ch = s.charAt(offset + i);

			// The cast keeps only the low 8 bits of each char, so text outside 0–255 does not
			// round-trip.
			buffer[count + i] = (byte) ch;
		}

		count += length;
	}

	int size()
	{
		return count;
	}

	byte[] getBuffer()
	{
		return buffer;
	}

	void reset()
	{
		count = 0;
	}
}
