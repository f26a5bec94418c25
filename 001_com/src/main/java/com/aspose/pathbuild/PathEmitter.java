/*
 * Turns metafile playback callbacks into a tree of Canvas nodes holding Path, GlyphRun and
 * ImageElement children, taking pen, brush, transform and fill mode from the player's current
 * state. Most drawing calls build one path and hand it to emitPath, which adds it to the current
 * canvas only when it has a pen or a brush. Between closePath and beginPath the collecting flag is
 * set, and line and polygon calls instead add figures to a pending path that a later fillPath,
 * setPathMode, beginGroup or endGroup commits. saveState and restoreState push and pop nested
 * canvases, and a clip change first starts a new layer beside the current canvas.
 */
package com.aspose.pathbuild;

import aspose.pcl.render.NumberParser;
import com.aspose.drawing.path.ArcAngleCalculator;
import com.aspose.drawing.path.Canvas;
import com.aspose.drawing.path.EllipticalArc;
import com.aspose.drawing.path.GlyphRun;
import com.aspose.drawing.path.ImageElement;
import com.aspose.drawing.path.Node2;
import com.aspose.drawing.elements.NodeContainer;
import com.aspose.drawing.path.Path;
import com.aspose.drawing.path.PathFigure;
import com.aspose.drawing.path.PolyLineSegment;
import com.aspose.drawing.model.Color2;
import com.aspose.drawing.model.Matrix;
import com.aspose.drawing.model.ObjectReference;
import com.aspose.drawing.model.PathPaintSource;
import com.aspose.drawing.model.Tagged;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.collections.Stack;

public final class PathEmitter extends MetafileVisitor {
    /**
     * Location of the previous text output; a new text call at this same point with bit 1 of the
     * text alignment set counts as a continuation.
     */
    private PointF origin = PointF.EMPTY.copy();
    /**
     * Player whose state supplies pen, brush, transform, clip and fill mode, and whose origin is
     * the current drawing position.
     */
    private MetafilePlayer context;

    /**
     * The constructor gives it one child, the content canvas that carries the fit-to-size
     * transform.
     */
    public Canvas root;
    /**
     * Canvas that receives new nodes; saveState, restoreState and endRecord change it.
     */
    private Canvas current;
    /**
     * Canvases that were current at each saveState, popped back in reverse order by restoreState.
     */
    private Stack stack = new Stack();
    /**
     * True after closePath until beginPath; while set, line and polygon calls add figures to
     * pending instead of emitting paths.
     */
    private boolean collecting;
    /**
     * Path being assembled while collecting; set to null once fillPath, setPathMode, beginGroup or
     * endGroup hands it to the tree.
     */
    private Path pending;
    /**
     * Open figure that collected points go into; ensureSegment creates it on demand and
     * setAntialias moves it into pending.
     */
    private PathFigure segment;

    /**
     * Fits the metafile bounds into desiredSize with a per-axis scale, combined with a translation
     * by the negated bounds origin. For example, bounds 200 by 100 and a desired size of 100 by 50
     * give a scale of 0.5 on both axes. A zero bounds width or height yields an infinite or NaN
     * scale through float division.
     */
    public PathEmitter(MetafileReader reader, MetafilePlayer playbackContext, SizeF desiredSize) {
        this.context = playbackContext;
        this.root = new Canvas();
        Canvas content = new Canvas();
        this.root.addChild(content);
        this.current = content;
        RectangleF bounds = reader.getBounds().copy();
        float scaleX = (desiredSize.getWidth() / bounds.getWidth());
        float scaleY = (desiredSize.getHeight() / bounds.getHeight());
        this.current.setTransform(new Matrix(scaleX, 0, 0, scaleY, 0, 0));
        this.current.getTransform().translate(-bounds.getX(), -bounds.getY(), 0);
    }

    @Override
    final void beginPlayback() {
        SizeF metaSize = context.metafile.getSize().copy();
        context.setClipSize(metaSize.copy());
        context.state.setViewportSize(metaSize.copy());
    }

    @Override
    final void drawFont(PointF point, String str) {
        emitText(point.copy(), str);
    }

    @Override
    final void drawString(PointF point, String str) {
        emitText(point.copy(), str);
    }

