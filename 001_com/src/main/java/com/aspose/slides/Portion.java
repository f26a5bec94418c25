/*
 * Portion holds one run of text and its character formatting, where each attribute is either
 * stored on the portion or resolved from the master style of the owning paragraph's text holder.
 * The five style flags live as bits in styleBits. explicitMask records which flags the portion
 * sets itself, and cacheFlags records which resolved flags are already held in the boolean fields.
 * Numeric attributes use -1 as "unset", and escapement uses -101; their getters then fall back to
 * getMasterStyle3(), while the Raw accessors read and write the stored value as is. Setters report
 * edits through notifyChanged to the parent paragraph, and fillUnsetValues turns every resolved
 * value into a stored one.
 */
package com.aspose.slides;

import java.awt.Color;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;

public final class Portion {
   private String text = "";
   /**
    * Bit layout shared with styleBits and cacheFlags: 1 bold, 2 italic, 4 underline, 16 shadow,
    * 512 embossed. A clear bit here means the flag comes from the master style.
    */
   int explicitMask;
   int styleBits;
   short fontFamily;
   short fontPitch;
   /**
    * A set bit means the matching boolean field already holds the resolved flag, so the getter
    * skips resolution. It is reset to 0 in copies and whenever the portion has no owner.
    */
   int cacheFlags;
   /**
    * These booleans are caches filled by the getters; styleBits plus explicitMask are what decide
    * the value.
    */
   boolean bold;
   boolean italic;
   boolean underline;
   boolean shadow;
   boolean embossed;

   /**
    * Font indexes and fontHeight use -1 to mean "inherit from the master style".
    */
   short symbolFontIndex;
   short fontIndex;
   short asianFontIndex;
   short ansiFontIndex;
   short fontHeight;
   /**
    * Read by resolveColor only when the color is neither inherited nor resolved through a scheme
    * index.
    */
   Color2 fillColor = new Color2();
   int colorIndex;
   boolean colorInherited;
   /**
    * The value -101 marks an unset escapement, and getEscapement then reads the master style.
    */
   short escapement;

   /**
    * When paragraph is null the portion is detached: its owner is NullTextHolder.INSTANCE and its
    * master style is the depth-0 one.
    */
   Paragraph paragraph = null;
   Field field = null;

   public Portion() {
      explicitMask = 0;
      styleBits = 0;
      cacheFlags = 0;

      symbolFontIndex = -1;
      fontIndex = -1;
      asianFontIndex = -1;
      ansiFontIndex = -1;
      fontFamily = -1;
      fontPitch = -1;
      fontHeight = -1;
      // The default is copied into this portion's own Color2 instance, so later copyTo calls into
      // fillColor do not write into the shared default.
      Color2.getDefault().copyTo(fillColor);
      colorIndex = 3;
      colorInherited = true;
      escapement = -101;
   }

   public Portion(String text) {
      this();
      // Unlike setText, this path does not check the text for paragraph break characters.
      this.text = text;
   }

   /**
    * Create a portion as copy of portion.
    */
   public Portion(Portion portion) {
      this();

      // The text reference is shared, which is harmless because Java strings are immutable.
      text = portion.text;
      explicitMask = portion.explicitMask;
      
      styleBits = portion.styleBits;
      cacheFlags = 0;
   
      // These values are read through the getters, so flags the source inherits from its master
      // style are copied as resolved values. cacheFlags is 0, though, so the copy resolves them
      // again on its first read.
      bold = portion.getFontBold();
      italic = portion.getFontItalic();
      underline = portion.getFontUnderline();
      shadow = portion.getFontShadow();
      embossed = portion.getFontEmbossed();
      symbolFontIndex = portion.symbolFontIndex;
      fontIndex = portion.fontIndex;
      asianFontIndex = portion.asianFontIndex;
      ansiFontIndex = portion.ansiFontIndex;
      fontFamily = portion.fontFamily;
      fontPitch = portion.fontPitch;
      fontHeight = portion.fontHeight;
      
      // The color is copied into this portion's own fillColor with alpha forced to 255.
      Color2.fromArgb(255, portion.fillColor.copy()).copyTo(fillColor);
      colorIndex = portion.colorIndex;
      colorInherited = portion.colorInherited;
      escapement = portion.escapement;
      // Both portions then refer to the same Field object.
      field = portion.field;
   }

