/*
 * Represents a TrueType font over parsed FontTables3 data and its FontSpec, serving glyphs, names,
 * style flags and metrics. Glyph requests arrive as IntKey indexes or GlyphName keys; when the
 * data holds CFF bytes, getFontSource builds a font from them once and lookups go to it as a
 * CffFont, otherwise they use the cmap and glyphNameTable. readCompositeGlyph reads a composite
 * glyph's record and adds its component indexes to an EventList. Lazy values use double-checked
 * locking, each with its own lock object.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.NotImplementedArrayException;

public class TrueTypeFont extends FontBase implements Font2
{
	private Object sourceLock = new Object();

	private Object unicodeMapLock = new Object();

	private Object macMapLock = new Object();

	/**
	 * Returned by getCharacterMap; getMetric uses it to turn characters into glyph keys.
	 */
	private GlyphCodeMapper glyphLookup = new GlyphCodeMapper(this);

	private Font2 fontSource;

	/**
	 * Kept apart from fontSource because null is a valid outcome when there is no CFF data;
	 * volatile lets the unlocked check see the write.
	 */
	private volatile boolean sourceLoaded;

	private String fontName;

	private String styleName;

	/**
	 * Style flags set by setStyleName and returned by getGlyphCount; 0 until setStyleName is
	 * called.
	 */
	private int fontStyle;

	private FontNames unicodeMap;

	private FontNames macMap;

	private FontMetrics3 metrics;

	FontTables3 fontData;

	FontSpec fontInfo;

	TrueTypeFont(FontSpec src, FontTables3 data)
	{
		this.fontData = data;
		// FontMetrics3 selects the 3,1 subtable of charCodeTable when present, so building it here
		// makes that selection on the shared tables.
		this.metrics = new FontMetrics3(data);
		// created but not stored
		new FontMetricsSource(this);
		this.fontInfo = src;
		this.fontStyle = 0;
	}

	public final FontTables3 getFontData()
	{
		return fontData;
	}

	@Override
	public Glyph getGlyph(ObjectKey key)
	{
		Glyph glyph = null;
		IntKey intKey = NumberParser.tryCast(key, IntKey.class);
		if (intKey != null)
		{
			glyph = getGlyphByIndex(intKey.getValue());
		}
		else
		{
			GlyphName nameKey = NumberParser.tryCast(key, GlyphName.class);
			if (nameKey != null)
			{
				String name = nameKey.getName();
				// Without CFF data a name resolves through glyphNameTable.indexOf; with no name
				// table the result is null.
				glyph = (getFontSource() != null) ? ((CffFont) getFontSource()).getGlyphByName(name) : ((getFontData().glyphNameTable != null) ? getGlyphByIndex(getFontData().glyphNameTable.indexOf(name)) : null);
			}
		}
		return glyph;
	}

	private Glyph getGlyphByIndex(int index)
	{
		Glyph glyph = (getFontSource() != null) ? ((CffFont) getFontSource()).getGlyphByIndex(index) : getFontData().cmap.getGlyph(index);
		return glyph;
	}

	public final void setFontPath(String value)
	{
	}

	@Override
	public final String getFontName()
	{
		return fontName;
	}

	public final void setName(String value)
	{
		fontName = value;
	}

	/**
	* Defines the list of font names;;
	* 
	* @return The value.
	*/
	public final FontNames getUnicodeMap()
	{
		if (unicodeMap == null)
		{
			synchronized (unicodeMapLock)
			{
				if (unicodeMap == null)
				{
					// The default map holds the font name at first access; a later setName does
					// not change a map already built.
					unicodeMap = new FontNames(getFontName());
				}
			}
		}
		return unicodeMap;
	}

	public final void setUnicodeMap(FontNames value)
	{
		unicodeMap = value;
	}

	public final FontNames getMacMap()
	{
		if (macMap == null)
		{
			synchronized (macMapLock)
			{
				if (macMap == null)
				{
					macMap = new FontNames(getFontName());
				}
			}
		}
		return macMap;
	}

	public final void setMacMap(FontNames value)
	{
		macMap = value;
	}

	/**
	* Get font metrics;
	* 
	* @return The Font metrics
	*/
	@Override
	public final FontMetrics2 getFontMetrics()
	{
		return this.metrics;
	}

	@Override
	public final com.aspose.font.FontFormat getFormat()
	{
		return FontTypeRegistry.getType1Type();
	}

	/**
	* Gets Glyph Mapping
	* 
	* @return The value.
	*/
	@Override
	public GlyphMapping getCharacterMap()
	{
		return glyphLookup;
	}

	/**
	* Artificial FontStyle ...
	* 
	* @return The value.
	*/
	@Override
	public final int getGlyphCount()
	{
		return fontStyle;
	}

	public final void setStyleName(String value)
	{
		this.styleName = value;
		// Example: "Bold Italic" contains both words, italic sets 4 and bold ORs in 2, giving 6;
		// "Bold" gives 2; null or "Regular" fall to 1. Italic is tested first because it assigns
		// rather than ORs.
		String styleName = (this.styleName != null) ? this.styleName.toLowerCase() : null;
		int stylesFlags = 0;
		if (styleName != null)
		{
			if (styleName.indexOf("italic") != -1)
			{
				stylesFlags = 4;
			}

			if (styleName.indexOf("bold") != -1)
			{
				stylesFlags |= 2;
			}

		}

		// By default return Regular
		if (stylesFlags == 0)
		{
			stylesFlags = 1;
		}

		this.fontStyle = stylesFlags;
	}

	/**
	* Gets Font Entry;
	* 
	* @return The value.
	*/
	@Override
	public final FontSpec getDefinition()
	{
		return fontInfo;
	}

	public final Font2 getFontSource()
	{
		if (!sourceLoaded)
		{
			synchronized (sourceLock)
			{
				if (!sourceLoaded)
				{
					// sourceLoaded is set even without CFF data, so the factory is consulted at
					// most once.
					if (getFontData().cffTable != null && getFontData().cffTable.getData() != null)
					{
						FontFactory factory = ServiceLocator.getInstance().getFontFactory();
						fontSource = factory.createFont(FontTypeRegistry.getOpenTypeType(), getFontData().cffTable.getData());
					}
					sourceLoaded = true;
				}
			}
		}
		return fontSource;
	}

	/**
	* Adds the keys of the glyph's components to the list;
	* 
	* @param key . The key of glyph
	* @param eventList The event list.
	*/
	public final void loadGlyphInto(ObjectKey key, com.aspose.font.EventList eventList)
	{
		IntKey intKey = NumberParser.tryCast(key, IntKey.class);
		if (intKey != null)
		{
			readCompositeGlyph(intKey.getValue(), eventList);
		}
		else
		{
			GlyphName nameKey = NumberParser.tryCast(key, GlyphName.class);
			if (nameKey != null)
			{
				String name = nameKey.getName();
				// if no CFF - read from truetype
				if (getFontSource() != null)
				{
					throw new NotImplementedArrayException("TTF fonts support with CFF inside is not implemented");
				}
				else
				{
					if (getFontData().glyphNameTable != null)
					{
						readCompositeGlyph(getFontData().glyphNameTable.indexOf(name), eventList);
					}
				}
			}
		}
	}

	/**
	* Gets Metric for specified character
	* 
	* @param character The character.
	* @param pointSize Size of the point.
	* @return The Value of specified metric for specified character
	*/
	@Override
	public final double getMetric(String character, double pointSize)
	{
		double result = 0;
		// Unmapped characters or missing glyphs add nothing. Example: width 500 over flags 1000
		// gives 500 per glyph, so "ab" at 12 points is 1000 * 12 / 1000 = 12.
		if (getFontData().charCodeTable != null)
		{
			for (int i = 0; i < character.length(); i++)
			{
				ObjectKey key = getCharacterMap().toGlyph(character.charAt(i));
				if (key != null)
				{
					Glyph glyph = getGlyph(key);
					if (glyph != null)
					{
						result += (double) glyph.subsetFont.width / glyph.subsetFont.flags * 1000;
					}
				}
			}
		}
		return result * pointSize / 1000;
	}

	private void readCompositeGlyph(int glyphIndex, com.aspose.font.EventList eventList)
	{
		BigEndianReader reader;
		if (getFontSource() != null)
		{
			throw new NotImplementedArrayException("TTF fonts support with CFF inside is not implemented");
		}

		FontTable glyphTable = getFontData().cmap;
		// Both this and the next loca offset are needed; with 4 offsets valid indexes are 0 to 2.
		if (glyphIndex < 0 || glyphIndex + 1 >= glyphTable.tables.loca.getOffsets().length)
		{
			return;
		}
		reader = new BigEndianReader(glyphTable.context.source.copy());

		try
		{
			long currentOffset = (glyphTable.tables.loca.getOffsets()[glyphIndex] & 0xffffffffL);
			long nextOffset = (glyphTable.tables.loca.getOffsets()[glyphIndex + 1] & 0xffffffffL);
			// Equal offsets mean an empty glyph, which has no components to add.
			long offsetToNext = Math.abs((nextOffset & 0xffffffffL) - (currentOffset & 0xffffffffL));
			if (offsetToNext <= 0)
			{
				return;
			}

			// Loca offsets are relative to the glyph table, so its offset is added to reach the
			// record.
			long glyphOffset = (glyphTable.offset & 0xffffffffL) + (currentOffset & 0xffffffffL);
			reader.seek(glyphOffset);

			int numberOfContours = reader.readInt16();
			// if current glyph is simple glyph return
			if (numberOfContours >= 0)
			{
				return;
			}

			// skip BBox
			reader.seek(reader.position() + 8);

			// Only directly listed components are recorded, each index once; components that are
			// themselves composite are not descended.
			int flags = 0;
			do
			{
				flags = reader.readUInt16();
				IntKey currentKey = new IntKey(reader.readUInt16() & 0xffff);
				if (!eventList.contains(currentKey))
				{
					eventList.add(currentKey);
				}
				// no more components
				if (((flags & 0xffff) & 0x20) == 0)
				{
					return;
				}
				// Arguments take 4 bytes when bit 0 is set, else 2; bit 3 adds one 2-byte scale,
				// bit 6 two, bit 7 an 8-byte matrix. Example: flags 0x29 skips 6 bytes.
				int arg_size = (((flags & 0xffff) & 1) != 0) ? 4 : 2;
				int b = (((flags & 0xffff) & 8) != 0) ? 2 : 0;
				if (b != 0)
				{
					arg_size += 2;
				}
				else
				{
					b = ((flags & 0xffff) & 64);
					if (b != 0)
					{
						arg_size += 4;
					}
				}

				b = ((flags & 0xffff) & 128);
				if (b != 0)
				{
					arg_size += 8;
				}

				reader.seek(reader.position() + arg_size);

			} while (((flags & 0xffff) & 0x20) != 0);
		}
		finally
		{
			reader.dispose();
		}
	}
}
