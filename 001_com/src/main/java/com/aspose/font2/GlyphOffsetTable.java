/*
 * Loca table for a glyph subset. Offsets are rebuilt lazily from the source loca so that only
 * glyphs in the attached set take space, and the set's events mark them stale. buildData then
 * encodes them in the short or long form chosen by the head table.
 */
package com.aspose.font2;

class GlyphOffsetTable extends LocaTable implements FontFeature, ComponentVisitor, SubsetVisitor
{
	private LazyFontView glyphSet;
	private Object lock = new Object();
	/**
	 * Starts true so the first getOffsets computes; it is cleared only after a full recompute.
	 */
	private volatile boolean dirty = true;
	private long[] offsets;
	private LocaTable source;

	public GlyphOffsetTable(LocaTable source)
	{
		super(source.getSource(), 0, 0, 0);
		offsets = new long[source.getOffsets().length];
		this.source = source;
	}

	/**
	 * Must run before getOffsets, which reads glyphSet. It registers this object for the set's
	 * reset, change and update events.
	 */
	void attach(LazyFontView glyphSet)
	{
		this.glyphSet = glyphSet;
		glyphSet.getGlyphSet().resetEvent.addListener(this);
		glyphSet.getGlyphSet().changeEvent.addListener(this);
		glyphSet.getGlyphSet().updateEvent.addListener(this);
	}

	long[] getOffsets()
	{
		// Returns the internal array itself, refreshed first if it is stale.
		computeOffsets();
		return offsets;
	}

	private void computeOffsets()
	{
		if (dirty)
		{
			synchronized (lock)
			{
				if (dirty)
				{
					// Each entry gets the running offset, which grows only past contained glyphs,
					// so excluded glyphs end up with zero length. Example: source offsets
					// [0,10,30,45] with glyphs 0 and 2 give [0,10,10,25].
					long offset = 0;
					long glyfSize = getFont().getGlyfTable().getDataSize() & 0xffffffffL;

					for (int i = 0; i < offsets.length; i++)
					{
						offsets[i] = offset;

						if (glyphSet.loadCffFont().contains(i))
						{
							offsets[i] = offset;
							offset = (offset & 0xffffffffL) + glyphLength(source.getOffsets(), i, glyfSize);
						}
					}

					dirty = false;
				}
			}
		}
	}

	/**
	 * No next offset, decreasing offsets or an end past the glyf size all give 0.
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

	/*
	* Event handlers
	**/
	public void onGlyphChanged(Object sender, ItemEventArgs args)
	{
		// Taken under the lock so a change made during a recompute is not cleared by it.
		synchronized (lock)
		{
			dirty = true;
		}
	}

	public void onGlyphReset(Object sender)
	{
		synchronized (lock)
		{
			dirty = true;
		}
	}

	public void onGlyphUpdated(Object sender, ItemEventArgs args)
	{
		synchronized (lock)
		{
			dirty = true;
		}
	}

	/*
	* Build
	**/
	void buildData(byte[] data[], long[] dataSize, long[] checksum)
	{
		int tableStep = 0;

		// Format 0 uses 2-byte entries holding offset/2, and format 1 uses 4-byte entries; any
		// other value gives an empty table. Offsets [0,20,40] in format 0 become 6 bytes holding
		// 0, 10 and 20.
		switch (getSource().getTables().getHeadTable().getIndexToLocFormat())
		{
			case 0:
				tableStep = 2;
				break;
			case 1:
				tableStep = 4;
				break;
			default:
				break;
		}

		data[0] = new byte[getOffsets().length * tableStep];
		com.aspose.slides.streams.ByteBuffer2 byteBuffer = new com.aspose.slides.streams.ByteBuffer2(data[0]); FontWriter2 writer = new FontWriter2(byteBuffer, true);try
		{
			for (int i = 0; i < getOffsets().length; i++)
			{
				switch (getSource().getTables().getHeadTable().getIndexToLocFormat())
				{
					case 0:
						writer.writeShort((short)((getOffsets()[i] & 0xffffffffL) / 2));
						break;
					case 1:
						writer.writeInt((int)(getOffsets()[i] & 0xffffffffL));
						break;
					default:
						break;
				}
			}
		}
		finally
		{
			if (writer != null)
			{
				writer.dispose();
			}
		}

		checksum[0] = computeChecksum(data[0]);
		dataSize[0] = data[0].length;
	}
}
