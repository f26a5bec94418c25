package com.aspose.drawing.path;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;

public final class EllipticalArc {
  private PointF origin = PointF.EMPTY.copy();
  private SizeF size = SizeF.Empty.copy();
  double startAngle;
  double sweepAngle;

  public EllipticalArc() {
  }

  /**
   * @param rectangle A {@link RectangleF} that specifies the bounds of the ellipse.
   * @param startAngle The offset angle (measured from positive horizontal axis) of the arc`s starting point (in degrees).
   * @param sweepAngle An arc's sweep angle or subtended angle (in degrees). The sweep angle is measured in a counterclockwise (positive) direction.
   */
  public EllipticalArc(RectangleF rectangle, double startAngle, double sweepAngle) {
    // Location and size are copied, so later changes to the rectangle do not move the arc.
    rectangle.getLocation().copyTo(this.origin);
    rectangle.getSize().copyTo(this.size);
    this.startAngle = startAngle;
    this.sweepAngle = sweepAngle;
  }

  public EllipticalArc(RectangleF rectangle) {
    // A full ellipse: start 0 degrees, sweep 360.
    this(rectangle.copy(), 0, 360);
  }

  public final PointF getStartPoint() {
    double degrees2Radians = Math.PI / 180;
    // Degrees to radians, e.g. 90 becomes PI/2.
    return getPointAt(this.startAngle * degrees2Radians);
  }

  PointF getPointAt(double angle) {
    double angleRadians = this.getEccentricAngle(angle);
    return new PointF(
        (float) (this.getCorner().getX() + getRadii().getWidth() * Math.cos(angleRadians)),
        (float) (this.getCorner().getY() + getRadii().getHeight() * Math.sin(angleRadians)));
  }

  /**
   * Turns a polar angle from the centre into the ellipse's parametric angle; for a circle the
   * angle is unchanged.
   */
  double getEccentricAngle(double angle) {
    double tg1 = 1.0 / getRadii().getHeight() * Math.sin(angle);
    double tg2 = 1.0 / getRadii().getWidth() * Math.cos(angle);

    return Math.atan2(tg1, tg2);
  }

  public final SizeF getRadii() {
    // Half the bounding size, e.g. 40x30 gives radii 20x15.
    return new SizeF(this.size.getWidth() / 2, this.size.getHeight() / 2);
  }

  public final PointF getCorner() {
    // Origin plus radii is the ellipse centre, e.g. origin (10,20) with size 40x30 gives (30,35).
    return new PointF(
        this.origin.getX() + getRadii().getWidth(),
        this.origin.getY() + getRadii().getHeight());
  }
}
