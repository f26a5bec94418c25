/*
 * Stream that holds no data. Reads give 0 bytes or -1, writes and setLength are dropped, length
 * and position stay 0, and seek returns 0 without moving.
 */
package com.aspose.slides.streams;

class NullStream extends Stream
{
	public NullStream()
	{
	}

	/**
	 * The given buffer is ignored, so it is neither read nor kept.
	 */
	public NullStream(byte[] buffer)
	{
	}

	@Override
	public boolean canRead()
	{
		return true;
	}

	@Override
	public boolean canWrite()
	{
		return true;
	}

	@Override
	public boolean canSeek()
	{
		return true;
	}

	@Override
	public long getLength()
	{
		return 0;
	}

	@Override
	public long getPosition()
	{
		return 0L;
	}

	@Override
	public void setPosition(long position)
	{
		// Only this member throws; seek reports position 0 instead.
		throw new UnsupportedOperationException("The NullStream does not support setPosition operation.");
	}

	@Override
	public void flush()
	{
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		return 0;
	}

	@Override
	public int readByte()
	{
		return -1;
	}

	@Override
	public long seek(long offset, int origin)
	{
		return 0L;
	}

	@Override
	public void setLength(long value)
	{
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
	}

	@Override
	public void writeByte(byte value)
	{
	}

	public byte[] getBuffer()
	{
		// Returns a new empty array on every call, whatever was written.
		return new byte[0];
	}
}
