/*
 * Wraps another Stream with a single byte array that acts as either a read-ahead buffer or a
 * write-behind buffer, chosen by readMode. Switching direction calls flush, which either writes
 * pending bytes to the base stream or moves the base stream back to the logical position when
 * unread bytes are buffered. The logical position is always derived from the base stream's
 * position, bufferLength and position. Once onClose has run, every method that calls
 * checkNotClosed throws.
 */
package com.aspose.slides.streams;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.ArrayHelper;
import com.aspose.slides.arrays.ObjectDisposedException2;

public final class BufferedStream extends Stream
{
	private Stream baseStream;
	private byte[] buffer;
	/**
	 * In read mode this is the index of the next unread byte; in write mode it is the number of
	 * bytes waiting to be written.
	 */
	private int position;
	/**
	 * Number of valid bytes last read into buffer; flush leaves it at zero, and the write paths
	 * never change it.
	 */
	private int bufferLength;
	/**
	 * True while buffer holds read-ahead data, false while it holds pending writes.
	 */
	private boolean readMode;
	private boolean closed = false;
	
	public BufferedStream(Stream stream)
	{
	    this(stream, 4096);
	}
	
	public BufferedStream(Stream stream, int bufferSize)
	{
		if (stream == null)
			throw new ArgumentNullException2("stream");
		if (bufferSize <= 0)
			throw new ArgumentOutOfRangeException3("bufferSize", "<= 0");
		// Rejects the stream only when both canRead() and canWrite() are false.
		if (!stream.canRead() && !stream.canWrite())
			throw new ObjectDisposedException2("Cannot access a closed Stream.");

		baseStream = stream;
		buffer = new byte[bufferSize];
	}
	
	public boolean canRead()
	{
	    return baseStream.canRead();
	}

	public boolean canSeek()
	{
	    return baseStream.canSeek();
	}

	public boolean canWrite()
	{
	    return baseStream.canWrite();
	}

	public long getLength()
	{
	    // Flushing first makes pending writes count toward the reported length.
	    this.flush();
	    return baseStream.getLength();
	}

	public long getPosition()
	{
		checkNotClosed();
		// The base stream has already moved past the whole buffered block: with a base position of
		// 100, bufferLength 50 and position 10, the logical position is 60.
		return baseStream.getPosition() - bufferLength + position;
	}

	public void setPosition(long newPosition)
	{
		// In read mode a target inside the buffered block only moves position: from logical 60
		// with position 10 and bufferLength 50, setPosition(55) gives position 5 and
		// setPosition(70) gives position 20.
		if (newPosition < getPosition() && getPosition() - newPosition <= position && readMode) 
		{
			position -= (int)(getPosition() - newPosition);
		}
		else if (newPosition > getPosition() && newPosition - getPosition() < bufferLength - position && readMode)
		{
			position += (int)(newPosition - getPosition());
		}
		else
		{
			// Any other target, or any target in write mode, drops the buffer and seeks the base
			// stream directly.
			flush();
			baseStream.setPosition(newPosition);
		}
	}
	
	protected void onClose(boolean disposing)
	{
	    if (closed)
	        return;
	    // Pending writes are pushed out before the base stream is closed; a second call returns at
	    // once.
	    if (buffer != null)
	        flush();
	    baseStream.close();
	    buffer = null;
	    closed = true;
	}

	public void flush()
	{
		checkNotClosed();
		if (readMode) 
		{
			// The base stream is ahead by the unread bytes, so it is moved back to the logical
			// position before the buffer is discarded.
			if (canSeek()) 
			{
				baseStream.setPosition(getPosition());
			}
		}
		else if (position > 0) 
		{
			baseStream.write(buffer, 0, position);
		}
		// Both modes end with an empty buffer.
		bufferLength = 0;
		position = 0;
	}
	
	public long seek(long offset, int origin) 
	{
		checkNotClosed();
		if (!canSeek())
			throw new UnsupportedOperationException("Non seekable stream.");
		flush();
		return baseStream.seek(offset, origin);
	}
	
	public void setLength(long value)
	{
	    checkNotClosed();
	    if (value < 0)
	        throw new ArgumentOutOfRangeException3("value must be positive");
	    if (!baseStream.canSeek() && !baseStream.canWrite())
	        throw new UnsupportedOperationException("the stream cannot seek nor write.");
	    if (baseStream == null || (!baseStream.canRead() && !baseStream.canWrite()) )
	        throw new IOWrapperException("the stream is not open");
	    baseStream.setLength(value);
	    // After the base stream is truncated, a logical position past the new end is pulled back
	    // to it.
	    if (getPosition() > value)
	    {
	        setPosition(value);
	    }
	}

