/*
 * Abstract byte stream in which subclasses supply reading, writing, seeking, length and position.
 * The base class adds single-byte helpers, disposal and adapters to java.io streams. Disposal
 * always goes through close, which calls onClose(true) and then suppresses finalization. Timeouts
 * are unsupported by default: canTimeout returns false and every timeout accessor throws.
 */
package com.aspose.slides.streams;

import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.internal.system.GcHelper;
import com.aspose.slides.arrays.InvalidOperationException;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class Stream implements Disposable
{
	protected Stream()
	{
	}

	public abstract boolean canRead();

	public abstract boolean canWrite();

	public abstract boolean canSeek();

	public boolean canTimeout()
	{
		return false;
	}

	public abstract long getLength();

	public abstract long getPosition();

	public abstract void setPosition(long position);

	public void dispose()
	{
		close();
	}

	/**
	 * Override point for releasing resources. It is empty here, so close does nothing beyond
	 * suppressing finalization unless a subclass overrides it.
	 */
	protected void onClose(boolean disposing)
	{
	}

	public void close()
	{
		onClose(true);
		GcHelper.suppressFinalize(this);
	}

	public int getReadTimeout()
	{
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	public void setReadTimeout(int value)
	{
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	public int getWriteTimeout()
	{
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	public void setWriteTimeout(int value)
	{
		throw new InvalidOperationException("Timeouts are not supported on this stream.");
	}

	/**
	 * Wraps the given stream in a StreamWrapper, whose own timeout behavior is defined there.
	 */
	public static Stream withTimeouts(Stream stream)
	{
		return new StreamWrapper(stream);
	}

	public abstract void flush();

	public abstract int read(byte[] buffer, int offset, int count);

	public int readByte()
	{
		byte[] buffer = new byte[1];
		// The mask maps a signed byte to 0..255, so -1 can only mean that no byte was read. For
		// example, byte -1 reads as 255.
		return read(buffer, 0, 1) == 1 ? buffer[0] & 0xFF : -1;
	}

	public abstract long seek(long offset, int origin);

	public abstract void setLength(long value);

	public abstract void write(byte[] buffer, int offset, int count);

	public void writeByte(byte b)
	{
		byte[] buffer = new byte[1];
		buffer[0] = b;
		write(buffer, 0, 1);
	}

	public static Stream fromInputStream(InputStream is)
	{
		// Reads the whole input through StreamCopier and returns the resulting stream.
		return StreamCopier.readFully(is);
	}

	public InputStream asInputStream()
	{
		return new com.aspose.slides.internal.compat.compat.io.InputStreamAdapter(this);
	}

	public OutputStream asOutputStream()
	{
		return new com.aspose.slides.internal.compat.compat.io.OutputStreamAdapter(this);
	}

	public InputStream toInputStream()
	{
		return asInputStream();
	}

	/**
	 * A single static instance shared by every caller.
	 */
	public static Stream NULL_STREAM = new NullStream();
}
