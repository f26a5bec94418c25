package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.CharReader;
import com.aspose.email.ms.System.IO.DumpWriter;

/// <summary>
/// Class for processing a stream with a transform
/// </summary>
abstract class StreamTransformer extends ByteStream implements PendingStateHolder
{
	/// <summary>
	/// The transform which will perform the transformations.
	/// </summary>
	private BufferProcessor transform;
	
	/// <summary>
	/// The current buffer of data being read from.
	/// </summary>
	private byte[] currentBuffer;
	
	/// <summary>
	/// The number of available units from <see cref="currentBuffer"/>.
	/// </summary>
	private int bytesRemaining;
	
	/// <summary>
	/// The start offset of <see cref="currentBuffer"/>.
	/// </summary>
	private int bufferOffset;
	
	/// <summary>
	/// Whether the stream has finished and needs to finalize the transform.
	/// </summary>
	private boolean finalizing;
	
	/// <summary>
	/// Set while a read, write or flush loop is running.
	/// </summary>
	private boolean flushing;
	
	/// <summary>
	/// Keeps track of whether any work has been done since the last loop iteration.
	/// </summary>
	/// <remarks>
	/// If a loop makes no progress for <see cref="stallLimit"/> iterations an exception
	/// is thrown indicating that the conversion has failed.
	/// </remarks>
	private boolean progressMade;
	
	/**
	 * The stall limit is the number of consecutive loop iterations without progress before a read,
	 * write or flush gives up.
	 */
	private int stallLimit;
	
	private AbstractCapabilityHolder writer;
	private AbstractCapabilityHolder reader;
	
	private Object wrapped;
	
	private byte[] pendingBuffer;
	private int pendingLength;
	private int pendingOffset;
	
	@Override
	protected void setEndOfData(final boolean isEnd)
	{
		super.setEndOfData(isEnd);
	}
	/// <summary> 
	/// Creates a new instance that wraps the specified stream.
	/// </summary> 
	/// <param name="stream">The stream to be transformed.</param>
	/// <param name="processor">The transform to use.</param>
	/// <param name="accessMode">0 if <paramref name="stream"/> is read from,
	/// otherwise it is the stream that is written to.</param>  
	public StreamTransformer(final ByteStream stream, final BufferedTransform processor, final int accessMode)
	{
		super();
		
		// accessMode 0 reads from stream through the transform; any other value writes into it.
		if (accessMode == 0)
		{
			this.reader = processor.applyFromStream(stream, this);
		}
		else
		{
			this.writer = processor.applyToStream(this, stream);
		}
		this.wrapped = stream;
		// With 4096-byte read and write buffers the limit is 100000 + 4096 + 4096 = 108192 idle
		// iterations.
		this.stallLimit = 100000 
			+ processor.getReadBufferSize() 
			+ processor.getWriteBufferSize();
	}
	
	/// <summary> 
	/// Closes the current stream and the wrapped object and releases the
	/// resources associated with them.
	/// </summary> 
	@Override
	public void close()
	{
		if (this.wrapped != null)
		{
			// Pending writer output is flushed before the wrapped object closes, but not from
			// inside a running loop, which would re-enter it.
			if (this.writer != null && !this.flushing)
			{
				flush();
			}
			if (this.wrapped instanceof ByteStream)
			{
				((ByteStream)this.wrapped).close();
			}
			else if (this.wrapped instanceof CharReader)
			{
				((CharReader)this.wrapped).close();
			}
			else
			{
				((DumpWriter)this.wrapped).close();
			}
		}
		if (this.reader != null && this.reader instanceof com.aspose.email.ms.System.IDisposable)
		{
			((IDisposable)this.reader).dispose();
		}
		if (this.writer != null && this.writer instanceof com.aspose.email.ms.System.IDisposable)
		{
			((IDisposable)this.writer).dispose();
		}
		// Clearing the references makes a second close do nothing to the wrapped object or the
		// transforms.
		this.wrapped = null;
		this.writer = null;
		this.reader = null;
		this.currentBuffer = null;
		this.pendingBuffer = null;
		this.transform = null;
	}
	
	/// <summary>
	/// Flushes the writer (if any) and then the wrapped object.
	/// </summary>
	@Override
	public void flush()
	{
		// finalizing is set first, so peekBuffer reports done once the remaining input is consumed
		// and the writer can finish.
		this.finalizing = true;
		if (this.writer != null && !this.flushing)
		{
			long stallCount = 0L;
			this.flushing = true;
			while (!this.writer.isEnabled())
			{
				if (this.progressMade)
				{
					stallCount = 0L;
					this.progressMade = false;
				}
				else
				{
					// The counter resets on every reported progress, so only consecutive idle
					// iterations count towards the limit.
					if (this.stallLimit == ++stallCount)
					{
						throw new ParseException2("Transform Failure.");
					}
				}
			}
			this.flushing = false;
		}
		if (this.wrapped instanceof ByteStream)
		{
			((ByteStream)this.wrapped).flush();
		}
		else if (this.wrapped instanceof DumpWriter)
		{
			((DumpWriter)this.wrapped).flush();
		}
	}
	
