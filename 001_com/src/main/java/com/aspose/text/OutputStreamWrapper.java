/*
 * Adapts a java.io.OutputStream to the write-only BaseStream interface: writes and flushes go
 * straight through, the position counts bytes written, reading and seeking throw
 * UnsupportedOperationException, and setLength and setPosition do nothing. IOExceptions from the
 * underlying stream are rethrown wrapped in RuntimeException.
 */
package com.aspose.text;

import com.aspose.ms.System.io.BaseStream;

import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamWrapper extends BaseStream
{
	private OutputStream output;
	private long pos = 0;

	private OutputStreamWrapper(OutputStream output)
	{
		this.output = output;
	}


	public static BaseStream wrap(OutputStream output)
	{
		return new OutputStreamWrapper(output);
	}


	@Override
	public final boolean canRead()
	{
		return false;
	}


	@Override
	public final boolean canSeek()
	{
		return false;
	}


	@Override
	public final boolean canWrite()
	{
		return true;
	}


	@Override
	public final void flush()
	{
		try
		{
			output.flush();
		}
		catch (IOException e)
		{
			rethrow(e);
		}
	}


	@Override
	public final int read(byte [] buffer, int offset, int length)
	{
		throw new UnsupportedOperationException("Reading is unsupported");
	}


	@Override
	public final long seek(long val, int transform)
	{
		throw new UnsupportedOperationException("Seeking is unsupported");
	}


	@Override
	public final long getLength()
	{
		// Returns -1 as there is no known length for a forward-only output stream.
		return -1;
	}


	@Override
	public final void setLength(long newLength)
	{
	}


	@Override
	public final long getPosition()
	{
		return pos;
	}


	@Override
	public final void setPosition(long val)
	{
	}


	@Override
	public final void close()
	{
		try
		{
			output.close();
		}
		catch (IOException e)
		{
			rethrow(e);
		}
	}


	@Override
	public final void write(byte [] buffer, int offset, int length)
	{
		try
		{
			output.write(buffer, offset, length);
			// Advanced only after the underlying write returns, so a failed write leaves the
			// position unchanged.
			pos += length;
		}
		catch (Exception e)
		{
			rethrow(e);
		}
	}

	private static void rethrow(Throwable t)
	{
		// Wraps the checked exception so the overridden BaseStream methods can surface it without
		// declaring IOException.
		throw new RuntimeException("Exception caught: ", t);
	}
}