    /**
     * Adds a box the size of the measured text, followed by the glyph run, to the current canvas.
     * The point is changed in place: it may be replaced by the player's origin before it is stored
     * and measured.
     */
    private void emitText(PointF point, String str) {
        // With bit 1 set, text at the last origin continues from the current position, which then advances.
        int alignLeft = (context.state.getTextAlign() & 1);
        if (((alignLeft != 0) && PointF.areEqual(point, origin))) {
            context.origin.copyTo(point);
        }
        // Stored after any replacement above, so the next call compares against the point actually
        // used.
        point.copyTo(origin);
        Painter painter = context.state;
        SizeF fontSize = painter.measureString(str).copy();
        GlyphRun glyphRun = new GlyphRun(painter.getFont(), painter.getTextBrush(), Color2.Transparent, point.copy(),
                str, fontSize.copy(), painter.getTextAngle());
        // One-element array passed to computeTextTransform; the run's location is then read back
        // from origin[0]. This local shadows the origin field, which was already updated above.
        PointF[] origin = NumberParser.createArray(PointF.class, 1);
        point.copyTo(origin[0]);
        glyphRun.setTransform(painter.computeTextTransform(origin, fontSize.copy(), glyphRun.getFont()));
        glyphRun.copyLocation(origin[0].copy());
        // Background box: a rectangle at the run's location and size, painted with the fore
        // colour, given the run's transform and shifted up by the font ascent. It is added before
        // the glyph run.
        Path glyphPath = Path.fromRect(
                new RectangleF(glyphRun.getLocation().copy(), glyphRun.getSize().copy()).copy());
        glyphPath.setBrush(new PathPaintSource(context.state.getForeColor()));
        glyphPath.setTransform(glyphRun.getTransform().copy());
        glyphPath.getTransform().translate(0f, -glyphRun.getFont().getAscent(), 0);
        current.addChild((Node2) glyphPath);
        current.addChild(glyphRun);
        // With bit 1 set, the position advances by the measured width: text at (10, 20) that is 30
        // wide passes (40, 20) to applyFillMode.
        if ((alignLeft != 0)) {
            context.applyFillMode(new PointF((point.getX() + fontSize.getWidth()), point.getY()));
        }
    }

    @Override
    final void setPenColor(PointF origin, Color2 color) {
        Path dot = Path.fromEndpoints(origin.copy(), origin.copy());
        dot.setFill(new ObjectReference(color));
        this.emitPath(dot, new ObjectReference(color), null);
    }

    @Override
    final void moveTo(PointF point) {
        if (collecting) {
            this.ensureSegment();
            PointF line[] = NumberParser.createArray(PointF.class, 2);
            context.origin.copyTo(line[0]);
            point.copyTo(line[1]);
            this.segment.addPolyLine(line);
            return;
        }
        Path move = Path.fromEndpoints(context.origin.copy(), point.copy());
        this.emitPath(move, true, false);
    }

    @Override
    final void drawRectangle(RectangleF rect) {
        this.emitPath(Path.fromRect(rect.copy()), true, true);
    }

    @Override
    final void drawRoundRect(RectangleF rect) {
        this.emitPath(Path.fromRect(rect.copy()), false, true);
    }

    @Override
    final void fillRectangle(RectangleF rect) {
        this.emitPath(Path.fromRect(rect.copy()), false, true, true);
    }

    @Override
    final void drawImage(ClipRegion rects, ObjectReference cookie, Tagged context) {
        Path path = new Path();
        for (int i = 0; i < rects.rects.size(); i++) {
            path.addFigure(PathFigure.fromRect(rects.rects.get_Item(i).copy()));
        }
        this.emitPath(path, cookie, context);
    }

    @Override
    final void drawLines(PointF[] polygons) {
        if (polygons.length > 0) {
            if (collecting) {
                this.ensureSegment();
                this.segment.addPolyLine(polygons);
                return;
            }
            Path polyline = NumberParser.polygonToPath(polygons, false);
            this.emitPath(polyline, true, false);
        }
    }

    @Override
    final void drawPolygon(PointF[] polygons) {
        if (polygons.length > 0) {
            if (collecting) {
                this.ensureSegment();
                this.segment.addBezierCurves(polygons);
                return;
            }
            Path polygon = new Path();
            PathFigure figure = new PathFigure();
            figure.closed = (false);
            figure.addBezierCurves(polygons);
            polygon.addFigure(figure);
            this.emitPath(polygon, true, false);
        }
    }

