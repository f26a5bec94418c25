/*
 * Collects a stroke outline as subpaths, each with a left list replayed forward and a right list
 * replayed backward, and writes them to a PathSink. The moveTo to cubicTo calls add to the current
 * subpath's left list, the append methods add to its right list, and startFigure opens a new
 * subpath. strokeSegment builds two shapes from the buffered state and flushes around each shape's
 * drawing, turning every buffered subpath into a closed figure and emptying the list.
 */
package com.aspose.ms.stroke.path;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.graphics.stroke.geom.PathSink;
import com.aspose.ms.stroke.shape.Drawable;

import java.awt.geom.IllegalPathStateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StrokeBuilder {
    final float strokeWidth;
    protected final PathSink target;
    protected final int leftSegments;

    protected final int rightSegments;
    /**
     * Subpaths in creation order; the last one receives new items, and flushOutline empties the
     * list.
     */
    protected final List<CapTarget> subPaths;

    /**
     * Puts a moveTo at the head of the first subpath's left list so it is emitted before that
     * list's earlier items; with no subpath yet, get(0) throws IndexOutOfBoundsException.
     */
    public void addLeftPoint(float x, float y) {
        final CapTarget first = this.firstSubPath();
        final StrokeItem item = StrokeItem.ofMoveTo(x, y);
        first.left.prepend(item);
    }

    public void addRightPoint(float x, float y) {
        final CapTarget first = this.firstSubPath();
        final StrokeItem item = StrokeItem.ofLineTo(x, y);
        first.right.prepend(item);
    }

    public void moveTo(float x, float y) {
        this.currentSubPath().addLeft(StrokeItem.ofMoveTo(x, y));
    }

    public void lineTo(float x, float y) {
        this.currentSubPath().addLeft(StrokeItem.ofLineTo(x, y));
    }

    public void quadTo(float cx, float cy, float x, float y) {
        this.currentSubPath().addLeft(StrokeItem.ofQuadTo(cx, cy, x, y));
    }

    public void cubicTo(float c1x, float c1y, float c2x, float c2y, float x, float y) {
        this.currentSubPath().addLeft(StrokeItem.ofCubicTo(c1x, c1y, c2x, c2y, x, y));
    }

    public void appendLine(float x, float y) {
        this.currentSubPath().addRight(StrokeItem.ofLineTo(x, y));
    }

    /**
     * The points are swapped: the item's first pair is (x, y) and its end pair is (cx, cy), since
     * the right list is replayed from last to first.
     */
    public void appendQuadReversed(float cx, float cy, float x, float y) {
        this.currentSubPath().addRight(StrokeItem.ofQuadTo(x, y, cx, cy));
    }

    /**
     * Likewise stores the points in reverse order: end point first, then c2, then c1.
     */
    public void appendCubicReversed(float c1x, float c1y, float c2x, float c2y, float x, float y) {
        this.currentSubPath().addRight(StrokeItem.ofCubicTo(x, y, c2x, c2y, c1x, c1y));
    }

    public void startFigure() {
        this.newSubPath();
        return;
    }

    public void strokeSegment(final PointF p1, final PointF p, final PointF p2, final PointF p3, final PointF p4, final PointF p5) {
        // Without a subpath there is nothing to stroke, and firstSubPath and lastSubPath would
        // throw.
        if (this.subPaths.isEmpty()) {
            return;
        }

        Drawable shapeA = aspose.pcl.render.NumberParser.createShape(this.strokeWidth, true, this.leftSegments, this, p1, p, p2, p3, p4, p5);
        Drawable shapeB = aspose.pcl.render.NumberParser.createShape(this.strokeWidth, false, this.rightSegments, this, p1, p, p2, p3, p4, p5);

        // Both shapes are prepared and trimmed before any flush, while the buffered subpaths still
        // exist.
        shapeA.prepare();
        shapeB.prepare();
        shapeA.trim();
        shapeB.trim();

        // Writing out the buffered outline first makes the shape's drawing start in a fresh
        // subpath, which currentSubPath recreates after the clear.
        this.flushOutline();

        shapeA.drawShape();

        // Flushing between the shapes closes the first shape's figures before the second shape is
        // drawn.
        this.flushOutline();

        shapeB.drawShape();

        this.flushOutline();
    }

    public CapTarget firstSubPath() {
        return this.subPaths.get(0);
    }

    public CapTarget lastSubPath() {
        return this.subPaths.get(this.subPaths.size() - 1);
    }

    protected StrokeBuilder(float strokeWidth, PathSink target, int leftSegments, int rightSegments) {
        this.subPaths = new ArrayList<CapTarget>();
        this.strokeWidth = strokeWidth;
        this.target = target;
        this.leftSegments = leftSegments;
        this.rightSegments = rightSegments;
    }

    /**
     * Creates the first subpath on demand, so the path calls never see an empty list.
     */
    protected CapTarget currentSubPath() {
        if (this.subPaths.isEmpty()) {
            this.newSubPath();
        }

        return this.subPaths.get(this.subPaths.size() - 1);
    }

    protected void newSubPath() {
        this.subPaths.add(new CapTarget());
    }

    protected void flushOutline() {
        for (final CapTarget subPath : this.subPaths) {
            boolean closeFigure = false;
            // Only subpaths that hold items get a closePath; empty ones send nothing to the sink.
            if (subPath.left.size() > 0 || subPath.right.size() > 0) {
                closeFigure = true;
            }

            this.emitLeftSide(subPath);
            this.emitRightSide(subPath);
            if (closeFigure) {
                this.target.closePath();
            }
        }

        this.subPaths.clear();
    }

    protected void emitLeftSide(final CapTarget subPath) {
        // Replays the left list in insertion order, removing each item so the subpath is drained.
        Iterator<StrokeItem> iter = subPath.left.forwardIterator();

        while (iter.hasNext()) {
            StrokeItem item = iter.next();
            item.drawTo(this.target);
            iter.remove();
        }
    }

    protected void emitRightSide(final CapTarget subPath) {
        // Replays the right list from the last added item to the first, removing each one.
        Iterator<StrokeItem> iter = subPath.right.reverseIterator();

        while (iter.hasNext()) {
            StrokeItem item = iter.next();

            try {
                item.drawTo(this.target);
            } catch (IllegalPathStateException illegalPathStateException) {
                // no current point yet: start the path here, then draw the item itself
                final int savedType = item.type;
                // Type 2 makes drawTo send a moveTo to the item's first coordinate pair.
                item.type = 2;
                item.drawTo(this.target);
                item.type = savedType;
                item.drawTo(this.target);
            }

            iter.remove();
        }
    }
}
