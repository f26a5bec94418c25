/*
 * Reports the glyph count as the length of the pen state's entry array.
 */
package com.aspose.font2;

class GlyphCounter2 implements GlyphCountProvider
{
	protected FontFile fontFile;
	
	GlyphCounter2(FontFile fontFile)
	{
		this.fontFile = fontFile;
	}
	
	public long getGlyphCount()
	{
		return fontFile.getFontModel().getPenState().entries.length;
	}
}
