/*
 * Splits a text area into side-by-side segments and renders a run into them one at a time.
 * layoutSegments applies the state's insets to the rectangle, then builds segments of equal width
 * and full inset height. renderNext, applyOffset and applyScale act on the segment at the current
 * index and return early once the index is past the last segment. Segments stay null until
 * layoutSegments runs.
 */
package com.aspose.slides.engine.drawing.core.textformat.impl;

import com.aspose.slides.textformat.RenderContext2;
import com.aspose.slides.textformat.TextFormatState;
import com.aspose.slides.ms.System.AbstractArray;
import com.aspose.slides.ms.System.Drawing.RectangleF;

public class DefaultSegmentLayout
  implements SegmentLayout
{
  private final TextContext owner;
  private RectangleF bounds = new RectangleF();
  private LayoutSegment[] segments;
  private int index;
  
  public DefaultSegmentLayout(TextContext owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void layoutSegments(TextFormatState state, RectangleF rect)
  {
    state.getInsets().setSize(rect.getSize()).applyTo(bounds);
    
    int count = state.getRowCount();
    // A row count of 0 is treated as one segment, which keeps the width division from dividing by
    // zero.
    if (count == 0)
      count = 1;
    
    // split the bounds into equally wide segments separated by the gap
    double gap = state.getMarginTop();
    // Example: width 300, gap 15 and 3 segments give (300 - 30) / 3 = 90, with left edges at left
    // + 0, left + 105 and left + 210.
    double width = (bounds.getWidth() - gap * (count - 1)) / count;
    segments = new LayoutSegment[count];
    for (int i = 0; i < count; i++)
    {
      LayoutSegment segment = new LayoutSegment();
      segment.setTop(bounds.getTop());
      segment.setWidth(width);
      segment.setLeft(bounds.getLeft() + (width + gap) * i);
      segment.setHeight(bounds.getHeight());
      segments[i] = segment;
    }
  }
  
  @Override
  public void renderNext(RunState state, RenderContext2 context)
  {
    if (currentSegment() == null)
      return;
    
    currentSegment().render(state, context);
    // continue in the next segment while one is left
    if (state.getBold() && index < AbstractArray.wrap(segments).getLength() - 1)
    {
      // Only reached when the state's bold flag is set and a later segment exists. The current
      // segment is finished, the index moves on, and the recursive call renders into the next
      // segment; the recursion stops at the last segment.
      currentSegment().finish(state);
      index++;
      renderNext(state, context);
    }
  }

  @Override
  public void applyOffset(double offset)
  {
    if (currentSegment() == null)
      return;
    
    currentSegment().shift(offset);     
  }
  
  @Override
  public void applyScale(double factor)
  {
    if (currentSegment() == null)
      return;
    
    currentSegment().scale(factor);
  }
  
  public double getMaxWidth()
  {
    double max = 0.0;
    // The maximum starts at 0.0, so segments of negative width still yield 0.0.
    for (LayoutSegment segment : segments)
    {
      if (max < segment.getWidth())
        max = segment.getWidth();
    }
    return max;
  }
  
  /**
   * Both this and getFirstExtent read the first segment, whose top and height come from the inset
   * bounds.
   */
  public double getStartOffset()
  {
    return segments[0].getTop();
  }
  
  public double getFirstExtent()
  {
    return segments[0].getHeight();
  }

  public LayoutSegment[] getSegments() {
    return segments;
  }

  private LayoutSegment currentSegment()
  {
    if (index >= AbstractArray.wrap(segments).getLength())
      return null;
    
    return segments[index];
  }
    
}
