package com.aspose.drawing.path;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;

/**
 * Used to represent the location of arcs and to calculate start and sweep angles.
 */
public final class ArcAngleCalculator {
  /**
   * Sweep 2 means the shorter direction is chosen.
   */
  public final EllipticalArc calculateArc(RectangleF rectangle, PointF startPoint, PointF endPoint) {
    return calculateArc(rectangle.copy(), startPoint.copy(), endPoint.copy(), 2);
  }

  /**
   * Calculates the sweep and start angles by the specified start and end points of the arc.
   *
   * @param r A {@link RectangleF} that specifies the bounds of the ellipse.
   * @param start Start point of the specified arc.
   * @param end End point of the specified arc.
   * @param sweep The parameter determining arc's direction(CW or CCW).
   * @return The elliptical arc with rectangle of ellipse from which arc was separated the start point of the arc and it`s size.
   */
  public static EllipticalArc calculateArc(RectangleF r, PointF start, PointF end, int sweep) {
    SizeF sizeR = new SizeF(r.getWidth() / 2, r.getHeight() / 2);
    // Centre of the bounding rectangle.
    PointF pointR = new PointF(r.getLeft() + sizeR.getWidth(), r.getTop() + sizeR.getHeight());

    // Polar angles from the centre, in (-PI, PI].
    double startAngle = Math.atan2(start.getY() - pointR.getY(), start.getX() - pointR.getX());
    double endAngle = Math.atan2(end.getY() - pointR.getY(), end.getX() - pointR.getX());
    double fromAngle = startAngle;

    // Sweep 0 adds 2*PI to the end so the sweep is positive; sweep 1 adds it to the start so the
    // sweep is negative.
    if (sweep == 0 && endAngle < fromAngle) {
      endAngle += 2 * Math.PI;
    } else if (sweep == 1 && endAngle > fromAngle) {
      fromAngle += 2 * Math.PI;
    }

    double sweepAngle = endAngle - fromAngle;

    double normalizeAngle = sweepAngle;

    if (normalizeAngle != 0) {
      // Folds into [-PI, PI], e.g. 3*PI/2 becomes -PI/2.
      if (sweep == 2) {
        if (normalizeAngle > Math.PI) {
          normalizeAngle -= 2 * Math.PI;
        } else if (normalizeAngle < -Math.PI) {
          normalizeAngle += 2 * Math.PI;
        }
      }
      normalizeAngle = Math.toDegrees(normalizeAngle);
    } else {
      // Start and end at the same angle give a full 360-degree ellipse.
      normalizeAngle = 360;
    }
    // The start angle is a polar angle; EllipticalArc.getPointAt maps it onto the ellipse.
    return new EllipticalArc(r.copy(), Math.toDegrees(startAngle), normalizeAngle);
  }
}
