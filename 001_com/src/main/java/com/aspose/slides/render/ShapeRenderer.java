/*
 * Draws path, text and image nodes onto a GraphicsRenderer by visiting them, and can fit or
 * measure that drawing at a given scale. renderNode switches the renderer's scales, sets up a
 * per-call font context and lets the node call back into the visitor methods. Path geometry is
 * gathered by a shared PathBuilder and drawn when a path ends. beginNode and endNode save and
 * restore the transform and clip region on two stacks, so every begin must be matched by an end.
 * The fitting helpers compose a transform from the current one, render through renderNode and then
 * put the previous transform back.
 */
package com.aspose.slides.render;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.encoding.UnitConverter;
import com.aspose.slides.core.aps.BezierSegment;
import com.aspose.slides.core.aps.ImageNode;
import com.aspose.slides.core.aps.Metafile;
import com.aspose.slides.core.aps.MovieData;
import com.aspose.slides.core.aps.NodeTypes;
import com.aspose.slides.core.aps.PathCommand;
import com.aspose.slides.core.aps.PathElement;
import com.aspose.slides.core.aps.PathSegmentList;
import com.aspose.slides.core.aps.PathVisitor;
import com.aspose.slides.core.aps.RenderNode;
import com.aspose.slides.core.aps.SegmentBatch;
import com.aspose.slides.core.streams.ImageStream;
import com.aspose.slides.runtime.util.Ref;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.Region;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.imaging.codec.RenderState;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.ported.runtime.system.core.types.lang.util.BitMath;

public class ShapeRenderer extends PathVisitor {
    private GraphicsRenderer graphics;
    private final PathBuilder pathBuilder = new PathBuilder();
    /**
     * Holds copies of the transform saved by beginNode; endNode pops them to restore it.
     */
    private final Stack clipStack = new Stack();
    /**
     * Holds cloned clip regions saved by beginNode for group nodes.
     */
    private final Stack groupStack = new Stack();
    private static final StringFormat defaultPaint;
    /**
     * Font context that lives only for one renderNode call; text drawing converts fonts through
     * it.
     */
    private com.aspose.slides.core.fontcore.FontContext resources;

    /**
     * Any Throwable from the first attempt, not only exceptions, triggers a second render of the
     * fallback metafile. A failure in that second attempt propagates to the caller.
     */
    public void renderWithFallback(Metafile metafile) {
        try {
            renderMetafile(metafile);
        } catch (Throwable e1) {
            renderMetafile(Metafile.fallback(metafile));
        }
    }

    /**
     * Null arguments fail before any renderer state is changed.
     */
    public void renderNode(PathElement node, GraphicsRenderer graphics) {
        if (node == null) throw new ArgumentNullException2("node");
        if (graphics == null) throw new ArgumentNullException2("graphics");

        // Width scale 3 and height scale 1 make toPixels leave coordinates unchanged during the
        // visit; both old values are put back afterwards.
        int original = graphics.getWidthScale();
        graphics.setWidthScale(3);

        float h = graphics.getHeightScale();
        graphics.setHeightScale(1F);

        this.graphics = graphics;
        resources = new com.aspose.slides.core.fontcore.FontContext();
        try {
            node.accept(this);
        } finally {
            if (resources != null)
                resources.dispose();
        }

        graphics.setHeightScale(h);
        graphics.setWidthScale(original);
    }

    public SizeF measureScaledNode(PathElement node, SizeF size, GraphicsRenderer graphics, float fontSize, float y, float scale) {
        if (node == null) {
            throw new ArgumentNullException2("aps");
        }

        if (graphics == null) {
            throw new ArgumentNullException2("graphics");
        }

        if (scale <= 0) {
            throw new ArgumentOutOfRangeException3("scale");
        }

        // The drawing transform is the current one with its offset converted and moved by fontSize
        // and y, then scaled evenly in x and y.
        Matrix trf = computeBounds(graphics, fontSize, y);
        trf.scale(scale, scale, 0);

        Matrix prev = graphics.getCurrentTransform();
        graphics.setCurrentTransform(trf);
        renderNode(node, graphics);
        // The previous transform object is restored after drawing, so the caller's transform is
        // unchanged.
        graphics.setCurrentTransform(prev);

        // The size is converted from pixels back to units using the restored scales, then
        // multiplied by scale. For example, with width scale 0 and height scale 1, toUnits is the
        // identity, so a 10 by 20 size at scale 2 gives 20 by 40.
        PointF pt = toUnits(size.toPointF().copy(), graphics).copy();
        return new SizeF(pt.getX() * scale, pt.getY() * scale);
    }