   /**
    * Create a portion as copy of portion, without copying the resolved style flags.
    */
   Portion(Portion portion, int dummy) {
      // The chain this(int) → this() leaves the style booleans at their defaults; the getters
      // resolve them lazily from styleBits or the master style.
      this(dummy);

      text = portion.text;
      explicitMask = portion.explicitMask;

      styleBits = portion.styleBits;
      cacheFlags = 0;

      symbolFontIndex = portion.symbolFontIndex;
      fontIndex = portion.fontIndex;
      asianFontIndex = portion.asianFontIndex;
      ansiFontIndex = portion.ansiFontIndex;
      fontFamily = portion.fontFamily;
      fontPitch = portion.fontPitch;
      fontHeight = portion.fontHeight;

      Color2.fromArgb(255, portion.fillColor.copy()).copyTo(fillColor);
      colorIndex = portion.colorIndex;
      colorInherited = portion.colorInherited;
      escapement = portion.escapement;
      field = portion.field;
   }

   Portion copy()
   {
      // The new portion is detached, so each setter compares against values resolved from the
      // NullTextHolder master style. A style flag becomes explicit only when it differs from that
      // default; font indexes, height and escapement are stored when they differ from the new
      // portion's raw -1 or -101.
      Portion portion = new Portion(0);
      portion.text = text;
      portion.explicitMask = explicitMask;

      portion.setFontItalic(getFontItalic());
      portion.setFontBold(getFontBold());
      portion.setFontShadow(getFontShadow());
      portion.setFontEmbossed(getFontEmbossed());
      portion.setFontUnderline(getFontUnderline());
      
      portion.setSymbolFontIndex(getSymbolFontIndex());
      portion.setFontIndex(getFontIndex());
      portion.setAsianOrComplexFontIndex(getAsianOrComplexFontIndex());
      portion.setAnsiFontIndex(getAnsiFontIndex());
      
      portion.setFontFamily(getFontFamily());
      portion.setFontPitch(getFontPitch());
      portion.setFontHeight(getFontHeight());
      // resolveColor turns an inherited or scheme-indexed color into a concrete opaque fillColor
      // with colorIndex -1. An empty result leaves the copy inheriting instead.
      portion.applyColor(Color2.fromArgb(255, resolveColor().copy()).copy());
      portion.setEscapement(getEscapement());
      portion.setField(getField());
      
      return portion;
   }

   /**
    * The portion constructor.
    */
   Portion(String text, int dummy)
   {
      this(dummy);
      this.text = text;
   }

   Portion(int dummy)
   {
      this();
   }

   /**
    * Writes the resolved style flags into styleBits and marks them explicit.
    */
   private void updateStyleBits() {
      // Example: bold inherited as true and italic explicitly false give flags = 1. Bits
      // 1,2,4,16,512 are cleared and bit 1 is set, and all five flags become explicit, so they
      // stop following the master style.
      int flags = (getFontBold() ? 1 : 0) | (getFontItalic() ? 2 : 0) | (getFontUnderline() ? 4 : 0) | (getFontShadow() ? 16 : 0) | (getFontEmbossed() ? 512 : 0);
      styleBits &= ~(1 | 2 | 4 | 16 | 512);
      styleBits |= flags;
      explicitMask |= (1 | 2 | 4 | 16 | 512);
   }

   /**
    * 
  * Returns if the font has bold format.
    */
   public boolean getFontBold()
   {
      // A cached flag is returned at once; otherwise it is taken from styleBits when explicit, or
      // from the master style's charFormat.
      if (((cacheFlags & 0xffff) & 1) == 0)
      {
         if ((explicitMask & 1) != 0)
         {
            this.bold = (styleBits & 0xffff & 1) != 0;
         }
         else
         {
            this.bold = ((getMasterStyle3().charFormat.styleBits & 0xffff & 1) != 0);
         }
         // A detached portion clears the whole cacheFlags, not just this bit, so every flag is
         // resolved again once the portion joins a paragraph.
         if (getOwner() == NullTextHolder.INSTANCE)
         {
            cacheFlags = 0;
         }
         else
         {
            cacheFlags |= 1;
         }
      }
      return this.bold;
   }

