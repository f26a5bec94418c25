/*
 * Exposes the paragraph attributes of a style element as typed getters and setters. Each one reads
 * or writes one named attribute through the StyleElement helpers (int, length, percent, boolean,
 * colour, enum), and each read passes its own fallback value. Attributes sit in the XSL-FO
 * compatible namespace, the text namespace or the element's own namespace from getNamespaceURI.
 * Enumerated attributes pair a static EnumValues keyword list with byte codes. The border group
 * and the five border line widths are child objects held in fields that refreshChildren rebuilds,
 * rather than attributes read on demand.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.KnownColors2;
import com.aspose.slides.formula.eval.XmlDocument2;

class ParagraphProperties2 extends StyleElement
{
	/**
	 * These are child objects bound to this element. refreshChildren replaces them, so a reference
	 * taken earlier is no longer the one the getters return.
	 */
	protected BorderGroup borderGroup;

	/**
	 * Each LengthValue is bound to one border attribute name in refreshChildren.
	 */
	protected LengthValue borderLineWidth;

	protected LengthValue borderLineWidthTop;

	protected LengthValue borderLineWidthBottom;

	protected LengthValue borderLineWidthLeft;

	protected LengthValue borderLineWidthRight;

	/**
	 * Runs the base refresh first, then builds a new BorderGroup and five LengthValue objects, one
	 * per border-line-width attribute. This replaces anything stored through the setters below.
	 */
	void refreshChildren()
	{
		super.refreshChildren();
		this.borderGroup = new BorderGroup(this);
		this.borderLineWidth = new LengthValue(this, "border-line-width");
		this.borderLineWidthTop = new LengthValue(this, "border-line-width-top");
		this.borderLineWidthBottom = new LengthValue(this, "border-line-width-bottom");
		this.borderLineWidthLeft = new LengthValue(this, "border-line-width-left");
		this.borderLineWidthRight = new LengthValue(this, "border-line-width-right");
	}

	/**
	 * Unlike refreshChildren, this only delegates to the base class and does nothing with the
	 * border child objects.
	 */
	void resetChildren()
	{
		super.resetChildren();
	}

	/**
	 * The writing-mode fallback of 7 used by getWritingMode is the eighth and last entry here,
	 * "page".
	 */
	static final EnumValues WRITING_MODE_VALUES = new EnumValues(new String[] { "lr-tb", "rl-tb", "tb-rl", "tb-lr", "lr", "rl", "tb", "page" });

	static final EnumValues VERTICAL_ALIGN_VALUES = new EnumValues(new String[] { "top", "middle", "bottom", "auto", "baseline" });
	static final EnumValues LINE_BREAK_VALUES = new EnumValues(new String[] { "normal", "strict" });
	static final EnumValues PUNCTUATION_WRAP_VALUES = new EnumValues(new String[] { "simple", "hanging" });
	static final EnumValues TEXT_AUTOSPACE_VALUES = new EnumValues(new String[] { "auto", "ideograph-alpha" });
	static final EnumValues KEEP_WITH_NEXT_VALUES = new EnumValues(new String[] { "auto", "always" });
	static final EnumValues TEXT_SHADOW_VALUES = new EnumValues(new String[] { "none" });

	public BorderGroup getBorderGroup()
	{
		return this.borderGroup;
	}

	static final EnumValues HYPHENATION_KEEP_VALUES = new EnumValues(new String[] { "auto", "page" });

	static final EnumValues BREAK_VALUES = new EnumValues(new String[] { "auto", "column", "page" });

	static final String PARAGRAPH_PROPERTIES_NAME = "paragraph-properties";

	public ParagraphProperties2(String prefix, String namespaceURI, String localName, XmlDocument2 ownerDocument)
	{
		super(prefix, namespaceURI, localName, ownerDocument);
	}

	/**
	 * getLineHeightAtLeast, getMinimumLineHeight and their setters all use the same
	 * line-height-at-least attribute, so a value set through one pair is read back through the
	 * other.
	 */
	public int getLineHeightAtLeast()
	{
		return getInt("line-height-at-least", getNamespaceURI(), 0);
	}

	public void setLineHeightAtLeast(int value)
	{
		setInt("line-height-at-least", getNamespaceURI(), value);
	}

	public int getMinimumLineHeight()
	{
		return getInt("line-height-at-least", getNamespaceURI(), 0);
	}

	public void setMinimumLineHeight(int value)
	{
		setInt("line-height-at-least", getNamespaceURI(), value);
	}

	public byte getFontIndependentLineSpacing()
	{
		// This is the only accessor here with a negative fallback, -1.
		return getByte("font-independent-line-spacing", getNamespaceURI(), (byte) -1);
	}

	public void setFontIndependentLineSpacing(byte value)
	{
		setByte("font-independent-line-spacing", getNamespaceURI(), value);
	}

	static final EnumValues TEXT_ALIGN_LAST_VALUES = new EnumValues(new String[] { "start", "center", "justify" });
	static final EnumValues KEEP_TOGETHER_VALUES = new EnumValues(new String[] { "auto", "always" });
	
	/**
	 * The XSL-FO URI is written out inline in each accessor rather than taken from
	 * XSL_FO_NAMESPACE.
	 */
	public byte getTextAlignLast()
	{
		return (byte) getEnum(TEXT_ALIGN_LAST_VALUES, "text-align-last", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setTextAlignLast(byte value)
	{
		setEnum(TEXT_ALIGN_LAST_VALUES, "text-align-last", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public boolean isJustifySingleWord()
	{
		return getBoolean("justify-single-word", getNamespaceURI(), true);
	}

	public void setJustifySingleWord(boolean value)
	{
		setBoolean("justify-single-word", getNamespaceURI(), value);
	}

	public byte getKeepTogether()
	{
		return (byte) getEnum(KEEP_TOGETHER_VALUES, "keep-together", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setKeepTogether(byte value)
	{
		setEnum(KEEP_TOGETHER_VALUES, "keep-together", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public int getWidows()
	{
		// Widows and orphans fall back to 2, not 0, when read.
		return getInt("widows", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 2);
	}

	public void setWidows(int value)
	{
		setInt("widows", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public int getOrphans()
	{
		return getInt("orphans", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 2);
	}

	public void setOrphans(int value)
	{
		setInt("orphans", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public boolean isRegisterTrue()
	{
		return getBoolean("register-true", getNamespaceURI(), false);
	}

	public void setRegisterTrue(boolean value)
	{
		setBoolean("register-true", getNamespaceURI(), value);
	}

	public double getMargin()
	{
		// The margins and the text indent fall back to Double.NaN. NaN never equals itself, so
		// callers must test with Double.isNaN, and any arithmetic on an absent margin also gives
		// NaN.
		return getLength("margin", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", Double.NaN);
	}

	public void setMargin(double value)
	{
		setLength("margin", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getMarginLeft()
	{
		return getLength("margin-left", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", Double.NaN);
	}

	public void setMarginLeft(double value)
	{
		setLength("margin-left", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getMarginRight()
	{
		return getLength("margin-right", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", Double.NaN);
	}

	public void setMarginRight(double value)
	{
		setLength("margin-right", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getMarginTop()
	{
		return getLength("margin-top", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", Double.NaN);
	}

	public void setMarginTop(double value)
	{
		setLength("margin-top", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getMarginBottom()
	{
		return getLength("margin-bottom", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", Double.NaN);
	}

	public void setMarginBottom(double value)
	{
		setLength("margin-bottom", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getTextIndent()
	{
		return getLength("text-indent", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", Double.NaN);
	}

	public void setTextIndent(double value)
	{
		setLength("text-indent", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public boolean isAutoTextIndent()
	{
		return getBoolean("auto-text-indent", getNamespaceURI(), false);
	}

	public void setAutoTextIndent(boolean value)
	{
		setBoolean("auto-text-indent", getNamespaceURI(), value);
	}

	public byte getBreakBefore()
	{
		// break-before and break-after share BREAK_VALUES. Their fallback of 0 is the first entry,
		// "auto".
		return (byte) getEnum(BREAK_VALUES, "break-before", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setBreakBefore(byte value)
	{
		setEnum(BREAK_VALUES, "break-before", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public byte getBreakAfter()
	{
		return (byte) getEnum(BREAK_VALUES, "break-after", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setBreakAfter(byte value)
	{
		setEnum(BREAK_VALUES, "break-after", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public Color2 getBackgroundColor()
	{
		// The fallback is the colour value 0 passed through KnownColors2.fromBgrColor and back
		// through toBgr. Colours cross into the attribute helpers in BGR form.
		return getColor("background-color", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", KnownColors2.fromBgrColor(0).toBgr());
	}

	public void setBackgroundColor(Color2 value)
	{
		// This calls value.toBgr() directly, so a null colour throws a NullPointerException.
		setColor("background-color", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value.toBgr());
	}

	public double getTabStopDistance()
	{
		// Unlike the margins, the tab-stop distance falls back to 0.0 and uses the element's own
		// namespace.
		return getLength("tab-stop-distance", getNamespaceURI(), 0.0D);
	}

	public void setTabStopDistance(double value)
	{
		setLength("tab-stop-distance", getNamespaceURI(), value);
	}

	public byte getHyphenationKeep()
	{
		return (byte) getEnum(HYPHENATION_KEEP_VALUES, "hyphenation-keep", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setHyphenationKeep(byte value)
	{
		setEnum(HYPHENATION_KEEP_VALUES, "hyphenation-keep", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	/**
	 * These accessors hand out and replace the child objects themselves, not attribute values. A
	 * replaced object is overwritten again by the next refreshChildren.
	 */
	public LengthValue getBorderLineWidth()
	{
		return this.borderLineWidth;
	}

	public void setBorderLineWidth(LengthValue value)
	{
		this.borderLineWidth = value;
	}

	public LengthValue getBorderLineWidthTop()
	{
		return this.borderLineWidthTop;
	}

	public void setBorderLineWidthTop(LengthValue value)
	{
		this.borderLineWidthTop = value;
	}

	public LengthValue getBorderLineWidthBottom()
	{
		return this.borderLineWidthBottom;
	}

	public void setBorderLineWidthBottom(LengthValue value)
	{
		this.borderLineWidthBottom = value;
	}

	public LengthValue getBorderLineWidthLeft()
	{
		return this.borderLineWidthLeft;
	}

	public void setBorderLineWidthLeft(LengthValue value)
	{
		this.borderLineWidthLeft = value;
	}

	public LengthValue getBorderLineWidthRight()
	{
		return this.borderLineWidthRight;
	}

	public void setBorderLineWidthRight(LengthValue value)
	{
		this.borderLineWidthRight = value;
	}

	public int getPadding()
	{
		// Padding goes through getInt and setInt as a whole number, while margins use getLength
		// with doubles, so fractional padding cannot be given here.
		return getInt("padding", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setPadding(int value)
	{
		setInt("padding", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public int getPaddingTop()
	{
		return getInt("padding-top", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setPaddingTop(int value)
	{
		setInt("padding-top", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public int getPaddingBottom()
	{
		return getInt("padding-bottom", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setPaddingBottom(int value)
	{
		setInt("padding-bottom", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public int getPaddingLeft()
	{
		return getInt("padding-left", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setPaddingLeft(int value)
	{
		setInt("padding-left", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public int getPaddingRight()
	{
		return getInt("padding-right", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setPaddingRight(int value)
	{
		setInt("padding-right", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public byte getTextShadow()
	{
		return (byte) getEnum(TEXT_SHADOW_VALUES, "text-shadow", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setTextShadow(byte value)
	{
		setEnum(TEXT_SHADOW_VALUES, "text-shadow", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public byte getKeepWithNext()
	{
		return (byte) getEnum(KEEP_WITH_NEXT_VALUES, "keep-with-next", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setKeepWithNext(byte value)
	{
		setEnum(KEEP_WITH_NEXT_VALUES, "keep-with-next", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	/**
	 * The accessors spell both of these URIs inline, so editing these constants alone changes none
	 * of them.
	 */
	static final String XSL_FO_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

	static final String TEXT_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";

	public boolean isNumberLines()
	{
		return getBoolean("number-lines", "urn:oasis:names:tc:opendocument:xmlns:text:1.0", false);
	}

	public void setNumberLines(boolean value)
	{
		setBoolean("number-lines", "urn:oasis:names:tc:opendocument:xmlns:text:1.0", value);
	}

	public int getLineNumber()
	{
		return getInt("line-number", "urn:oasis:names:tc:opendocument:xmlns:text:1.0", 0);
	}

	public void setLineNumber(int value)
	{
		setInt("line-number", "urn:oasis:names:tc:opendocument:xmlns:text:1.0", value);
	}

	public byte getTextAutospace()
	{
		// From here the enum accessors use the element's own namespace from getNamespaceURI rather
		// than a fixed URI.
		return (byte) getEnum(TEXT_AUTOSPACE_VALUES, "text-autospace", getNamespaceURI(), 0);
	}

	public void setTextAutospace(byte value)
	{
		setEnum(TEXT_AUTOSPACE_VALUES, "text-autospace", getNamespaceURI(), value);
	}

	public byte getPunctuationWrap()
	{
		return (byte) getEnum(PUNCTUATION_WRAP_VALUES, "punctuation-wrap", getNamespaceURI(), 0);
	}

	public void setPunctuationWrap(byte value)
	{
		setEnum(PUNCTUATION_WRAP_VALUES, "punctuation-wrap", getNamespaceURI(), value);
	}

	public byte getLineBreak()
	{
		return (byte) getEnum(LINE_BREAK_VALUES, "line-break", getNamespaceURI(), 0);
	}

	public void setLineBreak(byte value)
	{
		setEnum(LINE_BREAK_VALUES, "line-break", getNamespaceURI(), value);
	}

	public byte getVerticalAlign()
	{
		// The fallback 3 is the fourth entry of VERTICAL_ALIGN_VALUES, "auto".
		return (byte) getEnum(VERTICAL_ALIGN_VALUES, "vertical-align", getNamespaceURI(), 3);
	}

	public void setVerticalAlign(byte value)
	{
		setEnum(VERTICAL_ALIGN_VALUES, "vertical-align", getNamespaceURI(), value);
	}

	public byte getWritingMode()
	{
		return (byte) getEnum(WRITING_MODE_VALUES, "writing-mode", getNamespaceURI(), 7);
	}

	public void setWritingMode(byte value)
	{
		setEnum(WRITING_MODE_VALUES, "writing-mode", getNamespaceURI(), value);
	}

	public boolean isWritingModeAutomatic()
	{
		return getBoolean("writing-mode-automatic", getNamespaceURI(), true);
	}

	public void setWritingModeAutomatic(boolean value)
	{
		setBoolean("writing-mode-automatic", getNamespaceURI(), value);
	}

	public boolean isSnapToLayoutGrid()
	{
		return getBoolean("snap-to-layout-grid", getNamespaceURI(), true);
	}

	public void setSnapToLayoutGrid(boolean value)
	{
		setBoolean("snap-to-layout-grid", getNamespaceURI(), value);
	}

	public int getBackgroundTransparency()
	{
		// Stored through the percent helpers as an int, with a fallback of 0.
		return getPercent("background-transparency", getNamespaceURI(), 0);
	}

	public void setBackgroundTransparency(int value)
	{
		setPercent("background-transparency", getNamespaceURI(), value);
	}

	public int getPageNumber()
	{
		return getInt("page-number", getNamespaceURI(), 0);
	}

	public void setPageNumber(int value)
	{
		setInt("page-number", getNamespaceURI(), value);
	}

	/**
	 * TEXT_ALIGN_VALUES is declared further down. That works because static fields are initialized
	 * when the class loads, before any instance method can run.
	 */
	public byte getTextAlign()
	{
		return (byte) getEnum(TEXT_ALIGN_VALUES, "text-align", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 6);
	}

	public void setTextAlign(byte value)
	{
		setEnum(TEXT_ALIGN_VALUES, "text-align", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	static final EnumValues TEXT_ALIGN_VALUES = new EnumValues(new String[] { "start", "end", "left", "right", "center", "justify" });

	// Line height is stored as a whole percentage.
	public double getLineHeight()
	{
		// The fallback is 100; the int percent is widened to double on return.
		return getPercent("line-height", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 100);
	}

	public void setLineHeight(double value)
	{
		// The (int) cast truncates toward zero, so 150.9 is stored as 150 and then read back as
		// 150.0, and -0.5 becomes 0.
		setPercent("line-height", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", (int) value);
	}
}
