/*
 * Result of buildTables: serialized glyf and loca bytes, the loca format, and bounds and metrics
 * aggregated over every glyph.
 */
package com.aspose.font2;

class GlyphTableInfo
{
	public byte[] glyphData;
	public boolean useLongLoca;
	public byte[] locaData;
	public short xMax;
	public short yMax;
	public short xMin;
	public short yMin;
	public int maxInstructionsLength;
	public int maxComponents;
	public short minLeftSideBearing;
	public short minRightSideBearing;
	public int maxAdvanceWidth;
	public short maxExtent;
}
