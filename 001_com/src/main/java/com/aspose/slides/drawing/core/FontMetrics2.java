/*
 * Computes a font face's ascent, descent and full height once, in the constructor, by scaling the
 * face's design values to the given size through FontFace.computeSize. It serves them as floats or
 * as ints rounded by UnitConverter.toThousandths. Text widths, by contrast, are asked of the face
 * on every call using the current size. setSize changes only that size, so later width
 * measurements follow it while the cached ascent, descent and height stay as first computed.
 */
package com.aspose.slides.drawing.core;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.encoding.UnitConverter;
import com.aspose.slides.font.names.FontFace;

public class FontMetrics2
{
	public FontMetrics2(float size, int style, FontFace font)
	{
		if (font == null)
			throw new ArgumentNullException2("trueTypeFont");

		this.font = font;
		this.size = size;
		this.style = style;

		ascent = this.font.computeSize(this.font.getAscent(), this.size);
		descent = this.font.computeSize(this.font.getDescent(), this.size);
		// Unlike getLineHeight, height also includes the scaled line gap.
		height = ascent + descent + this.font.computeSize(this.font.getLineGap(), this.size);
	}

	/**
	 * Copies field by field with no recomputation; the FontFace reference is shared, not
	 * duplicated, and source must be non-null.
	 */
	public void copyFrom(FontMetrics2 source)
	{
		font = source.font;
		size = source.size;
		style = source.style;

		ascent = source.ascent;
		descent = source.descent;
		height = source.height;
	}

	public FontFace getFont()
	{
		return font;
	}

	private FontFace font;

	// Font properties:
	private float size;

	private int style;

	public int getStyle()
	{
		return style;
	}

	public boolean isBold()
	{
		// Style is a bit set: bit 1 means bold and bit 2 italic, tested independently, so a style
		// of 3 reports both.
		return (style & 1) != 0;
	}

	public boolean isItalic()
	{
		return (style & 2) != 0;
	}

	public String getFamilyName()
	{
		return font.getFamilyName();
	}
	
	public float getSize()
	{
		return size;
	}
	
	public void setSize(float value)
	{
		size = value;
	}

	// Height properties

	private float ascent;

	private float descent;

	public float getAscent()
	{
		return ascent;
	}

	public float getDescent()
	{
		return descent;
	}

	// Ascent plus descent
	public float getLineHeight()
	{
		return ascent + descent;
	}

	public int getAscentRounded()
	{
		return UnitConverter.toThousandths(ascent);
	}

	public int getDescentRounded()
	{
		return UnitConverter.toThousandths(descent);
	}

	public int getLineSpacingRounded()
	{
		// Summing separately rounded parts can differ slightly from rounding ascent plus descent
		// as one value.
		return getAscentRounded() + getDescentRounded();
	}

	public int getExtraSpacing()
	{
		// This is the rounded height minus rounded ascent plus descent, which is the font's line
		// gap give or take rounding.
		return getHeightRounded() - getLineSpacingRounded();
	}

	private float height;

	public int getHeightRounded()
	{
		return UnitConverter.toThousandths(height);
	}

	public float getHeight()
	{
		return height;
	}

	public float measureChar(char ch)
	{
		return font.measureChar(ch, size);
	}

	public float measureString(String str)
	{
		return font.measureText(str, size);
	}

	public float measureSubstring(String str, int pos, int length)
	{
		return (font.measureRange(str, pos, length, size));
	}

	// Size of a single line holding the string
	public SizeF measureTextBox(String str)
	{
		return new SizeF(measureString(str), getLineHeight());
	}
	

	public int charWidthRounded(char ch)
	{
		return UnitConverter.toThousandths(measureChar(ch));
	}

	public int stringWidthRounded(String str)
	{
		return UnitConverter.toThousandths(measureString(str));
	}
	
	public static boolean isMicrosoftSansSerif(String familyName)
	{
		return (CommonUtil.stringsEqual(familyName, "Microsoft Sans Serif"));
	}
}