    @Override
    final void fillPolyPolygon(PointF[][] polygons) {
        if (polygons.length > 0) {
            if (collecting) {
                for (PointF[] polygon : polygons) {
                    this.ensureSegment();
                    this.segment.addPolyLine(polygon);
                    this.setAntialias(false);
                }
                return;
            }
            Path pathAntialiased = NumberParser.polygonsToPath(polygons, false);
            this.emitPath(pathAntialiased, true, false);
        }
    }

    @Override
    final void fillPolygon(PointF[] polygons) {
        if (polygons.length > 0) {
            if (collecting) {
                this.ensureSegment();
                this.segment.addPolyLine(polygons);
                this.setAntialias(true);
                return;
            }
            Path pathAntialiased = NumberParser.polygonToPath(polygons, true);
            this.emitPath(pathAntialiased, true, true);
        }
    }

    @Override
    final void drawPolyPolygon(PointF[][] polygons) {
        if (polygons.length > 0) {
            if (collecting) {
                for (PointF[] polygon : polygons) {
                    this.ensureSegment();
                    this.segment.addPolyLine(polygon);
                    this.setAntialias(true);
                }
                return;
            }
            Path pathAntialiased = NumberParser.polygonsToPath(polygons, true);
            this.emitPath(pathAntialiased, true, true);
        }
    }

    @Override
    final void drawArc(RectangleF bounds, PointF start, PointF end) {
        Path path = new Path();
        PathFigure arc = new PathFigure();
        path.addFigure(arc);
        arc.addSegment(new ArcAngleCalculator().calculateArc(bounds.copy(), start.copy(), end.copy()));
        this.emitPath(path, true, false);
    }

    @Override
    final void drawEllipse(RectangleF bounds) {
        Path ellipse = new Path();
        PathFigure figure = new PathFigure();
        ellipse.addFigure(figure);
        figure.addSegment(new EllipticalArc(bounds.copy()));
        this.emitPath(ellipse, true, true);
    }

    @Override
    final void fillEllipse(RectangleF bounds, PointF start, PointF end) {
        Path circle = new Path();
        PathFigure arc = new PathFigure();
        circle.addFigure(arc);
        EllipticalArc curve = new ArcAngleCalculator().calculateArc(bounds.copy(), start.copy(), end.copy(), 1);
        arc.addSegment(curve);
        PolyLineSegment line = new PolyLineSegment();
        line.points.addItem(curve.getCenter().copy());
        line.points.addItem(curve.getStartPoint().copy());
        arc.addSegment(line);
        this.emitPath(circle, true, true);
    }

    @Override
    final void fillArc(RectangleF bounds, PointF start, PointF end) {
        Path circle = new Path();
        PathFigure arc = new PathFigure();
        circle.addFigure(arc);
        EllipticalArc curve = new ArcAngleCalculator().calculateArc(bounds.copy(), start.copy(), end.copy(), 1);
        arc.addSegment(curve);
        PolyLineSegment line = new PolyLineSegment();
        line.points.addItem(curve.getStartPoint().copy());
        arc.addSegment(line);
        this.emitPath(circle, true, true);
    }

