/*
 * Holds the resolved character formatting of one text portion: four script fonts, line, fill and
 * effect formats with separate underline line and fill, a highlight color, hyperlinks, size and
 * spacing numbers, language and bookmark ids, and a packed int of small enum and tri-state fields.
 * An instance starts empty or is built from a PortionFormatEx through copyFrom, which overwrites
 * every field. mergeFrom can then layer further sources on top, taking only values each source has
 * actually set. Fonts are resolved against the slide's theme and colors through the slide and
 * colorEx while copying, and equalsFormat compares two instances field by field.
 */
package com.aspose.slides;

import java.awt.Color;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;

public class PortionFormatDataEx
{
	/**
	 * Bit layout: two-bit fields at shifts 0 (bold), 2 (italic), 4 (kumimoji), 6 (normalise
	 * height), 8 (proof disabled), 20 and 22 (hard underline line and fill); bits 10-14 underline,
	 * 15-16 cap type, 17-18 strikethrough, 19 smart-tag-clean, 24 the packed bit. Each multi-bit
	 * field stores its value plus one, so the initial 0x00080000 reads every field as -1 (unset)
	 * with only smart-tag-clean on.
	 */
	int									packedFlags						= 0x00080000;
	FontDataEx latinFont;
	FontDataEx											eastAsianFont;
	FontDataEx											complexScriptFont;
	FontDataEx											symbolFont;
	LineFormatDataEx									lineFormat;
	LineFormatDataEx									underlineLineFormatData;
	FillFormatDataEx									fillFormat;
	FillFormatDataEx									underlineFillFormat;
	EffectFormatDataEx									effectFormat;
	Color2										highlightHolder					= new Color2();
	HyperlinkEx hLinkClick;
	HyperlinkEx hLinkMouseOver;
	/**
	 * NaN marks these four numbers as unset; mergeFrom skips a NaN source value so an earlier
	 * value survives.
	 */
	float										fontHeight						= Float.NaN;
	float										kerningMinimalSize				= Float.NaN;
	float										escapement						= Float.NaN;
	float										spacing							= Float.NaN;
	long									extraFlags;
	String										languageId;
	String										alternativeLanguageId;
	String										bookmarkId;

	/**
	 * Fonts are compared by reference, so two equal-looking FontDataEx objects built separately
	 * count as different; sub-formats use their own equals, strings and floats go through helper
	 * comparisons, and hyperlinks match when op_Inequality reports no difference.
	 */
	boolean equalsFormat(PortionFormatDataEx other)
	{
		return ((this.packedFlags == other.packedFlags)
			&& (this.latinFont == other.latinFont) && (this.eastAsianFont == other.eastAsianFont)
			&& (this.complexScriptFont == other.complexScriptFont) && (this.symbolFont == other.symbolFont)
			&& this.lineFormat.equals(other.lineFormat) && this.fillFormat.equals(other.fillFormat)
			&& this.underlineLineFormatData.equals(other.underlineLineFormatData)
			&& this.underlineFillFormat.equals(other.underlineFillFormat)
			&& this.effectFormat.equals(other.effectFormat)
			&& this.highlightHolder.equals(other.highlightHolder.cloneValue())
			&& ErrorLogger.equalsFloat(this.fontHeight, other.fontHeight)
			&& ErrorLogger.equalsFloat(this.kerningMinimalSize, other.kerningMinimalSize)
			&& ErrorLogger.equalsFloat(this.escapement, other.escapement)
			&& ErrorLogger.equalsFloat(this.spacing, other.spacing) && (this.extraFlags == other.extraFlags)
			&& StringHelper.equalsString(this.languageId, other.languageId)
			&& StringHelper.equalsString(this.alternativeLanguageId, other.alternativeLanguageId)
			&& StringHelper.equalsString(this.bookmarkId, other.bookmarkId)
			&& !HyperlinkEx.op_Inequality(this.hLinkClick, other.hLinkClick)
			&& !HyperlinkEx.op_Inequality(this.hLinkMouseOver, other.hLinkMouseOver));

	}