    public float fitNodeToSize(PathElement node, SizeF size, GraphicsRenderer graphics,
            float fontSize, float y, float width, float height) {
        if (node == null) {
            throw new ArgumentNullException2("aps");
        }

        if (graphics == null) {
            throw new ArgumentNullException2("graphics");
        }

        if (width <= 0) {
            throw new ArgumentOutOfRangeException3("width");
        }

        if (height <= 0) {
            throw new ArgumentOutOfRangeException3("height");
        }

        Matrix trf = computeBounds(graphics, fontSize, y);

        // The target box is converted to pixels and the smaller ratio is chosen, so the node fits
        // both ways. For example, a box converting to 200 by 100 for a 50 by 50 size gives min(4,
        // 2) = 2.
        PointF scales = toPixels(new PointF(width, height), graphics).copy();
        float scale = MathUtil2.min(scales.getX() / size.getWidth(), scales.getY() / size.getHeight());
        trf.scale(scale, scale, 0);

        Matrix prev = graphics.getCurrentTransform();
        graphics.setCurrentTransform(trf);
        renderNode(node, graphics);
        graphics.setCurrentTransform(prev);

        return scale;
    }

    /**
     * Keeps the first four matrix elements of the current transform and converts only its
     * translation to pixels. It then appends a translation by the converted left and top.
     */
    private static Matrix computeBounds(GraphicsRenderer graphics, float left, float top) {
        Matrix t = graphics.getCurrentTransform();

        PointF loc = toPixels(new PointF(t.getTranslateX(), t.getTranslateY()), graphics).copy();
        float[] v = t.getElements();
        Matrix trf = new Matrix(
                v[0], v[1], v[2],
                v[3], loc.getX(), loc.getY());

        PointF off = toPixels(new PointF(left, top), graphics).copy();
        trf.translate(off.getX(), off.getY(), 0);
        return trf;
    }

    /**
     * Converts a point according to the renderer's width-scale code, then multiplies both
     * coordinates by the height scale. The point argument is modified in place, so callers pass a
     * fresh point. Codes 0 and 3 leave values as they are. Code 1 uses 100 dpi when both device
     * dpi values are at least 300, and the device dpi otherwise. Code 2 always uses device dpi, 4
     * treats values as inches, 5 uses 300 dpi and 6 treats values as millimetres. Any other code
     * throws InvalidOperationException.
     */
    private static PointF toPixels(PointF point, GraphicsRenderer graphics) {
        switch (graphics.getWidthScale()) {
        case 0:
        case 3:
            break;
        case 1:
            if (graphics.getDpiX() >= 300F && graphics.getDpiY() >= 300F) {
                point.setX((float) UnitConverter.pixelsToPointsAtDpi(point.getX(), 100.0));
                point.setY((float) UnitConverter.pixelsToPointsAtDpi(point.getY(), 100.0));
            } else {
                point.setX((float) UnitConverter.pixelsToPointsAtDpi(point.getX(), graphics.getDpiX()));
                point.setY((float) UnitConverter.pixelsToPointsAtDpi(point.getY(), graphics.getDpiY()));
            }

            break;

        case 2:
            point.setX((float) UnitConverter.pixelsToPointsAtDpi(point.getX(), graphics.getDpiX()));
            point.setY((float) UnitConverter.pixelsToPointsAtDpi(point.getY(), graphics.getDpiY()));
            break;

        case 4:
            point.setX((float) UnitConverter.inchesToPoints(point.getX()));
            point.setY((float) UnitConverter.inchesToPoints(point.getY()));
            break;

        case 5:
            point.setX((float) UnitConverter.pixelsToPointsAtDpi(point.getX(), 300.0));
            point.setY((float) UnitConverter.pixelsToPointsAtDpi(point.getY(), 300.0));
            break;

        case 6:
            point.setX((float) UnitConverter.mmToPoints(point.getX()));
            point.setY((float) UnitConverter.mmToPoints(point.getY()));
            break;

        default:
            throw new InvalidOperationException("Unknown graphics unit.");
        }
        return new PointF(point.getX() * graphics.getHeightScale(), point.getY() * graphics.getHeightScale());
    }

