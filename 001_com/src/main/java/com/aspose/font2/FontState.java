/*
 * Mutable record of everything parsed from one font, read by FontFile, FontMetrics4 and
 * GlyphCounter2. The constructor gives every object field except fontName and data an empty
 * instance, so callers can read them before parsing fills them in. Its matrix starts as the
 * identity and its bounds as four zeros.
 */
package com.aspose.font2;

class FontState
{
	private StringList textState;
	private FontInfo fontInfo;
	private String fontName;
	private GlyphNameDictionary glyphData;
	private int weight;
	private int index;
	private CurveCoords matrix;
	private GlyphCoords bounds;
	private int flags;
	private StringHolder lineMetrics;
	private double scale;
	private FontDictionary colorState;
	private FontMetricsIndex penState;
	private byte[] data;
	
	public FontState()
	{
		textState = new StringList();
		fontInfo = new FontInfo();
		glyphData = new GlyphNameDictionary();
		matrix = new CurveCoords();
		bounds = new GlyphCoords();
		lineMetrics = new StringHolder();
		colorState = new FontDictionary();
		penState = new FontMetricsIndex();

		// FontMetrics4.getUnitsPerEm divides 1 by the first matrix value, and getEncoding reads
		// four bound values. These defaults keep both well-defined: units per em becomes 1 and the
		// box is all zeros.
		matrix.setValues(new double[] { 1f, 0f, 0f, 1f, 0f, 0f });
		bounds.setValues(new double[] { 0f, 0f, 0f, 0f });
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		data = value;
	}

	public StringList getTextState()
	{
		return textState;
	}

	public void setTextState(StringList value)
	{
		textState = value;
	}

	public FontInfo getFontInfo()
	{
		return fontInfo;
	}

	public void setFontInfo(FontInfo value)
	{
		fontInfo = value;
	}

	public String getFontName()
	{
		return fontName;
	}

	public void setFontName(String value)
	{
		fontName = value;
	}

	public GlyphNameDictionary getGlyphData()
	{
		return glyphData;
	}

	public void setGlyphData(GlyphNameDictionary value)
	{
		glyphData = value;
	}

	public int getWeight()
	{
		return weight;
	}

	public void setWeight(int value)
	{
		weight = value;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int value)
	{
		index = value;
	}

	public CurveCoords getMatrix()
	{
		return matrix;
	}

	public void setMatrix(CurveCoords value)
	{
		matrix = value;
	}

	public GlyphCoords getBounds()
	{
		return bounds;
	}

	public void setBounds(GlyphCoords value)
	{
		bounds = value;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int value)
	{
		flags = value;
	}

	public StringHolder getLineMetrics()
	{
		return lineMetrics;
	}

	public void setLineMetrics(StringHolder value)
	{
		lineMetrics = value;
	}

	public double getScale()
	{
		return scale;
	}

	public void setScale(double value)
	{
		scale = value;
	}

	/**
	 * This dictionary is passed to the Type1CharStringHandler that FontFile builds for each glyph.
	 */
	public FontDictionary getColorState()
	{
		return colorState;
	}

	public void setColorState(FontDictionary value)
	{
		colorState = value;
	}

	/**
	 * FontFile indexes glyph entries by position through entries and maps glyph names to positions
	 * through lookup.
	 */
	public FontMetricsIndex getPenState()
	{
		return penState;
	}

	public void setPenState(FontMetricsIndex value)
	{
		penState = value;
	}	
}
