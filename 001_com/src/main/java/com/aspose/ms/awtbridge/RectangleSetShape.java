/*
 * Represents a shape as the union of integer rectangles held in the package-visible rects array.
 * The bounds are recomputed from the array on each call. The outline comes from
 * RectangleSetPathIterator, which walks the rectangles in array order, so drawing or filling this
 * shape covers each rectangle.
 */
package com.aspose.ms.awtbridge;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Shape covering the union of a set of rectangles. contains and intersects reject anything outside
 * the rectangles' bounding box before checking rects.
 */
final class RectangleSetShape implements java.awt.Shape, Cloneable
{
    /**
     * No initializer: code in this package must assign the array before any method here is used.
     * clone replaces it with a deep copy.
     */
    Rectangle[] rects;

    /**
     * Starts from a copy of the first rectangle and grows it to cover the rest. (0,0,2,2) with
     * (5,5,1,1) gives (0,0,6,6). An empty array gives an empty rectangle at the origin.
     */
    private Rectangle bounds()
    {
        Rectangle r = rects.length > 0 ? new Rectangle(rects[0]) : new Rectangle();
        for (int i = 1; i < rects.length; i++)
        {
            r.add(rects[i]);
        }
        return r;
    }

    public final java.awt.Rectangle getBounds()
    {
        return bounds();
    }

    public final Rectangle2D getBounds2D()
    {
        return bounds();
    }

    /**
     * A point inside the bounding box is inside the shape only if at least one rectangle contains
     * it. Gaps between rectangles are outside.
     */
    public final boolean contains(double x, double y)
    {
        boolean inside;

        if (!(inside = bounds().contains(x, y)))
        {
            return false;
        }

        int i = 0;

        while (true)
        {
            int l = this.rects.length;

            if (i < l)
            {
                if ((inside = rects[i].contains(x, y)))
                {
                    return true;
                }
            }
            else
            {
                break;
            }

            i++;
        }

        return false;
    }

    public final boolean contains(java.awt.geom.Point2D point)
    {
        return this.contains(point.getX(), point.getY());
    }

    public final boolean intersects(double x, double y, double w, double h)
    {
        // The area overlaps the shape if it overlaps at least one rectangle. Overlapping only the
        // gap between rectangles does not count.
        boolean intersecting;

        if (!(intersecting = bounds().intersects(x, y, w, h)))
        {
            return false;
        }

        int i = 0;

        while (true)
        {
            int l = this.rects.length;

            if (i < l)
            {
                if ((intersecting = rects[i].intersects(x, y, w, h)))
                {
                    return true;
                }
            }
            else
            {
                break;
            }

            i++;
        }

        return false;
    }

    public final boolean intersects(java.awt.geom.Rectangle2D rect)
    {
        return this.intersects(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public final boolean contains(double x, double y, double w, double h)
    {
        return false;
    }

    public final boolean contains(java.awt.geom.Rectangle2D rect)
    {
        return this.contains(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public final java.awt.geom.PathIterator getPathIterator(java.awt.geom.AffineTransform at)
    {
        return new RectangleSetPathIterator(this, at);
    }

    /**
     * Rectangles have only straight edges, so flattening would change nothing and flatness is not
     * used.
     */
    public final java.awt.geom.PathIterator getPathIterator(java.awt.geom.AffineTransform at, double flatness)
    {
        return new RectangleSetPathIterator(this, at);
    }

    public final Object clone()
    {
        RectangleSetShape otherObj = null;

        try
        {
            // Cannot fail, since this class implements Cloneable. The clone then gets its own
            // rectangles.
            otherObj = (RectangleSetShape)super.clone(); // clone the class itself

            // deep copy of the rectangles
            otherObj.rects = new java.awt.Rectangle[otherObj.rects.length];

            for (int i = 0; i < otherObj.rects.length; i++)
            {
                // Each Rectangle is cloned, so later changes to the clone's rectangles do not
                // reach this shape.
                otherObj.rects[i] = (java.awt.Rectangle)this.rects[i].clone();
            }
        }
        catch (CloneNotSupportedException e)
        {
            return null;
        }
        return otherObj;
    }
}
