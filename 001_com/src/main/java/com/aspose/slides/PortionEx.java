/*
 * Represents one run of text inside a paragraph: the raw string, an optional field such as a slide
 * number or date-time, and a local character format. The getters return effective values from a
 * cached PortionFormatDataEx, which createPortionFormatData builds by merging the local format
 * over the owning paragraph's default portion format. The setters write only to the local format.
 * Two further paths exchange styles with an ODF text span: applyStyle and applyStyleElement read a
 * style's text properties into the local format, and writeSpanElement writes the effective values
 * back out as a new span style.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.runtime.runtime.system.system.system.culture.runtime.BitMath;
import com.aspose.slides.runtime.runtime.system.system.system.culture.runtime.CharConverter;
import com.aspose.slides.runtime.runtime.system.system.system.culture.runtime.CollectionIterators;
import com.aspose.slides.runtime.runtime.system.system.system.culture.runtime.DpiUtil;

import java.util.Iterator;

public final class PortionEx extends TextCharacterPropertiesEx implements IPresentationShape
{
	private String text = "";
	private FieldEx field = null;

	/**
	 * Creates an empty portion with a fresh local format whose owner is set to this portion.
	 */
	public PortionEx()
	{
		this.portionFormat = new PortionFormatEx();

		this.portionFormat.setOwner(this);
	}

	public PortionEx(String text)
	{
		this();

		this.text = text;
	}

	/**
	 * Copies properties and field but leaves this portion's text as it is. If the source has no
	 * field, any field this portion already holds is kept.
	 */
	void copyPortionFrom(PortionEx source)
	{
		super.copyFrom(source);

		if (source.hasField())
			field = new FieldEx(source.field);
	}

	/**
	 * Copies text and properties from the source; the format's owner is set again so that it
	 * points at the new portion and not at the source. A field is duplicated as a new FieldEx, not
	 * shared.
	 */
	public PortionEx(PortionEx source)
	{
		super(source);

		this.portionFormat.setOwner(this);

		this.text = source.text;

		if (source.hasField())
			field = new FieldEx(source.field);
	}

	/**
	 * Starts with empty text and a local format whose values are copied from the given format.
	 */
	PortionEx(PortionFormatEx source)
	{
		this();

		this.text = StringHelper.EMPTY;

		this.portionFormat.copyFrom(source);
	}

	public PortionFormatEx getPortionFormat()
	{
		return this.portionFormat;
	}

	/**
	 * Holds the cached effective format and the paragraph format it was built from. The cache is
	 * valid only while the paragraph resolves to that same format object.
	 */
	private PortionFormatDataEx formatData;
	private ParagraphFormatEx cachedParagraphFormat;
	ParagraphEx paragraph = null;

	/**
	 * Builds the effective format. When the portion belongs to a paragraph, its resolved format
	 * supplies the defaults, plus the slide and background colour; the local format is then merged
	 * on top. A detached portion uses only its local format with no slide and an empty background.
	 * The detached result is replaced on first use after attaching, because cachedParagraphFormat
	 * is still null.
	 */
	public PortionFormatDataEx createPortionFormatData()
	{
		if (this.paragraph != null)
		{
			BaseSlideEx slide = null;
			ColorEx effectiveBackgroundColor = null;
			BaseSlideEx[] outslide = { slide };
			ColorEx[] outCorlor = { effectiveBackgroundColor };

			// resolveFormat returns the slide and background colour through the one-element
			// arrays.
			ParagraphFormatEx pf = paragraph.resolveFormat(outslide, outCorlor);

			slide = outslide[0];
			effectiveBackgroundColor = outCorlor[0];

			// The format data is cached and rebuilt only when the resolved
			// paragraph format changes.
			if ((this.formatData == null) || (this.cachedParagraphFormat == null)
					|| (this.cachedParagraphFormat != pf))
			{
				this.formatData = new PortionFormatDataEx(
						pf.getDefaultPortionFormat(),
						slide, effectiveBackgroundColor);

				this.formatData.mergeFrom(this.portionFormat,
						slide, effectiveBackgroundColor);

				this.cachedParagraphFormat = pf;
			}
		}
		else
			if (this.formatData == null)
				this.formatData = new PortionFormatDataEx(
						this.portionFormat, null,
						ColorEx.EMPTY);

		return this.formatData;
	}

	/**
	 * Returns the effective value: 1 if bold is on after inheritance, otherwise 0. The setter
	 * below changes only the local format, so the getter can still report an inherited value. The
	 * same pattern holds for every getter and setter pair that follows.
	 */
	public byte getFontBold()
	{
		return (byte) (this.createPortionFormatData().getFontBold() ? 1 : 0);
	}

	public void setFontBold(byte value)
	{
		this.portionFormat.setFontBold(value);
	}

	public byte getFontItalic()
	{
		return (byte) (this.createPortionFormatData().getFontItalic() ? 1 : 0);
	}

	public void setFontItalic(byte value)
	{
		this.portionFormat.setFontItalic(value);
	}

	public byte getKumimoji()
	{
		return (byte) (this.createPortionFormatData().getKumimoji() ? 1 : 0);
	}

	public void setKumimoji(byte value)
	{
		this.portionFormat.setKumimoji(value);
	}

	public byte getNormaliseHeight()
	{
		return (byte) (this.createPortionFormatData().getNormaliseHeight() ? 1
				: 0);
	}

	public void setNormaliseHeight(byte value)
	{
		this.portionFormat.setNormaliseHeight(value);
	}

	public byte getProofDisabled()
	{
		return (byte) (this.createPortionFormatData().getProofDisabled() ? 1
				: 0);
	}

	public void setProofDisabled(byte value)
	{
		this.portionFormat.setProofDisabled(value);
	}

	public byte getFontUnderline()
	{
		return this.createPortionFormatData().getFontUnderline();
	}

	public void setFontUnderline(byte value)
	{
		this.portionFormat.setFontUnderline(value);
	}

	public byte getTextCapType()
	{
		return this.createPortionFormatData()
				.getTextCapType();
	}

	public void setTextCapType(byte value)
	{
		this.portionFormat.setTextCapType(value);
	}

	public byte getStrikethroughType()
	{
		return this.createPortionFormatData()
				.getStrikethroughType();
	}

	public void setStrikethroughType(byte value)
	{
		this.portionFormat.setStrikethroughType(value);
	}

	public byte isHardUnderlineLine()
	{
		return this.createPortionFormatData().isHardUnderlineLine();
	}

	public void isHardUnderlineLine(byte value)
	{
		this.portionFormat.isHardUnderlineLine(value);
	}

	public byte isHardUnderlineFill()
	{
		return this.createPortionFormatData().isHardUnderlineFill();
	}

	public void isHardUnderlineFill(byte value)
	{
		this.portionFormat.isHardUnderlineFill(value);
	}

	public float getFontHeight()
	{
		return this.createPortionFormatData().getFontHeight();
	}

	public void setFontHeight(float value)
	{
		this.portionFormat.setFontHeight(value);
	}

	public FontDataEx getLatinFont()
	{
		return this.createPortionFormatData().getLatinFont();
	}

	public void setLatinFont(FontDataEx value)
	{
		this.portionFormat.setLatinFont(value);
	}

	public FontDataEx getEastAsianFont()
	{
		return this.createPortionFormatData().getEastAsianFont();
	}

	public void setEastAsianFont(FontDataEx value)
	{
		this.portionFormat.setEastAsianFont(value);
	}

	public FontDataEx getComplexScriptFont()
	{
		PortionFormatDataEx fd = this.createPortionFormatData();

		return fd.getComplexScriptFont();
	}

	public void setComplexScriptFont(FontDataEx value)
	{
		this.portionFormat.setComplexScriptFont(value);
	}

	public FontDataEx getSymbolFont()
	{
		return this.createPortionFormatData()
				.getSymbolFont();
	}

	public void setSymbolFont(FontDataEx value)
	{
		this.portionFormat.setSymbolFont(value);
	}

	public float getEscapement()
	{
		return this.createPortionFormatData()
				.getEscapement();
	}

	public void setEscapement(float value)
	{
		this.portionFormat.setEscapement(value);
	}

	public float getKerningMinimalSize()
	{
		return this.createPortionFormatData()
				.getKerningMinimalSize();
	}

	public void setKerningMinimalSize(float value)
	{
		this.portionFormat.setKerningMinimalSize(value);
	}

	public String getLanguageId()
	{
		return this.createPortionFormatData()
				.getLanguageId();
	}

	public void setLanguageId(String value)
	{
		this.portionFormat.setLanguageId(value);
	}

	public String getAlternativeLanguageId()
	{
		return this.createPortionFormatData()
				.getAlternativeLanguageId();
	}

	public void setAlternativeLanguageId(String value)
	{
		this.portionFormat.setAlternativeLanguageId(value);
	}

	public float getSpacing()
	{
		return this.createPortionFormatData()
				.getSpacing();
	}

	public void setSpacing(float value)
	{
		this.portionFormat.setSpacing(value);
	}

	String getRawText()
	{
		return this.text;
	}

	/**
	 * Rejects any value containing a paragraph break character, since one portion must stay within
	 * one paragraph. Accepted text clears the cached format and invalidates the owning paragraph.
	 */
	void setRawText(String value)
	{
		if (StringHelper.indexOfAny(value, ParagraphExCollection.paragraphBreakChars) != -1)
			throw new PptxException(
					"Can't assign string which contains paragraph break character");

		this.text = value;

		this.invalidateFormatData();
	}

	/**
	 * Replaces the stored text with the current value of the field and returns it. Without a
	 * field, or when presentation is null, the text is returned unchanged. For a slide number with
	 * updating and useFields on, firstSlideNumber 1 and index 3 give "3". With updating on but
	 * useFields off, the text is cleared. With updating off, a fixed placeholder is stored. A
	 * date-time field is formatted with the local language id. When date-time updating is off, the
	 * text is left as it is.
	 */
	String resolveFieldText(PresentationEx presentation, boolean useFields,
			int index)
	{
		if (this.hasField())
		{
			final FieldEx field = this.getField();

			if (presentation != null)
			{
				if ("slidenum".equals(field.getType().getInternalString()))
				{
					if (presentation.getUpdateSlideNumberFields())
						if (useFields)
							this.text = NumberParser.formatInt(presentation
									.firstSlideNumber
									+ index - 1);
						else
							this.text = StringHelper.EMPTY;
					else
						this.text = "\u2039#\u203a";
				}
				else if (StringHelper.startsWith(field.getType()
						.getInternalString(), "datetime"))
				{
					if (presentation.getUpdateDateTimeFields())
						if (useFields)
							this.text = HeaderFooterManagerEx.formatDateTime(field
									.getType().getInternalString(),
									this.getPortionFormat() != null ? this
											.getPortionFormat().getLanguageId()
											: null);
						else
							this.text = StringHelper.EMPTY;
				}
			}
		}

		return this.text;
	}

	/**
	 * Get or set the text in the portion.
	 */
	public String getText()
	{
		// Reads the raw text and passes it through LicenseController.getTruncatedText before
		// returning it.
		return LicenseController.getTruncatedText(this.getRawText());
	}

	public void setText(String value)
	{

		this.setRawText(value);
	}

	boolean hasField()
	{
		return this.field != null;
	}

	public FieldEx getField()
	{
		return this.field;
	}

	/**
	 * Add field to portion (slide number, date-time, etc.)
	 */
	public void addField(FieldTypeEx fieldType)
	{
		this.field = new FieldEx(fieldType);
	}

	/**
	 * Remove field from portion
	 */
	public void removeField()
	{
		this.field = null;
	}

	/**
	 * Builds a portion from the given format, applies this portion's local format to it, and
	 * copies the text and a new copy of the field.
	 */
	PortionEx copyWithFormat(PortionFormatEx format)
	{
		PortionEx portion = null;

		portion = new PortionEx(format);

		this.portionFormat.applyTo(portion.portionFormat);

		portion.text = this.text;

		if (this.field != null)
		{
			portion.field = new FieldEx(this.field);
		}

		return portion;
	}

	/**
	 * Like copyWithFormat, but the text is the resolved field value and no field is carried over.
	 * The new portion is therefore plain text, and this portion's own text is overwritten as a
	 * side effect of resolveFieldText.
	 */
	PortionEx copyWithResolvedField(PortionFormatEx format,
			PresentationEx presentation, boolean useFields, int index)
	{
		PortionEx portion = null;

		portion = new PortionEx(format);

		this.portionFormat.applyTo(portion.portionFormat);

		portion.text = this.resolveFieldText(presentation, useFields, index);

		return portion;
	}

	/**
	 * Also invalidates the owning paragraph, so cached layout that depends on this portion is
	 * rebuilt.
	 */
	void invalidateFormatData()
	{
		this.formatData = null;

		if (this.paragraph != null)
		{
			this.paragraph.invalidate();
		}
	}

	/**
	 * First resets the fill to the default colour with fill type 1. It then applies each element
	 * named "style" in list order, with later ones overriding earlier ones. The explicit style
	 * element is applied last, so it wins. Finally it sets the text, which throws if the text
	 * contains a paragraph break.
	 */
	void applyStyle(String text, ArrayList styleElements,
			StyleElement2 styleElemenet)
	{
		this.getFillFormat().getSolidFillColor()
				.setColorInternal(Color2.getDefault().toColor());
		this.getFillFormat().setFillType((byte) 1);

		StyleElement se = null;

		Iterator iter = CollectionIterators.getIterator(styleElements);
		while (iter.hasNext())
		{
			se = (StyleElement)iter.next();

			if ("style".equals(se.getLocalName()))
				this.applyStyleElement((StyleElement2) se);
		}

		if (styleElemenet != null)
			this.applyStyleElement(styleElemenet);

		if (text != null)
			this.setRawText(text);
	}

	/**
	 * Only properties that are present are written: a non-NaN size, a non-empty colour, and
	 * non-empty font names. Font names have their single quotes removed, which undoes the quoting
	 * added by writeSpanElement.
	 */
	void applyStyleElement(StyleElement2 styleElement)
	{
		if (styleElement.getTextProperties() == null)
			return;

		if (!DoubleUtil.isNaN(styleElement.getTextProperties().getFontSize()))
			this.getPortionFormat().setFontHeight(
					(float) styleElement.getTextProperties().getFontSize());

		if (Color2.notEquals(styleElement.getTextProperties().getColor(),
				Color2.EMPTY))
		{
			this.getFillFormat().setFillType((byte) 1);
			this.getFillFormat().getSolidFillColor()
					.setColorInternal(styleElement.getTextProperties().getColor().toColor());

		}

		if (!"".equals(styleElement.getTextProperties().getFontName()))
			this.getPortionFormat().setLatinFont(
					new FontDataEx(StringHelper.replaceText(styleElement
							.getTextProperties().getFontName(), "'", "")));

		if (!"".equals(styleElement.getTextProperties().getFontNameAsian()))
			this.getPortionFormat().setEastAsianFont(
					new FontDataEx(StringHelper.replaceText(styleElement
							.getTextProperties().getFontNameAsian(), "'", "")));

		if (!"".equals(styleElement.getTextProperties().getFontNameComplex()))
			this.getPortionFormat().setComplexScriptFont(
					new FontDataEx(StringHelper.replaceText(styleElement
							.getTextProperties().getFontNameComplex(), "'", "")));

		if (StringHelper.indexOfString(styleElement.getTextProperties()
				.getFontWeight(), "bold") > -1)
			this.getPortionFormat().setFontBold((byte) 1);

		if (styleElement.getTextProperties().getFontStyle() == 1)
			this.getPortionFormat().setFontItalic((byte) 1);

		// Any non-zero underline style is mapped to underline value 2.
		if (styleElement.getTextProperties().getUnderlineStyle() != 0)
			this.getPortionFormat().setFontUnderline((byte) 2);

		// Strips everything from the first '%' onward, then any super or sub prefix; sub is made
		// negative. "super 33%" becomes 33, "sub 33%" becomes -33, and "-25% 66.6667%" becomes
		// -25. A '%' at position 0 is not cut.
		if (!"".equals(styleElement.getTextProperties().getTextPosition()))
		{
			String esc = styleElement.getTextProperties().getTextPosition();
			int percent = StringHelper.indexOfChar(esc, '%');
			if (percent > 0)
				esc = StringHelper.substring(esc, 0, percent);

			if (StringHelper.startsWith(esc, "super"))
			{
				esc = StringHelper.dropFirst(esc, 5);
				esc = StringHelper.trim(esc);
			}
			else if (StringHelper.startsWith(esc, "sub"))
			{
				esc = StringHelper.dropFirst(esc, 3);
				esc = StringHelper.trim(esc);
				if (esc.length() > 0 && esc.charAt(0) != '-')
					esc = StringHelper.concatObjects(new Object[] { CharConverter
							.box('-'), esc });
			}

			if (esc.length() > 0)
				this.getPortionFormat().setEscapement(
						FloatUtil.parse(esc, CultureInfo.getInvariant()
								.getNumberFormat()));
		}
	}

	/**
	 * Adds a span holding the raw text and gives it a new style named "T" plus the writer's
	 * counter, which is then advanced so that each span gets its own name. The style is filled
	 * from the effective format. The East Asian font name is resolved through the slide theme,
	 * which needs this portion to be attached to a paragraph.
	 */
	void writeSpanElement(OdpPresentationReader presentationWriter,
			ElementFactory factory, ParentElement parent)
	{
		PortionFormatDataEx fd = this.createPortionFormatData();

		SpanElement span = (SpanElement) parent.addChild("span",
				"urn:oasis:names:tc:opendocument:xmlns:text:1.0");

		StyleElement2 se = factory
				.createStyle(StringHelper.concatObjects(new Object[] { "T", BitMath
						.box(presentationWriter.counter++) }));

		se.setFamily((byte) 1);

		span.setStyleElement(se);

		se.ensureTextProperties();

		span.setInnerText(this.getRawText());

		se.getTextProperties().setFontSize(fd.fontHeight);

		se.getTextProperties().setColor(
				fd.getFillFormat().getResolvedColor().toColor());

		if (fd.getLatinFont() != null)
			se.getTextProperties().setFontName(
					StringHelper.concatAll(new String[] { "'", fd.getLatinFont()
							.getFontName(), "'" }));

		if (fd.getEastAsianFont() != null)
			se.getTextProperties().setFontNameAsian(
					StringHelper.concatAll(new String[] { "'", fd.getEastAsianFont()
							.getFontName(this.paragraph.owner.getSlide().getTheme()), "'" }));

		if (fd.getComplexScriptFont() != null)
			se.getTextProperties().setFontNameComplex(
					StringHelper.concatAll(new String[] { "'", fd.getComplexScriptFont()
							.getFontName(), "'" }));

		if (fd.getFontBold())
			se.getTextProperties().setFontWeight("bold");

		if (fd.getFontItalic())
			se.getTextProperties().setFontStyle((byte) 1);

		// Underline is written only when the value is neither 0 nor -1.
		if ((fd.getFontUnderline() != 0) && (fd.getFontUnderline() != -1))
			se.getTextProperties().setUnderlineStyle((byte) 1);

		// A non-zero escapement such as -25 is written as "-25% 66.6667%", which applyStyleElement
		// reads back as -25.
		if (!FloatUtil.isNaN(fd.getEscapement())
				&& (fd.getEscapement() != 0.0f))
			se.getTextProperties().setTextPosition(
					StringHelper.format("{0}% 66.6667%",
							new Object[] { DpiUtil.box(fd
									.getEscapement()) }));

		// Outline, relief and shadow are always written as off.
		se.getTextProperties().setOutline(false);

		se.getTextProperties().setRelief((byte) 0);

		se.getTextProperties().setShadow((byte) 0);
	}

	/**
	 * Returns null while the portion is not attached to a paragraph, and getPresentation does the
	 * same.
	 */
	public BaseSlideEx getSlide()
	{
		return this.paragraph != null ? this.paragraph.getSlide() : null;
	}

	public PresentationEx getPresentation()
	{
		return this.paragraph != null ? this.paragraph.getPresentation() : null;
	}

}
