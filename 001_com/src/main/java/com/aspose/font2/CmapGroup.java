/*
 * Holds one character range and the glyph id of its first code, as CmapFormat12 reads them.
 */
package com.aspose.font2;

class CmapGroup
{
	public long startCharCode;
	public long endCharCode;
	public long startGlyphId;

	private CmapGroup()
	{
	}

	CmapGroup(ConstructorMarker2 marker)
	{
		this();
	}
}