    @Override
    final void drawBitmapSize(RectangleF bounds, SizeF bitmapSize) {
        PathFigure outline = new PathFigure();
        Path outlinePath = new Path();
        outlinePath.addFigure(outline);
        PolyLineSegment points = new PolyLineSegment();
        SizeF zoom = new SizeF((bitmapSize.getWidth() / 2f), (bitmapSize.getHeight() / 2f));
        points.points.addItem(new PointF(((bounds.getLeft() + zoom.getWidth())), (bounds.getTop())));
        points.points.addItem(new PointF(((bounds.getRight() - zoom.getWidth())), (bounds.getTop())));
        outline.addSegment(points);
        ArcAngleCalculator corners = new ArcAngleCalculator();
        outline.addSegment(corners.calculateArc(
                new RectangleF(bounds.getRight() - bitmapSize.getWidth(), bounds.getTop(), bitmapSize.getWidth(),
                        bitmapSize.getHeight()),
                new PointF(bounds.getRight() - zoom.getWidth(), bounds.getTop()),
                new PointF(bounds.getRight(), bounds.getTop() + zoom.getHeight())));
        // Each edge segment holds only its end point; it starts where the previous arc ended.
        PolyLineSegment rightEdge = new PolyLineSegment();
        rightEdge.points.addItem(new PointF(bounds.getRight(), bounds.getBottom() - zoom.getHeight()));
        outline.addSegment(rightEdge);
        outline.addSegment(corners.calculateArc(
                new RectangleF(bounds.getRight() - bitmapSize.getWidth(), bounds.getBottom() - bitmapSize.getHeight(),
                        bitmapSize.getWidth(), bitmapSize.getHeight()),
                new PointF(bounds.getRight(), bounds.getBottom() - zoom.getHeight()),
                new PointF(bounds.getRight() - zoom.getWidth(), bounds.getBottom())));
        PolyLineSegment bottomEdge = new PolyLineSegment();
        bottomEdge.points.addItem(new PointF(bounds.getLeft() + zoom.getWidth(), bounds.getBottom()));
        outline.addSegment(bottomEdge);
        outline.addSegment(corners.calculateArc(
                new RectangleF(bounds.getLeft(), bounds.getBottom() - bitmapSize.getHeight(), bitmapSize.getWidth(),
                        bitmapSize.getHeight()),
                new PointF(bounds.getLeft() + zoom.getWidth(), bounds.getBottom()),
                new PointF(bounds.getLeft(), bounds.getBottom() - zoom.getHeight())));
        PolyLineSegment leftEdge = new PolyLineSegment();
        leftEdge.points.addItem(new PointF(bounds.getLeft(), bounds.getTop() + zoom.getHeight()));
        outline.addSegment(leftEdge);
        outline.addSegment(corners.calculateArc(
                new RectangleF(bounds.getLeft(), bounds.getTop(), bitmapSize.getWidth(), bitmapSize.getHeight()),
                new PointF(bounds.getLeft(), bounds.getTop() + zoom.getHeight()),
                new PointF(bounds.getLeft() + zoom.getWidth(), bounds.getTop())));
        this.emitPath(outlinePath, true, true);
    }

    @Override
    final void drawBitmap(RectangleF bounds, byte[] bitmap) {
        Canvas image = new Canvas();
        PointF origin = new PointF(bounds.getLeft(), bounds.getTop());
        SizeF size = new SizeF(bounds.getWidth(), bounds.getHeight());
        image.addChild(new ImageElement(origin.copy(), size.copy(), bitmap));
        image.setTransform(context.state.getTransform().copy());
        current.addChild(image);
    }

    @Override
    final void drawPattern(RectangleF bounds, Matrix matrix, byte[] bitmap) {
        Canvas pattern = new Canvas();
        PointF origin = new PointF(bounds.getLeft(), bounds.getTop());
        SizeF size = new SizeF(bounds.getWidth(), bounds.getHeight());
        pattern.addChild(new ImageElement(origin.copy(), size.copy(), bitmap));
        pattern.setTransform(context.state.getTransform().copy());
        pattern.getTransform().multiply(matrix, 0);
        current.addChild(pattern);
    }

    private void emitPath(Path path, boolean stroke, boolean fill) {
        // Shortcut with patterned set to false.
        this.emitPath(path, stroke, fill, false);
    }

    private void emitPath(Path path, boolean stroke, boolean fill, boolean patterned) {
        // Picks the current pen when stroke is set and the current brush when fill is set; a null
        // leaves that part unpainted.
        Painter painter = context.state;
        ObjectReference penCookie = stroke ? painter.getPen() : null;
        Tagged brush = fill ? painter.getBrush() : null;
        // Patterned fills still need a brush, but paint with the fore colour instead of it.
        if (((patterned && (brush != null)))) {
            brush = new PathPaintSource(painter.getForeColor());
        }
        this.emitPath(path, penCookie, brush);
    }

    private void emitPath(Path path, ObjectReference cookie, Tagged context) {
        // Drops the path when both paint arguments are null. Otherwise it stamps the current poly
        // fill mode and a copy of the current transform on the path and adds it to the current
        // canvas. The parameter named context is the brush, and the player is reached through
        // this.context.
        if (((cookie != null) || (context != null))) {
            path.setFill(cookie);
            path.setBrush(context);
            Painter painter = this.context.state;
            path.setFlags(MetafilePlayer.toGdiFillMode(painter.getPolyFillMode()));
            path.setTransform(painter.getTransform().copy());
            current.addChild((Node2) path);
        }
    }