    /**
     * Divides by the factor for a single unit, undoing toPixels for its linear conversions. For
     * example, if toPixels maps (1,1) to (2,2), then (10,6) becomes (5,3).
     */
    private static PointF toUnits(PointF point, GraphicsRenderer graphics) {
        PointF pt = toPixels(new PointF(1.0F, 1.0F), graphics).copy();
        return new PointF(point.getX() / pt.getX(), point.getY() / pt.getY());
    }

    @Override
    public void renderEntry(MovieData movie) {
        // Text under 0.1 in size is skipped before beginNode, so nothing is pushed and no endNode
        // is needed.
        if (movie.getFont().getSize() < 0.1F) {
            return;
        }

        beginNode(movie);
        PointF loc = new PointF(movie.getX(), movie.getY());
        // Fill and outline are independent: with a brush the text is drawn filled, and with a pen
        // its outline is built as a path and stroked. A node with both gets both.
        if (movie.getBrush() != null) {
            Brush3 br = com.aspose.slides.core.fontcore.BrushConverter.toBrush(movie.getBrush());
            try {
                FontDescriptor font = com.aspose.slides.core.fontcore.AnnotationFlags.toDescriptor(movie.getFont(), resources);
                try {
                    graphics.drawTextRunWithOptions(movie.getText(), font, br, loc.copy(), defaultPaint);
                } finally {
                    if (font != null) {
                        font.dispose();
                    }
                }

            } finally {
                if (br != null) {
                    br.dispose();
                }
            }

        }

        if (movie.getPen() != null) {
            GraphicsPath textPath = new GraphicsPath();

            FontDescriptor font = com.aspose.slides.core.fontcore.AnnotationFlags.toDescriptor(movie.getFont(), resources);
            try {
                textPath.drawStringF(movie.getText(), font.getFamily(), font.getStyle(), movie.getFont().getSize(), loc.copy(), defaultPaint);
            } finally {
                if (font != null) {
                    font.dispose();
                }
            }

            Pen pen = com.aspose.slides.core.fontcore.ExtensionLookup.toPen(movie.getPen());
            try {
                graphics.drawPath(pen, textPath);
            } finally {
                if (pen != null) {
                    pen.dispose();
                }
            }
        }

        endNode(movie);
    }

    /**
     * Only begins the node; the matching endNode runs in skipImage, so the two calls must come in
     * pairs for the stacks to balance.
     */
    @Override
    public void renderImage(ImageNode image) {
        beginNode(image);
    }

    @Override
    public void skipImage(ImageNode image) {
        endNode(image);
    }

    @Override
    public void renderPath(PathCommand path) {
        beginNode(path);
        pathBuilder.renderPath(path);
    }

    @Override
    public void endPath(PathCommand path) {
        // The builder closes the path first, so fill and stroke both draw the finished geometry.
        // Fill comes before stroke, so the outline is drawn over it.
        pathBuilder.endPath(path);

        // Each brush and pen is converted per path and disposed right after its draw, even if
        // drawing throws.
        if (path.getFillBrush() != null) {
            Brush3 fillBrush = com.aspose.slides.core.fontcore.BrushConverter.toBrush(path.getFillBrush());
            try {
                graphics.drawPath(fillBrush, pathBuilder.getPath());
            } finally {
                if (fillBrush != null) {
                    fillBrush.dispose();
                }
            }
        }

        if (path.getPen() != null) {
            Pen pen = com.aspose.slides.core.fontcore.ExtensionLookup.toPen(path.getPen());
            try {
                graphics.drawPath(pen, pathBuilder.getPath());
            } finally {
                if (pen != null) {
                    pen.dispose();
                }
            }
        }

        endNode(path);
    }

