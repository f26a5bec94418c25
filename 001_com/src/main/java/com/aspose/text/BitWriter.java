/*
 * Keeps a pending byte and a bit mask over a caller's buffer, with the public mask, index and
 * currentByte fields set from outside.
 */
package com.aspose.text;

import com.aspose.ms.System.ManagedArray;

public final class BitWriter
{
	public int mask;
	public int index;
	public int currentByte;
	private byte[] buffer;

	public BitWriter(final byte[] buffer)
	{
		this.buffer = buffer;
		reset();
	}

	public final void flushByte()
	{
		// A mask still at 0x80 means no bits are pending, so nothing is written; an index past the
		// buffer end is also skipped.
		if (mask != 0x80 && index < ManagedArray.wrapArray(buffer).getTotalLength())
			writeCurrentByte();
	}

	private void reset()
	{
		mask = 0x80;
		currentByte = 0;
	}

	public void writeCurrentByte()
	{
		buffer[index] = (byte)currentByte;
	}

	public final void seek(int index)
	{
		flushByte();
		reset();
		this.index = index;
	}
}
