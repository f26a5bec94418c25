/*
 * Provides font metrics for a CffFont from the top-level font data. Ascent, descent and the
 * bounding box come from the header's fontBBox, and units per em is derived from the font matrix.
 * Glyph widths fall back to building the glyph when the base class reports zero.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

final class FontMetricsProvider extends FontMetrics2
{
	CffFont owner;
	/**
	 * Long.MIN_VALUE marks that the units-per-em value has not been computed yet.
	 */
	private long unitsPerEmCache = -9223372036854775808L;
	private Object lock = new Object();

	public FontMetricsProvider(CffFont otFont)
	{
		owner = otFont;
	}

	@Override
	public final double getAscent()
	{
		return getFontBBox().yMax;
	}

	@Override
	public final double getDescent()
	{
		return getFontBBox().yMin;
	}

	@Override
	public final BoundsRect getFontBBox()
	{
		return owner.charData.header.fontBBox;
	}

	@Override
	public final AffineMatrix getFontMatrix()
	{
		return owner.charData.header.fontMatrix;
	}

	@Override
	public final long getUnitsPerEm()
	{
		// Checks once without the lock and again inside it, so the value is computed at most once
		// even when threads race.
		if (unitsPerEmCache == -9223372036854775808L)
		{
			synchronized (lock)
			{
				if (unitsPerEmCache == -9223372036854775808L)
				{
					AffineMatrix fontmatrix = owner.charData.header.fontMatrix;
					// Inverts the matrix's x scale. The default of 0.001 gives 1000, and the
					// fractional part is truncated by the cast.
					unitsPerEmCache = (long)(1.0 / fontmatrix.elements[0]);
				}
			}
		}
		return unitsPerEmCache;
	}

	@Override
	public final double getGlyphWidth(ObjectKey glyphIndex)
	{
		double width = super.getGlyphWidth(glyphIndex);
		// A width of zero from the base class triggers building the glyph through the owner, and a
		// missing glyph leaves the width at 0.
		if (width == 0.0)
		{
			FontSaveOptions context = owner.getGlyph(glyphIndex);
			if (context != null)
			{
				Glyph glyf = context.subsetFont;
				width = glyf.width;
			}
		}
		return width;
	}

	@Override
	public final int getGlyphIndex(ObjectKey glyphIndex)
	{
		IntKey intGlyphIndex = NumberParser.cast(glyphIndex, IntKey.class);
		if (intGlyphIndex != null)
		{
			// An Integer's hash code is its value, so integer keys return the glyph index itself.
			return (new Integer(intGlyphIndex.getValue())).hashCode();
		}
		return glyphIndex.hashCode();
	}
}
