/*
 * Holds one parsed font and serves its names, style flags, metrics, encoding and glyph outlines.
 * All parsed data lives in the FontState from getFontModel. Its pen state lists glyph entries by
 * index and maps names to those indices. The charmap, metrics and name records are created lazily,
 * each with double-checked locking on its own lock object. Glyphs are built by running an entry's
 * charstring bytes through a Type1CharStringHandler and CharStringInterpreter pair on the shared
 * glyphStack. measureWidth combines the charmap, the Unicode name lists and either the metrics or
 * the decoded outlines to get a text width.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;

import java.util.ArrayList;

public class FontFile extends FontHolderBase implements Font2
{
	private FontState fontModel;
	private CharMap charMap;
	private FontMetrics4 metrics;
	private FontDefinition fontDescriptor;
	private ByteSource glyphStack;
	private GlyphCounter2 glyphCounter;
	private ArrayList pendingGlyphs;
	private int count;
	private LocalizedFontNames nameRecord;
	private LocalizedFontNames altNameRecord;
	private Object nameLock = new Object();
	private Object altNameLock = new Object();
	private Object charMapLock = new Object();
	private Object metricsLock = new Object();
	
	FontFile(FontDefinition fontDescriptor)
	{
		this.fontModel = new FontState();
		this.glyphStack = new ByteSource();
		this.glyphCounter = new GlyphCounter2(this);
		this.fontDescriptor = fontDescriptor;
		pendingGlyphs = new ArrayList();
		count = 0;
	}

	FontState getFontModel()
	{
		return fontModel;
	}

	void setFontModel(FontState value)
	{
		fontModel = value;
	}

	ArrayList getPendingGlyphs()
	{
		return pendingGlyphs;
	}

	public FontFormat getFontDefaults()
	{
		return FontKinds.getTrueType();
	}

	public String getFamilyName()
	{
		return getFontModel().getFontInfo().getFamilyName();
	}

	public String getFontName()
	{
		return getFontModel().getFontName();
	}

	public LocalizedFontNames getNameRecord()
	{
		if (nameRecord == null)
		{
			synchronized (nameLock)
			{
				if (nameRecord == null)
				{
					// With no record set, it is built from getFontName; getAltNameRecord below
					// builds its record the same way.
					nameRecord = new LocalizedFontNames(getFontName());
				}
			}
		}
		
		return nameRecord;
	}

	public void setNameRecord(LocalizedFontNames value)
	{
		nameRecord = value;
	}

	public LocalizedFontNames getAltNameRecord()
	{
		if (altNameRecord == null)
		{
			synchronized (altNameLock)
			{
				if (altNameRecord == null)
				{
					altNameRecord = new LocalizedFontNames(getFontName());
				}
			}
		}
		
		return altNameRecord;
	}

	public void setAltNameRecord(LocalizedFontNames value)
	{
		altNameRecord = value;
	}

	public String getStyleName()
	{
		return getFontModel().getFontInfo().getPostScriptName();
	}

	public int getStyleFlags()
	{
		return computeStyleFlags();
	}

	public GlyphCountProvider getGlyphCounter()
	{
		return glyphCounter;
	}

	public MetricsSource getFontMetrics()
	{
		if (metrics == null)
		{
			synchronized (metricsLock)
			{
				if (metrics == null)
				{
					metrics = new FontMetrics4(this);
				}
			}
		}
		
		return metrics;
	}

	public FontEncoding getCharMap()
	{
		if (charMap == null)
		{
			synchronized (charMapLock)
			{
				if (charMap == null)
				{
					charMap = new CharMap(this);
				}
			}
		}
		
		return charMap;
	}

	/**
	 * Returns null when the pen state's lookup has no entry for the name.
	 */
	public Glyph getGlyphByName(String name) throws CloneNotSupportedException
	{
		Glyph glyph = null;
		
		if ((getFontModel().getPenState().lookup).containsKey(name))
			glyph = loadGlyph((Integer)(getFontModel().getPenState().lookup).get_Item(name));
		
		return glyph;
	}

	/**
	 * pos indexes the pen state's entries directly, so an out-of-range value throws. The handler
	 * and interpreter are linked both ways before execution, and a new pair is made on every call.
	 */
	private Glyph loadGlyph(int pos) throws CloneNotSupportedException
	{
		FontMetricsEntry metricsEntry = getFontModel().getPenState().entries[pos];
		
		Type1CharStringHandler controller = new Type1CharStringHandler(getFontModel().getColorState().getDictionary());
		CharStringInterpreter interpreter = new CharStringInterpreter(controller, this);
		controller.setInterpreter(interpreter);
		
		try
		{
			// The entry's bytes go onto glyphStack for the handler to read. moveBack in the
			// finally block undoes that push even if execution throws, so the next glyph starts
			// from the same stack state.
			glyphStack.append(metricsEntry.getValue());
			controller.execute(glyphStack);
			Glyph g = new Glyph();
			g.setFont(this);
			g.setDescriptor(interpreter.getPathSink());
			return g;
		}
		finally
		{
			glyphStack.moveBack();
		}
	}

	/**
	 * A GlyphName is resolved through the name lookup and an IntValue by entry index. Any other
	 * value type throws FontException2.
	 */
	public Glyph getGlyphForGlyph(Value value) throws CloneNotSupportedException
	{
		GlyphName glyphName = (GlyphName)com.aspose.slides.runtime.util.ClassUtil.safeCast(value, GlyphName.class);
		if (glyphName != null)
			return getGlyphByName(glyphName.getName());
		
		IntValue intValue = (IntValue)com.aspose.slides.runtime.util.ClassUtil.safeCast(value, IntValue.class);
		if (intValue != null)
			return loadGlyph(intValue.getValue());
		
		throw new FontException2("Integer Glyph ID is not supported for this font type.");
	}

	/**
	 * Returns null when there is no pen state or no entry array; otherwise it returns one
	 * GlyphName per entry, in entry order.
	 */
	public Value[] getGlyphs()
	{
		Value[] result = null;
		
		if (getFontModel().getPenState() != null && getFontModel().getPenState().entries != null)
		{
			result = new Value[getFontModel().getPenState().entries.length];
			int index = 0;
		
			for (FontMetricsEntry metricsEntry : getFontModel().getPenState().entries)
			{
				result[index] = new GlyphName(metricsEntry.getKey());
				++index;
			}
		}
		
		return result;
	}

	public int getFaceIndex()
	{
		return 0;
	}

	public FontDefinition getFontDescriptor()
	{
		return fontDescriptor;
	}

	/**
	 * Each character adds the advance of the first candidate name that resolves, and a character
	 * with no match adds nothing. The sum is in 1/1000 units. For example, advances of 722 and 667
	 * at size 12 give 1389 * 12 / 1000 = 16.668.
	 */
	public double measureWidth(String text, double fontSize) throws CloneNotSupportedException
	{
		double result = 0f;
		
		Hashtable lookupTable = ((CharMap)getCharMap()).getGlyphMap();
		
		for (int i = 0; i < text.length(); ++i)
		{
			for (String glyphName : StandardFonts.getInstance().getGlyphNames(text.charAt(i)))
			{
				// Type1MetricFont instances take advances from the metrics, skipping candidates
				// whose advance is 0. Other fonts turn the name into its charmap code and decode
				// that entry's outline.
				if (this instanceof com.aspose.font2.Type1MetricFont)
				{
					FontMetrics4 fontMetrics = (FontMetrics4)getFontMetrics();
					double advance = fontMetrics.getAdvance(new GlyphName(glyphName));
					if (advance != 0)
					{
						result += advance;
						break;
					}
				}
				else
				{
					if (lookupTable.containsKey(glyphName))
					{
						int glyphIndex = (int)(lookupTable.get_Item(glyphName));
						Glyph glyph = getGlyphForGlyph(new IntValue(glyphIndex));
						
						if (glyph != null)
						{
							double glyphAdvance = glyph.getDescriptor().getAdvanceWidth();

							result += glyphAdvance;
							break;
						}
					}
				}
			}
		}

		return result * fontSize / 1000.0;
	}

	/**
	 * Reads the PostScript name, lower-cased. "bold" sets 0x2. A nonzero italic angle, "italic" or
	 * "oblique" sets 0x4. For example, "Times-BoldItalic" gives 6. A null name skips both tests
	 * even when the angle is nonzero, and a result of 0 becomes 1.
	 */
	private int computeStyleFlags()
	{
		int result = 0;
		
		String weight = getFontModel().getFontInfo().getPostScriptName();
		double italicAngle = getFontModel().getFontInfo().getItalicAngle();
		
		if (weight != null)
		{
			weight = weight.toLowerCase();
			if (weight.indexOf("bold") != -1)
			{
				result |= 0x00000002;
			}
			if (italicAngle != 0 || weight.indexOf("italic") != -1 || weight.indexOf("oblique") != -1)
			{
				result |= 0x00000004;
			}
		}
		
		if (result == 0)
		{
			result = 1;
		}
		
		return result;
	}
}
