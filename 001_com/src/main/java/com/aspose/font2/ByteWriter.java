/*
 * Appends bytes into a fixed-size array; getBuffer returns the whole array, of which only the
 * first getCount bytes were written.
 */
package com.aspose.font2;

class ByteWriter
{
	private byte[] buffer;
	private int count;

	public ByteWriter(int bufferSize)
	{
		buffer = new byte[bufferSize];
	}

	public void writeByte(byte value)
	{
		buffer[count++] = value;
	}

	public byte[] getBuffer()
	{
		return buffer;
	}

	public int getCount()
	{
		return count;
	}
}
