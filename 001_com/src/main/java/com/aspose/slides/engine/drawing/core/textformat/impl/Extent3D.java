/*
 * Mutable width, height and depth triple. It can grow to the axis-by-axis maximum of another
 * extent or be reset to zero.
 */
package com.aspose.slides.engine.drawing.core.textformat.impl;

import com.aspose.slides.ms.System.MathUtil2;

public class Extent3D
  implements Extent
{
  private double width;
  private double height;
  private double depth;

  public Extent3D() {
  }

  public Extent3D(double width, double height, double depth) {
    this.width = width;
    this.height = height;
    this.depth = depth;
  }

  /**
   * Each axis is compared on its own: (2, 5, 1) merged with (4, 3, 0) becomes (4, 5, 1).
   */
  public void mergeMax(Extent other) {
    width = MathUtil2.max(width, other.getWidth());
    height = MathUtil2.max(height, other.getHeight());
    depth = MathUtil2.max(depth, other.getDepth());
  }

  public void reset() {
    width = 0;
    height = 0;
    depth = 0;
  }

  public double getWidth() {
    return width;
  }

  public void setWidth(double value) {
    width = value;
  }

  public double getDepth() {
    return depth;
  }

  public void setDepth(double value) {
    depth = value;
  }

  public double getHeight() {
    return height;
  }

  public void setHeight(double value) {
    height = value;
  }

  /**
   * Depth is left out of the sum: (2, 5, 1) gives 7.
   */
  @Override
  public double getWidthHeightSum() {
    return width + height;
  }
}
