/*
 * Plain node with public fields and a parent link; construction always starts it with a new, empty
 * GlyphTable.
 */
package com.aspose.font2;

public class GlyphNode
{
	public GlyphNode parent;

	public FontTable table;
	public ParseContext state;

	public int index;
	public int level;

	public GlyphTable glyphs;

	public long offset;

	public GlyphNode()
	{
		glyphs = new GlyphTable();
	}
}