    @Override
    public void applyFill(SegmentBatch segment) {
        pathBuilder.applyFill(segment);
    }

    @Override
    public void applyStroke(SegmentBatch group) {
        pathBuilder.applyStroke(group);
    }

    @Override
    public void applyTransform(PathSegmentList transform) {
        pathBuilder.applyTransform(transform);
    }

    @Override
    public void applyClip(BezierSegment bezierSegment) {
        pathBuilder.applyClip(bezierSegment);
    }

    private void renderMetafile(Metafile metafile) {
        // The metafile bytes are decoded into an image that is disposed when drawing ends, even on
        // failure.
        ImageBase image = ImageBase.fromStream(new ByteBuffer2(metafile.getData()));
        try {
            ImageStream stream = metafile.getStream();
            RenderState clip = null;
            // A clip is built only when the metafile has one; otherwise null is passed to the
            // draw.
            if (metafile.getClip() != null) {
                clip = new RenderState();
                clip.copyPoints(
                        metafile.getClip().getStart().getValues().toPoints(),
                        metafile.getClip().getEnd().getValues().toPoints());
            }

            // The flags start as code 2 and getBounds may change them; the assertion checks they
            // are still 2 before they are passed on.
            Ref flags = new Ref<>(BitMath.toFlags(2));
            RectangleF src = image.getBounds(flags).getSize();
            int flagsValue = (Integer) flags.value;
            com.aspose.slides.encoding.Diagnostics.assertCondition(flagsValue == 2);

            RectangleF dbox = metafile.getBounds().getSize();
            // Three corners of the destination box (top-left, top-right and bottom-left) are
            // passed as the destination points.
            PointF[] points = {
                    dbox.getLocation(),
                    new PointF(dbox.getX() + dbox.getWidth(), dbox.getY()),
                    new PointF(dbox.getX(), dbox.getY() + dbox.getHeight()),
            };

            if (!ImageStream.isEmpty(stream)) {
                stream.createRegion(src.getSize()).subtractRectF(src);
            }

            graphics.drawImagePoints(image, points, src.getSize(), flagsValue, clip);
        } finally {
            if (image != null)
                image.dispose();
        }
    }

    /**
     * The transform is saved before the node's matrix is combined with order 0, and that matrix is
     * disposed after use.
     */
    private void beginNode(RenderNode node) {
        if (NodeTypes.hasTransform(node)) {
            clipStack.push(graphics.getCurrentTransform().copy());

            Matrix m = com.aspose.slides.core.fontcore.MatrixConverter.toMatrix(node.getTransform());
            try {
                graphics.multiplyTransformWithOrder(m, 0);
            } finally {
                if (m != null)
                    m.dispose();
            }
        }

        // For group nodes, the current clip is cloned and saved. The element's path is then built
        // by the path builder and passed to fillPath.
        if (NodeTypes.hasGroup(node)) {
            groupStack.push(graphics.getClipRegion().cloneRegion());
            node.getElement().accept(pathBuilder);
            graphics.fillPath(pathBuilder.getPath(), 1);
        }
    }

    /**
     * Restores in the reverse of beginNode's order: the group's clip region first, then the saved
     * transform.
     */
    private void endNode(RenderNode node) {
        if (NodeTypes.hasGroup(node)) {
            graphics.setClipRegion((Region) groupStack.pop());
        }
        if (NodeTypes.hasTransform(node)) {
            graphics.setCurrentTransform((Matrix) clipStack.pop());
        }
    }

    static {
        // Built once for all text drawing: a copy of the generic typographic format with bit 0x800
        // added to its hotkey-prefix value.
        StringFormat fmt = new StringFormat(StringFormat.createGenericTypographic());
        fmt.setHotkeyPrefix(fmt.getHotkeyPrefix() | 0x800);
        defaultPaint = fmt;
    }
}
