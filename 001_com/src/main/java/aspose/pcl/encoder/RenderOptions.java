/*
 * Placement settings: an offset point, a rotation and per-axis scale factors, with a deep-copying
 * clone.
 */
package aspose.pcl.encoder;

import java.awt.geom.Point2D;

public final class RenderOptions
{
  public Point2D.Float offset = new Point2D.Float(0.0F, 0.0F);
  public int rotation = 0;
  public float scaleX = 1.0F;
  public float scaleY = 1.0F;

  @Override
  public final Object clone() {
    // A new Point2D is created so that changing the copy's offset leaves the original unchanged.
    RenderOptions result = new RenderOptions();
    result.offset = new Point2D.Float(this.offset.x, this.offset.y);
    result.rotation = this.rotation;
    result.scaleX = this.scaleX;
    result.scaleY = this.scaleY;
    return result;
  }
}