	public int readByte()
	{
	    checkNotClosed();
	    if (!baseStream.canRead())
	        throw new UnsupportedOperationException("Cannot read from stream");
	    // Leaving write mode first writes any pending bytes.
	    if (!readMode)
		{
			flush();
			readMode = true;
		}

	    if (1 <= bufferLength - position)
	        return buffer[position++] & 0xFF;

	    // The buffer is used up, so it is refilled from the start with one base read.
	    if (position >= bufferLength)
	    {
	        position = 0;
	        bufferLength = 0;
	    }
		bufferLength = baseStream.read(buffer, 0, buffer.length);

	    if (1 <= bufferLength)
	        return buffer[position++] & 0xFF;
	    else
	        return -1;
	}
	
    public void writeByte(byte value)
    {
        checkNotClosed();
		if (!baseStream.canWrite())
	        throw new UnsupportedOperationException("Cannot write to stream");
		if (readMode) 
		{
			flush();
			readMode = false;
		} 
		else if (position >= buffer.length - 1) 
	    {
			flush();
	    }
	    buffer[position++] = value;
    }
	
	public int read(byte[] array, int offset, int count)
	{
		if (array == null)
			throw new ArgumentNullException2("array");
		checkNotClosed();
		if (!baseStream.canRead())
			throw new UnsupportedOperationException("Cannot read from stream");

		if (offset < 0)
			throw new ArgumentOutOfRangeException3("offset", "< 0");
		if (count < 0)
			throw new ArgumentOutOfRangeException3("count", "< 0");
		if (array.length - offset < count)
			throw new ArgumentOutOfRangeException2("array.Length - offset < count");

		if (!readMode)
		{
			flush();
			readMode = true;
		}

		// The request is served entirely from the buffer, which is reset once it has been fully
		// consumed.
		if (count <= bufferLength - position) 
		{
			ArrayHelper.copy(AbstractArray.wrap(buffer), position, AbstractArray.wrap(array), offset, count);
			position += count;
			if (position == bufferLength)
			{
				position = 0;
				bufferLength = 0;
			}
			return count;
		}

		// The buffered remainder is taken first: with bufferLength 10, position 6 and count 20, 4
		// bytes are copied here and 16 remain.
		int read = bufferLength - position;
		ArrayHelper.copy(AbstractArray.wrap(buffer), position, AbstractArray.wrap(array), offset, read);
		position = 0;
		bufferLength = 0;

		int remaining = count - read;
		offset += read;
		// A remainder at least as large as the buffer is read straight into the caller's array,
		// bypassing the buffer.
		if (remaining >= buffer.length) 
		{
			read += baseStream.read(array, offset, remaining);
		}
		else 
		{
			// Otherwise the buffer is refilled and the rest is taken from it; any surplus stays
			// buffered with position marking where the next read starts.
			bufferLength = baseStream.read(buffer, 0, buffer.length);
			if (remaining < bufferLength)
			{
				ArrayHelper.copy(AbstractArray.wrap(buffer), 0, AbstractArray.wrap(array), offset, remaining);
				position = remaining;
				read += remaining;
			}
			else 
			{
				ArrayHelper.copy(AbstractArray.wrap(buffer), 0, AbstractArray.wrap(array), offset, bufferLength);
				read += bufferLength;
				bufferLength = 0;
			}
		}
		return read;
	}

	public void write(byte[] array, int offset, int count)
	{
		if (array == null)
			throw new ArgumentNullException2("array");
		checkNotClosed();
		// Writing is gated on canWrite().
		if (!baseStream.canWrite())
			throw new UnsupportedOperationException("Cannot write to stream");
		if (offset < 0)
			throw new ArgumentOutOfRangeException3("offset", "< 0");
		if (count < 0)
			throw new ArgumentOutOfRangeException3("count", "< 0");
		if (array.length - offset < count)
			throw new ArgumentOutOfRangeException2("array.Length - offset < count");

		if (readMode)
		{
			flush();
			readMode = false;
		}

		// Data that would not fit is written through: with a 4096-byte buffer, position 4000 and
		// count 100, the 4000 pending bytes are flushed and the 100 are written directly.
		if (position >= buffer.length - count)
		{
			flush();
			baseStream.write(array, offset, count);
		} 
		else 
		{
			ArrayHelper.copy(AbstractArray.wrap(array), offset, AbstractArray.wrap(buffer), position, count);
			position += count;
		}
	}
	
	private void checkNotClosed()
	{
	    if (closed)
	        throw new ObjectDisposedException2("BufferedStream", "Stream is closed");
	}
}