   /**
    * 
  * The portions font bold format.
    */
   public void setFontBold(boolean bold) {
      // The new value is compared with the resolved value. Setting what the master style already
      // yields returns early, leaves the flag inherited and sends no change notice.
      if (getFontBold() == bold) {
         return;
      }

      this.bold = bold;
      explicitMask |= 1;
      if (this.bold) {
         styleBits |= 1;
      }
      else {
         styleBits &= ~1;
      }
      notifyChanged();
   }
   /**
    *  
    * Returns if the font has italic format.
    */

   public boolean getFontItalic()
   {
      if (((cacheFlags & 0xffff) & 2) == 0)
      {
         if ((explicitMask & 2) != 0)
         {
            this.italic = (styleBits & 0xffff & 2) != 0;
         }
         else
         {
            this.italic = ((getMasterStyle3().charFormat.styleBits & 0xffff & 2) != 0);
         }
         if (getOwner() == NullTextHolder.INSTANCE)
         {
            cacheFlags = 0;
         }
         else
         {
            cacheFlags |= 2;
         }
      }
      return this.italic;
   }

   /**
    *  
    * The portions font italic format.
    */
   public void setFontItalic(boolean italic) {
      // Same rule as setFontBold: an equal resolved value leaves the flag inherited.
      if (getFontItalic() == italic) {
         return;
      }
      this.italic = italic;
      explicitMask |= 2;
      if (this.italic) {
         styleBits |= 2;
      }
      else {
         styleBits &= ~2;
      }
      notifyChanged();
   }
   /**
  * Returns if the font has underline format.
    */

   public boolean getFontUnderline()
   {
      if (((cacheFlags & 0xffff) & 4) == 0)
      {
         if ((explicitMask & 4) != 0)
         {
            this.underline = (styleBits & 0xffff & 4) != 0;
         }
         else
         {
            this.underline = ((getMasterStyle3().charFormat.styleBits & 0xffff & 4) != 0);
         }
         if (getOwner() == NullTextHolder.INSTANCE)
         {
            cacheFlags = 0;
         }
         else
         {
            cacheFlags |= 4;
         }
      }
      return this.underline;
   }
   /**
  * The portions font underline format.
    */

   public void setFontUnderline(boolean underline) {
      // Same rule as setFontBold, using bit 4.
      if (getFontUnderline() == underline) {
         return;
      }
      explicitMask |= 4;
      this.underline = underline;
      if (this.underline) {
         styleBits |= 4;
      }
      else {
         styleBits &= ~4;
      }
      notifyChanged();
   }

   /**
    *  
    * Returns if the font has shadow format.
    */
   public boolean getFontShadow()
   {
      if (((cacheFlags & 0xffff) & 16) == 0)
      {
         if ((explicitMask & 16) != 0)
         {
            this.shadow = (styleBits & 0xffff & 16) != 0;
         }
         else
         {
            this.shadow = ((getMasterStyle3().charFormat.styleBits & 0xffff & 16) != 0);
         }
         if (getOwner() == NullTextHolder.INSTANCE)
         {
            cacheFlags = 0;
         }
         else
         {
            cacheFlags |= 16;
         }
      }
      return this.shadow;
   }
   /**
    *  
    * The portions font shadow format.
    */

   public void setFontShadow(boolean shadow) {
      if (getFontShadow() == shadow) {
         return;
      }
      this.shadow = shadow;
      explicitMask |= 16;
      // Shadow and embossed exclude each other. Turning shadow on forces embossed off and marks it
      // explicit, so it cannot come back as true from the master style. Turning shadow off leaves
      // embossed alone.
      if (shadow) {
         embossed = false;
         explicitMask |= 512;
      }
      if (this.shadow) {
         styleBits |= 16;
         styleBits &= ~512;
      }
      else {
         styleBits &= ~16;
      }
      notifyChanged();
   }

   /**
    *  
    * Returns if the font has embossed format.
    */
   public boolean getFontEmbossed()
   {
      if (((cacheFlags & 0xffff) & 512) == 0)
      {
         if ((explicitMask & 512) != 0)
         {
            this.embossed = (styleBits & 0xffff & 512) != 0;
         }
         else
         {
            this.embossed = ((getMasterStyle3().charFormat.styleBits & 0xffff & 512) != 0);
         }
         if (getOwner() == NullTextHolder.INSTANCE)
         {
            cacheFlags = 0;
         }
         else
         {
            cacheFlags |= 512;
         }
      }
      return this.embossed;
   }
   /**
    *  
    * The portions font embossed format.
    */

