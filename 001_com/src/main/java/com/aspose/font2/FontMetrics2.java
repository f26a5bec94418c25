/*
 * Base class for font metrics. Subclasses supply ascent, descent and the glyph index lookup, while
 * this class stores each glyph's advance in a hashtable and kerning pairs keyed by glyph index.
 * The scale methods turn values in font units into a point size by dividing by units per em. The
 * ratio getters default to the plain values and the line gap defaults to zero, so a subclass
 * overrides them only when it has separate data.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.runtime.core.system.lang.base.numeric.boxing.BitMath;

abstract class FontMetrics2 implements MetricsSource
{
	public FontMetrics2()
	{
		advances = new Hashtable();
		kerning = new KerningTable();
	}

	public abstract double getAscent();

	public abstract double getDescent();

	public double getDescentRatio()
	{
		return getDescent();
	}

	public double getAscentRatio()
	{
		return getAscent();
	}

	public double getLineGap()
	{
		return 0.0;
	}

	public double getLineGapRatio()
	{
		return getLineGap();
	}

	public boolean getFixedPitch()
	{
		return fixedPitch;
	}

	public void setFixedPitch(boolean value)
	{
		fixedPitch = value;
	}

	private boolean fixedPitch;

	public BoundingBox getEncoding()
	{
		return encoding;
	}

	public void setEncoding(BoundingBox value)
	{
		encoding = value;
	}

	private BoundingBox encoding;

	public AffineMatrix2 getMetricsTable()
	{
		return metricsTable;
	}

	public void setMetricsTable(AffineMatrix2 value)
	{
		metricsTable = value;
	}

	private AffineMatrix2 metricsTable;

	public long getUnitsPerEm()
	{
		return unitsPerEm;
	}

	public void setUnitsPerEm(long value)
	{
		unitsPerEm = value;
	}

	private long unitsPerEm;

	public abstract int getGlyphIndex(GlyphKey sign);

	/**
	 * Looks up the pair table by the first glyph's index, then the offset stored for the second
	 * glyph's index. Both keys go through getGlyphIndex, as they do in setKerning, and any miss
	 * returns 0.0.
	 */
	public double getKerningValue(GlyphKey character1, GlyphKey character2)
	{
		Hashtable kerningItems = kerning.getPairs(getGlyphIndex(character1));

		if (kerningItems != null)
		{
			int nextIndex = getGlyphIndex(character2);

			if (kerningItems.containsKey(BitMath.box(nextIndex)))
			{
				return ((KerningPair) kerningItems.get_Item(BitMath.box(nextIndex))).offset;
			}
		}

		return 0.0;
	}

	// Units per em is taken as an unsigned 32-bit value.
	public double scaleAscent(double size)
	{
		// Example: ascent 1900 with 2048 units per em at size 12 gives 1900 / 2048 * 12 ≈ 11.13.
		// Zero units per em gives Infinity or NaN, not an exception, because the division is done
		// in double.
		return getAscent() / (double) ((getUnitsPerEm() & 0xffffffffL)) * size;
	}

	public double scaleDescent(double size)
	{
		return getDescent() / (double) ((getUnitsPerEm() & 0xffffffffL)) * size;
	}

	public double scaleDescentRatio(double size)
	{
		return getDescentRatio() / (double) ((getUnitsPerEm() & 0xffffffffL)) * size;
	}

	public double scaleAscentRatio(double size)
	{
		return getAscentRatio() / (double) ((getUnitsPerEm() & 0xffffffffL)) * size;
	}

	/**
	 * Goes through getLineGapRatio, which by default returns getLineGap, and that returns 0.0
	 * unless overridden.
	 */
	public double scaleLineGap(double size)
	{
		return getLineGapRatio() / (double) ((getUnitsPerEm() & 0xffffffffL)) * size;
	}

	/**
	 * Replaces any earlier advance stored for the same glyph key. The value is wrapped in a Scalar
	 * before it is stored.
	 */
	void setAdvance(GlyphKey glyph, double advance)
	{
		Scalar resultValue = new Scalar();
		resultValue.value = advance;
		advances.set_Item(glyph, resultValue);
	}

	/**
	 * A glyph with no stored advance yields 0.0 instead of failing.
	 */
	public double getAdvance(GlyphKey glyph)
		throws CloneNotSupportedException
	{
		if (advances.containsKey(glyph))
		{
			return ((Scalar) advances.get_Item(glyph)).value;
		}

		return 0.0;
	}

	Hashtable advances;
	KerningTable kerning;

	void reset()
	{
	}

	/**
	 * Both glyphs are turned into indices at this point, so the subclass's index mapping must
	 * already work when kerning is added.
	 */
	void setKerning(GlyphKey glyph, GlyphKey next, double offset)
	{
		KerningPair nextGlyph = new KerningPair();
		nextGlyph.nextGlyphIndex = getGlyphIndex(next);
		nextGlyph.offset = offset;
		kerning.addPair(getGlyphIndex(glyph), nextGlyph);
	}
}
