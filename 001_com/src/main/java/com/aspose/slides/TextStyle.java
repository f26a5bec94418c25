/*
 * Holds the character formatting of one text run for rendering: font names, charset and family,
 * size, style flags, escapement, colors and fills. It derives font objects and size-scaled metrics
 * from that data. One construction path reads a Portion and a FontTable, letting the font script
 * choose between symbol, Asian and regular fonts with LoadOptions defaults. Another reads a
 * PortionFormatEx and builds fill and outline renderers from a render context. Metric helpers
 * scale the truncated font size by a reference width, which defaults to 576 and is 72 on the
 * PortionFormatEx path.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.InvalidDataException2;
import com.aspose.slides.internal.system.StringExtensions;
import com.aspose.slides.ported.runtime.system.core.base.interop.helpers.ExceptionHelper;
import com.aspose.slides.ported.runtime.system.core.base.interop.helpers.ExceptionInfo;

final class TextStyle implements DeepCloneable, Cloneable {

  private boolean bold;
  private boolean italic;
  private boolean underline;
  private boolean shadow;
  private boolean embossed;
  private float escapement;
  private float fontHeight;
  /**
   * Set by no constructor; only setLineSpacing changes this NaN default.
   */
  private float lineSpacing = Float.NaN;
  private float spacing = 0.0f;
  private float referenceWidth = 576.0f;

  /**
   * Both colors belong to this style; setColor and setShadowColor copy into these objects rather
   * than replace them, so a reference from a getter sees later changes.
   */
  private com.aspose.slides.drawing.render.Color2    color        = new com.aspose.slides.drawing.render.Color2();
  private com.aspose.slides.drawing.render.Color2    shadowColor  = com.aspose.slides.drawing.render.Color2.getBlack().copy();
  private LineFormatState textFill;
  private FillRenderer    fill;

  private byte            strikethroughType = 0;

  private String          latinFontName;
  private String          fontName;
  private int             charset;
  private int             fontFamily;
  private byte[]          panose;
  /**
   * Reset to -1 by setLatinFontName, so availability is looked up again for a new name.
   */
  private byte            fontAvailableCache = -1;
  /**
   * Font source for isFontAvailable and the metrics factories; it comes from LoadOptions or from
   * the slide's owner, so those arguments must be non-null.
   */
  private FontOwner       owner;

  /**
   * Delegates with script 0, which selects the regular default font, and no portion, which gives
   * 18-point black defaults.
   */
  public TextStyle(LoadOptions loadOptions) {
    this(loadOptions, null, null, (byte) 0, null);
  }

  public TextStyle(LoadOptions loadOptions, Portion portion,
                   FontTable fontTable) {
    this(loadOptions, portion, fontTable, (byte) 0, null);
  }

  public TextStyle(LoadOptions loadOptions, Portion portion,
                   FontTable fontTable, FillFormat defFillFormat) {
    this(loadOptions, portion, fontTable, (byte) 0, defFillFormat);
  }

  public TextStyle(LoadOptions loadOptions, Portion portion,
                   FontTable fontTable, byte bFontScript) {
    this(loadOptions, portion, fontTable, bFontScript, null);
  }

  public TextStyle(LoadOptions loadOptions, float referenceWidth) {
    this(loadOptions, null, null, (byte) 0, null);
    // Assigned after delegation, replacing the 576 default.
    this.referenceWidth = referenceWidth;
  }


  public TextStyle(
      PortionFormatEx textAttrs,
      String latinFontName,
      int charset,
      byte family,
      byte[] panose,
      String themeFontName,
      ColorHsl monochromeColor,
      float fontHeight,
      ShapeFrameEx frame,
      BaseSlideEx slide,
      RenderOptions options) {

    this.owner = slide.getParent().getOwner().getFontOwner();
    this.referenceWidth = 72.0f;
    this.latinFontName = latinFontName;
    this.fontName = themeFontName;
    this.charset = charset;
    // Masking turns the signed byte into 0..255, e.g. (byte)0x82, which is -126, becomes 130.
    this.fontFamily = (family & 0xff);
    if (textAttrs != null) {
      // A NaN fontHeight argument means the size is taken from textAttrs.
      this.fontHeight = FloatUtil.isNaN(fontHeight) ? textAttrs.getFontHeight() : fontHeight;
      this.spacing = textAttrs.getSpacing();
      // Only the value 1 sets bold or italic; any other value counts as off.
      this.bold = (textAttrs.getFontBold() == 1);
      this.italic = (textAttrs.getFontItalic() == 1);
      this.escapement = textAttrs.getEscapement();

      FillFormat tfill = textAttrs.getFillFormat();
      this.fill = new FillRenderer(new RenderContext2(frame.Clone_2(), null, null, slide, options), new FillFormat2[] { new FillSourceRef(tfill, monochromeColor) });
      this.textFill = new LineFormatState(new RenderContext2(frame.Clone_2(), null, null, slide, options), new LineSource[] { new LineSourceRef(textAttrs.lineFormat, monochromeColor) });
      // Only a positive type replaces the default of 0.
      if (textAttrs.getStrikethroughType() > 0) {
        this.strikethroughType = textAttrs.getStrikethroughType();
      }
      // The presence of an outer shadow turns shadow on and copies the shadow's color into
      // shadowColor.
      OuterShadow outerShadowEffect = textAttrs.getEffectFormat().getOuterShadowEffect();
      if (outerShadowEffect != null) {
        this.shadow = true;
        outerShadowEffect.getShadowColor().getColor().copyTo(this.shadowColor);
      }
    } else {
      // Without textAttrs, spacing stays 0, textFill stays null and the fill is solid black; this
      // path does not apply the Arial Black rule.
      this.fontHeight = fontHeight;
      this.bold = false;
      this.italic = false;
      this.underline = false;
      this.shadow = false;
      this.embossed = false;
      this.escapement = 0;
      this.fill = new FillRenderer(com.aspose.slides.drawing.render.Color2.getBlack().copy());
    }
  }

  public TextStyle(LoadOptions loadOptions, Portion portion,
                   FontTable fontTable, byte bFontScript, FillFormat defFillFormat) {
    this.owner = loadOptions.getFontOwner();
    // "Arial" stays the Latin font when there is no portion or when the font lookup throws
    // InvalidDataException2.
    this.latinFontName = "Arial";
    // Script 1 picks the symbol font, scripts 2, 18 and 34 the Asian font, and any other value the
    // regular font. The same split chooses the font record below.
    switch (bFontScript) {
      case 1:
        this.fontName = loadOptions.getDefaultSymbolFont();
      break;
      case 2:
      case (byte) 18:
      case (byte) 34:
        this.fontName = loadOptions.getDefaultAsianFont();
      break;
      default:
        this.fontName = loadOptions.getDefaultRegularFont();
      break;
    }
    if (portion != null) {
      this.fontHeight = portion.getFontHeight();
      this.bold = portion.getFontBold();
      this.italic = portion.getFontItalic();
      this.underline = portion.getFontUnderline();
      this.shadow = portion.getFontShadow();
      this.embossed = portion.getFontEmbossed();
      this.escapement = portion.getEscapement();
      this.fill = new FillRenderer(portion.resolveColor().copy());
      // fontTable must be non-null whenever portion is; an InvalidDataException2 from the lookup
      // is ignored, leaving charset and family at 0 if nothing was read.
      try {
        Record4023 fontName = null;
        switch (bFontScript) {
          case 1:
            fontName = fontTable.getFontRecord(portion.getSymbolFontIndex());
          break;
          case 2:
          case (byte) 18:
          case (byte) 34:
            // fall back to the regular font when no Asian/complex font is set
            int fontIndex = portion.getAsianOrComplexFontIndex();
            if (fontIndex < 0) {
              fontIndex = portion.getFontIndex();
            }
            fontName = fontTable.getFontRecord(fontIndex);
          break;
          default:
            fontName = fontTable.getFontRecord(portion.getFontIndex());
          break;
        }
        this.latinFontName = fontName.getLatinFontName();
        // Masked to 0..255 as in the other constructor.
        this.charset = fontName.getCharset() & 0xff;
        this.fontFamily = fontName.getFamily() & 0xff;
        // Family and pitch share one value, e.g. family 0x20 OR pitch 0x02 gives 0x22.
        this.fontFamily |= fontName.getPitch() & 0xff;
      } catch (InvalidDataException2 ex2) {
        ResourceUtil.ignoreException(ex2);
      }
    } else {
      this.fontHeight = 18.0f;
      this.bold = false;
      this.italic = false;
      this.underline = false;
      this.shadow = false;
      this.embossed = false;
      this.escapement = 0;
      this.fill = new FillRenderer(com.aspose.slides.drawing.render.Color2.getBlack().copy());
    }
    // The font color comes from the default fill format when one is given, otherwise from the
    // global default color.
    if (defFillFormat != null) {
      defFillFormat.getDefaultColor().copyTo(this.color);
    } else {
      com.aspose.slides.drawing.render.Color2.getDefault().copyTo(this.color);
    }

    // Bold is cleared whenever the Latin font, once lowercased, is Arial Black.
    if ("arial black".equals(StringExtensions.toLowerCurrent(getLatinFontName()))) {
      this.bold = false;
    }
  }

  /**
   * The cast truncates toward zero, e.g. 33.7 becomes 33 and -33.7 becomes -33.
   */
  public short getEscapementShort() {
    return (short) this.escapement;
  }

  public void setEscapementShort(short escapement) {
    this.escapement = escapement;
  }

    public float getEscapement()
    {
        return escapement;
    }

    public void setEscapement(float escapement)
    {
        this.escapement = escapement;
    }

  public FillRenderer getFill() {
    return this.fill;
  }

  public void setFill(FillRenderer fill) {
    this.fill = fill;
  }

  public LineFormatState getTextFill() {
    return this.textFill;
  }

  public void setTextFill(LineFormatState textFill) {
    this.textFill = textFill;
  }

  public com.aspose.slides.drawing.render.Color2 getFillColor() {
    return fill.getSolidColor();
  }

  /**
   * Replaces the whole fill with a solid fill from a copy of the color, discarding any other fill
   * kind.
   */
  public void setFillColor(com.aspose.slides.drawing.render.Color2 color) {
    this.fill = new FillRenderer(color.copy());
  }

  public com.aspose.slides.drawing.render.Color2 getShadowColor() {
    return this.shadowColor;
  }

  public void setShadowColor(com.aspose.slides.drawing.render.Color2 color) {
    color.copyTo(this.shadowColor);
  }

  public com.aspose.slides.drawing.render.Color2 getColor() {
    return color;
  }

  public void setColor(com.aspose.slides.drawing.render.Color2 fontColor) {
    fontColor.copyTo(this.color);
  }

  /**
   * Embossed text uses the font color; otherwise the fill's solid color is used.
   */
  public com.aspose.slides.drawing.render.Color2 getEffectiveColor() {
    return isEmbossed() ? getColor() : getFillColor();
  }

  public boolean isBold() {
    return bold;
  }

  public void setBold(boolean bold) {
    this.bold = bold;
  }

  public boolean isItalic() {
    return italic;
  }

  public void setItalic(boolean italic) {
    this.italic = italic;
  }

  public boolean isShadow() {
    return shadow;
  }

  public void setShadow(boolean shadow) {
    this.shadow = shadow;
  }

  public boolean isEmbossed() {
    return embossed;
  }

  public void setEmbossed(boolean embossed) {
    this.embossed = embossed;
  }

  public boolean isUnderline() {
    return underline;
  }

  public void setUnderline(boolean underline) {
    this.underline = underline;
  }

  public byte getStrikethroughType() {
    return strikethroughType;
  }

  public void setStrikethroughType(byte type) {
    this.strikethroughType = type;
  }

  /**
   * Truncates, so 10.5 points becomes 10; the metric helpers use this value, so fractional sizes
   * do not affect them.
   */
  public short getFontSizeShort() {
    return (short) this.fontHeight;
  }

  public void setFontSizeShort(short fontHeight) {
    this.fontHeight = fontHeight;
  }


  public float getFontHeight() {
    return fontHeight;
  }

  public void setFontHeight(float fontHeight) {
    this.fontHeight = fontHeight;
  }

  public float getSpacing() {
    return spacing;
  }

  public void setSpacing(float spacing) {
    this.spacing = spacing;
  }

  public String getLatinFontName() {
    return this.latinFontName;
  }

  public void setLatinFontName(String latinFontName) {
    this.latinFontName = latinFontName;
    this.fontAvailableCache = -1;
  }

  public int getCharset() {
    return this.charset;
  }

  public void setCharset(int charset) {
    this.charset = charset;
  }

  public int getFontFamily() {
    return this.fontFamily;
  }

  public void setFontFamily(int fontFamily) {
    this.fontFamily = fontFamily;
  }

  public byte[] getPanose() {
    return this.panose;
  }

  public void setPanose(byte[] panose) {
    this.panose = panose;
  }

  /**
   * Any failure to build the named font falls back to Arial; style index 0 is always used.
   */
  com.aspose.slides.drawing.render.FontFamilyInfo createFont() {
    com.aspose.slides.drawing.render.FontFamilyInfo font = null;
    try {
      font = new com.aspose.slides.drawing.render.FontFamilyInfo(
              getLatinFontName());
      font.setStyleIndex(0);
    } catch (Exception ex) {
      ResourceUtil.ignoreException(ex);
      font = new com.aspose.slides.drawing.render.FontFamilyInfo("Arial");
    }
    return font;
  }


  boolean isFontAvailable() {

    // lazily cached: -1 unknown, 0 missing, 1 available
    if(fontAvailableCache < 0) {
      // owner must be set; the result is cached until the Latin font name changes.
      fontAvailableCache = (byte)(owner.findFont(getLatinFontName(), 0) == null ? 0 : 1);
    }
    return fontAvailableCache > 0;
  }

  FontInfo createMetrics() {
    return createMetricsForSize(referenceWidth);
  }

  /**
   * On any exception the fallback uses Arial and passes the raw style flags instead of the
   * FontInfoFactory instance; charset, family and width are unchanged.
   */
  FontInfo createMetricsForSize(float size) {
    try {
      return
              new FontInfo(
                      owner,
                      getLatinFontName(),
                      charset,
                      fontFamily,
                      computeWidth(size),
                      FontInfoFactory.getInstance(
                              getLatinFontName()
                              , getStyleFlags()));
    } catch (Exception ex) {
      ResourceUtil.ignoreException(ex);
      return
              new FontInfo(
                      owner,
                      "Arial",
                      charset,
                      fontFamily,
                      computeWidth(size),
                      getStyleFlags());
    }
  }

  String getFontName() {return fontName;}

  float getLineSpacing() {
    return this.lineSpacing;
  }

  void setLineSpacing(float lineSpacing) {
    this.lineSpacing = lineSpacing;
  }

  float getLineHeight() {
    return computeLineHeight(referenceWidth);
  }

  /**
   * Example: an 18-point font at size 72 gives 1.2 * 18 * 72 / 72 = 21.6, and at size 576 gives
   * 172.8.
   */
  float computeLineHeight(float size) {
    return (1.2f * getFontSizeShort() * size) / 72.0f;
  }

  float getTextWidth() {
    return computeWidth(referenceWidth);
  }

  // raised or lowered text is drawn at 66% size
  float computeWidth(float size) {
    return ((getEscapementShort() == 0 ? 1.0f : 0.66f) * getFontSizeShort() * size) / 96.0f;
  }

  /**
   * Scales the line height by the font's descent over its em height and halves the result.
   * Example: line height 21.6, descent 434 and em 2048 give 4.58, halved to about 2.29. The font
   * is released before returning.
   */
  float getBaselineOffset() {
    com.aspose.slides.drawing.render.FontFamilyInfo font;
    try {
      font = new com.aspose.slides.drawing.render.FontFamilyInfo(getLatinFontName());
    } catch (Exception ex) {
      ResourceUtil.ignoreException(ex);
      font = new com.aspose.slides.drawing.render.FontFamilyInfo("Arial");
    }
    int styleIndex = getStyleFlags();
    float baseOffset = (getLineHeight() * (font.getDescent(styleIndex))) / font.getEmHeight(styleIndex);
    font.release();

    return baseOffset / 2;
  }

  // 1 = bold, 2 = italic, 4 = underline
  int getStyleFlags() {
    int styleIndex = 0;

    if (isBold()) {
      styleIndex |= 1;
    }

    if (isItalic()) {
      styleIndex |= 2;
    }

    if (isUnderline()) {
      styleIndex |= 4;
    }
    return styleIndex;
  }

  /**
   * After the shallow clone only the two colors are copied; fill, textFill, panose and owner stay
   * shared with the source.
   */
  public Object deepClone() {
    TextStyle clone = (TextStyle) cloneOrThrow();
    clone.color = this.color.copy();
    clone.shadowColor = this.shadowColor.copy();
    return clone;
  }
  /**
   * Turns CloneNotSupportedException into an IllegalStateException carrying the same message.
   */
  protected Object cloneOrThrow() {
    try { return this.clone(); } catch (CloneNotSupportedException ex) {
      ExceptionInfo info = ExceptionHelper.getInfo(ex);
      IllegalStateException ise2 = new IllegalStateException(info.getMessage());
      info.setThrowable(ise2);
      throw ise2;
    }
  }
}