   public void setFontEmbossed(boolean embossed) {
      if (getFontEmbossed() == embossed) {
         return;
      }
      this.embossed = embossed;
      explicitMask |= 512;
      // Mirror of setFontShadow: turning embossed on forces shadow off and marks it explicit.
      if (embossed) {
         shadow = false;
         explicitMask |= 16;
      }
      if (this.embossed) {
         styleBits |= 512;
         styleBits &= ~16;
      }
      else {
         styleBits &= ~512;
      }
      notifyChanged();
   }

   /**
    * Family and pitch are plain stored values with no master-style fallback, and their setters
    * send no change notice.
    */
   short getFontFamily() {
      return fontFamily;
   }
   void setFontFamily(short value) {
      fontFamily = value;
   }
   short getFontPitch() {
      return fontPitch;
   }
   void setFontPitch(short value) {
      fontPitch = value;
   }

   /**
  * Get the portions font height, falling back to the master style
  * when no explicit height is set.
    */

   public short getFontHeight()
   {
      // When fontHeight is -1 the master style's height is returned.
      if (fontHeight != -1)
      {
         return (short)fontHeight;
      }
      else
      {
         return getMasterStyle3().charFormat.fontHeight;
      }
   }
   /**
  * Sets the portions font height.
    */

   public void setFontHeight(short value)
   {
      // Passing -1 returns the height to inheriting from the master style.
      if (fontHeight != value)
      {
         fontHeight = value;
         notifyChanged();
      }
   }

   /**
    * @return If the color is inherited, return the master style color. If colorIndex is set,
    * return the scheme color. Otherwise return fillColor.
    */
   Color2 resolveColor()
   {
      // The order matters: an inherited color wins over colorIndex, and colorIndex wins over
      // fillColor. For Notes owners, inheritance uses scheme color 1.
      if (getOwner() instanceof Notes)
      {
         if (colorInherited)
         {
            return ((Notes)getOwner()).getSchemeColor(1);
         }
         if (colorIndex != -1)
         {
            return ((Notes)getOwner()).getSchemeColor(colorIndex);
         }
      }
      else
      {
         if (colorInherited)
         {
               return getMasterStyle3().charFormat.color;
         }
         if (colorIndex != -1)
         {
            // Example: colorInherited false, colorIndex 5 and a null slide skip the scheme lookup,
            // and fillColor is returned.
            BaseSlide slide = getOwner().getSlide();
            if (slide != null)
            {
               return slide.getSchemeColor(colorIndex);
            }
         }
      }
      return fillColor;
   }

   /**
    * Get the rgb font color of the portion
    */
   public java.awt.Color getFontColor()
   {
         return resolveColor().toAwtColor();
   }

   /**
    * Assign the rgb font color to the portion
    */
   void applyColor(Color2 colorValue)
   {
      // An empty color only switches back to inheriting; fillColor keeps its previous value. A
      // concrete color sets colorIndex to -1 so resolveColor returns fillColor.
      if (colorValue.isEmpty())
      {
         colorInherited = true;
      }
      else
      {
         colorInherited = false;
         Color2.fromArgb(255, colorValue.copy()).copyTo(fillColor);
         colorIndex = -1;
      }
      notifyChanged();
   }

   /**
    * Assign the rgb font color to the portion
    */
   public void setFontColor(java.awt.Color value)
   {
      applyColor(Color2.fromAwtColor(value));
   }

   /**
  * Returns a value indicating the index of Font color of
  * text in a Portion.
    */
   public short getFontColorIndex()
   {
      // Reports -1 whenever the color is inherited, whatever colorIndex holds.
      return ((short)(colorInherited?-1:colorIndex));
   }

   public void setFontColorIndex(short value)
   {
      // A negative value leaves colorInherited unchanged, and no change notice is sent. Example:
      // -1 with colorInherited false makes resolveColor return fillColor.
      if (value >= 0)
      {
         colorInherited = false;
      }
      colorIndex = value;
   }

   /**
  * Returns a value indicating the index of Latin 
  * font definition of text.
    */
   public int getFontIndex()
   {
      if (fontIndex != -1)
      {
         return fontIndex;
      }
      else
      {
         return getMasterStyle3().charFormat.fontIndex;
      }
   }

