/*
 * Walks the outlines of the parent's rectangles one after another, as a single path. Each
 * rectangle gets its own path iterator with the same transform. index says which rectangle is
 * being walked, and current is that rectangle's iterator. parent.rects is read again on every
 * call, so the walk follows the array as it stands at that moment.
 */
package com.aspose.ms.awtbridge;

final class RectangleSetPathIterator implements java.awt.geom.PathIterator
{
    private RectangleSetShape parent;
    private java.awt.geom.AffineTransform transform;
    private int index;
    private java.awt.geom.PathIterator current;

    RectangleSetPathIterator(RectangleSetShape parent, java.awt.geom.AffineTransform transform)
    {
        this.parent = parent;
        this.transform = transform;
        // index is still 0 here, so this starts the walk at the first rectangle, if there is one.
        if (index < this.parent.rects.length)
        {
            current = parent.rects[index].getPathIterator(this.transform);
        }
    }

    @Override
    public final int getWindingRule()
    {
        // Non-zero winding makes overlapping rectangles fill as a union instead of cancelling out.
        return java.awt.geom.PathIterator.WIND_NON_ZERO;
    }

    @Override
    public final boolean isDone()
    {
        boolean done;
        int l;

        // Past the last rectangle, the walk is over.
        if (index >= (l = parent.rects.length))
        {
            return true;
        }

        if (!current.isDone())
        {
            return false;
        }

        // When the current rectangle is finished, the whole walk is finished only if this was the
        // last rectangle.
        if (index + 1 < (l = parent.rects.length))
        {
            done = false;
        }
        else
        {
            done = true;
        }

        return done;
    }

    @Override
    public final void next()
    {
        int l;

        if (index < (l = parent.rects.length))
        {
            current.next();
            // Once a rectangle's outline is used up, the walk moves to the next rectangle's
            // iterator.
            if (current.isDone())
            {
                index = index + 1;
                if (index < (l = parent.rects.length))
                {
                    current = parent.rects[index].getPathIterator(transform);
                }
            }
        }
    }

    @Override
    public final int currentSegment(float[] coords)
    {
        // Segments come straight from the current rectangle's iterator, already transformed.
        return current.currentSegment(coords);
    }

    @Override
    public final int currentSegment(double[] coords)
    {
        return current.currentSegment(coords);
    }
}
