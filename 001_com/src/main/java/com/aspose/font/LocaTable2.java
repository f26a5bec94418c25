/*
 * Reads one more offset than the maximum profile's numberOfHMetrics, in the layout chosen by
 * head.indexToLocFormat: 0 for uint16 values, 1 for uint32. Any other value leaves every offset
 * zero.
 */
package com.aspose.font;

class LocaTable2 extends FontTable
{
	long[] getOffsets()
	{
		ensureLoaded();
		return offsets;
	}

	@Override
	final void readHeader(BigEndianReader br)
	{
		super.readHeader(br);
	}

	@Override
	protected final void readBody(BigEndianReader br)
	{
		super.readBody(br);

		br.seek(offset & 0xffffffffL);

		int num = tables.maximumProfile.numberOfHMetrics & 0xffff;
		short indexToLocFormat = tables.head.indexToLocFormat;

		offsets = new long[num + 1];
		if (indexToLocFormat == 0)
		{
			for (int j = 0; j < offsets.length; j++)
			{
				offsets[j] = br.readUInt16() & 0xffff & 0xffffffffL;
				// Short-format values are stored halved, so a stored 256 becomes offset 512.
				offsets[j] <<= 1;
			}
		}
		else // long format
		{
			if (indexToLocFormat == 1)
			{
				for (int j = 0; j < offsets.length; j++)
				{
					offsets[j] = br.readUInt32();
				}
			}

		}
	}

	private long[] offsets;

	public LocaTable2(FontContext2 context, long offset, long length, long checkSum)

	{
		super(context, offset, length, checkSum);
	}
}
