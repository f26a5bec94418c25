/*
 * Tables indexed by one-byte character code. codeToGlyph holds a glyph index, and glyphToCode
 * holds the SID, as filled by CffFontLoader.
 */
package com.aspose.font;

final class CodeGlyphTable
{
	int[] codeToGlyph = new int[256];
	int[] glyphToCode = new int[256];

	public CodeGlyphTable()
	{
	}
}