    @Override
    final void endPlayback() {
        if (collecting) {
            pending.setFlags(MetafilePlayer.toGdiFillMode(context.state.getPolyFillMode()));
        }
    }

    private void ensureSegment() {
        // Creates the open figure on demand, so a run of collected points shares one figure until
        // setAntialias finishes it.
        if (this.segment == null) {
            this.segment = new PathFigure();
        }
    }

    @Override
    final void strokePath() {
        this.setAntialias(true);
    }

    @Override
    final void closePath() {
        collecting = true;
        pending = new Path();
    }

    @Override
    final void beginPath() {
        setAntialias(false);
        flushPending();
        this.collecting = false;
    }

    @Override
    final void endPath() {
        flushPending();
    }

    private void flushPending() {
        // Captures the current transform only if none is set yet, so the first flush wins and
        // later transform changes leave the pending path alone.
        if (((collecting && (pending.getTransform() == null)))) {
            pending.setTransform(context.state.getTransform().copy());
        }
    }

    @Override
    public final void setAntialias(boolean value) {
        if (this.segment == null) {
            return;
        }
        this.segment.closed = value;
        pending.addFigure(this.segment);
        this.segment = null;
    }

    @Override
    final void fillPath() {
        Tagged brush = context.state.getBrush();
        if (((pending == null) || (brush == null))) {
            return;
        }
        setAntialias(true);
        pending.setBrush(brush);
        this.commitPending();
    }

    @Override
    final void setPathMode() {
        ObjectReference pen = context.state.getPen();
        if (((pending == null) || (pen == null))) {
            return;
        }
        setAntialias(false);
        pending.setFill(pen);
        this.commitPending();
    }

    @Override
    final void beginGroup() {
        Tagged brush = context.state.getBrush();
        ObjectReference pen = context.state.getPen();
        if (((pending == null) || (((brush == null)) && ((pen == null))))) {
            return;
        }
        setAntialias(false);
        pending.setBrush(brush);
        pending.setFill(pen);
        this.commitPending();
    }

    private void commitPending() {
        // Adds pending to the current canvas unchanged and clears it; a later closePath supplies
        // the next one.
        current.addChild((Node2) pending);
        pending = null;
    }

    @Override
    final void endGroup() {
        if (pending == null) {
            return;
        }
        setAntialias(true);
        this.appendPath(pending);
        pending = null;
    }

    @Override
    final void saveState() {
        stack.push(current);
        Canvas next = new Canvas();
        current.addChild(next);
        current = next;
    }

    @Override
    final void intersectClip(RectangleF region) {
        endRecord();
        context.state.getClip().intersect(region.copy());
    }

    @Override
    final void excludeClip(RectangleF region) {
        endRecord();
        context.state.getClip().exclude(region.copy());
    }

    @Override
    final void endRecord() {
        ensureCurrentGroup();
        Canvas layer = new Canvas();
        NodeContainer parent = (NodeContainer) current.parent;
        layer.setTransform(current.getTransform());
        if (parent != null) {
            parent.addChild(layer);
        }
        current = layer;
    }

    @Override
    final void restoreState() {
        ensureCurrentGroup();
        current = (Canvas) stack.pop();
    }

    private void appendPath(Path path) {
        // Bakes a set transform into the path's coordinates and clears it, so the path is not
        // transformed a second time; a path with no transform is added as is.
        if (path.getTransform() != null) {
            path.applyTransform(path.getTransform());
            path.setTransform((Matrix) null);
        }
        current.addChild(path);
    }

    private void ensureCurrentGroup() {
        // Adds the painter's clip, converted to a path, as a child of the current canvas when a
        // clip exists and the canvas has no clip path or an empty one.
        Painter painter = context.state;
        if (((painter.hasClip())
                && ((current.getClipPath() == null) || ((current.getClipPath().figures.size() == 0))))) {
            appendPath(com.aspose.drawing.geometry.RegionConverter.toPath(painter.getClip()));
        }
    }
}
