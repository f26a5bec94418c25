package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;

/**
 * Supplies input chunks to a decoder. The array parameters of fillBuffer are one-element out slots
 * that the implementation fills.
 */
abstract class ByteSource implements IDisposable
{
	/// <summary>
	/// Whether all of the input has been consumed.
	/// </summary>
	protected boolean finished;
	
	/// <summary>
	/// The position in the source of this decoder.
	/// </summary>
	protected int position;
	
	/// <summary>
	/// Creates a ByteSource object.
	/// </summary>
	protected ByteSource()
	{
	}
	
	/// <summary>
	/// Called when the decoder needs a new input buffer to process.
	/// Implementations should set <paramref name="buffer"/>, <paramref name="offset"/> and
	/// <paramref name="length"/> to the address of a chunk of data.
	/// </summary>
	/// <param name="buffer">On completion holds a reference to a chunk of data.</param>
	/// <param name="offset">On completion holds the start position within
	/// <paramref name="buffer"/> of the chunk of data being returned.</param>
	/// <param name="length">On completion hold the length of the chunk of data 
	/// being returned.</param>
	/// <param name="status">On completion holds the status of this call.</param>
	/// <returns>False if no buffer is being returned.</returns>
	public abstract boolean fillBuffer(final char[][] buffer, final int[] offset, final int[] length, final int[] status);
	
	/// <summary>
	/// The decoder calls this method to call for some input to be processed.
	/// </summary>
	/// <param name="offset">The start position within the input of the data
	/// to be transformed.</param>
	/// <param name="length">The length of the data to be transformed.</param>
	/// <returns>The number of input characters processed.</returns>
	public abstract int transformChunk(int offset, int length);
	
	/// <summary> 
	/// Indicates how much of the input was processed.
	/// </summary>
	/// <param name="consumedLength">The number of characters used from the
	/// buffer.</param>
	public abstract void consume(int consumedLength);
	
	/// <summary>
	/// Attaches this source to a ResettableBuffer.
	/// </summary>
	/// <param name="buffer">The buffer to attach to.</param>
	public void attach(final ResettableBuffer buffer) 
	{
	}

	/// <summary>
	/// Disposes this object.
	/// </summary>
	@Override
	public void dispose()
	{
		// The base class holds no resources, so dispose only suppresses finalization. Subclasses
		// that hold resources must override it.
		GC.suppressFinalize(this);
	}
	
	/**
	 * finished is only ever set by subclasses.
	 */
	public boolean isDone()
	{
		return finished;
	}

	public int getPosition()
	{
		return position;
	}
}
