/*
 * View of a glyf table limited to a glyph set. hasGlyph and getGlyph answer only for glyphs the
 * set contains and delegate to the source font's glyf table. buildData packs just those glyphs'
 * bytes into a new table laid out by the set's loca offsets.
 */
package com.aspose.font2;

import java.util.Iterator;

class GlyfTable2 extends GlyfTable
{
	private LazyFontView glyphSet;

	public GlyfTable2(GlyfTable table)
	{
		// Offset, size and checksum are zero; buildData reads through the wrapped table's source
		// instead.
		super(table.getSource(), 0, 0, 0);
	}

	void setGlyphSet(LazyFontView glyphSet)
	{
		this.glyphSet = glyphSet;
	}

	@Override
	public boolean hasGlyph(int glyphIndex)
	{
		// glyphSet must already be set by setGlyphSet. Glyphs outside the set report false even if
		// the source font has them.
		if (glyphSet.loadCffFont().contains(glyphIndex))
		{
			return getSource().getTables().getGlyfTable().hasGlyph(glyphIndex);
		}

		return false;
	}

	public FontEntry getGlyph(int glyphIndex)
	{
		// Returns null for glyphs outside the set.
		if (glyphSet.loadCffFont().contains(glyphIndex))
		{
			return getSource().getTables().getGlyfTable().getGlyph(glyphIndex);
		}

		return null;
	}

	@Override
	void buildData(byte[] data[], long[] dataSize, long[] checksum)
	{
		FontDataReader reader = new FontDataReader(getSource().getStream().getSource());

		try
		{
			// A first pass sums the lengths of the contained glyphs to size the buffer. A second
			// pass copies each glyph from its source position to its offset in the set's own loca
			// table. Example: source offsets [0,10,10,30] with glyphs 0 and 2 give 10 + 20 = 30
			// bytes; glyph 1 has length 0.
			dataSize[0] = 0;
			long glyfSize = getFont().getGlyfTable().getDataSize() & 0xffffffffL;
			Iterator iterator = com.aspose.slides.util.util.font2.font2.font2.collections.util.CollectionIterators.iterate(glyphSet.loadCffFont());
			while (iterator.hasNext())
			{
				int glyphIndex = (Integer) iterator.next();
				dataSize[0] = (dataSize[0] & 0xffffffffL) + glyphLength(getFont().getLocaTable().getOffsets(), glyphIndex, glyfSize);
			}

			data[0] = new byte[(int)dataSize[0]];
			Iterator glyphIterator = com.aspose.slides.util.util.font2.font2.font2.collections.util.CollectionIterators.iterate(glyphSet.loadCffFont());
			while (glyphIterator.hasNext())
			{
				int glyphIndex = (Integer) glyphIterator.next();
				int size = (int)glyphLength(getFont().getLocaTable().getOffsets(), glyphIndex, glyfSize);
				if (size == 0)
				{
					continue;
				}
				long start = getFont().getLocaTable().getOffsets()[glyphIndex] & 0xffffffffL;
				long locaOffset = glyphSet.getTables().getLocaTable().getOffsets()[glyphIndex] & 0xffffffffL;
				long off = locaOffset;
				// A glyph whose target range would run past the buffer is skipped, and its bytes
				// stay zero.
				if (off + size > data[0].length)
				{
					continue;
				}
				reader.seek((getFont().getGlyfTable().getOffset() & 0xffffffffL) + (start & 0xffffffffL));
				reader.readBytes(size, data[0], (int)(off & 0xffffffffL));
			}

			checksum[0] = computeChecksum(data[0]);
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}

	/**
	 * Returns 0 for an index with no following offset, for decreasing offsets, or for an end past
	 * the table. Offsets [0,12,40] with size 40 give 12 for glyph 0, 28 for glyph 1 and 0 for
	 * glyph 2.
	 */
	private static long glyphLength(long[] offsets, int glyphIndex, long tableSize)
	{
		if (glyphIndex < 0 || glyphIndex + 1 >= offsets.length)
		{
			return 0;
		}
		long start = offsets[glyphIndex] & 0xffffffffL;
		long end = offsets[glyphIndex + 1] & 0xffffffffL;
		if (end < start || end > tableSize)
		{
			return 0;
		}
		return end - start;
	}
}
