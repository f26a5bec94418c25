/*
 * Holds a glyph item list that is created empty at construction and handed out by its getter.
 */
package com.aspose.font2;

class ContextHolder2
{
	public ContextHolder2()
	{
		context = new GlyphItemList();
	}

	private GlyphItemList context;

	public GlyphItemList getContext()
	{
		return context;
	}
}