	/**
	 * Sub-formats are created empty so copyFrom and mergeFrom can fill them in place; fonts,
	 * hyperlinks and ids stay null until a source supplies them.
	 */
	PortionFormatDataEx()
	{
		lineFormat = new LineFormatDataEx();
		underlineLineFormatData = new LineFormatDataEx();
		fillFormat = new FillFormatDataEx();
		underlineFillFormat = new FillFormatDataEx();
		effectFormat = new EffectFormatDataEx();
	}

	/**
	 * The sub-formats are first built from the source's matching formats, then copyFrom copies
	 * every remaining field from the same source.
	 */
	PortionFormatDataEx(PortionFormatEx source, BaseSlideEx slide, ColorEx colorEx)
	{
		lineFormat = new LineFormatDataEx(source.lineFormat, slide, colorEx);
		underlineLineFormatData = new LineFormatDataEx(source.underlineLineFormat, slide, colorEx);
		fillFormat = new FillFormatDataEx(source.fillFormat, slide, colorEx);
		underlineFillFormat = new FillFormatDataEx(source.underlineFillFormat, slide, colorEx);
		effectFormat = new EffectFormatDataEx(source.effectFormat, slide, colorEx);
		copyFrom(source, slide, colorEx);
	}

	void copyFrom(PortionFormatEx source, BaseSlideEx slide, ColorEx colorEx)
	{
		// A null source leaves the instance exactly as it was.
		if (source == null)
			return;

		packedFlags = source.packedFlags;

		ThemeEx theme = slide.getTheme();
		latinFont = (source.latinFont != null) ? (source.latinFont.toFontData(theme)) : null;
		eastAsianFont = (source.eastAsianFont != null) ? (source.eastAsianFont.toFontData(theme)) : null;
		complexScriptFont = (source.complexScriptFont != null) ? (source.complexScriptFont.toFontData(theme)) : null;
		symbolFont = (source.symbolFont != null) ? (source.symbolFont.toFontData(theme)) : null;

		lineFormat.copyFrom(source.lineFormat, slide, colorEx);
		underlineLineFormatData.copyFrom(source.underlineLineFormat, slide, colorEx);
		fillFormat.copyFrom(source.fillFormat, slide, colorEx);
		effectFormat.copyFrom(source.effectFormat, slide, colorEx);
		underlineFillFormat.copyFrom(source.underlineFillFormat, slide, colorEx);

		// Unlike mergeFrom, the highlight is resolved and copied even when the source color has no
		// type set.
		source.highlightColor.resolve(slide, colorEx).copyTo(highlightHolder);

		hLinkClick = source.hLinkClick;
		hLinkMouseOver = source.hLinkMouseOver;

		fontHeight = source.fontHeight;
		kerningMinimalSize = source.kerningMinimalSize;
		escapement = source.escapement;
		spacing = source.spacing;
		extraFlags = source.extraFlags;
		languageId = source.languageId;
		alternativeLanguageId = source.alternativeLanguageId;
		bookmarkId = source.bookmarkId;
	}

