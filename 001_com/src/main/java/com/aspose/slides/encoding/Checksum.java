package com.aspose.slides.encoding;

import com.aspose.slides.arrays.AbstractArray;

// Packs bits into the bytes of a buffer, most significant bit first.
public class Checksum
{
	private int mask;
	private int position;
	private int accumulator;
	private byte[] buffer;

	public Checksum(byte[] buffer)
	{
		this.buffer = buffer;
		reset();
	}

	// Sets the bit at the current mask position.
	public void accumulate()
	{
		accumulator += ((byte)mask & 255);
	}

	/**
	 * Finishing the eighth bit writes the byte and moves on; advancing past the buffer end throws.
	 */
	public void advance()
	{
		if(isDone())
		{
			writeCurrent();
			setPosition(getPosition() + 1);
		}
		else
		{
			this.mask >>= 1;
		}
	}

	public void flush()
	{
		// A byte is written only after at least one advance: accumulate, advance, advance,
		// accumulate, flush stores 160.
		if(mask != 128 && position < AbstractArray.wrap(buffer).getLength())
		{
			writeCurrent();
		}
	}

	private void reset()
	{
		this.mask = 128;
		this.accumulator = 0;
	}

	private void writeCurrent()
	{
		buffer[getPosition()] = (byte)accumulator;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int pos)
	{
		flush();
		reset();
		this.position = pos;
	}

	private boolean isDone()
	{
		return (mask == 1);
	}
}
