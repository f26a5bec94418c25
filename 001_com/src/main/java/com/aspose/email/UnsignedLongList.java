/*
 * Keeps unsigned 32-bit values as Long items and converts them to and from a stream of 4-byte
 * entries.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.encoding.CodePage;

import java.util.ArrayList;

class UnsignedLongList extends ArrayList
{
	UnsignedLongList()
	{
		super();
	}

	UnsignedLongList(ByteStream stream)
	{
		super();
		stream.seek(0L);
		// Reads from the start, and length/4 drops any trailing partial entry, so a 10-byte stream
		// yields two values.
		readEntries(stream, (int)stream.length() / 4);
	}

	void readEntries(ByteStream stream, int count)
	{
		BinaryReader helper = new BinaryReader(stream, CodePage.UTF16LE);

		for (int i = 0; i < count; i++) {
			CollectionUtils.add(this, Long.valueOf(helper.readUInt32()));
		}
	}

	Stream toByteStream()
	{
		Stream stream = new Stream();
		BinaryWriter helper = new BinaryWriter(stream, CodePage.UTF16LE);

		// Each value is written as its low 32 bits, four bytes per entry, so the stream length is
		// four times size().
		for (long i = 0; (i & 4294967295L) < size(); i++) {
			helper.writeLowInt32(getEntry(i) & 4294967295L);
		}

		return stream;
	}

	long getEntry(long index)
	{
		return (Long)super.get((int)(index & 4294967295L));
	}
}
