/*
 * Holds a public subsetFont field. The Font2 constructor ignores its argument.
 */
package com.aspose.font;

public final class FontSaveOptions
{
	public Glyph subsetFont;

	@Deprecated
	public FontSaveOptions(Font2 docFmt)
	{
	}

    public FontSaveOptions()
	{
	}
}
