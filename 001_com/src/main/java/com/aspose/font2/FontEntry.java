/*
 * A mutable record that pairs a font with a name, a glyph bounds cache and an int state. Both
 * constructors set the state to 0.
 */
package com.aspose.font2;

public class FontEntry
{
	public FontEntry(Font2 font)
	{
		setState(0);
		this.font = font;
	}

	public FontEntry()
	{
		setState(0);
	}

	public Font2 getFont()
	{
		return font;
	}

	public void setFont(Font2 value)
	{
		font = value;
	}

	private Font2 font;

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	private String name;

	public GlyphBoundsCache getDescriptor()
	{
		return descriptor;
	}

	public void setDescriptor(GlyphBoundsCache value)
	{
		descriptor = value;
	}

	private GlyphBoundsCache descriptor;

	public int getState()
	{
		return state;
	}

	public void setState(int value)
	{
		state = value;
	}

	private int state;

	/**
	 * True when the descriptor's glyph context list has no items. A descriptor must be set first,
	 * because getDescriptor's result is dereferenced directly.
	 */
	public boolean isEmpty()
	{
		return getDescriptor().getGlyphs().getContext().size() == 0;
	}
}
