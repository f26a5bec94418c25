/*
 * Fixed-size buffer filled in order; writeByte stores at index and advances it.
 */
package com.aspose.font;

final class ByteBuffer2
{
	byte[] buffer;
	int index;
	
	public ByteBuffer2(int byteCount)
	{
		buffer = new byte[byteCount];
	}
	
	public final void writeByte(byte value)
	{
		buffer[this.index++] = value;
	}
}
