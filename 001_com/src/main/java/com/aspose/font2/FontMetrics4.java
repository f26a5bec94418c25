/*
 * Supplies font-wide metrics for a FontFile. Most values are plain fields set from outside. The
 * bounding box, transform matrix and units per em are derived lazily from the font's FontState
 * bounds and matrix, with fixed defaults for Type1MetricFont. Ascent and descent are cached from
 * the box using -Double.MAX_VALUE as the not-yet-computed marker. getAdvance falls back to
 * decoding the glyph outline when the base class reports zero.
 */
package com.aspose.font2;

class FontMetrics4 extends FontMetrics2
{
	private FontFile fontFile;
	private long unitsPerEm = Long.MIN_VALUE;
	private BoundingBox boundingBox;
	private AffineMatrix2 transformMatrix;
	private Object boxLock = new Object();
	private Object matrixLock = new Object();
	private String familyName;
	private String fullName;
	private String styleName;
	private double ascent;
	private double descent;
	private double italicAngle;
	private double stemV;
	private double capHeight;
	private double underlinePosition;
	/**
	 * Caches for getAscent and getDescent; -Double.MAX_VALUE means not computed yet.
	 */
	double cachedWidth = -Double.MAX_VALUE;
	double cachedHeight = -Double.MAX_VALUE;
	private double underlineThickness;
	
	public FontMetrics4(FontFile fontFile)
	{
		this.fontFile = fontFile;
	}

	public String getFamilyName()
	{
		return familyName;
	}

	public void setFamilyName(String value)
	{
		familyName = value;
	}

	public String getFullName()
	{
		return fullName;
	}

	public void setFullName(String value)
	{
		fullName = value;
	}

	public String getStyleName()
	{
		return styleName;
	}

	public void setStyleName(String value)
	{
		styleName = value;
	}

	/**
	 * Returns the value stored by setAscent. getAscent instead derives its value from the bounding
	 * box.
	 */
	public double getAscent2()
	{
		return ascent;
	}

	public void setAscent(double value)
	{
		ascent = value;
	}

	public double getDescent2()
	{
		return descent;
	}

	public void setDescent(double value)
	{
		descent = value;
	}

	public double getItalicAngle()
	{
		return italicAngle;
	}

	public void setItalicAngle(double value)
	{
		italicAngle = value;
	}

	public double getStemV()
	{
		return stemV;
	}

	public void setStemV(double value)
	{
		stemV = value;
	}

	public double getCapHeight()
	{
		return capHeight;
	}

	public void setCapHeight(double value)
	{
		capHeight = value;
	}

	public double getUnderlinePosition()
	{
		return underlinePosition;
	}

	public void setUnderlinePosition(double value)
	{
		underlinePosition = value;
	}

	/**
	 * Reads the box's top once, then returns the cached value on every later call.
	 */
	public double getAscent()
	{
		if (cachedWidth == -Double.MAX_VALUE)
		{
			cachedWidth = getEncoding().top;
		}
		
		return cachedWidth;
	}

	public double getDescent()
	{
		if (cachedHeight == -Double.MAX_VALUE)
		{
			cachedHeight = getEncoding().bottom;
		}
		
		return cachedHeight;
	}

	public double getUnderlineThickness()
	{
		return underlineThickness;
	}

	public void setUnderlineThickness(double value)
	{
		underlineThickness = value;
	}

	/**
	 * Other fonts copy the four FontState bound values in order as the box's arguments.
	 * Type1MetricFont gets a default BoundingBox.
	 */
	public BoundingBox getEncoding()
	{
		if (boundingBox == null)
		{
			synchronized (boxLock)
			{
				if (boundingBox == null)
				{
					if (!(fontFile instanceof Type1MetricFont))
						boundingBox = new BoundingBox(fontFile.getFontModel().getBounds().getValues()[0],
								fontFile.getFontModel().getBounds().getValues()[1],
								fontFile.getFontModel().getBounds().getValues()[2],
								fontFile.getFontModel().getBounds().getValues()[3]);
					else
						boundingBox = new BoundingBox();
				}
			}
		}
		
		return boundingBox;
	}

	public void setEncoding(BoundingBox value)
	{
		boundingBox = value;
	}

	/**
	 * Copies the FontState matrix values, or uses a default AffineMatrix2 for Type1MetricFont.
	 */
	public AffineMatrix2 getMetricsTable()
	{
		if (transformMatrix == null)
		{
			synchronized (matrixLock)
			{
				if (transformMatrix == null)
				{
					if (!(fontFile instanceof Type1MetricFont))
						transformMatrix = new AffineMatrix2(fontFile.getFontModel().getMatrix().getValues());
					else
						transformMatrix = new AffineMatrix2();
				}
			}
		}
		
		return transformMatrix;
	}

	public void setMetricsTable(AffineMatrix2 value)
	{
		transformMatrix = value;
	}

	/**
	 * Uses Long.MIN_VALUE as its not-computed marker and shares boxLock with getEncoding. It is
	 * the reciprocal of the first matrix value, truncated to long, so 1/2048 gives 2048 and the
	 * default identity matrix gives 1. Type1MetricFont always gets 1000.
	 */
	public long getUnitsPerEm()
	{
		if (unitsPerEm == Long.MIN_VALUE)
		{
			synchronized (boxLock)
			{
				if (unitsPerEm == Long.MIN_VALUE)
				{
					if (!(fontFile instanceof Type1MetricFont))
					{
						unitsPerEm = (long) (1 / fontFile.getFontModel().getMatrix().getValues()[0]);
					}
					else
					{
						unitsPerEm = 1000;
					}
				}
			}
		}
		
		return unitsPerEm;
	}

	public void setUnitsPerEm(long value)
	{
		unitsPerEm = value;
	}

	/**
	 * The index is a hash code, so it is not an entry position and two names can share a value.
	 */
	public int getGlyphIndex(Value glyph)
	{
		GlyphName glyphName = (GlyphName)com.aspose.slides.runtime.util.ClassUtil.safeCast(glyph, GlyphName.class);
		if (glyphName != null)
			return glyphName.getName().hashCode();
		else
			return glyph.hashCode();
	}

	/**
	 * The fallback decodes the glyph only when the base advance is exactly 0. A null glyph leaves
	 * the result at 0.
	 */
	public double getAdvance(Value glyph) throws CloneNotSupportedException
	{
		double result = super.getAdvance(glyph);

		if (result == 0)
		{
			Glyph g = fontFile.getGlyphForGlyph(glyph);
			
			if (g != null)
			{
				return g.getDescriptor().getAdvanceWidth();
			}
		}
		
		return result;
	}
}
