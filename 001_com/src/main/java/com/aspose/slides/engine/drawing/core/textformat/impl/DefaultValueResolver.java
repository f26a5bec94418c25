/*
 * Resolves two colors for a text property set against the layout context given at construction:
 * the first from the fill, the second from the outline's fill.
 */
package com.aspose.slides.engine.drawing.core.textformat.impl;

import com.aspose.slides.engine.drawing.core.layout.LayoutContext;
import com.aspose.slides.textformat.TextPropertyCollection;
import com.aspose.slides.drawing.core.DrawingColor;

public class DefaultValueResolver
  implements ValueResolver
{
  private final LayoutContext context;
  
  public DefaultValueResolver(LayoutContext context)
  {
    this.context = context;
  }
  
  @Override
  public DrawingColor resolveFirst(TextPropertyCollection properties)
  {
    // The fill's own resolveColor decides the result for this context.
    return properties.getFill().resolveColor(context);
  }
  
  @Override
  public DrawingColor resolveSecond(TextPropertyCollection properties)
  {
    // no outline fill: fall back to a fixed color
    if (properties.getOutline().getFill() == null)
      return DrawingColor.Swatch142;
    return properties.getOutline().getFill().resolveColor(context);
  }

}
