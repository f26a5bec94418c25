/*
 * Turns canvas drawing and text calls into document elements. Each operation builds a LineSegment,
 * Arc, Circle, CubicCurve, Rectangle2, Path or text item. Inside a path it is buffered in
 * pathPoints; otherwise it is styled and added to the current Shape2 part, `source`. setMode must
 * run first, because it sets position and current and opens the first part. Later state changes
 * close an empty part and open a new one. groupElements and flushGroups fold buffered elements
 * into blocks, and setBorder emits the first block. Text goes through sourceRef, and position is
 * read back from the writer's cursor in canvas units.
 */
package aspose.pcl.drawing;

import aspose.pcl.composer.Composer;
import aspose.pcl.document.Arc;
import aspose.pcl.document.Circle;
import aspose.pcl.document.CubicCurve;
import aspose.pcl.document.Element2;
import aspose.pcl.document.ElementBlock;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.document.GraphicsPath;
import aspose.pcl.document.LineSegment;
import aspose.pcl.document.Page;
import aspose.pcl.document.Path;
import aspose.pcl.document.Rectangle2;
import aspose.pcl.document.Shape2;
import aspose.pcl.document.TextItem;
import aspose.pcl.document.TextItem2;
import aspose.pcl.font2.ComposerPageSink;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.font2.TextStyleSink;

import java.awt.geom.Point2D;

public class PathBuilder extends AbstractCanvas<Shape2, Element2>
{
    protected Composer composer;
    protected ComposerPageSink helper;
    /**
     * Holds grouped Paths and Circles, and after flushGroups a single ElementBlock wrapping them.
     */
    protected java.util.List<Page> blocks = new java.util.ArrayList<Page>();

    public PathBuilder(Composer composer)
    {
        this.composer = composer;
        // The page sink and the text writer both hold this builder, so they share its canvas
        // state.
        helper = new ComposerPageSink(composer, this);
        sourceRef = new TextWriter<PathBuilder>(this);
    }

    @Override
    public final void clipPath(boolean relative, float[] buffer)
    {
        super.clipPath(relative, buffer);

        addPolyline(buffer);
    }

    @Override
    public final void addPolyline(float[] array)
    {
        super.addPolyline(array);

        if (array == null || array.length == 0) {
            return;
        }

        // The padded copy is used from here on, and its last pair becomes the new position.
        float[] buffer = padToEven(array);

        float[] points;
        // A path that was just closed gets no leading point; otherwise the current position is put
        // in front of the vertices.
        if (inPath && closed) {
            points = new float[buffer.length];

            // With clipping set, each pair is an offset from the previous point; for example
            // position (10,20) with {1,2,3,4} gives {11,22,14,26}, leaving position at (14,26).
            if (clipping) {
                for (int i = 0; i < buffer.length; i += 2) {
                    points[i] = position.x + buffer[i];
                    points[i + 1] = position.y + buffer[i + 1];

                    position.x = points[i];
                    position.y = points[i + 1];
                }
            } else {
                System.arraycopy(buffer, 0, points, 0, buffer.length);
                position.x = buffer[buffer.length - 2];
                position.y = buffer[buffer.length - 1];
            }

            // Cleared so the next polyline in the path starts from the current position.
            closed = false;
        } else {
            points = new float[buffer.length + 2];

            points[0] = position.x;
            points[1] = position.y;

            if (clipping) {
                for (int i = 0; i < buffer.length; i += 2) {
                    points[i + 2] = position.x + buffer[i];
                    points[i + 2 + 1] = position.y + buffer[i + 1];

                    position.x = points[i + 2];
                    position.y = points[i + 2 + 1];
                }
            } else {
                System.arraycopy(buffer, 0, points, 2, buffer.length);
                position.x = buffer[buffer.length - 2];
                position.y = buffer[buffer.length - 1];
            }
        }

        if (strokeOn) {
            LineSegment segment = new LineSegment(points);

            if (inPath) {
                pathPoints.add(segment);
            } else {
                applyStyle(segment, false, null);

                source.segments.add(segment);
            }
        }

        // Only codes above 0x20 are drawn as markers, one at each vertex, scaled from canvas units
        // to output units by unit times scale.
        if (charPending && charCode > 0x20) {
            String value = String.valueOf(charCode);

            FontInfo2 fontCopy = font;

            if (!active) {
                fontCopy = fontAlt;
            }

            // Fill style is applied to the object returned by copy() rather than to the canvas
            // font field.
            fontCopy = fontCopy.copy();

            applyFillStyle(fontCopy);

            // only the first laid out item is kept for each point
            for (int i = 0; i < buffer.length; i += 2) {
                TextItem2 item = (TextItem2) sourceRef
                        .layoutText(value, buffer[i] * unitX * scaleX, buffer[i + 1] * unitY * scaleY, fontCopy)
                        .get(0);

                source.texts.add(item);
            }
        }
    }

