package com.aspose.font;

import aspose.pcl.render.NumberParser;

final class FontMetrics3 extends FontMetrics2
{
	private Object boundingBoxLock = new Object();
	private Object matrixLock = new Object();

	private FontTables3 fontData;
	private BoundsRect boundingBox;
	private AffineMatrix fontMatrix;


	public FontMetrics3(FontTables3 tables)
	{
		fontData = tables;
		if (fontData != null &&
				fontData.charCodeTable != null)
		{
			// Selects the cmap subtable for platform 3, encoding 1 (Windows Unicode BMP) up front,
			// so later character lookups use it.
			fontData.charCodeTable.selectSubtable(3,1);
		}
	}

	/**
	* Get the width of the specified glyph;
	* 
	* @param glyphIndex . Glyph key.
	* @return The width of the specified glyph;
	*/
	@Override
	public final double getGlyphWidth(ObjectKey glyphIndex)
	{
		double glyphWidth = 0;

		IntKey intKey = NumberParser.tryCast(glyphIndex, IntKey.class);
		if (intKey != null)
		{
			// A single metrics entry serves every glyph. An index past the last entry uses
			// the last entry's advance width, e.g. index 5 with 3 entries.
			glyphWidth = (fontData.metricsTable.getEntries().length == 1) ?
			fontData.metricsTable.getEntries()[0].advanceWidth & 0xffff :
				(intKey.getValue() <= fontData.metricsTable.getEntries().length - 1) ?
					fontData.metricsTable.getEntries()[intKey.getValue()].advanceWidth & 0xffff :
						fontData.metricsTable.getEntries()[fontData.metricsTable.getEntries().length - 1].advanceWidth & 0xffff;
		}
		else
		{
			glyphWidth = super.getGlyphWidth(glyphIndex);
		}

		return glyphWidth;
	}

	@Override
	public final int getGlyphIndex(ObjectKey glyphKey)
	{
		int glyphIndex;

		IntKey intKey = NumberParser.tryCast(glyphKey, IntKey.class);
		if (intKey != null)
		{
			// Integer.hashCode equals the value, so an integer key yields its own index.
			glyphIndex = new Integer(intKey.getValue()).hashCode();
		}
		else
		{
			glyphIndex = glyphKey.hashCode();
		}

		return glyphIndex;
	}

	/**
	* Gets value of em square size of the glyph, usually units per em
	* 
	* @return The Value of the em size of the glyph
	*/
	@Override
	public final long getUnitsPerEm()
	{
		// Falls back to 1000 when there is no head table.
		return fontData.head == null ? 1000 : fontData.head.flags;
	}

	/**
	* Gets Ascent of font;
	* 
	* @return The Ascent of font;
	*/
	@Override
	public final double getAscent()
	{
		return fontData.horizontalHeader != null ? fontData.horizontalHeader.ascender : 0;
	}

	/**
	* Gets Descent of font;
	* 
	* @return The Descent of font;
	*/
	@Override
	public final double getDescent()
	{
		return fontData.horizontalHeader != null ? fontData.horizontalHeader.descender : 0;
	}

	/**
	* Gets Bounding box of font;
	* 
	* @return The Bounding box of font;
	*/
	@Override
	public final BoundsRect getFontTable()
	{
		if (this.boundingBox == null)
		{
			synchronized (this.boundingBoxLock)
			{
				if (this.boundingBox == null)
				{
					// Built once from head, or an all-zero box without head.
					this.boundingBox = fontData.head != null ? 
							new BoundsRect(fontData.head.xMin, fontData.head.yMin, fontData.head.xMax, fontData.head.yMax) : 
								new BoundsRect(0, 0, 0, 0);
				}
			}
		}
		return this.boundingBox;
	}


	/**
	* Gets Font matrix
	* 
	* @return The Font matrix;
	*/
	@Override
	public final AffineMatrix getFontMatrix()
	{
		if (this.fontMatrix == null)
		{
			synchronized (this.matrixLock)
			{
				if (this.fontMatrix == null)
				{
					// Scales both axes by 1 / unitsPerEm, so 2048 units map to 1/2048 per unit.
					double[] ud = {
								   1.0 / (getUnitsPerEm() & 0xffffffffL),
								   0,
								   0,
								   1.0 / (getUnitsPerEm() & 0xffffffffL),
								   0,
								   0};
					this.fontMatrix = new AffineMatrix(ud);
				}
			}
		}
		return this.fontMatrix;
	}
}