	/**
	 * Overlays a source onto the current values: a byte of -1, a null reference or a NaN float
	 * means the source does not set that property and the current value is kept. extraFlags is not
	 * touched here.
	 */
	void mergeFrom(PortionFormatEx source, BaseSlideEx slide, ColorEx colorEx)
	{
		byte value = source.getFontBold();
		if (value != (byte)-1)
			writeFlagField(0, value);

		value = source.getFontItalic();
		if (value != (byte)-1)
			writeFlagField(2, value);

		value = source.getKumimoji();
		if (value != (byte)-1)
			writeFlagField(4, value);

		value = source.getNormaliseHeight();
		if (value != (byte)-1)
			writeFlagField(6, value);

		value = source.getProofDisabled();
		if (value != (byte)-1)
			writeFlagField(8, value);
		value = source.getFontUnderline();
		if (value != (byte)-1)
		{
			// Clears the five underline bits before writing value plus one; for example value 3
			// stores 4 << 10 = 0x1000, and getFontUnderline reads it back as 3.
			packedFlags &= ~0x7c00;
			packedFlags |= ((value + 1) << 10);
		}
		value = source.getTextCapType();
		if (value != (byte)-1)
		{
			packedFlags &= ~0x18000;
			packedFlags |= ((value + 1) << 15);
		}
		value = source.getStrikethroughType();
		if (value != (byte)-1)
		{
			packedFlags &= ~0x60000;
			packedFlags |= ((value + 1) << 17);
		}
		// Smart-tag-clean has no unset state, so the source always overwrites it.
		if (source.getSmartTagClean())
			packedFlags |= 0x80000;
		else
			packedFlags &= ~0x80000;

		value = source.isHardUnderlineLine();
		if (value != (byte)-1)
			writeFlagField(20, value);

		value = source.isHardUnderlineFill();
		if (value != (byte)-1)
			writeFlagField(22, value);

		if (source.isPackedBitSet())
			packedFlags |= 0x1000000;
		else
			packedFlags &= 0xFEFFFFFF;

		ThemeEx theme = slide.getTheme();
		if (source.latinFont != null)
			latinFont = source.latinFont.toFontData(theme);
		if (source.eastAsianFont != null)
			eastAsianFont = source.eastAsianFont.toFontData(theme);
		if (source.complexScriptFont != null)
			complexScriptFont = source.complexScriptFont.toFontData(theme);
		if (source.symbolFont != null)
			symbolFont = source.symbolFont.toFontData(theme);

		// Each sub-format applies the same keep-unless-set rule internally.
		lineFormat.mergeFrom(source.lineFormat, slide, colorEx);
		underlineLineFormatData.mergeFrom(source.underlineLineFormat, slide, colorEx);
		fillFormat.mergeFrom(source.fillFormat, slide, colorEx);
		effectFormat.mergeFrom(source.effectFormat, slide, colorEx);
		underlineFillFormat.mergeFrom(source.underlineFillFormat, slide, colorEx);

		// A color type of -1 means the source has no highlight, so the resolved one stays.
		if (source.highlightColor.getColorType() != (byte)-1)
			source.highlightColor.resolve(slide, colorEx).copyTo(highlightHolder);

		if (source.hLinkClick != null)
			hLinkClick = source.hLinkClick;
		if (source.hLinkMouseOver != null)
			hLinkMouseOver = source.hLinkMouseOver;

		if (!FloatUtil.isNaN(source.fontHeight))
			fontHeight = source.fontHeight;
		if (!FloatUtil.isNaN(source.kerningMinimalSize))
			kerningMinimalSize = source.kerningMinimalSize;
		if (!FloatUtil.isNaN(source.escapement))
			escapement = source.escapement;
		if (!FloatUtil.isNaN(source.spacing))
			spacing = source.spacing;
		if (source.languageId != null)
			languageId = source.languageId;
		if (source.alternativeLanguageId != null)
			alternativeLanguageId = source.alternativeLanguageId;
		if (source.bookmarkId != null)
			bookmarkId = source.bookmarkId;
	}

	/**
	 * Returns the held object itself, so changes through it alter this format.
	 */
	public LineFormatDataEx getLineFormat()
	{
		return lineFormat;
	}

	public FillFormatDataEx getFillFormat()
	{
		return fillFormat;
	}

	public EffectFormatDataEx getEffectFormat()
	{
		return effectFormat;
	}

	Color2 getHighlightHolder() { return highlightHolder; }
	/**
	 * Converts the resolved highlight each call, giving a new AWT color from the holder's current
	 * state.
	 */
	public Color getHighlightColor() { return getHighlightHolder().toColor(); }
	public LineFormatDataEx getUnderlineLineFormat() { return  underlineLineFormatData; }
	public FillFormatDataEx getUnderlineFillFormat() { return  underlineFillFormat; }