    @Override
    public final void showText(String text)
    {
        FontInfo2 fontCopy = font;

        if (!active) {
            fontCopy = fontAlt;
        }

        // Canvas units are scaled to output units here; syncPosition later divides by the same
        // factors.
        float x = position.x * unitX * scaleX;
        float y = position.y * unitY * scaleY;

        fontCopy = fontCopy.copy();

        applyFillStyle(fontCopy);

        java.util.List items = sourceRef.layoutText(text, x, y, fontCopy);

        if (items.size() > 0) {
            for (TextItem2 elem : (java.util.List<TextItem2>) items) {
                source.texts.add(elem);
            }

            // Position is re-read only when layout produced at least one item.
            syncPosition();
        }
    }

    @Override
    public final void moveTextBy(float dx, float dy)
    {
        // A zero move does nothing: there is no layout and no resync.
        if (dx == 0 && dy == 0)
            return;

        // The writer is called at the current position before the advance, and position is then
        // read back from its cursor.
        showText(null);

        sourceRef.advance(dx, dy);

        syncPosition();
    }

    @Override
    public final void finishDocument()
    {
        // syncPosition below reads getCursor(), so showText(null) runs first when no cursor exists
        // yet.
        if (sourceRef.getCursor() == null) {
            showText(null);
        }

        sourceRef.newLine();

        syncPosition();
    }

    @Override
    public final void applyState(FontInfo2 fontInfo, boolean b)
    {
        super.applyState(fontInfo, b);

        // Fonts reach the writer only after a cursor exists; before that, text calls take font or
        // fontAlt directly.
        if (sourceRef.getCursor() != null) {
            if (b) {
                sourceRef.setFont(font);
            } else {
                sourceRef.setFont(fontAlt);
            }
        }
    }

    @Override
    public final void saveState()
    {
        super.saveState();

        if (sourceRef.getCursor() != null) {
            sourceRef.setFont(font);
        }
    }

    @Override
    public final void restoreState()
    {
        super.restoreState();

        if (sourceRef.getCursor() != null) {
            sourceRef.setFont(fontAlt);
        }
    }

    @Override
    public void setMode(int mode)
    {
        super.setMode(mode);

        // Mode 0 always resets position to the origin, and other modes only do so when there is
        // none yet.
        if (mode == 0 || position == null) {
            position = new Point2D.Float(0, 0);
        }

        // The default current point is the logical page origin shifted down by the page height.
        if (current == null) {
            current = new Point2D.Float(
                    composer.getCurrentLogicalPage().getOriginX(),
                    composer
                            .getCurrentLogicalPage().getOriginY()
                            + composer
                            .getCurrentLogicalPage().getHeight());
        }

        // A value of -1 marks an unset size. current must already exist here because its x is
        // subtracted.
        if (width == -1) {
            setLineWidth(LayoutMath.lineWidth(composer
                    .getCurrentLogicalPage()) - current.x);
        }

        // This reduces to bottomEdge - current.y; for example top 792, bottomEdge 36 and current.y
        // 100 give 692 - 756 = -64.
        if (height == -1) {
            setFontSize((composer.getCurrentLogicalPage().getPageBox().getTop() - current.y)
                    - (composer.getCurrentLogicalPage()
                    .getPageBox().getTop() - composer
                    .getCurrentLogicalPage().getBottomEdge()));
        }

        recalculate();

        // Earlier parts are dropped and a fresh part is opened from the values just computed.
        pointList.clear();

        createCurrentPart();
    }

    @Override
    public java.util.List<Shape2> getPointList()
    {
        // Drops an empty trailing part so callers never receive it.
        discardEmptyPart();

        return super.getPointList();
    }

    @Override
    public void reset()
    {
        super.reset();

        this.blocks.clear();
    }

    @Override
    public void groupElements()
    {
        super.groupElements();

        // Elements that are TextItem instances are collected into a Path. Each Circle closes the
        // pending Path and is then added as its own block, which keeps the drawing order.
        if (pathPoints.size() <= 0) {
            return;
        }

        Path xpath = new Path();

        for (Element2 elm : pathPoints) {
            if (elm instanceof TextItem) {
                xpath.segments.add((TextItem) elm);
            } else if (elm instanceof Circle) {
                if (xpath.segments.size() > 0) {
                    xpath.closePath();
                    blocks.add(xpath);

                    xpath = new Path();
                }

                blocks.add((Circle) elm);
            }
        }

        if (xpath.segments.size() > 0) {
            xpath.closePath();
            blocks.add(xpath);
        }

        pathPoints.clear();
    }

