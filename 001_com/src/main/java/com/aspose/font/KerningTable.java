/*
 * Reads kerning pairs into a FontMetrics3 built over the context's tables. A 4-byte header gives
 * the subtable count, and each subtable's format comes from the high byte of its coverage word.
 * Only format 0 pairs (left glyph, right glyph, FWord delta) are added; other formats are skipped
 * by seeking past their length.
 */
package com.aspose.font;

final class KerningTable extends FontTable
{
	@Override
	final void readHeader(BigEndianReader br)
	{
		super.readHeader(br);
	}

	@Override
	protected final void readBody(BigEndianReader br)
	{
		super.readBody(br);

		kerningMap = new FontMetrics3(context.tables);
		br.seek(offset & 0xffffffffL);
		int version = br.readUInt16();
		int numTables = br.readUInt16();
		long subtableStart = (offset & 0xffffffffL) + 4;
		for (int i = 0; i < (numTables & 0xffff); i++)
		{
			int subVersion = br.readUInt16();
			int length = br.readUInt16();
			int coverage = br.readUInt16();
			int format = (((coverage & 0xffff) >> 8) & 0xff);
			// only format 0 subtables are read
			if (format == 0)
			{
				int nPairs = br.readUInt16();
				int searchRange = br.readUInt16();
				int entrySelector = br.readUInt16();
				int rangeShift = br.readUInt16();
				for (int j = 0; j < (nPairs & 0xffff); j++)
				{
					int left = br.readUInt16();
					int right = br.readUInt16();
					short delta = br.readFWord();
					kerningMap.addKerningPair(new IntKey(left & 0xffff), new IntKey(right & 0xffff), delta);
				}
				// Keeps subtableStart in step: 14 bytes of header and search fields plus 6 per
				// pair, so 3 pairs advance it by 32.
				subtableStart += 14 + 6L * (nPairs & 0xffff);
			}
			else
			{
				subtableStart += (length & 0xffff);
				br.seek(subtableStart);
			}
		}
	}

	public KerningTable(FontContext2 context, long offset, long length, long checkSum)
	{
		super(context, offset, length, checkSum);
	}

	private FontMetrics3 kerningMap;
}
