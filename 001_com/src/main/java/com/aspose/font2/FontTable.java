/*
 * Base for one table of a font file. It keeps where the table lies in its source stream (offset,
 * size, stored checksum) and the table set of that source. load runs the readExtra hook once under
 * a lock. buildData copies the table's raw bytes back out, and subclasses that rebuild their own
 * bytes use computeChecksum for the sum they report.
 */
package com.aspose.font2;

public class FontTable
{
	private FontTables font;
	private TableSource source;
	private long checksum;
	private long offset;
	private long dataSize;
	private Object lock = new Object();
	private volatile boolean loaded;

	public FontTable(TableSource source, long checksum, long offset, long dataSize)
	{
		this.source = source;
		font = source.getTables();
		this.checksum = checksum;
		this.offset = offset;
		this.dataSize = dataSize;
	}

	public FontTables getFont()
	{
		return font;
	}

	public TableSource getSource()
	{
		return source;
	}

	private long getChecksum()
	{
		return checksum;
	}

	public long getOffset()
	{
		return offset;
	}

	protected long getDataSize()
	{
		return dataSize;
	}

	protected void load()
	{
		// Double-checked: loaded is volatile, so the unlocked test skips the lock once loading is
		// done. The second test stops a thread that waited on the lock from reading again.
		if (!loaded)
		{
			synchronized (lock)
			{
				if (!loaded)
				{
					try
					{
						FontDataReader reader = new FontDataReader(getSource().getStream().getSource());

						try
						{
							readExtra(reader);
						}
						finally
						{
							if (reader != null)
							{
								reader.dispose();
							}
						}
					}
					catch (com.aspose.slides.internal.font2.streams.StreamException e)
					{
						// A stream error is swallowed only when the environment mode is 1. The
						// finally block still sets loaded, so a failed load is never retried.
						if (FontEnvironment.getInstance().getMode() != 1)
						{
							throw e;
						}
					}
					finally
					{
						loaded = true;
					}
				}
			}
		}
	}
	protected void readExtra(FontDataReader reader) {
	}


	void readFields(FontDataReader reader)
	{
	}

	/**
	 * Each output array is a single-slot return value: index 0 receives the bytes, the size and
	 * the checksum.
	 */
	void buildData(byte[] data[], long[] dataSize, long[] checksum)
	{
		try
		{
			FontDataReader reader = new FontDataReader(getSource().getStream().getSource());
			try
			{
				// Offset and size are taken as unsigned 32-bit values, and the stored checksum is
				// returned as is, not recomputed.
				reader.seek(getOffset() & 0xffffffffL);
				data[0] = reader.readBytes((int)(getDataSize() & 0xffffffffL));
				dataSize[0] = getDataSize();
				checksum[0] = this.checksum;
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}
		catch (com.aspose.slides.internal.font2.streams.StreamException e)
		{
			if (FontEnvironment.getInstance().getMode() != 1)
			{
				throw e;
			}

			// In mode 1 a read failure yields an empty table whose checksum is 0.
			data[0] = new byte[0];
			dataSize[0] = 0;
			checksum[0] = computeChecksum(data[0]);
		}
	}

	/**
	 * Sums the data as big-endian 32-bit words, zero-padding the tail. Each column sum collects
	 * the bytes at one position in a word, and the int shifts wrap modulo 2^32 just as a word sum
	 * would. Example: bytes 01 02 03 04 05 give sum3=6, sum2=2, sum1=3 and sum0=4, so the result
	 * is 0x06020304, which equals 0x01020304 + 0x05000000.
	 */
	protected long computeChecksum(byte data[])
	{
		// Compute table checksum.
		// reset sum
		int sum0 = 0;
		int sum1 = 0;
		int sum2 = 0;
		int sum3 = 0;
		int parts = data.length / 4;
		int position = 0;
		for (int i = 0; i < parts; i++)
		{
			sum3 += (data[position++] & 0xff) & 0xff;
			sum2 += (data[position++] & 0xff) & 0xff;
			sum1 += (data[position++] & 0xff) & 0xff;
			sum0 += (data[position++] & 0xff) & 0xff;
		}
		if (position < data.length) sum3 += data[position++] & 0xff;
		if (position < data.length) sum2 += data[position++] & 0xff;
		if (position < data.length) sum1 += data[position++] & 0xff;

		long checksum = 0xFFFFFFFFL & ((sum0) + (sum1 << 8) + (sum2 << 16) + (sum3 << 24));
		return checksum;
	}
}