    @Override
    public void flushGroups()
    {
        super.flushGroups();

        groupElements();

        // Every grouped block is wrapped into one ElementBlock, which replaces the contents of
        // blocks.
        ElementBlock block = new ElementBlock();

        for (Page pt : blocks) {
            block.paints.add(pt);
        }

        blocks.clear();

        if (block.paints.size() > 0) {
            blocks.add(block);
        }
    }

    @Override
    public final void appendChar(char c)
    {
        super.appendChar(c);

        sourceRef.setAnchorIndex(0x05);
    }

    @Override
    public final void closePath()
    {
        super.closePath();

        sourceRef.setAnchorIndex(0x01);
    }

    @Override
    public final void setBorder(boolean closePath, FillRule fillRule)
    {
        // blocks.get(0) is cast to ElementBlock, so flushGroups must have run before this call.
        if (blocks.size() <= 0) {
            return;
        }

        ElementBlock block = (ElementBlock) blocks.get(0);

        applyStyle(block, closePath, fillRule);

        source.segments.add(block);
    }

    @Override
    public final void drawEllipseArc(float x, float y, boolean relative, boolean closePath)
    {
        super.drawEllipseArc(x, y, relative, closePath);

        // Pending path elements are flushed so they come before this shape.
        if (inPath) {
            flushGroups();
        }

        float rx, ry, cx, cy;

        Rectangle2 rect;

        // adjust coordinates to rectangle
        if (relative) {
            cx = Math.min(position.x, position.x + x);
            cy = Math.min(position.y, position.y + y);

            rx = Math.abs(x);
            ry = Math.abs(y);

            rect = new Rectangle2(cx, cy, rx, ry);
        } else {
            cx = Math.min(position.x, x);
            cy = Math.min(position.y, y);

            rx = Math.abs(x - position.x);
            ry = Math.abs(y - position.y);

            rect = new Rectangle2(cx, cy, rx, ry);
        }

        applyStyle(rect, closePath, null);

        source.segments.add(rect);
   }

    @Override
    public final void drawCircle(float radius, float startAngle, float endAngle, boolean closePath)
    {
        super.drawCircle(radius, startAngle, endAngle, closePath);

        if (inPath) {
            flushGroups();
        }

        // Only angles of 360 or more are reduced, so 450 becomes 90 and negative angles are left
        // unchanged.
        if (startAngle >= 360) {
            startAngle %= 360;
        }

        // The spoke end is computed with the original angle and signed radius, before the
        // 180-degree shift for a negative radius.
        float pointX = position.x + LayoutMath.horizontalComponent(startAngle, radius);
        float pointY = position.y + LayoutMath.verticalComponent(startAngle, radius);

        if (radius < 0) {
            startAngle += 180f;
        }

        // endAngle is added to the start, so it acts as a sweep; the pie is spoke, arc, then a
        // spoke from the arc's end back to the centre.
        Arc arc = new Arc(position.x, position.y, Math.abs(radius), startAngle, startAngle + endAngle);

        Path path = new Path();

        LineSegment segment1 = new LineSegment(new float[] { position.x, position.y, pointX, pointY });
        path.segments.add(segment1);

        path.segments.add(arc);

        float[] endPoint = arc.getEndPoint();
        LineSegment segment2 = new LineSegment(new float[] { endPoint[0], endPoint[1], position.x, position.y });
        path.segments.add(segment2);

        applyStyle(path, closePath, null);

        source.segments.add(path);
   }

    @Override
    public final void lineTo(float x, float y)
    {
        super.lineTo(x, y);

        // y only reaches the base class; the Circle is built from the current position and x.
        Circle circle = new Circle(position.x, position.y, x);

        if (inPath) {
            pathPoints.add(circle);
        } else {
            applyStyle(circle, false, null);

            source.segments.add(circle);
        }
    }

