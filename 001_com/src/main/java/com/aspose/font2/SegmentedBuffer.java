/*
 * Keeps a list of array slices with a cursor on the current one. append fills the slot after the
 * cursor, and moveBack steps the cursor back. getByte and setByte index the current slice relative
 * to its offset, so at least one append must come first.
 */
package com.aspose.font2;

import java.util.ArrayList;

class SegmentedBuffer
{
	private ArrayList segments = new ArrayList();
	private int segmentIndex = -1;
	/**
	 * Highest slot ever allocated, so that after moveBack, existing slots are reused instead of
	 * new ones being added.
	 */
	private int lastIndex = -1;

	public SegmentedBuffer()
	{
	}

	public SegmentedBuffer(byte[] sourceBuffer)
	{
		this.append(sourceBuffer);
	}

	public SegmentedBuffer(byte[] sourceBuffer, int offset, int length)
	{
		this.append(sourceBuffer, offset, length);
	}

	public void append(byte[] sourceBuffer)
	{
		this.append(sourceBuffer, 0, sourceBuffer.length);
	}

	public void append(byte[] sourceBuffer, int offset, int length)
	{
		// Example: append A, append B, moveBack, append C; the cursor returns to slot 1 and C
		// overwrites B, and the list keeps two slots.
		if (segmentIndex < lastIndex)
		{
			segmentIndex++;
		}
		else
		{
			segmentIndex++;
			lastIndex++;

			segments.add(new Segment(null));
		}

		// The caller's array is stored itself, so setByte writes through to it.
		currentSegment().data = sourceBuffer;
		currentSegment().offset = offset;
		currentSegment().length = length;
	}

	public void moveBack()
	{
		// The cursor never goes below slot 0.
		if (segmentIndex > 0)
		{
			segmentIndex--;
		}
	}

	private Segment currentSegment()
	{
		// Before the first append the index is -1, and this lookup throws.
		return (Segment)segments.get(segmentIndex);
	}

	public long getCurrentLength()
	{
		return ((Segment)segments.get(segmentIndex)).length;
	}

	public byte getByte(int byteOffset)
	{
		if (byteOffset >= currentSegment().length)
		{
			throw new IndexOutOfBoundsException();
		}

		return currentSegment().data[currentSegment().offset + byteOffset];
	}

	public void setByte(int byteOffset, byte value)
	{
		if (byteOffset >= currentSegment().length)
		{
			throw new IndexOutOfBoundsException();
		}

		currentSegment().data[currentSegment().offset + byteOffset] = value;
	}
}
