/*
 * Holds a pattern fill's style and its resolved foreground and background colors, filled by load
 * or overlaid by update from a PatternFormatEx. It can also render one tile of the pattern,
 * blending two colors through a per-pixel byte mask that is looked up by style.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.runtime.runtime.core.core.core.collections.runtime.BitMath;

import java.awt.Color;

public class PatternFormatDataEx {
  private Color2 foreColorFormat = new Color2();
  
  private Color2 backColorFormat = new Color2();
  
  private byte patternStyle;
  
  /**
   * Style -1 marks the pattern as unset, and the colors start as copies of the shared defaults
   * rather than references to them.
   */
  PatternFormatDataEx() {
    this.patternStyle = -1;
    Color2.defaultForeColor().copyInto(this.foreColorFormat);
    Color2.defaultBackColor().copyInto(this.backColorFormat);
  }
  
  /**
   * With a null pattern, load returns early, so the style stays at the byte default 0 (not -1) and
   * both colors stay as fresh Color2 instances.
   */
  PatternFormatDataEx(PatternFormatEx pattern, BaseSlideEx slideData, ColorEx srcColor) {
    load(pattern, slideData, srcColor);
  }
  
  void load(PatternFormatEx pattern, BaseSlideEx slideData, ColorEx srcColor) {
    if (pattern == null)
      return; 
    this.patternStyle = pattern.getPatternStyle();
    pattern.getForeColorFormat().resolveColor(slideData, srcColor).copyInto(this.foreColorFormat);
    pattern.getBackColorFormat().resolveColor(slideData, srcColor).copyInto(this.backColorFormat);
  }
  
  /**
   * Skips any style or color that the source marks with -1, so only set parts overwrite the
   * current values.
   */
  void update(PatternFormatEx pattern, BaseSlideEx slideData, ColorEx srcColor) {
    if (pattern == null)
      return; 
    if (pattern.getPatternStyle() != -1)
      this.patternStyle = pattern.getPatternStyle(); 
    if (pattern.getForeColorFormat().getColorType() != -1)
      pattern.getForeColorFormat().resolveColor(slideData, srcColor).copyInto(this.foreColorFormat); 
    if (pattern.getBackColorFormat().getColorType() != -1)
      pattern.getBackColorFormat().resolveColor(slideData, srcColor).copyInto(this.backColorFormat); 
  }
  
  public byte getPatternStyle() {
    return this.patternStyle;
  }
  
  Color2 getForeColorHolder() {
    return this.foreColorFormat;
  }
  
  public Color getForeColorFormat() {
    return getForeColorHolder().toAwtColor();
  }
  
  Color2 getBackColorHolder() {
    return this.backColorFormat;
  }
  
  public Color getBackColorFormat() {
    return getBackColorHolder().toAwtColor();
  }

    RasterImage createTile(Color2 _foreColor, Color2 _backColor) {
        // Uses the current pattern style and hands the builder copies, so the caller's Color2
        // objects are never touched.
        return buildTileImage(2498570 /* PixelFormat32bppArgb */, getPatternStyle(), _foreColor.copy(), _backColor.copy());
    }
  
  public RasterImage getTileImage(Color foreColor, Color backColor) {
    return createTile(Color2.fromAwtColor(foreColor), Color2.fromAwtColor(backColor));
  }

    // Blends the two colors per pixel, weighted by the pattern's mask values.
    static RasterImage buildTileImage(int format, byte patternStyle, Color2 _foreColor, Color2 _backColor) {
    // A style with no mask falls back to the mask of style 1.
    byte[][] pattern = (byte[][])PatternFormatEx.patternData.get_Item(BitMath.styleToIndex(patternStyle));
    if (pattern == null)
      pattern = (byte[][])PatternFormatEx.patternData.get_Item(BitMath.styleToIndex((byte)1)); 
    // Width comes from the mask's second dimension and height from its first, so pattern[i][j] is
    // row i, column j, drawn at x = j, y = i.
    RasterImage tile = new RasterImage(AbstractArray.wrapWithRank((Object)pattern, 2).getUpperBound(1) + 1, AbstractArray.wrapWithRank((Object)pattern, 2).getUpperBound(0) + 1, format);
    for (int i = 0; i <= AbstractArray.wrapWithRank((Object)pattern, 2).getUpperBound(0); i++) {
      for (int j = 0; j <= AbstractArray.wrapWithRank((Object)pattern, 2).getUpperBound(1); j++) {
        // A mask byte of 0 gives pure foreground and 255 pure background. For example, with mask
        // 128, background red 255 and foreground red 0, frac is about 0.502 and the red channel
        // rounds to 128.
        float frac = (pattern[i][j] & 0xFF) / 255.0F;
        float rFrac = 1.0F - frac;
        int red = (int)(MathUtil2.roundToInt(((_backColor.getRed() & 0xFF) * frac) + ((_foreColor.getRed() & 0xFF) * rFrac)));
        int green = (int)(MathUtil2.roundToInt(((_backColor.getGreen() & 0xFF) * frac) + ((_foreColor.getGreen() & 0xFF) * rFrac)));
        int blue = (int)(MathUtil2.roundToInt(((_backColor.getBlue() & 0xFF) * frac) + ((_foreColor.getBlue() & 0xFF) * rFrac)));
        int alpha = (int)(MathUtil2.roundToInt(((_backColor.getAlpha() & 0xFF) * frac) + ((_foreColor.getAlpha() & 0xFF) * rFrac)));
        tile.setPixel(j, i, Color2.fromComponents(red, green, blue, alpha).copy());
      } 
    } 
    return tile;
  }
}
