/*
 * Supplies metrics for a FontProgram, lazily deriving the bounding box, font matrix and units per
 * em from the owner's page state, or using defaults when the owner is a Type1MetricFont. Each
 * value is computed once under double-checked locking and then cached. Ascent and descent are read
 * from the box's yMax and yMin, with -Double.MAX_VALUE meaning not yet set.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

final class FontMetricsImpl extends FontMetrics2
{
	private FontProgram owner;
	/**
	 * Long.MIN_VALUE means units per em has not been computed yet.
	 */
	private long unitsPerEmCache = Long.MIN_VALUE;
	BoundsRect bbox;
	private AffineMatrix fontMatrix;

	private Object boundsLock = new Object();
	private Object matrixLock = new Object();

	String fontName;

	String familyName;

	double italicAngle;

	double ascent = -Double.MAX_VALUE;

	double descent = -Double.MAX_VALUE;

	public FontMetricsImpl(FontProgram owner)
	{
		this.owner = owner;
	}

	@Override
	public final double getAscent()
	{
		// Unlocked check; the box lookup itself is locked.
		if (ascent == -Double.MAX_VALUE)
		{
			ascent = this.getFontTable().yMax;
		}
		return ascent;
	}

	@Override
	public final double getDescent()
	{
		if (descent == -Double.MAX_VALUE)
		{
			descent = this.getFontTable().yMin;
		}
		return descent;
	}

	@Override
	public final BoundsRect getFontTable()
	{
		if (bbox == null)
		{
			synchronized (boundsLock)
			{
				if (bbox == null)
				{
					if (!(owner instanceof Type1MetricFont))
					{
						// The box comes from the first four textMatrix values of the page state.
						bbox = new BoundsRect(owner.getPageState().textMatrix.values[0],owner.getPageState().textMatrix.values[1],owner.getPageState().textMatrix.values[2],owner.getPageState().textMatrix.values[3]);
					}
					else
					{
						bbox = new BoundsRect();
					}
				}
			}
		}
		return bbox;
	}

	@Override
	public final AffineMatrix getFontMatrix()
	{
		if (fontMatrix == null)
		{
			synchronized (matrixLock)
			{
				if (fontMatrix == null)
				{
					if (!(owner instanceof Type1MetricFont))
					{
						fontMatrix = new AffineMatrix(owner.getPageState().ctm.values);
					}
					else
					{
						fontMatrix = new AffineMatrix();
					}
				}
			}
		}
		return fontMatrix;
	}

	@Override
	public final long getUnitsPerEm()
	{
		if (unitsPerEmCache == Long.MIN_VALUE)
		{
			// Shares boundsLock with the bounding box.
			synchronized (boundsLock)
			{
				if (unitsPerEmCache == Long.MIN_VALUE)
				{
					if (!(owner instanceof Type1MetricFont))
					{
						// Truncated reciprocal of ctm[0]: the identity value 1 gives 1, and 0.25
						// gives 4.
						unitsPerEmCache = (long)(1d / owner.getPageState().ctm.values[0]);
					}
					else
					{
						unitsPerEmCache = 1000;
					}
				}
			}
		}
		return unitsPerEmCache;
	}

	@Override
	public final int getGlyphIndex(ObjectKey key)
	{
		GlyphName t;
		if ((t = NumberParser.castTo(key, GlyphName.class)) != null)
		{
			// Named glyphs are indexed by the hash code of their name string.
			return t.getName().hashCode();
		}
		return key.hashCode();
	}

	@Override
	public final double getGlyphWidth(ObjectKey key)
	{
		double width = super.getGlyphWidth(key);
		FontSaveOptions options;
		// Falls back to the subset width only when the base width is exactly 0 and the owner
		// returns options.
		if (width == 0 && (options = owner.getGlyph(key)) != null)
		{
			width = options.subsetFont.width;
		}
		return width;
	}
}