	/// <summary> 
	/// Allows the writer to safely take a buffer for processing.
	/// </summary> 
	/// <param name="buffer">The new buffer to process.</param> 
	/// <param name="offset">The start offset of the new buffer.</param> 
	/// <param name="count">The number of available bytes in the buffer.</param> 
	/// <param name="done">Whether the final data has been reached.</param> 
	/// <returns>True if there is data to be written.</returns> 
	boolean peekBuffer(final byte[][] buffer, final int[] offset, final int[] count, final boolean[] done)
	{
		buffer[0] = this.currentBuffer;
		offset[0] = this.bufferOffset;
		count[0] = this.bytesRemaining;
		// done is true only once finalizing and no bytes are left. An empty buffer still returns
		// true while finalizing so the writer can complete.
		done[0] = this.finalizing && this.bytesRemaining == 0;
		if (this.bytesRemaining== 0)
		{
			return this.finalizing;
		}
		return true;
	}
	
	/// <summary>
	/// Retrieves the buffer that pending output is stored to.
	/// </summary>
	/// <param name="buffer">Receives the buffer to store pending output.</param>
	/// <param name="offset">Receives the offset within <paramref name="buffer"/> at which 
	/// to start storing.</param>
	/// <param name="count">Receives the maximum number of units to write to <paramref name="buffer"/>.
	/// </param>
	void peekPending(final byte[][] buffer, final int[] offset, final int[] count)
	{
		buffer[0] = this.pendingBuffer;
		offset[0] = this.pendingOffset;
		count[0] = this.pendingLength;
	}
	
	/// <summary>
	/// Indicates that progress has been made.
	/// </summary>
	@Override
	public void reportProgress()
	{
		this.progressMade = true;
	}
	
	/// <summary>
	/// Indicates that some pending output has been processed.
	/// </summary>
	/// <param name="count">The amount of pending output that was processed.</param>
	void consumePending(final int count)
	{
		// A zero count is not progress and leaves the stall counter running.
		if (count != 0)
		{
			this.progressMade = true;
			this.pendingLength -= count;
			this.pendingOffset += count;
		}
	}
	
	/// <summary>
	/// Tells the stream-reader that some data has been consumed which can now be
	/// removed from the buffer.
	/// </summary>
	/// <param name="count">The amount of data to consume.</param>
	void consumeInput(final int count)
	{
		if (count != 0)
		{
			this.progressMade = true;
			this.bytesRemaining -= count;
			this.bufferOffset += count;
			// The caller's array is released as soon as it is fully consumed.
			if (this.bytesRemaining== 0)
			{
				this.currentBuffer = null;
				this.bufferOffset = 0;
			}
		}
	}
	
	/// <summary>
	/// Signals that the reading is finished.
	/// </summary>
	void markFinished()
	{
		this.finalizing = true;
	}

	/// <summary>
	/// Reads a sequence of bytes from the stream.
	/// </summary>
	/// <param name="buffer">The array that receives the bytes read.</param>
	/// <param name="offset">The index of <paramref name="buffer"/> at which to 
	/// begin storing.</param>
	/// <param name="count">The maximum number of bytes to be read.</param>
	/// <returns>The total number of bytes actually read.</returns>
	@Override
	public int read(final byte[] buffer, final int offset, final int count)
	{
		int read = count;
		int offset2 = offset;
		// Output the transform already holds is copied out first. setCapacity reports how much was
		// taken. Once the request is filled, processBuffers is not called again.
		if (this.transform != null)
		{
			byte[] transformBuff = null;
			int transformOff = 0;
			int transformLen = 0;
			while (true)
			{
				final byte[][] buffRef = new byte[][]{transformBuff};
				final int[] offRef = new int[]{transformOff};
				final int[] lenRef = new int[]{transformLen};
				final boolean done = (read == 0 || !this.transform.processBuffers(buffRef, offRef, lenRef));
				transformBuff = buffRef[0];
				transformOff = offRef[0];
				transformLen = lenRef[0];
				if (done)
				{
					break;
				}
				final int amount = Math.min(transformLen, read);
				ArrayCopy.copy(transformBuff, transformOff, buffer, offset2, amount);
				offset2 += amount;
				read -= amount;
				this.transform.setCapacity(amount);
			}
		}
		if (read != 0)
		{
			long stallCount = 0L;
			// The caller's buffer becomes the pending target, which the reader fills through
			// peekPending and consumePending. The loop ends when it is full or markFinished is
			// called.
			this.pendingBuffer = buffer;
			this.pendingOffset = offset2;
			this.pendingLength = read;
			this.flushing = true;
			while (this.pendingLength != 0 
				&& !this.finalizing)
			{
				this.reader.resetState();
				if (this.progressMade)
				{
					stallCount = 0L;
					this.progressMade = false;
				}
				else
				{
					if (this.stallLimit == ++stallCount)
					{
						throw new ParseException2("Transform Failure.");
					}
				}
			}
			// read now holds the unfilled count. For example, a request of 100 with 30 unfilled
			// returns 70; 0 is returned only when finalizing with nothing produced.
			read = this.pendingLength;
			// Cleared so nothing writes into the caller's array after return.
			this.pendingBuffer = null;
			this.pendingOffset = 0;
			this.pendingLength = 0;
			this.flushing = false;
		}
		return (count - read);
	}
	