   public void setFontIndex(int value)
   {
      // The int is narrowed to short, so values outside the short range wrap.
      if (fontIndex != value)
      {
         fontIndex = (short)value;
         notifyChanged();
      }
   }

   /**
  * Returns a value indicating the index of Symbol 
  * font definition of text.
    */
   public int getSymbolFontIndex()
   {
      if (symbolFontIndex != -1)
      {
         return symbolFontIndex;
      }
      else
      {
         int fontIndex;
         fontIndex = getFontIndex();
         // Checked only when the portion is attached to a paragraph whose holder has a slide in a
         // presentation. When the resolved Latin font has char set 2, that same index serves as the
         // symbol font.
         if (paragraph != null && paragraph.parentCollection.textHolder.getSlide().getParentPresentation().getFonts().get(fontIndex).getCharSet() == 2)
         {
            return fontIndex;
         }
         // Reached when no symbol index is stored and the char-set check does not pick the Latin
         // font.
         return getMasterStyle3().charFormat.symbolFontIndex;
      }
   }

   public void setSymbolFontIndex(int value)
   {
      if (symbolFontIndex != value)
      {
         symbolFontIndex = (short)value;
         notifyChanged();
      }
   }

   /**
  * Returns a value indicating the index of Far East 
  * font or a complex font definition of text.
    */
   public int getAsianOrComplexFontIndex()
   {
      if (asianFontIndex != -1)
      {
         return asianFontIndex;
      }
      // When asianFontIndex is -1 the master style's index is used.
      return getMasterStyle3().charFormat.asianFontIndex;
   }
   public void setAsianOrComplexFontIndex(int value)
   {
      if (asianFontIndex != value)
      {
         asianFontIndex = (short)value;
         notifyChanged();
      }
   }

   /**
  * Returns a value indicating the index of ANSI 
  * font definition of text.
    */
   public int getAnsiFontIndex()
   {
      if (ansiFontIndex != -1)
      {
         return ansiFontIndex;
      }
      else
      {
         return getMasterStyle3().charFormat.ansiFontIndex;
      }
   }
   public void setAnsiFontIndex(int value)
   {
      if (ansiFontIndex != value)
      {
         ansiFontIndex = (short)value;
         notifyChanged();
      }
   }

   String getRawText() {
      return text;
   }


   void setTextChecked(String value) {
      // Any character from ParagraphCollection.paragraphBreakChars makes this throw, and the
      // stored text then stays unchanged.
      if (StringHelper.indexOfAny(value,ParagraphCollection.paragraphBreakChars) != -1) {
         throw new PptException("Can't assign string which contains paragraph break character");
      }
      text = value;
      notifyChanged();
   }

   /**
  * The portions associated text.
    */
   public String getText() {
      String text = getRawText();
      // Callers get the text after LicenseController.getTruncatedText; getRawText returns the
      // stored string untouched.
      String resultText = LicenseController.getTruncatedText(text);

      return resultText;
   }
   /**
  * The portions associated text.
    */

   public void setText(String value) {
      setTextChecked(value);
   }

   /**
    * 
  * Gets the escapement, falling back to the master style when unset.
    */
   public short getEscapement()
   {
      // The stored value is returned unless it is the -101 marker.
      return (short)(escapement == -101 ? getMasterStyle3().charFormat.escapement : escapement);
   }

   /**
  * Sets the escapement.
    */
   public void setEscapement(short value)
   {
      if (escapement != value)
      {
         escapement = value;
         notifyChanged();
      }
   }

   public short getRawFontHeight()
   {
      // Returns -1 when no explicit height is set.
      return fontHeight;
   }

   /**
  * Sets font height directly, without evaluating final value.
    */
   public void setRawFontHeight(short value)
   {
      // Delegates to setFontHeight, so the stored value and the change notice are the same as
      // there.
      setFontHeight(value);
   }

   Color2 getRawColor()
   {
      // Returns fillColor whenever the color is not inherited, even when a scheme index was set
      // through setFontColorIndex.
      return colorInherited ? Color2.EMPTY : fillColor;
   }

   public java.awt.Color getRawFontColor()
   {
         return getRawColor().toAwtColor();
   }

