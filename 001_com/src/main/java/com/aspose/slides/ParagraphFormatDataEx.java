/*
 * Holds a flattened snapshot of a paragraph's formatting, copied from a ParagraphFormatEx with the
 * bullet font and colors resolved against a slide. load copies every field as it stands, update
 * overlays only the values the source has set, and isEqualTo compares two snapshots field by
 * field. The byte flags and double measurements are kept raw and converted on read: the flags
 * become booleans and the doubles become floats. Slide and presentation lookups go through the
 * owner, so both return null while no owner is attached.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.runtime.runtime.core.core.core.collections.runtime.CollectionIterators;
import com.aspose.slides.runtime.runtime.core.core.core.collections.runtime.DoubleBox;

import java.awt.Color;
import java.util.Iterator;

public class ParagraphFormatDataEx implements IPresentationShape {
  byte bulletType;
  byte bulletFlag;
  byte bulletStyle;
  short bulletChar;
  FontDataEx bulletFont;
  float bulletHeight;
  Color2 bulletColorFormat = new Color2();
  short numberedBulletStartWith;
  byte numberedBulletStyle;
  protected int m_alignment;
  float spaceWithin;
  float spaceBefore;
  float spaceAfter;
  byte eastAsianLineBreak;
  byte rightToLeft;
  byte latinLineBreak;
  byte hangingPunctuation;
  double marginLeft;
  double marginRight;
  double indent;
  double defaultTabSize;
  /**
   * Tabs are keyed by their boxed position, so a later tab at the same position replaces the
   * earlier one in update; getTabs reads them back in list index order.
   */
  SortedList tabs = new SortedList();
  TabDataEx[] tabStops = null;
  int fontAlignment;
  /**
   * While this is null, getSlide and getPresentation both return null instead of throwing.
   */
  IPresentationShape owner = null;
  PictureEx picture;
  PortionFormatDataEx defaultPortionFormat = new PortionFormatDataEx();
  short depth;
  
  ParagraphFormatDataEx(ParagraphFormatEx source, BaseSlideEx slide, ColorEx color) {
    load(source, slide, color);
  }
  
  /**
   * Unlike update, this overwrites every field, so -1 or unset values on the source are copied as
   * they are. The bullet font is converted with the slide's theme, or left null when the source
   * has none. The bullet color is resolved against the slide and the given color, and a new
   * PictureEx bound to this object replaces any earlier picture.
   */
  void load(ParagraphFormatEx source, BaseSlideEx slide, ColorEx color) {
    depth = source.depth;
    bulletType = source.bulletType;
    // The source's bulletHardFont is stored as bulletFlag and its bulletHardColor as bulletStyle;
    // getBulletFlag and getBulletStyleCode return them under those names.
    bulletFlag = source.bulletHardFont;
    bulletStyle = source.bulletHardColor;
    bulletChar = source.bulletChar;
    bulletFont = source.bulletFont != null ? source.bulletFont.toFontData(slide.getTheme()) : null;
    bulletHeight = source.bulletHeight;
    source.bulletColor.resolveColor(slide, color).copyInto(bulletColorFormat);
    numberedBulletStartWith = source.numberedBulletStartWith;
    numberedBulletStyle = source.numberedBulletStyle;
    m_alignment = source.alignment;
    spaceWithin = source.spaceWithin;
    spaceBefore = source.spaceBefore;
    spaceAfter = source.spaceAfter;
    eastAsianLineBreak = source.eastAsianLineBreak;
    rightToLeft = source.rightToLeft;
    latinLineBreak = source.latinLineBreak;
    hangingPunctuation = source.hangingPunctuation;
    marginLeft = source.marginLeft;
    marginRight = source.marginRight;
    indent = source.indent;
    defaultTabSize = source.defaultTabSize;
    fontAlignment = source.fontAlignment;
    tabs.setCapacity(source.tabs.getCount());
    for (Iterator iterator = CollectionIterators.iterator(source.tabs); iterator.hasNext(); ) {
      TabEx t = (TabEx)iterator.next();
      tabs.addItem(DoubleBox.toKey(t.getPosition()), new TabDataEx(t));
    } 
    picture = new PictureEx(this, source.bulletPicture);
    // Portion defaults are copied outright here, whereas update merges them with mergeFrom.
    defaultPortionFormat.copyFrom(source.defaultPortionFormat, slide, color);
  }
  
  // Only values that are set on the source (not -1 or unset) replace the current ones.
  void update(ParagraphFormatEx source, BaseSlideEx slide, ColorEx color) {
    if (source.bulletType != -1)
      bulletType = source.bulletType; 
    if (source.bulletHardFont != -1)
      bulletFlag = source.bulletHardFont; 
    if (source.bulletHardColor != -1)
      bulletStyle = source.bulletHardColor; 
    if (source.bulletChar != -1)
      bulletChar = source.bulletChar; 
    if (source.bulletFont != null)
      bulletFont = source.bulletFont.toFontData(slide.getTheme()); 
    if (!FloatUtil.isUnset(source.bulletHeight))
      bulletHeight = source.bulletHeight; 
    if (source.bulletColor.getColorType() != -1)
      source.bulletColor.resolveColor(slide, color).copyInto(bulletColorFormat); 
    if (source.numberedBulletStartWith != -1)
      numberedBulletStartWith = source.numberedBulletStartWith; 
    if (source.numberedBulletStyle != -1)
      numberedBulletStyle = source.numberedBulletStyle; 
    if (source.alignment != -1)
      m_alignment = source.alignment; 
    if (!FloatUtil.isUnset(source.spaceWithin))
      spaceWithin = source.spaceWithin; 
    if (!FloatUtil.isUnset(source.spaceBefore))
      spaceBefore = source.spaceBefore; 
    if (!FloatUtil.isUnset(source.spaceAfter))
      spaceAfter = source.spaceAfter; 
    if (source.eastAsianLineBreak != -1)
      eastAsianLineBreak = source.eastAsianLineBreak; 
    if (source.rightToLeft != -1)
      rightToLeft = source.rightToLeft; 
    if (source.latinLineBreak != -1)
      latinLineBreak = source.latinLineBreak; 
    if (source.hangingPunctuation != -1)
      hangingPunctuation = source.hangingPunctuation; 
    if (!DoubleUtil.isUnset(source.marginLeft))
      marginLeft = source.marginLeft; 
    if (!DoubleUtil.isUnset(source.marginRight))
      marginRight = source.marginRight; 
    if (!DoubleUtil.isUnset(source.indent))
      indent = source.indent; 
    if (!DoubleUtil.isUnset(source.defaultTabSize))
      defaultTabSize = source.defaultTabSize; 
    if (source.fontAlignment != -1)
      fontAlignment = source.fontAlignment; 
    // The bullet picture is replaced only when the source actually carries an image.
    if (source.bulletPicture.getImage() != null)
      picture.copyFrom(source.bulletPicture); 
    if (source.depth != -1)
      depth = source.depth; 
    // set_Item replaces a tab at an equal position and adds new positions, and it keeps tabs the
    // source lacks. For example, current tabs at 10 and 20 merged with source tabs at 20 and 30
    // give 10, the source's 20, and 30.
    for (int i = 0; i < source.tabs.getCount(); i++) {
      TabEx t = source.tabs.get_Item(i);
      tabs.set_Item(DoubleBox.toKey(t.getPosition()), new TabDataEx(t));
    } 
    defaultPortionFormat.mergeFrom(source.defaultPortionFormat, slide, color);
  }
  
  /**
   * The bullet font is compared by reference, not by content, and floats and doubles go through
   * the ResourceUtil helpers. The picture, owner and tabStops fields take no part in the
   * comparison.
   */
  boolean isEqualTo(ParagraphFormatDataEx value) {
    return (depth == value.depth && bulletType == value.bulletType && bulletFlag == value.bulletFlag && bulletStyle == value.bulletStyle && bulletChar == value.bulletChar && bulletFont == value.bulletFont && ResourceUtil.floatEquals(bulletHeight, value.bulletHeight) && Color2.areEqual(bulletColorFormat, value.bulletColorFormat) && numberedBulletStartWith == value.numberedBulletStartWith && numberedBulletStyle == value.numberedBulletStyle && m_alignment == value.m_alignment && ResourceUtil.floatEquals(spaceWithin, value.spaceWithin) && ResourceUtil.floatEquals(spaceBefore, value.spaceBefore) && ResourceUtil.floatEquals(spaceAfter, value.spaceAfter) && eastAsianLineBreak == value.eastAsianLineBreak && rightToLeft == value.rightToLeft && latinLineBreak == value.latinLineBreak && hangingPunctuation == value.hangingPunctuation && ResourceUtil.doubleEquals(marginLeft, value.marginLeft) && ResourceUtil.doubleEquals(marginRight, value.marginRight) && ResourceUtil.doubleEquals(indent, value.indent) && fontAlignment == value.fontAlignment && ResourceUtil.doubleEquals(defaultTabSize, value.defaultTabSize) && tabs.equals(value.tabs) && defaultPortionFormat.equalsFormat(value.defaultPortionFormat));
  }
  
  /**
   * A negative depth, such as a -1 copied by load, is reported as 0.
   */
  public short getDepth() {
    return (depth < 0) ? 0 : depth;
  }
  
  public byte getBulletType() {
    return bulletType;
  }
  
  public char getBulletChar() {
    return (char)bulletChar;
  }
  
  public FontDataEx getBulletFont() {
    return bulletFont;
  }
  
  public float getBulletHeight() {
    return bulletHeight;
  }
  
  public short getNumberedBulletStartWith() {
    return numberedBulletStartWith;
  }
  
  public byte getNumberedBulletStyle() {
    return numberedBulletStyle;
  }
  
  public int getAlignment() {
    return m_alignment;
  }
  
  public float getSpaceWithin() {
    return spaceWithin;
  }
  
  public float getSpaceBefore() {
    return spaceBefore;
  }
  
  public float getSpaceAfter() {
    return spaceAfter;
  }
  
  /**
   * Only the value 1 counts as true, so both 0 and an unset -1 read as false.
   */
  public boolean getEastAsianLineBreak() {
    return (eastAsianLineBreak == 1);
  }
  
  public boolean getRightToLeft() {
    return (rightToLeft == 1);
  }
  
  public boolean getLatinLineBreak() {
    return (latinLineBreak == 1);
  }
  
  public boolean getHangingPunctuation() {
    return (hangingPunctuation == 1);
  }
  
  /**
   * The double is narrowed to a float on every read, so very precise margins can lose digits.
   */
  public float getMarginLeft() {
    return (float)marginLeft;
  }
  
  public float getMarginRight() {
    return (float)marginRight;
  }
  
  public float getIndent() {
    return (float)indent;
  }
  
  public float getDefaultTabSize() {
    return (float)defaultTabSize;
  }
  
  /**
   * Builds a new array on each call, so resizing or reassigning its slots leaves the stored list
   * unchanged, although the TabDataEx elements are shared.
   */
  public TabDataEx[] getTabs() {
    TabDataEx[] result = new TabDataEx[tabs.size()];
    for (int i = 0; i < tabs.size(); i++)
      result[i] = (TabDataEx)tabs.getByIndex(i); 
    return result;
  }
  
  public int getFontAlignment() {
    return fontAlignment;
  }
  
  PictureEx getPicture() {
    return picture;
  }
  
  public PortionFormatDataEx getDefaultPortionFormat() {
    return defaultPortionFormat;
  }
  
  byte getBulletStyleCode() {
    return bulletStyle;
  }
  
  Color2 getBulletColorHolder() {
    return bulletColorFormat;
  }
  
  /**
   * A new AWT Color is built from the stored Color2 on each call.
   */
  public Color getBulletColor() {
    return getBulletColorHolder().toAwtColor();
  }
  
  byte getBulletFlag() {
    return bulletFlag;
  }
  
  public BaseSlideEx getSlide() {
    return (owner != null) ? owner.getSlide() : null;
  }
  
  public PresentationEx getPresentation() {
    return (owner != null) ? owner.getPresentation() : null;
  }
}