	/// <summary>
	/// Always throws a <see cref="UnsupportedOperationException"/> exception.
	/// </summary>
	@Override
	public long seek(final long offset, final int origin)
	{
		throw new UnsupportedOperationException("SeekUnsupported");
	}
	
	/// <summary>
	/// Sets the <see cref="BufferProcessor"/> used to encode or decode the data.
	/// </summary>
	/// <param name="transform">The processor to use.</param>
	void setTransform(final BufferProcessor transform)
	{
		this.transform = transform;
	}
	
	/// <summary>
	/// Writes bytes to the stream from the specified buffer.
	/// </summary>
	/// <param name="buffer">The buffer containing data to be 
	/// written.</param>
	/// <param name="offset">The zero-based byte offset in the buffer at which to 
	/// begin copying bytes to the current stream.</param>
	/// <param name="count">The number of bytes to write to the current 
	/// stream.</param>
	@Override
	public void write(final byte[] buffer, final int offset, final int count)
	{

		// Blocks until the writer has consumed every byte through consumeInput. The caller's array
		// is not held after return.
		this.currentBuffer = buffer;
		this.bufferOffset = offset;
		this.bytesRemaining = count;
		long stallCount = 0L;
		this.flushing = true;
		while (this.bytesRemaining != 0)
		{
			this.writer.resetState();
			if (this.progressMade)
			{
				stallCount = 0L;
				this.progressMade = false;
			}
			else
			{
				if (this.stallLimit == ++stallCount)
				{
					throw new ParseException2("Transform Failure.");
				}
			}
		}
		this.flushing = false;
		this.currentBuffer = null;

	}
	
	/// <summary>
	/// Gets a value indicating whether the current stream supports reading.
	/// </summary>
	/// <returns> <c>true</c> if there is a reader; otherwise, 
	/// <c>false.</c></returns>
	@Override
	public boolean canRead()
	{

		if (this.reader == null)
		{
			return false;
		}
		return true;

	}
	
	/// <summary>
	/// Gets a value indicating whether the current stream supports seeking.
	/// </summary>
	/// <value>Always returns <c>false</c>.</value>
	@Override
	public boolean canSeek()
	{

		return false;

	}
	
	/// <summary>
	/// Gets a value indicating whether the current stream supports writing.
	/// </summary>
	/// <returns> <c>true</c> if there is a writer; otherwise, 
	/// <c>false.</c></returns>
	@Override
	public boolean canWrite()
	{

		if (this.writer == null)
		{
			return false;
		}
		return true;

	}
	
	/// <summary>
	/// Gets the length of the stream.
	/// </summary>
	/// <remarks>Not supported on this type.</remarks>
	@Override
	public long getLength()
	{
		throw new UnsupportedOperationException("SeekUnsupported");
	}
	
	/// <summary>
	/// Gets the position within the stream.
	/// </summary>
	/// <remarks>Not supported on this type.</remarks>
	@Override
	public long getPosition()
	{
		throw new UnsupportedOperationException("SeekUnsupported");
	}
	
	/// <summary> 
	/// Always throws a <see cref="UnsupportedOperationException"/> exception.
	/// </summary> 
	/// <param name="value">The length to set.</param> 
	@Override
	public void setLength(final long value)
	{
		throw new UnsupportedOperationException("SeekUnsupported");
	}
	
	/// <summary> 
	/// Always throws a <see cref="UnsupportedOperationException"/> exception.
	/// </summary> 
	/// <param name="value">The position to set.</param> 
	@Override
	public void setPosition(final long value)
	{
		throw new UnsupportedOperationException("SeekUnsupported");
	}

}