	long getExtraFlags(){ return extraFlags; }
	public String getBookmarkId(){ return bookmarkId; }
	public HyperlinkEx getHLinkClick(){ return hLinkClick; }
	public HyperlinkEx getHLinkMouseOver(){ return hLinkMouseOver; }

	// Two-bit fields store the value plus one, so zero means "not set" (-1).
	private byte readFlagField(int shift)
	{
		// Example: bold true is stored as 2 in bits 0-1; reading gives (packed & 3) = 2, minus one
		// = 1.
		return (byte)((((packedFlags & ((long)3 << shift)) >>> shift)) - 1);
	}

	private void writeFlagField(int shift, byte value)
	{
		// Both bits are cleared first so an earlier value cannot leave a stray bit; a value from
		// -1 to 2 fits the two bits as 0 to 3.
		packedFlags &= ~((int)3 << shift);
		packedFlags |= ((value + 1) << shift);
	}

	public boolean getFontBold()
	{
		// True only for a stored 1; both unset (-1) and 0 give false, so callers cannot tell unset
		// from off here.
		int val = readFlagField (0);
		return val == 1;
	}

	void setFontBold(byte value)
	{
		writeFlagField (0, value);
	}

	public boolean getFontItalic()
	{
		int val = readFlagField(2);
		return val == 1;
	}

	void setFontItalic(byte value)
	{
		writeFlagField (2, value);
	}

	public boolean getKumimoji()
	{
		int val = readFlagField(4);
		return val == 1;
	}

	public boolean getNormaliseHeight()
	{
		int val = readFlagField(6);
		return val == 1;
	}

	public boolean getProofDisabled()
	{
		int val = readFlagField(8);
		return val == 1;
	}

	public byte getFontUnderline()
	{
		// Five bits hold value plus one, so readable values run from -1 (unset) to 30.
		return (byte)((((packedFlags & ((long)0x7c00)) >>> 10) - 1));
	}

	public void setFontUnderline(byte value)
	{
		packedFlags &= ~0x7c00;
		packedFlags |= ((value + 1) << 10);
	}

	public byte getTextCapType()
	{
		// Two bits give -1 (unset) to 2.
		return (byte)((((packedFlags & ((long)0x18000)) >>> 15)
			- 1));
	}

	public byte getStrikethroughType()
	{
		// Bits 17-18, decoded like the cap type.
		return (byte)((((packedFlags & ((long)0x60000)) >>> 17)
			- 1));
	}

	public boolean getSmartTagClean()
	{
		return ((packedFlags & 0x80000) != 0);
	}

	/**
	 * Returns the raw tri-state (-1, 0, 1 or 2) instead of a boolean, so unset stays visible to
	 * callers.
	 */
	public byte isHardUnderlineLine()
	{
		return readFlagField(20);
	}

	public byte isHardUnderlineFill()
	{
		return readFlagField(22);
	}

	boolean isPackedBitSet()
	{
		return ((packedFlags & 0x01000000) != 0);
	}

	/**
	 * NaN when no source has set a height.
	 */
	public float getFontHeight()
	{
		return fontHeight;
	}

	public FontDataEx getLatinFont()
	{
		return latinFont;
	}

	public FontDataEx getEastAsianFont()
	{
		return eastAsianFont;
	}

	public FontDataEx getComplexScriptFont()
	{
		return complexScriptFont;
	}

	public FontDataEx getSymbolFont()
	{
		return symbolFont;
	}

	public float getEscapement()
	{
		return escapement;
	}

	public float getKerningMinimalSize()
	{
		return kerningMinimalSize;
	}

	public String getLanguageId()
	{
		return languageId;
	}

	public String getAlternativeLanguageId()
	{
		return alternativeLanguageId;
	}

	public float getSpacing()
	{
		return spacing;
	}


}
