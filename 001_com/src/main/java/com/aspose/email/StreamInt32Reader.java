/*
 * Reads a little-endian 32-bit integer from a stream at an absolute offset and leaves the position
 * just past those four bytes.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.IllegalArgumentException;

class StreamInt32Reader
{
	public static int readInt32(Stream memoryStream, long offset)
	{
		if (memoryStream == null)
		{
			throw new IllegalArgumentException("memoryStream");
		}
		// All four bytes must lie within the stream; with length 10, offset 6 is accepted but
		// offset 7 throws.
		if (offset + 4 > memoryStream.getLength())
		{
			throw new IllegalArgumentException("Int32 can't be read from given stream with specified offset\r\nParameter name: offset");
		}
		memoryStream.setPosition(offset);
		
		// Little-endian: least significant byte first
		int r0 = memoryStream.readByte();
		int r1 = memoryStream.readByte();
		int r2 = memoryStream.readByte();
		int r3 = memoryStream.readByte();
		
		// The first byte is the lowest; bytes 0x01, 0x02, 0x00, 0x00 give 513, and a top byte of
		// 0x80 or more yields a negative result.
		int rResult = r0 | r1 << 8 | r2 << 16 | r3 << 24;
 		
		return rResult;
	}
}
