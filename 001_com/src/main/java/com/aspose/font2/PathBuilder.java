package com.aspose.font2;

import java.util.Iterator;
import com.aspose.slides.internal.internal.arrays.arrays.arrays.util.internal.CollectionIterators;

/**
 * The class composes path from path commands
 */
class PathBuilder {
    /**
     * closePath replaces this with a new list, so segments added afterwards are linked to the next contour.
     */
    private GlyphItemList currentSegment;
    private GlyphBoundsCache graphicsState;

    /**
     * Initializes instance of the class
     */
    public PathBuilder() {
        currentSegment = new GlyphItemList();
        graphicsState = new GlyphBoundsCache();
        graphicsState.setFlags(1000);
    }

    public GlyphBoundsCache getGraphicsState() {
        return graphicsState;
    }

    /**
     * Adds MOVETO command to the path
     */
    public void moveTo(double x, double y) {
        // moveTo overwrites the stored position. rMoveTo adds to a separate offset pair, and
        // neither changes the other.
        graphicsState.setMinX(x);
        graphicsState.setMinY(y);
    }

    /**
     * Adds RMOVETO command to the path
     */
    public void rMoveTo(double dx, double dy) {
        // The offsets accumulate. For example, an offset of (10,5) followed by rMoveTo(3,-2) gives
        // (13,3).
        graphicsState.setOffsetX(graphicsState.getOffsetX() + dx);
        graphicsState.setOffsetY(graphicsState.getOffsetY() + dy);
    }

    /**
     * Adds CLOSEPATH command to the path
     */
    public void closePath() {
        graphicsState.getPaths().addPath(currentSegment);
        currentSegment = new GlyphItemList();
    }

    /**
     * Adds LINETO command to the path
     */
    public void addLineSegment(Offset2D point) {
        // The segment is appended to the glyph item list. It is only linked to currentSegment, not
        // added to it.
        GlyphItem line = new AreaSeries(point.getX(), point.getY());
        line.setPath(currentSegment);
        graphicsState.getGlyphs().getItemList().addItem(line);
    }

    /**
     * Adds RRLINETO command to the path
     */
    public void addPointSegment(Size2D offset) {
        GlyphItem line = new MutablePoint2(offset.getWidth(), offset.getHeight());
        line.setPath(currentSegment);
        graphicsState.getGlyphs().getItemList().addItem(line);
    }

    /**
     * Adds RCURVETO command to the path
     */
    public void addCurveSegment(CurveTo curve) {
        GlyphItem curveToCmd = new AffineMatrix(curve.getX1(), curve.getY1(), curve.getX2(), curve.getY2(), curve.getX3(), curve.getY3());
        curveToCmd.setPath(currentSegment);
        graphicsState.getGlyphs().getItemList().addItem(curveToCmd);
    }

    /**
     * Adds ARC command to the path
     */
    public void addArcSegment(Point2D2 arcInfo) {
        GlyphItem arc = new MutablePoint(arcInfo.getX(), arcInfo.getY());
        arc.setPath(currentSegment);
        graphicsState.getGlyphs().getItemList().addItem(arc);
    }

    /**
     * Adds sequence of path commands to the path
     */
    void addSegments(Holder elements) {
        // Items are added without a path link and without translation.
        Iterator iterator = CollectionIterators.iteratorOf(elements.getValue());
        while (iterator.hasNext()) {
            GlyphItem item = (GlyphItem) iterator.next();
            graphicsState.getGlyphs().getItemList().addItem(item);
        }
    }

    /**
     * Adds sequence of path commands to the path after applying repositioning
     */
    void addTransformedSegments(Holder elements, double dx, double dy) {
        Iterator iterator = CollectionIterators.iteratorOf(elements.getValue());
        while (iterator.hasNext()) {
            // The translation is applied to the result of copy(), not to the item taken from
            // elements.
            GlyphItem copy = ((GlyphItem) iterator.next()).copy();
            copy.translate(dx, dy);
            graphicsState.getGlyphs().getItemList().addItem(copy);
        }
    }
}