    @Override
    public final void drawRect(float x, float y, float startAngle, float endAngle, boolean relative)
    {
        super.drawRect(x, y, startAngle, endAngle, relative);

        float radius;
        Point2D.Float center;
        float startAngle1, sweepAngle;
        Arc arc;
        // Relative mode takes the centre as position plus (x,y) with the radius as their
        // hypotenuse; for example position (0,0) and (3,4) give centre (3,4) and radius 5.
        // Absolute mode uses (x,y) as the centre.
        if (relative) {
            radius = LayoutMath.hypotenuse(x, y);
            center = new Point2D.Float(position.x + x, position.y + y);
            startAngle1 = computeAngle(center, position);
            startAngle1 += Math.abs(LayoutMath.angleBetween(
                    center.x, center.y, position.x, position.y));
            sweepAngle = startAngle + startAngle1;
            arc = new Arc(center.x, center.y, radius, startAngle1, sweepAngle);
        } else {
            radius = LayoutMath.distanceBetween(x, position.x, y, position.y);
            center = new Point2D.Float(x, y);
            startAngle1 = computeAngle(center, position);
            startAngle1 += Math.abs(LayoutMath.angleBetween(
                    center.x, center.y, position.x, position.y));
            sweepAngle = startAngle + startAngle1;

            arc = new Arc(center.x, center.y, radius, startAngle1, sweepAngle);
        }

        if (inPath) {
            pathPoints.add(arc);
        } else {
            applyStyle(arc, false, null);

            source.segments.add(arc);
        }

        // Position moves to the point on the circle at sweepAngle, so the next command continues
        // from the arc's end.
        position.x = center.x + LayoutMath.horizontalComponent(sweepAngle, radius);
        position.y = center.y + LayoutMath.verticalComponent(sweepAngle, radius);
    }

    @Override
    public final void drawBezier(float x1, float y1, float x2, float y2, float x3, boolean relative)
    {
        super.drawBezier(x1, y1, x2, y2, x3, relative);

        // Relative offsets are chained: the first point is offset from position, and the second
        // from the first.
        if (relative) {
            x1 += position.x;
            y1 += position.y;
            x2 += x1;
            y2 += y1;
        }

        // Builds the circle through position, (x1,y1) and (x2,y2) from two chord slopes, and x3 is
        // not used here. For example (0,0), (1,1), (2,0) give slopes 1 and -1 and centre (1,0)
        // with radius 1. Equal x values give an infinite slope, and collinear points make the
        // denominator zero; float math then yields infinities or NaN.
        float slope1 = (y1 - position.y) / (x1 - position.x);
        float slope2 = (y2 - y1) / (x2 - x1);

        float cx =
                (slope1 * slope2 * (position.y - y2) + slope2
                        * (position.x + x1) - slope1 * (x1 + x2))
                        / (2 * (slope2 - slope1));

        float cy =
                -(1 / slope2)
                        * (cx - (x1 + x2) / 2) + (y1 + y2) / 2;

        // start and the end points
        float startAngle, sweepAngle;
        startAngle = LayoutMath.angleBetween(cx, cy, position.x, position.y);
        sweepAngle = LayoutMath.angleBetween(cx, cy, x2, y2);

        float radius = LayoutMath.distanceBetween(cx, position.x, cy, position.y);

        Arc arc = new Arc(cx, cy, radius, startAngle, sweepAngle);

        position.x = x2;
        position.y = y2;

        if (inPath) {
            pathPoints.add(arc);
        } else {
            applyStyle(arc, false, null);

            source.segments.add(arc);
        }
   }

    @Override
    public void addPathData(float[] array, boolean relative)
    {
        super.addPathData(array, relative);

        // Fewer than six values cannot form a curve, so nothing is added.
        if (array.length < 6) {
            return;
        }

        padToEven(array);

        // Each group of six values makes one curve, and a remainder is ignored; for example 13
        // values give 2 curves.
        int count = array.length / 6;
        float[] coords;
        for (int i = 0; i < count; i++) {
            coords = new float[8];
            coords[0] = position.x;
            coords[1] = position.y;

            // In relative mode all three points of a segment are offsets from the same start
            // position, not chained.
            if (relative) {
                for (int j = 0; j < 6; j += 2) {
                    coords[j + 2] = position.x + array[i * 6 + j];
                    coords[j + 2 + 1] = position.y + array[i * 6 + j + 1];
                }

                position.x = coords[6];
                position.y = coords[7];
            } else {
                System.arraycopy(array, i * 6, coords, 2, 6);

                position.x = array[i * 6 + 4];
                position.y = array[i * 6 + 5];
            }

            CubicCurve curve = new CubicCurve(coords);

            if (inPath) {
                pathPoints.add(curve);

                if (closed) {
                    closed = false;
                }
            } else {
                applyStyle(curve, false, null);

                source.segments.add(curve);
            }
        }
    }

    @Override
    public final void strokePath(float[] parameters, boolean closePath)
    {
        super.strokePath(parameters, closePath);

        // The pen is set from mapping only when one exists.
        if (mapping != null) {
            setPen(mapping);
        }
    }

