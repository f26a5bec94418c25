/*
 * Reports the owner font's lengthTable length as an unsigned 16-bit value, or 0 when that table is
 * absent.
 */
package com.aspose.font;

final class FontMetricsSource implements LengthSource
{
	private TrueTypeFont owner;

	FontMetricsSource(TrueTypeFont owner)
	{
		this.owner = owner;
	}

	@Override
	public final long getLength()
	{
		return owner.getFontData().lengthTable == null ? 0 : owner.getFontData().lengthTable.length & 0xffff;
	}
}
