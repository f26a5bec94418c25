/*
 * Turns the records of a played-back metafile into a scene-graph tree of nodes, path commands,
 * text runs and images. `parse`/`parseStream` pick a renderer for the metafile type and let it
 * drive this builder's callbacks, then return the root node. Every drawn item is added as a child
 * of `currentNode`, taking paint, fill mode and transform from the renderer's device state at the
 * time of the call. In path mode (`beginPath` onward), geometry collects in `pathBuilder` batches
 * inside `currentPath` instead of being emitted at once. The brush/pen calls or `finishPath` then
 * commit that path. Node pushes, pops and clip changes nest or split nodes so that content drawn
 * under different clips lands in different subtrees.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.arrays.ArrayHelper2;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.encoding.Diagnostics;
import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.core.Pen;
import com.aspose.slides.drawing.core.SolidBrush;
import com.aspose.slides.fontcore.RecordReader;
import com.aspose.slides.internal.scene.AttributeNode;
import com.aspose.slides.internal.scene.ImageNode;
import com.aspose.slides.internal.scene.MovieData;
import com.aspose.slides.internal.scene.Node;
import com.aspose.slides.internal.scene.PathCommand;
import com.aspose.slides.internal.scene.SegmentBatch;

public class ContentBuilder extends ContentOperator {
    /**
     * Origin of the last text run, compared against new text origins to detect text that continues
     * from the current position.
     */
    private PointF currentPoint = PointF.ZERO.copy();
    private MetafileRenderer parser;
    /**
     * Path being built in path mode; becomes null again once committed or finished.
     */
    private PathCommand currentPath;
    /**
     * Set by `beginPath`, cleared only by `endPathGroup`; chooses between collecting geometry and
     * emitting it directly.
     */
    private boolean inPath;
    /**
     * Open batch of segments not yet moved into `currentPath`; created lazily and cleared by
     * `endPath`.
     */
    private SegmentBatch pathBuilder;
    private Node rootNode;
    private Node currentNode;
    /**
     * Saved parents for `pushNode`/`popNode`; each pop restores the node that was current at the
     * matching push.
     */
    private Stack nodeStack = new Stack();

    public static Node parse(byte[] data, SizeF size, ParseHandler handler) {
        Diagnostics.assertCondition(handler != null);
        return parseStream(new Metafile(data), size.getSize(), handler);
    }

    public static Node parseStream(Metafile metafile, SizeF size, ParseHandler handler) {
        // The renderer plays the whole metafile synchronously, calling back into the builder, so
        // the tree is complete when the root is returned.
        Diagnostics.assertCondition(handler != null);
        MetafileRenderer renderer = MetafileRenderer.createByType(metafile.getMetafileType());
        ContentBuilder builder = new ContentBuilder(metafile, renderer, size.getSize());
        renderer.playWithContext(metafile, builder, handler);
        return builder.getRootNode();
    }

    private ContentBuilder(Metafile metafile, MetafileRenderer parser, SizeF size) {
        this.parser = parser;
        // The root holds a single child that carries the page transform; all drawn content nests
        // under that child.
        rootNode = new Node();
        Node node = new Node();
        rootNode.addChild(node);
        currentNode = node;
        RectangleF rect = metafile.getBounds().getRect();
        // Scales the metafile bounds onto the requested size, e.g. bounds 200 wide drawn at width
        // 100 gives scaleX 0.5.
        float scaleX = size.getWidth() / rect.getWidth();
        float scaleY = size.getHeight() / rect.getHeight();
        currentNode.setContent(new Matrix(scaleX, 0.0F, 0.0F, scaleY, 0.0F, 0.0F));
        // Moves the bounds' top-left corner to the origin before scaling, so a record at (left,
        // top) maps to (0, 0).
        currentNode.getContent().translate(-rect.getLeft(), -rect.getTop(), 0);
    }

    void applyGraphicsState() {
        SizeF size = parser.getHeader().getSize().getSize();
        // Resets the renderer's transform and viewport extent to the header size.
        parser.applyTransform(size.getSize());
        parser.getState().setViewportExtent(size.getSize());
    }

    void showText(PointF point, String text) {
        emitText(point.copy(), text);
    }

    void showTextNewLine(PointF point, String text) {
        emitText(point.copy(), text);
    }

    private void emitText(PointF point, String text) {
        // bit 0 of the text alignment: text is placed at and advances the current position
        int alignFlag = (parser.getState().getTextAlign() & 1) != 0 ? 1 : 0;
        // When the text origin equals the previous run's origin and bit 0 is set, the run
        // continues from the renderer's current position rather than repeating the same spot.
        if (alignFlag != 0 && PointF.isSamePoint(point, currentPoint)) {
            parser.getCurrentPosition().copyTo(point);
        }

        // Remembered so the next text call can recognise a repeated origin.
        point.copyTo(currentPoint);
        WmfDeviceContext device = parser.getState();
        SizeF size = device.getTextExtent(text).getSize();
        MovieData movie = new MovieData(device.getFontCache(), device.getTextColor(), DrawingColor.Swatch142, point.copy(), text, size.getSize(), device.getCharExtra());
        PointF[] points = (PointF[]) ArrayHelper2.createInstance(PointF.class, 1);
        point.copyTo(points[0]);
        // The device computes the run's final transform from its origin, extent and offset; the
        // array lets the position be read back afterwards.
        movie.setTransform(device.computeClipTransform(points, size.getSize(), movie.getOffset()));
        movie.setPosition(points[0].copy());
        // The background rectangle is added before the text node, so the text paints on top of it.
        drawMovie(movie);
        currentNode.addChild(movie);
        if (alignFlag != 0) {
            // Advances the current position along x by the run width, e.g. origin (10, 20) with
            // width 35 leaves it at (45, 20).
            parser.setCurrentPosition(new PointF(point.getX() + size.getWidth(), point.getY()));
        }

    }

    void drawImage(PointF point, DrawingColor color) {
        // A zero-length line stroked with a pen of the given colour, which marks a single point.
        PathCommand path = PathCommand.ofLine(point.copy(), point.copy());
        addPathWithPaint(path, new Pen(color), null);
    }

    void appendPath(PointF point) {
        // In path mode the segment from the current position to the point is collected; otherwise
        // it is emitted at once as a stroked line.
        if (inPath) {
            ensurePathBuilder();
            PointF[] points = (PointF[]) ArrayHelper2.createInstance(PointF.class, 2);
            parser.getCurrentPosition().copyTo(points[0]);
            point.copyTo(points[1]);
            pathBuilder.addPoints(points);
        } else {
            addPath(PathCommand.ofLine(parser.getCurrentPosition().copy(), point.copy()), true, false);
        }
    }

    void fillPath(RectangleF rect) {
        addPath(PathCommand.ofRect(rect.getRect()), true, true);
    }

    public void strokePath(RectangleF rect) {
        addPath(PathCommand.ofRect(rect.getRect()), true, false);
    }

    void clipPath(RectangleF rect) {
        addPath(PathCommand.ofRect(rect.getRect()), false, true);
    }

    void fillAndStrokePath(RectangleF rect) {
        // Passes no pen and swaps the selected brush for a solid background-colour brush; nothing
        // is drawn if no brush is selected.
        addPathWithFlags(PathCommand.ofRect(rect.getRect()), false, true, true);
    }

    void paintShading(ClipRegion region, Pen pen, Brush brush) {
        PathCommand path = new PathCommand();

        // Each clip rectangle becomes its own batch in one path, painted with the given pen and
        // brush.
        for (int i = 0; i < region.getRects().size(); ++i) {
            path.addBatch(SegmentBatch.ofRect(((RectangleF) region.getRects().get_Item(i)).getRect()));
        }

        addPathWithPaint(path, pen, brush);
    }

    void moveTo(PointF[] points) {
        if (points.length > 0) {
            if (inPath) {
                ensurePathBuilder();
                // Points are collected as a plain polyline; `lineTo` below collects curve points
                // instead.
                pathBuilder.addPoints(points);
            } else {
                addPath(PathFactory.fromPoints(points, false), true, false);
            }
        }

    }

    void lineTo(PointF[] points) {
        if (points.length > 0) {
            if (inPath) {
                ensurePathBuilder();
                pathBuilder.addCurves(points);
            } else {
                addPath(PathFactory.fromSegments(points), true, false);
            }
        }

    }

    void appendSubpaths(PointF[][] subpaths) {
        if (subpaths.length >= 0) {
            if (inPath) {
                for (PointF[] subpath : subpaths) {
                    // Each subpath gets its own batch, and `endPath(false)` moves it into
                    // `currentPath` without closing it.
                    ensurePathBuilder();
                    pathBuilder.addPoints(subpath);
                    endPath(false);
                }
            } else {
                addPath(PathFactory.fromSubpaths(subpaths, false), true, false);
            }
        }

    }

    void fillPolygon(PointF[] points) {
        if (points.length > 0) {
            if (inPath) {
                ensurePathBuilder();
                pathBuilder.addPoints(points);
                // Closing the batch ends the polygon on its first point.
                endPath(true);
            } else {
                addPath(PathFactory.fromPoints(points, true), true, true);
            }
        }

    }

    public void fillPathOnly(PointF[] points) {
        if (points.length > 0) {
            addPath(PathFactory.fromPoints(points, true), false, true);
        }
    }

    public void strokePathOnly(PointF[] points) {
        if (points.length > 0) {
            addPath(PathFactory.fromPoints(points, true), true, false);
        }
    }

    void fillAndStrokeSubpaths(PointF[][] subpaths) {
        if (subpaths.length > 0) {
            if (inPath) {
                for (PointF[] subpath : subpaths) {
                    ensurePathBuilder();
                    pathBuilder.addPoints(subpath);
                    // Unlike `appendSubpaths`, every collected subpath is closed.
                    endPath(true);
                }
            } else {
                addPath(PathFactory.fromSubpaths(subpaths, true), true, true);
            }
        }

    }

    void appendCurveOp(RectangleF rect, PointF point1, PointF point2) {
        addPath(PathFactory.curve(rect.getRect(), point1.copy(), point2.copy()), true, false);
    }

    public void appendOffsetPath(RectangleF rect, float x, float y) {
        addPath(PathFactory.offsetRect(rect.getRect(), x, y), true, false);
    }

    void fillRectangleSized(RectangleF rect) {
        addPath(PathFactory.rect(rect.getRect()), true, true);
    }

    public void strokeRect(RectangleF rect) {
        addPath(PathFactory.rect(rect.getRect()), true, false);
    }

    public void clipRect(RectangleF rect) {
        addPath(PathFactory.rect(rect.getRect()), false, true);
    }

    void fillArc(RectangleF rect, PointF point1, PointF point2) {
        addPath(PathFactory.arc(rect.getRect(), point1.copy(), point2.copy()), true, true);
    }

    public void strokeOval(RectangleF rect, float x, float y) {
        addPath(PathFactory.oval(rect.getRect(), x, y), true, false);
    }

    public void clipOval(RectangleF rect, float x, float y) {
        addPath(PathFactory.oval(rect.getRect(), x, y), false, true);
    }

    public void fillScaledPath(PointF[] points, float scale) {
        // Both scaled variants send the built points through the same stroke-only segment path.
        appendFillSegments(PathFactory.scaledPoints(points, false, scale));
    }

    public void strokeScaledPath(PointF[] points, float scale) {
        appendFillSegments(PathFactory.scaledPoints(points, true, scale));
    }

    public void appendFillSegments(PointF[] points) {
        addPath(PathFactory.fromSegments(points), true, false);
    }

    public void clipScaledPath(PointF[] points, float scale) {
        clipSegments(PathFactory.scaledPoints(points, true, scale));
    }

    public void clipSegments(PointF[] points) {
        addPath(PathFactory.fromSegments(points), false, true);
    }

    public void fillDashedPath(PointF[] points, int[] indices, boolean flag) {
        addPath(PathFactory.dashedPoints(points, indices, flag), true, false);
    }

    public void strokeDashedPath(PointF[] points, int[] indices, boolean flag) {
        // Despite the name, this uses only the brush, with no pen.
        addPath(PathFactory.dashedPoints(points, indices, flag), false, true);
    }

    void fillRectangleArc(RectangleF rect, PointF point1, PointF point2) {
        addPath(PathFactory.arcFromPoints(rect.getRect(), point1.copy(), point2.copy()), true, true);
    }

    void fillRoundRect(RectangleF rect, SizeF size) {
        addPath(PathFactory.roundRect(rect.getRect(), size.getSize()), true, true);
    }

    void drawImageData(RectangleF rect, RectangleF rect2, byte[] data) {
        Node node = new Node();
        PointF point = new PointF(rect2.getX(), rect2.getY());
        SizeF size = new SizeF(rect2.getWidth(), rect2.getHeight());
        node.addChild(new ImageNode(point.copy(), size.getSize(), data));
        // Image rectangles are not transformed themselves; the wrapper node carries a copy of the
        // current combined transform.
        node.setContent(parser.getState().getCombinedTransform().copy());
        currentNode.addChild(node);
    }

    void drawImageWithMatrix(RectangleF rect, RectangleF rect2, Matrix matrix, DrawingColor color, int index, byte[] data) {
        Node node = new Node();
        PointF point = new PointF(rect2.getX(), rect2.getY());
        SizeF size = new SizeF(rect2.getWidth(), rect2.getHeight());
        node.addChild(new ImageNode(point.copy(), size.getSize(), data));
        node.setContent(parser.getState().getCombinedTransform().copy());
        // The record's own matrix is appended after the device transform.
        node.getContent().appendMatrix(matrix, 0);
        currentNode.addChild(node);
    }

    private void addPath(PathCommand path, boolean usePen, boolean useBrush) {
        addPathWithFlags(path, usePen, useBrush, false);
    }

    private void addPathWithFlags(PathCommand path, boolean usePen, boolean useBrush, boolean solid) {
        WmfDeviceContext device = parser.getState();
        // Pen and brush are taken from the device's currently selected objects, so a path is only
        // as painted as the state at the moment of the call.
        Pen pen = usePen ? device.getPenCache() : null;
        Brush brush = useBrush ? device.getBrushCache() : null;
        // `solid` only changes the brush when one is selected; a path with no brush stays
        // unfilled.
        if (solid && brush != null) {
            brush = new SolidBrush(device.getBackgroundColor());
        }

        addPathWithPaint(path, pen, brush);
    }

    private void addPathWithPaint(PathCommand path, Pen pen, Brush brush) {
        // A path with neither pen nor brush would be invisible, so it is dropped without being
        // added.
        if (pen != null || brush != null) {
            path.setPen(pen);
            path.setBrush(brush);
            WmfDeviceContext device = parser.getState();
            path.setFillMode(MetafileRenderer.toGdiFillMode(device.getPolyFillMode()));
            // A copy is stored so that later transform changes in the device leave this path
            // unchanged.
            path.setMatrix(device.getCombinedTransform().copy());
            currentNode.addChild(path);
        }
    }

    void setFillMode(int polyFillMode) {
        if (inPath) {
            // Only an active path picks up the change; it reads the mode from the device state.
            currentPath.setFillMode(MetafileRenderer.toGdiFillMode(parser.getState().getPolyFillMode()));
        }
    }

    // Fills the text background rectangle behind a text run
    private void drawMovie(MovieData movie) {
        PathCommand path = PathCommand.ofRect((new RectangleF(movie.getPosition().copy(), movie.getSize().getSize()).getRect()));
        path.setBrush(new SolidBrush(parser.getState().getBackgroundColor()));
        // The rectangle shares the text run's alignment transform, then is shifted vertically by
        // the negated x of the run's offset.
        path.setMatrix(movie.getAlignmentStruct().getTransform());
        path.getTransform().translate(0.0F, -movie.getOffset().getX(), 0);
        currentNode.addChild(path);
    }

    Node getRootNode() {
        return rootNode;
    }

    private void ensurePathBuilder() {
        if (pathBuilder == null) {
            pathBuilder = new SegmentBatch();
        }

    }

    void beginPathGroup() {
        // Closes any open batch before a new group begins collecting.
        endPath(true);
    }

    void beginPath() {
        inPath = true;
        // Starts a fresh path with no transform; the transform is fixed later by
        // `ensurePathStarted`.
        currentPath = new PathCommand();
    }

    void endPathGroup() {
        // The last batch is left open, and the path takes the transform in effect when the group
        // ends unless it already has one.
        endPath(false);
        ensurePathStarted();
        inPath = false;
    }

    void flushPending() {
        ensurePathStarted();
    }

    private void ensurePathStarted() {
        // Setting the transform only once keeps the first captured transform for the whole path.
        if (inPath && currentPath.getTransform() == null) {
            currentPath.setMatrix(parser.getState().getCombinedTransform().copy());
        }

    }

    public void endPath(boolean closePath) {
        if (pathBuilder != null) {
            pathBuilder.setClosed(closePath);
            // Empty calls do nothing, since `pathBuilder` is null until points are collected.
            currentPath.addBatch(pathBuilder);
            pathBuilder = null;
        }
    }

    void setBrush() {
        Brush brush = parser.getState().getBrushCache();
        if (currentPath != null && brush != null) {
            // Fill-only commits close the last batch; pen-only and combined commits leave it open.
            endPath(true);
            currentPath.setBrush(brush);
            // Committing ends this path but does not clear `inPath`.
            commitPath();
        }

    }

    void setPen() {
        Pen pen = parser.getState().getPenCache();
        if (currentPath != null && pen != null) {
            endPath(false);
            currentPath.setPen(pen);
            commitPath();
        }

    }

    void setBrushAndPen() {
        Brush brush = parser.getState().getBrushCache();
        Pen pen = parser.getState().getPenCache();
        if (currentPath != null && (brush != null || pen != null)) {
            endPath(false);
            currentPath.setBrush(brush);
            currentPath.setPen(pen);
            commitPath();
        }

    }

    private void commitPath() {
        currentNode.addChild(currentPath);
        currentPath = null;
    }

    void finishPath(int arg) {
        if (currentPath == null) {
            return;
        }
        endPath(true);
        // Unlike the brush/pen commits, the path is appended through `flushPath` with its
        // transform baked into the coordinates.
        flushPath(currentPath);
        currentPath = null;
    }

    void pushNode() {
        // New content goes into a fresh child of the current node until `popNode` restores the
        // saved one.
        nodeStack.push(currentNode);
        Node node = new Node();
        currentNode.addChild(node);
        currentNode = node;
    }

    void setClipRegion(RectangleF rect) {
        // The node is split before the clip changes, so content already drawn stays under the old
        // clip and later content goes into a new node.
        splitNode();
        parser.getState().getClipRegion().setClipRect(rect.getRect());
    }

    void intersectClipRegion(RectangleF rect) {
        splitNode();
        parser.getState().getClipRegion().normalizeSize(rect.getRect());
    }

    void splitNode() {
        flushNativeOps();
        wrapNode();
    }

    void popNode() {
        // Flushes the active clip into the node being left before the saved parent becomes current
        // again.
        flushNativeOps();
        currentNode = (Node) nodeStack.pop();
    }

    private void flushPath(PathCommand path) {
        if (path.getTransform() != null) {
            // The transform is applied to the coordinates and then cleared, so it is not applied a
            // second time when rendered.
            path.applyTransform(path.getTransform());
            path.setMatrix(null);
        }

        currentNode.appendPathNode(path);
    }

    // Adds the active clip region to the current node unless it already has pending entries
    private void flushNativeOps() {
        WmfDeviceContext device = parser.getState();
        if (device.hasClipRegion() && (currentNode.getPending() == null || currentNode.getPending().getCount() == 0)) {
            // The device clip region is flattened into one path command before being appended.
            PathCommand path = RecordReader.flattenTable(device.getClipRegion());
            flushPath(path);
        }

    }

    private void wrapNode() {
        Node node = new Node();
        // The new node becomes a sibling under the same parent and shares its content matrix, so
        // drawing continues with the same transform.
        AttributeNode attr = (AttributeNode) currentNode.getParent();
        node.setContent(currentNode.getContent());
        // With no parent, the new node is not linked into the tree, and content added to it does
        // not reach the root.
        if (attr != null) {
            attr.addChild(node);
        }

        currentNode = node;
    }
}
