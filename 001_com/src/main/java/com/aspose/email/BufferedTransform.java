/*
 * Base for stream transforms that pull data through a BufferedStreamReader bound to this object
 * and copy it to an output stream; subclasses supply the two apply methods and may override
 * onEvent to react to events the reader reports through accept.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

abstract class BufferedTransform implements ValueConsumer
{
	int readBufferSize = 4096;

	boolean completed;

	int writeBufferSize = 4096;

	public void transfer(ByteStream input, ByteStream output)
	{
		// A null output is rejected before the reader is created or any input is read.
		if (output == null)
		{
			throw new IllegalArgumentException();
		}

		ByteStream applicator = new BufferedStreamReader(input, this);

		byte[] buffer = new byte[writeBufferSize];

		while (true)
		{
			// A read of 0 ends the copy, and each positive count is written out as read.
			int read = applicator.read(buffer, 0, buffer.length);
			if (read == 0)
			{
				break;
			}
			output.write(buffer, 0, read);
		}

		output.flush();
	}

	abstract AbstractCapabilityHolder applyFromStream(ByteStream output, StreamTransformer applicator);

	abstract AbstractCapabilityHolder applyToStream(StreamTransformer applicator, ByteStream input);

	@Override
	public void accept(int e, Object arg)
	{
		onEvent(e, arg);
	}

	void onEvent(int e, Object arg)
	{
	}

	int getReadBufferSize()
	{
		return readBufferSize;
	}

	int getWriteBufferSize()
	{
		return writeBufferSize;
	}

}
