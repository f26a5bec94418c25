/*
 * Holds a settings object and the handler slots for outline work. The constructor always creates a
 * fresh GlyphOutlineSettings, and the static drain applies an optional matrix and an optional
 * point to a node's glyphs.
 */
package com.aspose.font2;

public class GlyphBase 
{
	public GlyphBase()
	{
		settings = new GlyphOutlineSettings();
	}

	/**
	 * When both m and g are null, base is never touched; otherwise base must be non-null. The
	 * transform call runs before append, and the result is always 0.
	 */
	public static int drain(GlyphNode base, Matrix2D m, CordicVector g)
	{
		int err = 0;
		if (m != null)
		{
			base.glyphs.transform(m);
		}
		if (g != null)
		{
			base.glyphs.append(g.real, g.imag);
		}
		return err;
	}

	public GlyphOutlineSettings settings;
	public GlyphOutline outline;
	public CellHandler cellHandler;
	public SegmentHandler segmentHandler;
	public ContourHandler contourHandler;
	public GlyphPainter painter;
	public int flags;
	public CharSink charSink;

}
