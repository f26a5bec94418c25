/*
 * Creates fonts through the geometry factory from a property set's Latin font name, font size and
 * flags. Each result is cached under that property set, so later calls with the same key reuse the
 * font instead of creating it again.
 */
package com.aspose.slides.engine.drawing.core.textformat.impl;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.textformat.TextPropertyCollection;
import com.aspose.slides.drawing.core.FontMetrics2;

public class CachingFontProvider
  implements FontProvider
{
  private final com.aspose.slides.engine.drawing.core.Geometry factory;
  
  private Hashtable fontCache = new Hashtable();
  
  public CachingFontProvider(com.aspose.slides.engine.drawing.core.Geometry factory)
  {
    this.factory = factory;
  }

  @Override
  public FontMetrics2 getFont(TextPropertyCollection properties)
  {
    FontMetrics2 font = (FontMetrics2)fontCache.get_Item(properties);
    // A cached null cannot be told apart from a missing entry, so a key whose font comes back null
    // is sent to the factory again on every call.
    if (font == null)
    {
      String name = properties.getLatinFont().getName();
      double size = properties.getFontSize().getValue();
      int flags = properties.getFlags();
      font = factory.createFont(name, (float)size, flags);
      fontCache.set_Item(properties, font);
    }
    return font;
  }
  
}
