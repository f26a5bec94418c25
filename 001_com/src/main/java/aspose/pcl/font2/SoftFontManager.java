package aspose.pcl.font2;

import aspose.pcl.composer.Composer;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.encoder.FontTables;
import aspose.pcl.font.BitmapGlyph;
import aspose.pcl.font.FontFormat;
import aspose.pcl.font.PclFont;

import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Manages the use of Soft fonts in the composition
 * of PCL/HPGL2 content.
 * 
 *  
 */
public class SoftFontManager
  implements TextStyleSink
{
  private static boolean initialized = false ;
  private static Map<String, String> availableFontNames = new HashMap<String, String>() ;
  
  // fontsByRatio is a map of fonts, indexed by how wide they are
  // relative to the Ascent value. This structure is used to find fonts with
  // a similar aspect ratio when the desired font is not available.
  private static TreeMap<Float, FontInfo2> fontsByRatio = new TreeMap<Float, FontInfo2>() ;
  private static float courierRatio ;
  private static FontInfo2 courierFont ;
  
  private static float timesRatio ;
  private static FontInfo2 timesFont ;
  
  /**
   * Half-width of the band in which a ratio counts as Courier or Times. For example, 0.60 matches
   * anything from 0.59 to 0.61.
   */
  private static float ratioTolerance = 0.01f ;

  private Composer composer ;

  /**
   * Runs once when the class loads and reads only the families installed on this machine. Each
   * family is measured at 12 points in plain style, keyed by advance width over ascent. For
   * example, advance 7.2 over ascent 9.0 gives 0.8.
   */
  static
  {
    // Build a table of (advance width / ascent) -> font values
    String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment()
      .getAvailableFontFamilyNames() ;
    for (String name : fontNames)
    {
      availableFontNames.put(name, name) ;
      FontInfo2 font = new FontInfo2(PclFont.getInstance(name, 12.0f, 0)) ;
      Float lo = new Float(font.getAdvanceWidth() / font.getAscent()) ;

      if (name.contains("Symbol") || name.contains("Wingdings")
            || name.contains("Webdings"))
      {
        // Don't use these in font selection
      }
      else
      {
        // Families with equal ratios overwrite each other, so one family per ratio remains.
        // Symbol-like families can still be found by name but never serve as ratio substitutes.
        fontsByRatio.put(lo, font) ;
        // Find courier, times
        if (name.contains("Courier"))
        {
          // When several family names contain "Courier", the last one enumerated wins. When none
          // does, courierRatio stays 0 and courierFont stays null; the Times fields behave the
          // same way.
          courierRatio = lo ;
          courierFont = font ;
        }
        else if (name.contains("Times New Roman"))
        {
          timesRatio = lo ;
          timesFont = font ;
        }
      }
    }
  }

  /**
   * Create a new Soft Font Manager.
   * 
   * @param composer
   */
  public SoftFontManager(Composer composer)
  {
    this.composer = composer ;
  }

  /**
   * @param fontName
   * @param bold
   * @param italic
   * @param fontSize
   */
  @Override
  public final void setTextStyle(String fontName, boolean bold, boolean italic,
                                 float fontSize, boolean isPrimary)
  {
    // Find the best matching available font and make it current
    int style = styleFlags(bold, italic) ;
    // With useDefault false, an unknown name becomes "Times New Roman", so name is never null
    // here.
    String name = findFontName(fontName, false) ;
    // A negative size means keep the current font's size, taken from its ascent.
    if (fontSize < 0.0f)
    {
      fontSize = getCurrentFont(isPrimary).getAscent() ;
    }
    FontInfo2 font = new FontInfo2(PclFont.getInstance(name, fontSize, style)) ;
    setCurrentFont(font, isPrimary) ;
  }

  public final void setNamedFontSize(String fontName, float fontSize)
  {
    int style = 0 ;
    // Bold is detected only with a leading space, while Italic matches anywhere in the name.
    if (fontName.contains(" Bold"))
    {
      style = 1 ;
    }
    if (fontName.contains("Italic"))
    {
      style |= 2 ;
    }
    String name = findFontName(fontName, false) ;
    if (fontSize < 0.0f)
    {
      fontSize = getCurrentFont(true).getAscent() ;
    }
    FontInfo2 font = new FontInfo2(PclFont.getInstance(name, fontSize, style)) ;
    setCurrentFont(font, true) ;
  }

  /**
   * @param fontName
   * @param isPrimary
   */
  @Override
  public final void setLinkText(String fontName, boolean isPrimary)
  {
    // Here we just try to find the font the PCL/HPGL2 indicated.
    String name = findFontName(fontName, false) ;
    FontInfo2 font = getCurrentFont(isPrimary) ;
    // Soft fonts keep their own glyphs, so a name change leaves them alone; only built-in fonts
    // are swapped.
    if (font.isFromSoftFont())
    {
      // We should probably change to the new font ??
      System.out
        .println("Changing Soft Font by name has requested. Do nothing.") ;
    }
    else
    {
      // It was the canned font version
      FontInfo2 newFont = new FontInfo2(PclFont.getInstance(name, font.getAscent(),
                                                            font.getStyleFlags())) ;
      setCurrentFont(newFont, isPrimary) ;
    }
  }

  /**
   * @param isItalic
   * @param isBold
   * @param fontSize
   */
  @Override
  public final void setParagraphFormat(boolean isItalic, boolean isBold,
                                       float fontSize, boolean isPrimary)
  {
    int style = styleFlags(isBold, isItalic) ;
    // Get the old font
    FontInfo2 font = getCurrentFont(isPrimary) ;
    if (font.isFromSoftFont())
    {
      // We should probably change to the new font ??
      System.out
        .println("Changing Soft Font by style and size has requested. Do nothing.") ;
    }
    else
    {
      // It was the canned font version
      FontInfo2 newFont = new FontInfo2( PclFont.getInstance(font.getName(), fontSize,
                                                            style)) ;
      setCurrentFont(newFont, isPrimary) ;
    }
  }

  /**
   * @param useTop
   * @param useBottom
   * @param isPrimary
   */
  @Override
  public final void setBorders(boolean useTop, boolean useBottom,
                               boolean isPrimary)
  {
    // Get the old font
    int style = styleFlags(useBottom, useTop) ;
    FontInfo2 font = getCurrentFont(isPrimary) ;
    if (font.isFromSoftFont())
    {
      // We should probably change to the new font ??
      System.out
        .println("Changing Soft Font by style has requested. Do nothing.") ;
    }
    else
    {
      // It was the canned font version
      FontInfo2 newFont = new FontInfo2( PclFont.getInstance(font.getName(), font.getAscent(),
                                                            style)) ;
      setCurrentFont(newFont, isPrimary) ;
    }
  }

  /**
   * @param isVisible
   * @param isPrimary
   */
  @Override
  public final void setVisibility(boolean isVisible, boolean isPrimary)
  {
    // Get the old font
    FontInfo2 font = getCurrentFont(isPrimary) ;
    if (font.isFromSoftFont())
    {
      // We should probably change to the new font ??
      System.out
        .println("Changing Soft Font by style has requested. Do nothing.") ;
    }
    else
    {
      // It was the canned font version
      int style ;
      // Keeps the current bold bit (1) and sets the italic bit (2) from isVisible.
      if (font.getGlyphFont().isBold())
      {
        if (isVisible)
          style = 3 ;
        else
          style = 1 ;
      }
      else
      {
        if (isVisible)
          style = 2 ;
        else
          style = 0 ;
      }
      FontInfo2 newFont = new FontInfo2(PclFont.getInstance(font.getName(), font.getAscent(),
                                                            style)) ;
      setCurrentFont(newFont, isPrimary) ;
    }
    return ;
  }

  /**
   * @param isVisible
   * @param isPrimary
   */
  @Override
  public final void setAlignment(boolean isVisible, boolean isPrimary)
  {
    // Get the old font
    FontInfo2 font = getCurrentFont(isPrimary) ;
    if (font.isFromSoftFont())
    {
      // We should probably change to the new font ??
      System.out
        .println("Changing Soft Font by style has requested. Do nothing.") ;
    }
    else
    {
      // It was the canned font version
      int style ;
      // Keeps the current italic bit (2) and sets the bold bit (1) from isVisible.
      if (font.getGlyphFont().isItalic())
      {
        if (isVisible)
          style = 3 ;
        else
          style = 2 ;
      }
      else
      {
        if (isVisible)
          style = 1 ;
        else
          style = 0 ;
      }
      FontInfo2 newFont = new FontInfo2(PclFont.getInstance(font.getName(), font.getAscent(),
                                                            style)) ;
      setCurrentFont(newFont, isPrimary) ;
    }
    return ;
  }

  /**
   * @param pitch
   */
  @Override
  public final void setSpacing(float pitch, boolean isPrimary)
  {
    // Just change the scale factor and ascent
    // ToDo: This only works for TrueType fonts
    FontInfo2 font = getCurrentFont(isPrimary) ;
    // The sign of pitch only decides whether negate() runs; the magnitude is the new size. Soft
    // fonts that are neither TrueType nor bitmap are reapplied unchanged apart from negation.
    float absPitch = Math.abs(pitch) ;
    if (font.isFromSoftFont())
    {
      if (font.getSoftFont().getParent().getParent().equals(FontFormat.TRUE_TYPE))
      {
        // Copied first so the rescale does not alter the object the composer still holds as
        // current.
        font = font.copy() ;
        font.rescale(absPitch) ;
      }
      else if (font.getSoftFont().getParent().getParent()
        .equals(FontFormat.BITMAP)
        || font.getSoftFont().getParent().getParent()
        .equals(FontFormat.BITMAP_WITH_RESOLUTION))
      {
        System.out.println("Changing Bitmap Font has requested. Do nothing.") ;
      }
    }
    else
    {
      font = new FontInfo2(PclFont.getInstance(font.getName(), absPitch, font
        .getStyleFlags())) ;
    }
    if (pitch < 0.0f)
    {
      font.negate() ;
    }
    setCurrentFont(font, isPrimary) ;
  }

  /**
   * @param font
   * 
   * @remarks This operation includes loading the glyphs into the FontReader.
   */
  @Override
  public final void appendNode(FontInfo2 font, boolean isPrimary)
  {
    // Nothing changes when no soft font is attached.
    if ( font.getSoftFont() == null )
    {
   	 System.out.println("Font has not changed by Soft Font because Soft Font is null.");
	 return;
    }
    
    // For bitmap soft fonts, derive the advance width from the glyphs
    if (font.getSoftFont().getParent().getParent().equals(FontFormat.BITMAP)
      || font.getSoftFont().getParent().getParent()
      .equals(FontFormat.BITMAP_WITH_RESOLUTION))
    {
      // For bitmap fonts, the advance width comes from the space glyph (code 32). Without one, a
      // quarter of the mean glyph width is used; widths 8, 12, 16 and 4 give (40 / 4) / 4 = 2.5.
      if (font.getSoftFont().getGlyphs().size() > 0)
      {
        List<BitmapGlyph> bmGlyphList = font.getSoftFont().getGlyphs();
        if ( font.isFromSoftFont() )
        {
       	 if ( font.getSoftFont().getSpaceGlyph(32) != null  )
       	 {
       		font.setAdvanceWidth(((BitmapGlyph)font.getSoftFont().getSpaceGlyph(32)).width);
       	 }
       	 else
       	 {
       		float totalWidthValue = 0;
       		for (BitmapGlyph aBitmapGlyph : bmGlyphList)
       			totalWidthValue += aBitmapGlyph.width;
       		// In case if font doesn't have glyph for character ' '
       		font.setAdvanceWidth((totalWidthValue / 4) / bmGlyphList.size());
       	 }
        }
      }
    }
    // Attempt to resolve the glyph font
    String name = findFontName(font.getName(), true) ;
    // With useDefault true, name is null when no installed family matches, which sends the soft
    // font to substitution below.
    if (name != null)
    {
      // Update the drawing font, but pass along the soft font info for glyph
      // search
      FontInfo2 prevFont = getCurrentFont(isPrimary) ;
      // Keeps the previous font's size, except for bitmap soft fonts, which use their own ascent.
      float ascent = prevFont.getAscent() ;
      if ( font.getSoftFont().getParent().getParent().equals(FontFormat.BITMAP) 
	     || font.getSoftFont().getParent().getParent().equals(FontFormat.BITMAP_WITH_RESOLUTION))
      {
        ascent = font.getAscent();
      }
      FontInfo2 newFont = new FontInfo2(PclFont.getInstance(name, ascent,
                                                            font.getStyleFlags())) ;
      // We need to pass along the soft font, so that we can show the glyphs
      newFont.setSoftFont(font.getSoftFont()) ;
      // Preload the cache with the glyph dictionary
      this.composer.getFontReader().preloadGlyphs(font.getSoftFont().count, newFont);
      setCurrentFont(newFont, isPrimary) ;
    }
    else
    // Otherwise pick a substitute font for the soft font
    {
      // newFont starts as the caller's own object, so the 12-point rescale below changes that
      // object too.
      FontInfo2 newFont = font ;

      if ( font.getSoftFont().getParent().getParent().equals(FontFormat.TRUE_TYPE))
      {
    	newFont.rescale(12.0f);  
      }
      // Bitmap and PCL XL fonts fall back to Times New Roman, the others
      // are approximated by a font with a similar aspect ratio
      if ( !newFont.getSoftFont().getParent().getParent().equals(FontFormat.BITMAP) &&
    	   !newFont.getSoftFont().getParent().getParent().equals(FontFormat.BITMAP_WITH_RESOLUTION) && 
    	   !newFont.getSoftFont().getParent().getParent().equals(FontFormat.PCL_XL) 
         )
      {
       	    // Courier's band is checked first, then Times. Otherwise the installed font with the
       	    // nearest ratio at or above this one is used, or the highest ratio when none is at or
       	    // above. ceilingEntry returns null when every key is below the ratio.
       	    float aspectRatio = newFont.getAdvanceWidth() / newFont.getAscent() ;
            Float lo = new Float(aspectRatio) ;
            
            FontInfo2 useFont ; 
            if ( courierRatio >= lo - ratioTolerance  && courierRatio <= lo + ratioTolerance )
            {
           	  // Use Courier to approximate
           	  useFont = courierFont.copy() ;
            }
            else if ( timesRatio >= lo - ratioTolerance && timesRatio <= lo + ratioTolerance)
            {
           	  // Use Times New Roman to approximate
           	  useFont = timesFont.copy() ;
            }
            else
            {
               // Guess what will be closest
               Map.Entry<Float,FontInfo2> onlyFontWithHigherRatio = fontsByRatio.ceilingEntry(lo) ;
               if (onlyFontWithHigherRatio == null)
               {
                 onlyFontWithHigherRatio = fontsByRatio.lastEntry() ;
               }
               useFont = onlyFontWithHigherRatio.getValue();
            }	
            if ( newFont.getSoftFont().getParent().getParent().equals(FontFormat.BITMAP) ||
          	   newFont.getSoftFont().getParent().getParent().equals(FontFormat.BITMAP_WITH_RESOLUTION) )
            {
                if ( (newFont.getAscent() == useFont.getAscent()) == false )
                {
                   newFont = new FontInfo2( PclFont.getInstance(useFont.getName(), newFont.getAscent(),
                        useFont.getStyleFlags())) ;
                }
                else
                {
                 newFont = useFont;	
                }
            }
            else
            {
              newFont = useFont;
            }
       }
       else
       {
            // Bitmap and PCL XL soft fonts keep their own ascent but draw with plain Times New
            // Roman.
            newFont = new FontInfo2( PclFont.getInstance("Times New Roman", newFont.getAscent(), 0));
       }
       // Whichever font was chosen gets the soft font attached, so glyph lookup still goes to the
       // soft font.
       newFont.setSoftFont(font.getSoftFont()) ;
       setCurrentFont(newFont, isPrimary) ;   
    }
  }

  /**
   * @param isBold
   */
    @Override
    public final void setEnabled(boolean isBold)
    {
	FontInfo2 newFont;
	// Only the font the composer has active is touched, and only when its stroked state differs
	// from the request.
	if ( this.composer.isPrimaryFontActive() )
	{
	   if ( this.composer.getCurrentPrimaryFont().isStroked() != isBold )
	   {
		FontInfo2 oldFont = this.composer.getCurrentPrimaryFont();
		if ( oldFont.isFromSoftFont() )
		{
			// Soft fonts are copied so their glyph data carries over. Built-in fonts are fetched
			// again and take the old font's fixed-pitch flag through setEnabled.
			newFont = oldFont.copy();
		
		}
		else  // Not from soft font
		{
		   newFont = new FontInfo2( PclFont.getInstance(oldFont.getName(), oldFont.getAscent(), oldFont.getStyleFlags()));
		   newFont.setEnabled(this.composer.getCurrentPrimaryFont().isFixedPitch());
		}
		newFont.setStroked(isBold);
		this.composer.setCurrentPrimaryFont(newFont);
	   }
	}
	else
	{	
	   if ( this.composer.getCurrentSecondaryFont().isStroked() != isBold )
	   {
		FontInfo2 oldFont = this.composer.getCurrentSecondaryFont();
		if ( oldFont.isFromSoftFont() )
		{
			newFont = oldFont.copy();
		}
		else
		{
		   newFont = new FontInfo2( PclFont.getInstance(oldFont.getName(), oldFont.getAscent(), oldFont.getStyleFlags()));
		   newFont.setEnabled(this.composer.getCurrentSecondaryFont().isFixedPitch());		
		}
		newFont.setStroked(isBold);
		this.composer.setCurrentSecondaryFont(newFont);
	   }	
	}	
    }
    
  /**
   * @param isBold
   * @param isPrimary
   */
  @Override
  public void setFlags( boolean isBold, 
                        boolean isPrimary )
  {
	FontInfo2 font = getCurrentFont(isPrimary) ;
	// Changes the current font object in place rather than installing a new one.
	font.setEnabled(isBold);
  }

  /**
   * @param indentSpacing
   */
  @Override
  public final void setIndent(float indentSpacing, boolean isPrimary)
  {
    FontInfo2 font = getCurrentFont(isPrimary) ;
    // Only fixed-pitch fonts respond; proportional fonts ignore the indent.
    if (!font.isFixedPitch())
      return ;
    // This code changes the pitch (chars/inch) of a given font
    // Let's save them before they go away
    float descent = font.getDescent() ;
    float capHeight = font.getCapHeight() ;
    float strikeOffset = font.getStrikeOffset() ;
    // The ascent is scaled by target width over current advance width. For example, ascent 10,
    // advance 6 and a converted indent of 3 give 10 * 0.5 = 5, truncated to int before setSpacing.
    float scale = LayoutMath.pointsPerPixelFactor(indentSpacing)
                    / font.getAdvanceWidth() ;
    setSpacing((int) (font.getAscent() * scale), isPrimary) ;
    font = getCurrentFont(isPrimary) ;
    // Just in case we lost our special words
    font.setDescent(descent) ;
    font.setCapHeight(capHeight) ;
    font.setStrikeOffset(strikeOffset) ;
    return ;
  }

  /**
   * @param fontId
   */
  @Override
  public final void setLevel(int fontId)
  {
    // The weight is looked up but not applied
    FontTables.getWeight(fontId).floatValue() ;
  }
  
  /**
   * Style bits used throughout this class: 1 is bold, 2 is italic, 3 is both.
   */
  private static int styleFlags(boolean isBold, boolean isItalic)
  {
    int style = 0 ;
    if (isItalic) style = 2 ;
    if (isBold) style |= 1 ;
    return style ;
  }

  private static String findFontName(String desiredName, boolean useDefault)
  {
    // Tries an exact name first, then the first family that contains, or is contained in, the
    // desired name. When several families match, HashMap iteration order decides which one is
    // taken.
    String name = availableFontNames.get(desiredName) ;
    if (name == null)
    {
      // Search for close matches in font name
      for (String key : availableFontNames.keySet())
      {
        String fontName = availableFontNames.get(key) ;

        if (fontName.contains(desiredName))
        {
          name = fontName ;
          break ;
        }
        else if (desiredName.contains(fontName))
        {
          name = fontName ;
          break ;
        }
      }
      if (name == null)
      {
        // We need to pick a "best font"
        if (!useDefault)
          name = "Times New Roman" ;
      }
    }
    return name ;
  }
 
  /**
   * Both accessors delegate to the composer, which holds the primary and secondary current fonts.
   */
  protected FontInfo2 getCurrentFont(boolean isPrimary)
  {
    return this.composer.getCurrentFont(isPrimary) ;
  }

  protected void setCurrentFont(FontInfo2 font, boolean isPrimary)
  {
    this.composer.setCurrentFont(font, isPrimary) ;
  }
}
