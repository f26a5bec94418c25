package com.aspose.font;

import java.util.ArrayList;

/** 
 Allows to read bytes from a chain of byte chunks avoiding copying them into continuous array.
*/
final class SegmentReader
{
	public SegmentReader()
	{
	}

	/** 
	 Create initial reader with first chunk
	 @param data First chunk
	*/
	public SegmentReader(byte[] data)
	{
		append(data);
	}

	/** 
	 Create initial reader with first chunk and offset/length
	 @param data First chunk data
	 @param offset Offset of actual data in chunk
	 @param length Actual length of data
	*/
	public SegmentReader(byte[] data, int offset, int length)
	{
		append(data, offset, length);
	}

	/** 
	 Appends another chunk to the reader
	 @param data New chunk
	*/
	public final void append(byte[] data)
	{
		append(data, 0, data.length);
	}

	/** 
	 Appends another chunk to the reader
	 @param data New chunk data
	 @param offset Offset of actual data in chunk
	 @param length Actual length of data
	*/
	public final void append(byte[] data, int offset, int length)
	{
		// Slots left by moveBack are reused. Appending A and B, moving back, then appending C
		// overwrites B's slot instead of adding a new one.
		if (index < count)
		{
			index++;
		}
		else
		{
			index++;

			count++;
			segments.add(new Segment());
		}
		currentSegment().data = data;
		currentSegment().offset = offset;
		currentSegment().length = length;
	}

	/** 
	 Move back by one segment in chain.
	*/
	public final void moveBack()
	{
		// Stops at the first segment, and does nothing before any append.
		if (index > 0)
		{
			index--;
		}
	}

	/** 
	 Allocated segments list
	*/
	private ArrayList segments = new ArrayList();
	/** 
	 Current segment index
	*/
	private int index = -1;
	/** 
	 Allocated segments count
	*/
	private int count = -1;

	private Segment currentSegment()
	{
		// With no segment appended, index is -1 and this throws.
		return ((Segment)segments.get(index));
	}

	/** 
	 Get current segment length
	*/
	public final long currentLength()
	{
		return ((Segment)segments.get(index)).length;
	}

	/** 
	 Get data byte by index in current segment
	 @param index Index of byte in segment
	 @return Byte
	*/
	public final byte getByte(int index)
	{
		// Bounds are checked per segment, and index counts from the segment's offset, not from the
		// start of its array.
		if (index >= currentSegment().length)
		{
			throw new IndexOutOfBoundsException();
		}

		return currentSegment().data[currentSegment().offset + index];
	}

	/** 
	 Wrapper for storing segment information
	*/
	static final class Segment
	{
		/** 
		 Data chunk
		*/
		public byte[] data;
		/** 
		 Offset of actual data in segment
		*/
		public int offset;
		/** 
		 Actual length of data in segment
		*/
		public int length;
	}
}
