/*
 * Describes one package part by name and, depending on the constructor, by in-memory bytes or by a
 * DataSource. The checksum stays Long.MIN_VALUE when built from a name alone. getLength consults
 * the source before the bytes, while loadData keeps bytes already present and otherwise reads the
 * whole source once.
 */
package com.aspose.slides;

import com.aspose.slides.encoding.checksum.ChecksumUtil;
import com.aspose.slides.encoding.io.ByteReader;
import com.aspose.slides.encoding.io.ByteStream;
import com.aspose.slides.encoding.io.DataSource;

class PackagePartData
{
	private long checksum;
	public PackagePartData(String name)
	{
		checksum = Long.MIN_VALUE;
		this.name = null;
		path = null;
		data = null;
		source = null;
		entry = null;
		reader = null;
		tag = null;

		this.name = name;
	}

	public PackagePartData(DataSource source)
	{
		checksum = Long.MIN_VALUE;
		this.name = null;
		path = null;
		data = null;
		this.source = null;
		entry = null;
		reader = null;
		tag = null;

		this.name = "/" + source.getName(); 
		this.source = source;

		this.checksum = source.getChecksum();
	}

	public PackagePartData(String name, byte[] data)
	{
		checksum = Long.MIN_VALUE;
		this.name = null;
		path = null;
		this.data = null;
		source = null;
		entry = null;
		reader = null;
		tag = null;

		this.name = name;
		this.data = data;

		// keep the checksum as an unsigned 32-bit value
		checksum = ChecksumUtil.computeChecksum(data) & 0xFFFFFFFFL;
	}

	public long getChecksum()
	{
		return checksum;
	}

	String name;
	String path;

	public long getLength()
	{
		if (source != null)
		{
			return source.getLength();
		}
		else if (data != null)
		{
			return data.length;
		}
		else
		{
			// -1 marks a part with neither source nor bytes, such as one built from a name alone.
			return -1;
		}
	}

	byte[] data;
	DataSource source;
	OoxmlElementBase entry;
	PartLock reader;
	Object tag;

	public void loadData(ByteStream context)
	{
		if (data != null)
		{
			return;
		}

		// When data is still null this reads from source, so a part built from a name alone needs
		// source assigned first.
		data = readAll(context, source);
	}

	static byte[] readAll(ByteStream context, DataSource source)
	{
		// The array is sized from the source length cast to int. If the source ends early, the
		// unread tail stays zero.
		byte[] data = new byte[(int)source.getLength()];
		ByteReader reader = source.openReader();

		try
		{
			int offset = 0;
			// A read may return fewer bytes than asked for, so reading repeats until the array is
			// full or the source ends.
			while (offset < data.length)
			{
				int chunk = reader.read(data, offset, data.length - offset);
				if (chunk <= 0)
					break;
				offset += chunk;
			}
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
		return data;
	}
}
