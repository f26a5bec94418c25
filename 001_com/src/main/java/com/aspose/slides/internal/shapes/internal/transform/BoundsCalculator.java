/*
 * Computes axis-aligned bounding rectangles for one transform or for a list of shape elements.
 * Each transform adds the four corners of its box, which its rotate matrix flips and rotates
 * around the box center. The result is the smallest rectangle that holds every collected corner,
 * and empty input gives an empty RectangleF.
 */
package com.aspose.slides.internal.shapes.internal.transform;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.shapes.internal.ShapeElement;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.runtime.util.ClassUtil;

public class BoundsCalculator implements BoundsProvider {
    /**
     * Each list item must be a ShapeElement, because collectCorners casts it. An empty list
     * returns early with an empty rectangle.
     */
    public RectangleF getBounds(ArrayList corners) {
        if (corners.size() == 0) {
            return new RectangleF();
        }

        PointF[] cornerPoints = collectCorners(corners);

        return computeBounds(cornerPoints);
    }

    /**
     * Example: x 0, y 0, width 10 and height 4 turned 90 degrees about the center (5, 2) gives the
     * corners (3, -3), (7, -3), (7, 7) and (3, 7) in some order, so the result is x 3, y -3, width
     * 4 and height 10.
     */
    public RectangleF boundsOf(Transform transform) {
        PointF[] cornerPoints = (PointF[]) AbstractArray.unwrap(AbstractArray.createInstance(ClassUtil.typeOf(PointF.class), 4));

        fillCorners(cornerPoints, 0, transform);

        return computeBounds(cornerPoints);
    }

    // Writes the four rotated corners of the transform starting at the given index.
    private static void fillCorners(PointF[] cornerPoints, int index, Transform transform) {
        // Corners are written top-left, top-right, bottom-right, bottom-left, and the rotation
        // below then rewrites those same four slots in place.
        cornerPoints[index + 0] = new PointF((float) transform.getX(), (float) transform.getY());

        cornerPoints[index + 1] = new PointF((float) (transform.getX() + transform.getWidth()), (float) transform.getY());

        cornerPoints[index + 2] = new PointF((float) (transform.getX() + transform.getWidth()), (float) (transform.getY() + transform.getHeight()));

        cornerPoints[index + 3] = new PointF((float) transform.getX(), (float) (transform.getY() + transform.getHeight()));

        transform.getRotateMatrix().transformPoints(cornerPoints, index, 4);
    }

    private static PointF[] collectCorners(ArrayList corners) {
        // Each element gets four slots: element i fills slots 4i to 4i+3.
        PointF[] cornerPoints = (PointF[]) AbstractArray.unwrap(AbstractArray.createInstance(ClassUtil.typeOf(PointF.class), corners.size() * 4));
        for (int index = 0; index < corners.size(); ++index) {
            fillCorners(cornerPoints, index * 4, ((ShapeElement) corners.get_Item(index)).getTransform());
        }

        return cornerPoints;
    }

    private static RectangleF computeBounds(PointF[] cornerPoints) {
        if (AbstractArray.wrap(cornerPoints).getLength() == 0) {
            return new RectangleF();
        }

        // All four extremes start at the first point, so left never exceeds right and top never
        // exceeds bottom. That is why one else-if branch per axis is enough, and why width and
        // height are never negative.
        float left = cornerPoints[0].getX();

        float right = cornerPoints[0].getX();

        float top = cornerPoints[0].getY();

        float bottom = cornerPoints[0].getY();

        for (int i = 0; i < AbstractArray.wrap(cornerPoints).getLength(); ++i) {
            PointF pt = cornerPoints[i].copy();

            if (pt.getX() < left) {
                left = pt.getX();
            } else if (pt.getX() > right) {
                right = pt.getX();
            }

            if (pt.getY() < top) {
                top = pt.getY();
            } else if (pt.getY() > bottom) {
                bottom = pt.getY();
            }
        }

        return new RectangleF(left, top, right - left, bottom - top);
    }

}