   void applyRawColor(Color2 colorValue)
   {
      // Unlike applyColor, this sends a change notice only when a concrete color is stored.
      if (colorValue.isEmpty())
      {
         colorInherited = true;
      }
      else
      {
         colorInherited = false;
         Color2.fromArgb(255, colorValue.copy()).copyTo(fillColor);
         colorIndex = -1;
         notifyChanged();
      }
   }

   public void setRawFontColor(java.awt.Color value)
   {
      applyRawColor(Color2.fromAwtColor(value));
   }

   public int getRawFontIndex()
   {
      return fontIndex;
   }

   public void setRawFontIndex(int value)
   {
      if (fontIndex != value)
      {
         fontIndex = (short)value;
         notifyChanged();
      }
   }

   public int getRawSymbolFontIndex()
   {
      return symbolFontIndex;
   }
   public void setRawSymbolFontIndex(int value)
   {
      if (symbolFontIndex != value)
      {
         symbolFontIndex = (short)value;
         notifyChanged();
      }
   }

   public int getRawAsianOrComplexFontIndex()
   {
      return asianFontIndex;
   }

   public void setRawAsianOrComplexFontIndex(int value)
   {
      if (asianFontIndex != value)
      {
         asianFontIndex = (short)value;
         notifyChanged();
      }
   }

   public int getRawAnsiFontIndex()
   {
      return ansiFontIndex;
   }

   public void setRawAnsiFontIndex(int value)
   {
      if (ansiFontIndex != value)
      {
         ansiFontIndex = (short)value;
         notifyChanged();
      }
   }

   public short getRawEscapement()
   {
      return (short)escapement;
   }

   public void setRawEscapement(short value)
   {
      if (escapement != value)
      {
         escapement = value;
         notifyChanged();
      }
   }

   void notifyChanged()
   {
      // A detached portion has nobody to notify, so edits are only stored locally.
      if (paragraph != null)
      {
         paragraph.notifyChanged();
      }
   }
   void applyDefaults()
   {
      // Unset values get fixed values: font index 0, height 18, escapement 0. No change notice is
      // sent.
      if (fontIndex < 0)
      {
         fontIndex = 0;
      }
      if (fontHeight < 0)
      {
         fontHeight = 18;
      }
      if (escapement < -100)
      {
         escapement = 0;
      }
   }

   TextHolder2 getOwner()
   {
      if (paragraph != null)
      {
         // An attached portion's owner is its paragraph's text holder; a detached one uses
         // NullTextHolder.INSTANCE.
         return paragraph.getTextHolder();
      }
      else
      {
         return NullTextHolder.INSTANCE;
      }
   }

   MasterStyle getMasterStyle3()
   {
      if (paragraph != null){
         // The master style is picked by the paragraph's depth, so portions in deeper paragraphs
         // inherit from deeper levels.
         return paragraph.getTextHolder().getMasterStyle(paragraph.getDepth());}
      else{
         return NullTextHolder.INSTANCE.getMasterStyle((short)0);}
   }

   void fillUnsetValues()
   {
      int defaultValue = 4;
      if (paragraph != null)
      {
         paragraph.getTextHolder().getFrameType();
      }
      // Each attribute still at its unset marker is replaced by its resolved value through the
      // setters, so it no longer depends on the master style.
      if (getRawAsianOrComplexFontIndex() == -1) setAsianOrComplexFontIndex(getAsianOrComplexFontIndex());
      if (getRawEscapement() == -101) setEscapement(getEscapement());
      if (getRawFontHeight() == -1) setFontHeight(getFontHeight());
      if (getRawFontIndex() == -1) setFontIndex(getFontIndex());
      if (getRawSymbolFontIndex() == -1) setSymbolFontIndex(getSymbolFontIndex());
      if (getRawAnsiFontIndex() == -1) setAnsiFontIndex(getAnsiFontIndex());
      // getFontColorIndex() >= 0 means a scheme index is in use. Inherited and indexed colors are
      // both turned into a concrete fillColor with colorIndex -1.
      if (colorInherited || getFontColorIndex() >= 0)
      {
         applyRawColor(resolveColor().copy());
      }
      // The five style flags are resolved and marked explicit last, after the other attributes are
      // stored.
      updateStyleBits();
   }
   public Field getField() {
      return field;
   }

   public void setField(Field field) {
      // Setting the field sends no change notice to the paragraph.
      this.field = field;
   }
}
