/*
 * Holds a byte array that can be reopened as a new stream on demand; copy hands the same array
 * reference to the new wrapper.
 */
package com.aspose.font2;

import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;

public class ByteArrayWrapper extends CloneableBase
{
	private ByteArrayWrapper()
	{
	}

	public ByteArrayWrapper(byte[] data)
	{
		this.data = data;
	}

	private byte[] data;

	public Stream toStream()
	{
		return new ByteBuffer2(data);
	}

	@Override
	public Object copy()
	{
		return new ByteArrayWrapper(data);
	}
}