    @Override
    public final void setDashPattern(float[] dashPattern)
    {
        super.setDashPattern(dashPattern);

        // Closing the current part and opening a new one gives the new dash pattern to later
        // elements only; the same applies to clip and underline changes.
        discardEmptyPart();

        createCurrentPart();
    }

    @Override
    public final void setClipRegion(Mapping region)
    {
        super.setClipRegion(region);

        discardEmptyPart();

        createCurrentPart();
    }

    @Override
    public final void addClipRegion(Mapping region)
    {
        super.addClipRegion(region);

        discardEmptyPart();

        createCurrentPart();
    }

    @Override
    public final void setUnderline(boolean underline)
    {
        super.setUnderline(underline);

        // Skipped until setMode has opened a first part, since createCurrentPart needs current and
        // the other fields it sets.
        if (source != null) {
            discardEmptyPart();

            createCurrentPart();
        }
    }

    private void createCurrentPart()
    {
        // The new part snapshots canvas state and becomes `source`, so later elements go to it.
        source = new Shape2(width, height);

        source.width = current.x;
        source.height = current.y;

        source.setHeight(textOrigin.y);
        source.setWidth(textOrigin.x);

        source.style.shadowOffset = startPoint.x;
        source.style.shadowBlur = startPoint.y;

        source.style.opacity = style;

        // shift the offsets when the view starts at negative coordinates
        if (viewRect != null) {
            if (viewRect.getMinX() < 0) {
                source.style.shadowOffset -= ((float) viewRect.getMinX() * unitX * scaleX);
            }

            if (viewRect.getMinY() < 0) {
                source.style.shadowBlur -= ((float) viewRect.getMinY() * unitY * scaleY);
            }
        } else
        {
            if (startPoint.x < 0) {
                source.style.shadowOffset = 0;
            }

            if (startPoint.y < 0) {
                source.style.shadowBlur = 0;
            }
        }

        // The clip bounds become a one-rectangle GraphicsPath used as the part's brush.
        if (clipBounds != null) {
            Rectangle2 rect = new Rectangle2(
                    (float) clipBounds.getMinX(),
                    (float) clipBounds.getMinY(),
                    (float) clipBounds.getWidth(),
                    (float) clipBounds.getHeight());

            GraphicsPath input = new GraphicsPath();
            input.components.add(rect);

            source.brush = input;
        }

        source.style.horizontalScale = unitX * scaleX;
        source.style.verticalScale = unitY * scaleY;

        pointList.add(source);
    }

    private void discardEmptyPart()
    {
        // The part is only taken out of pointList; `source` still refers to it until a new part is
        // created.
        if (source != null && (source.segments == null || source.segments.size() == 0)
                && (source.texts == null || source.texts.size() == 0)) {
            pointList.remove(source);
        }
    }

    private void applyStyle(Element2 element, boolean closePath, FillRule fillRule)
    {
        // The width is the current unit in points divided by the absolute output scale.
        element.lineStyle.lineWidth =
                matrix.toPoints(matrix.getCurrentUnit()) / unitX / Math.abs(scaleX);

        element.lineStyle.capStyle = settings.getLineCap();
        element.lineStyle.joinStyle = settings.getLineJoin();
        element.lineStyle.miterLimit = (int) settings.getLineWidth();

        // The dash pattern is consumed by one element: clipPath is cleared after conversion.
        if (clipPath != null) {
            float[] dashArray = clipPath.toDashArray(getDiagonal(), unitX * Math.abs(scaleX));
            clipPath.clear();
            element.lineStyle.dashArray = dashArray;
        }

        // Closed shapes are filled instead of stroked: their outline is hidden, and the fill color
        // goes into shadowColor.
        if (closePath) {
            element.lineStyle.closed = true;
            element.lineStyle.visible = false;

            fill.setColor(matrix.fromPoints(matrix.getCurrentUnit()));

            element.lineStyle.shadowColor = fill.getColor();

            if (fillRule != null) {
                element.lineStyle.fillRule = fillRule.name();
            }
        } else {
            element.lineStyle.color = getStrokeColor();
        }
    }

    protected final void syncPosition()
    {
        // This is the inverse of the scaling in showText. getCursor() must be non-null.
        position.x = sourceRef.getCursor().x / unitX / scaleX;
        position.y = sourceRef.getCursor().y / unitY / scaleY;
    }

    @Override
    public final TextStyleSink getTextEngine()
    {
        return helper;
    }

    @Override
    public final Composer createComposer()
    {
        // Returns the composer given to the constructor, not a new one.
        return composer;
    }
}
