/*
 * Outline type built on GlyphBase. validate checks the glyph table held in a GlyphContext and
 * returns 0, 1, 19 or 20, depending on the table's shape and the context flags. measure runs
 * buildTable, which walks all 256 byte values and counts the set bits in each bit pair.
 */
package com.aspose.font2;

public class GlyphOutline extends GlyphBase
{
	public int measure(GlyphOutline font)
	{
		int err = 0;
		OutlineTable m = new OutlineTable();
		buildTable(m);
		return err;
	}

	public void prepare(GlyphOutline font)
	{
	}

	public void writeRow(GlyphOutline font, byte[] buffer, long offset)
	{
	}

	public int readRow(GlyphOutline font, long offset, char[] count)
	{
		return 0;
	}

	/**
	 * cxt.data must be a GlyphTable or null; any other type makes the cast throw.
	 */
	public int validate(GlyphOutline font, GlyphContext cxt)
	{
		GlyphTable table = (GlyphTable)cxt.data;
		GlyphSource t = cxt.owner;
		// This check runs before the null checks, so a table with count 0 returns 0 even if its
		// arrays are null.
		if (table != null && (table.count == 0 || table.entries <= 0))
		{
			return 0;
		}
		if (table == null || table.endIndices == null || table.segments == null)
		{
			return 20;
		}
		// The last end index plus one must equal count. For example, entries 2 with endIndices[1]
		// 9 passes only when count is 10.
		if (table.count != table.endIndices[table.entries - 1] + 1)
		{
			return 20;
		}
		// Bit 2 of the flags is tested before the owner check, so flags 3 gives 19 even when owner
		// is null.
		if ((cxt.flags & 2) != 0)
		{
			return 19;
		}
		if (t == null)
		{
			return 20;
		}
		// Only bit 1 survives the mask, so this returns 0 or 1; flags 1 gives 1.
		return (cxt.flags & 1);
	}

	public void buildTable(OutlineTable table)
	{
		// The mask keeps the low 32 bits, so i runs over 0 to 255.
		for (long i = 0; ((long)i & 4294967295L) < 256; ++i)
		{
			// Adds the even bits to the odd bits shifted down, leaving each 2-bit field holding
			// the count of set bits in that pair (0 to 2). For example, 0xFF gives 0x55 + 0x55 =
			// 0xAA.
			long bit   = ((i & 0xFFFFFFFFL) & 0x55L) + (((i & 0xFFFFFFFFL) & 0xAAL) >> 1);
			// Spreads the four 2-bit counts into the low two bits of four nibbles; for 0xAA the
			// steps give 0x2000, 0x200, 0x20 and 2, so twob is 0x2222.
			long twob = (bit << 6) & 0x3000L;
			twob |= (bit << 4) & 0x300L;
			twob |= (bit << 2) & 0x30L;
			twob |= bit & 0x3L;

		}
	}

	/**
	 * These are the same handler types that GlyphOutlineSettings holds, but they live on the
	 * outline itself, apart from the inherited settings object.
	 */
	public int flags2;
	public StartHandler onStart;
	public BitmapWriter onBitmap;
	public SpanHandler onSpan;
	public CellHandler onCell;
	public OutlineFinisher onEnd;
}
