/*
 * Abstract base for renderers that draw onto a raster image through a GraphicsRenderer canvas,
 * keeping a transformation matrix and a cached shadow direction derived from a default matrix. The
 * constructor either adopts a caller's bitmap or creates and owns a 32x32 one, builds the canvas
 * at 96 dpi, then restores the bitmap's earlier resolution. Shape helpers for rectangles, ellipses
 * and polylines build a temporary GraphicsPath and hand it to the subclass's drawPath. Path-style
 * calls take a copy of the matrix, change it and store it back, which also runs the subclass's
 * resetOffset hook. dispose releases the canvas and, if owned, the bitmap.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Hashtable;

abstract class BaseRenderer implements com.aspose.slides.arrays.Disposable
{
    /**
     * Current transformation matrix; null until setAttributes is first called, and handed out only
     * as copies.
     */
    private com.aspose.slides.drawing.core.Matrix attributes;
    protected final com.aspose.slides.drawing.render.RasterImage bitmap;
    protected final com.aspose.slides.drawing.render.GraphicsRenderer canvas;
    /**
     * True only when the constructor created the bitmap itself, so releaseResources disposes it; a
     * bitmap passed in by the caller is not disposed here.
     */
    protected final boolean ownsBitmap;
    protected final com.aspose.slides.drawing.render.StringFormat paint;
    /**
     * Cached unit direction used to shift shadow strikethrough bars; the zero vector means it has
     * not been computed yet, see getNormalizedOffset.
     */
    private com.aspose.slides.drawing.render.PointF offset = new com.aspose.slides.drawing.render.PointF();
    private boolean disposed;

    protected BaseRenderer(com.aspose.slides.drawing.render.RasterImage bitmap)
    {
        this.offset = new com.aspose.slides.drawing.render.PointF(0, 0);

        // String format used to measure the text
        this.paint = new com.aspose.slides.drawing.render.StringFormat(
                com.aspose.slides.drawing.render.StringFormat.createGenericTypographic());
        this.paint.setHotkeyPrefix(this.paint.getHotkeyPrefix() | 0x800);

        // Initialize the drawing surface
        if (bitmap != null)
        {
            this.bitmap = bitmap;
            this.ownsBitmap = false;
        }
        else
        {
            // With no bitmap supplied, a small 32x32 surface is created so the canvas still
            // exists, for example for text measurement, and it is marked as owned.
            this.bitmap = new com.aspose.slides.drawing.render.RasterImage((int) 32, (int) 32);
            this.ownsBitmap = true;
        }

        // Captures the bitmap's resolution before it is forced to 96. It is applied as the
        // resolution again once the canvas exists, so the canvas is always created
        // under 96 dpi.
        com.aspose.slides.drawing.render.SizeF dpi = new com.aspose.slides.drawing.render.SizeF(
                this.bitmap.getHorizontalResolution(), this.bitmap.getVerticalResolution());

        // Always set up in 96-dpi environment
        this.bitmap.setResolution(96, 96);

        // Initialize the surface
        this.canvas = com.aspose.slides.drawing.render.GraphicsRenderer.create(this.bitmap);
        // A zero horizontal or vertical resolution is not restored, so such a bitmap keeps the 96
        // dpi set above.
        if (dpi.getWidth() != 0 && dpi.getHeight() != 0)
        {
            this.bitmap.setResolution(dpi.getWidth(), dpi.getHeight());
        }

        this.canvas.setInterpolation(4);
        this.canvas.setAntialiasing(4);
        this.canvas.setTextAntialiasing(4);
    }

    /**
     * Returns a copy, so changing the result does not alter the renderer until it is passed back
     * to setAttributes; returns null if nothing was set yet.
     */
    public com.aspose.slides.drawing.core.Matrix getAttributes()
    {
        return attributes != null ? attributes.copy() : null;
    }

    public void setAttributes(com.aspose.slides.drawing.core.Matrix value)
    {
        // A null argument is replaced by a new Matrix, so after this call attributes is never
        // null; every change then goes through the subclass's resetOffset(Matrix) hook.
        attributes = value != null ? value : new com.aspose.slides.drawing.core.Matrix();
        resetOffset(attributes);
    }

    protected abstract com.aspose.slides.drawing.core.Matrix getDefaultAttributes();

    protected abstract void resetOffset(com.aspose.slides.drawing.core.Matrix value);

    /**
     * Read-modify-write: takes a copy of the matrix, appends the move and stores it back through
     * setAttributes so resetOffset runs. Requires that attributes was set before, since
     * getAttributes returns null otherwise.
     */
    public void moveTo(float x, float y, int unit)
    {
        com.aspose.slides.drawing.core.Matrix l = getAttributes();
        l.appendMove(x, y, unit);
        setAttributes(l);
    }

    public void lineTo(float x, float y, int unit)
    {
        com.aspose.slides.drawing.core.Matrix l = getAttributes();
        l.appendLine(x, y, unit);
        setAttributes(l);        
    }

    public void setPoint(float x, float y, int unit)
    {
        // Same pattern as moveTo, but the new matrix comes from MatrixOps.withPoint instead of a
        // change made in place.
        setAttributes(MatrixOps.withPoint(getAttributes(), x, y, unit));
    }

    public void setLineWidth(float value, int units)
    {
        com.aspose.slides.drawing.core.Matrix l = getAttributes();
        l.setWidth(value, units);
        setAttributes(l);
    }

    /**
     * The two-argument overloads pass unit 0 to the three-argument forms.
     */
    public void moveTo(float x, float y)
    {
        moveTo(x, y, 0);
    }

    public void lineTo(float x, float y)
    {
        lineTo(x, y, 0);
    }

    public void setPoint(float x, float y)
    {
        setPoint(x, y, 0);
    }

    public void setLineWidth(float v)
    {
        setLineWidth(v, 0);
    }

    /**
     * Zeroes the cached shadow direction so the next getNormalizedOffset call recomputes it from
     * the default matrix.
     */
    protected void resetOffset()
    {
        offset.setX(0);
        offset.setY(0);
    }

    public abstract float getX();

    public abstract float getY();

    public abstract int getFillMode();

    public abstract int getLineCap();

    public abstract void drawPath(com.aspose.slides.drawing.geometry.GraphicsPath path,
            LineFormatState lineformat, FillRenderer fillStyle);

    public abstract void drawImage(com.aspose.slides.drawing.render.ImageBase value, int x, int y);

    public void drawRect(com.aspose.slides.drawing.render.RectangleF r, LineFormatState l, FillRenderer fill)
    {
        // The temporary path is disposed in the finally block even if drawPath throws; the other
        // shape helpers below follow the same pattern.
        com.aspose.slides.drawing.geometry.GraphicsPath path =
                new com.aspose.slides.drawing.geometry.GraphicsPath();
        try
        {
            path.addRectF(r.toRectangle());
            drawPath(path, l, fill);
        }
        finally
        {
            if (path != null) path.dispose();
        }
    }

    public void drawRect(com.aspose.slides.drawing.render.IntRect r, LineFormatState l, FillRenderer fill)
    {
        com.aspose.slides.drawing.geometry.GraphicsPath path =
                new com.aspose.slides.drawing.geometry.GraphicsPath();
        try
        {
            path.addRect(r.toRectangle());
            drawPath(path, l, fill);
        }
        finally
        {
            if (path != null) path.dispose();
        }
    }

    /**
     Draws an ellipse described by a rectangle of floating point values.
     */
    public void drawEllipse(com.aspose.slides.drawing.render.RectangleF r, LineFormatState l, FillRenderer fill)
    {
        com.aspose.slides.drawing.geometry.GraphicsPath path =
                new com.aspose.slides.drawing.geometry.GraphicsPath();
        try
        {
            path.addEllipseRectF(r.toRectangle());
            drawPath(path, l, fill);
        }
        finally
        {
            if (path != null) path.dispose();
        }
    }

    /**
     Draws an ellipse described by a rectangle of integer values.
     */
    public void drawEllipse(com.aspose.slides.drawing.render.IntRect r, LineFormatState l, FillRenderer fill)
    {
        com.aspose.slides.drawing.geometry.GraphicsPath path =
                new com.aspose.slides.drawing.geometry.GraphicsPath();
        try
        {
            path.addEllipseRect(r.toRectangle());
            drawPath(path, l, fill);
        }
        finally
        {
            if (path != null) path.dispose();
        }
    }

    public void drawPolyline(LineFormatState lineformat, com.aspose.slides.drawing.render.PointF[] points)
    {
        com.aspose.slides.drawing.geometry.GraphicsPath path =
                new com.aspose.slides.drawing.geometry.GraphicsPath();
        try
        {
            path.addPolylineF(points);
            // A null fill is passed, so polylines are only stroked with the line format.
            drawPath(path, lineformat, null);
        }
        finally
        {
            if (path != null) path.dispose();
        }
    }

    public void drawPolyline(LineFormatState lineformat, com.aspose.slides.drawing.render.IntPoint[] points)
    {
        com.aspose.slides.drawing.geometry.GraphicsPath path =
                new com.aspose.slides.drawing.geometry.GraphicsPath();
        try
        {
            path.addPolyline(points);
            drawPath(path, lineformat, null);
        }
        finally
        {
            if (path != null) path.dispose();
        }
    }

    /**
     Measures the text with a specified origin point and style.
     */
    public com.aspose.slides.drawing.render.SizeF measureText(String text,
            com.aspose.slides.drawing.render.PointF origin, TextStyle style)
    {
        // Strip an enclosing left-to-right override / pop directional formatting pair
        if (text.length() > 2 && text.charAt(0) == '\u202D' && text.charAt(text.length() - 1) == '\u202C')
        {
            text = com.aspose.slides.arrays.StringHelper.substring(text, 1, text.length() - 2);
        }

        FontInfo metrics = style.createMetrics();
        com.aspose.slides.drawing.render.SizeF size = new com.aspose.slides.drawing.render.SizeF();

        // Measuring on the shared canvas runs under a global lock.
        synchronized (SyncLock.getLock())
        {
            // The bounds of the measured text are copied into size; the origin is passed as a copy
            // of the caller's point.
            canvas.measureStringInPath(text, metrics.getFont(), origin.copy(), paint).copyBoundsTo(size);
        }

        // Extra spacing is applied only to non-empty text whose character spacing exceeds 0.005 in
        // magnitude or whose line spacing is non-zero.
        if (text.length() > 0
                && (com.aspose.slides.arrays.MathUtil2.abs(style.getSpacing()) > 0.005
                        || !com.aspose.slides.arrays.FloatUtil.isZero(style.getLineSpacing())))
        {
            // count is the number of characters for which TextFlagUtils.isLetterLike returns
            // false.
            int count = 0;
            for (int index = 0; index < text.length(); index++)
            {
                if (!TextFlagUtils.isLetterLike(text.charAt(index)))
                {
                    count++;
                }
            }
            // A non-zero line spacing replaces the measured width with lineSpacing * count before
            // the spacing is added. Example: count 3, line spacing 2, spacing 0.5 gives 3*2 +
            // 3*0.5 = 7.5; with line spacing 0, a measured width of 40 becomes 41.5.
            if (!com.aspose.slides.arrays.FloatUtil.isZero(style.getLineSpacing()))
            {
                size.setWidth(style.getLineSpacing() * count);
            }
            size.setWidth(size.getWidth() + count * style.getSpacing());
        }

        return size;
    }

    public abstract void drawString(String text, com.aspose.slides.drawing.render.RectangleF bounds,
            TextStyle style);

    /**
     * The link and hyperlink hooks, reset and release do nothing in this class; subclasses may
     * override them.
     */
    public void beginLink(Link link)
    {
    }

    public void beginHyperlink(HyperlinkEx ex)
    {
    }

    public void endLink()
    {
    }

    public void endLink(Link link)
    {
    }

    public void endHyperlink(HyperlinkEx ex)
    {
    }

    public void endHyperlink()
    {
    }

    public void reset()
    {
    }

    public void release()
    {
    }

    /**
     Draws the source part of the image into the destination rectangle.
     */
    public abstract void drawPpImage(PPImage ppimage, com.aspose.slides.drawing.render.RectangleF destination,
            com.aspose.slides.drawing.render.RectangleF source, RenderState state);

    /**
     Draws the whole image into the destination rectangle.
     */
    public void drawPpImage(PPImage ppimage, com.aspose.slides.drawing.render.RectangleF destination,
            RenderState state)
    {
        // The source rectangle covers the whole image, from (0,0) to getWidth3 by getHeight3.
        drawPpImage(ppimage, destination.toRectangle(), new com.aspose.slides.drawing.render.RectangleF(
                0,
                0,
                ppimage.getWidth3(),
                ppimage.getHeight3()),
                state);
    }

    /**
     * Returns null in this class.
     */
    public Hashtable getHyperlinks()
    {
        return null;
    }

    public abstract void drawImageEx(ImageEx ex, com.aspose.slides.drawing.render.RectangleF destination,
            com.aspose.slides.drawing.render.RectangleF source, RenderState state);

    public void drawImageEx(ImageEx ex, com.aspose.slides.drawing.render.RectangleF destination,
            RenderState state)
    {
        // Unlike drawPpImage, the source rectangle comes from the image's own x, y, width and
        // height.
        drawImageEx(ex, destination.toRectangle(), new com.aspose.slides.drawing.render.RectangleF(
                ex.getX(),
                ex.getY(),
                ex.getWidth(),
                ex.getHeight()), state);
    }

    public void dispose()
    {
        // Releases the canvas and an owned bitmap first, then registers this object with
        // ResourceRegistry.
        releaseResources(true);
        com.aspose.slides.platform.system.ResourceRegistry.register(this);
    }

    protected void drawArrowHead(com.aspose.slides.drawing.render.RectangleF bounds, float thickness,
            TextStyle style, boolean shadow)
    {
        float y = bounds.getY();
        float x = bounds.getX();

        // Shadow bars are moved along the unit offset direction scaled by font size / 15. Example:
        // offset (0.7071, 0.7071) and font size 30 move x and y by about 1.414 each.
        if (shadow)
        {
            // Shift by the normalized offset scaled with the font size
            com.aspose.slides.drawing.render.PointF shift = getNormalizedOffset().copy();
            x += shift.getX() * style.getFontSizeShort() / 15.0F;
            y += shift.getY() * style.getFontSizeShort() / 15.0F;
        }

        com.aspose.slides.drawing.geometry.GraphicsPath path =
                new com.aspose.slides.drawing.geometry.GraphicsPath(1);
        // Type 1 adds one bar at 70% of thickness below y; type 2 adds two bars at 65% and 75%.
        // Each bar is as wide as bounds and 6% of thickness high. Any other type leaves the path
        // empty.
        switch (style.getStrikethroughType())
        {
            case 1:
                path.addRectF(
                        new com.aspose.slides.drawing.render.RectangleF(x, y + thickness * 0.70F,
                                bounds.getWidth(), thickness * 0.06F));
                break;
            case 2:
                path.addRectF(
                        new com.aspose.slides.drawing.render.RectangleF(x, y + thickness * 0.65F,
                                bounds.getWidth(), thickness * 0.06F));
                path.addRectF(
                        new com.aspose.slides.drawing.render.RectangleF(x, y + thickness * 0.75F,
                                bounds.getWidth(), thickness * 0.06F));
                break;
        }

        // For the shadow, the outline copies the text fill's line format but takes the shadow
        // color, and the fill is the shadow color; with no text fill the line format stays null.
        if (shadow)
        {
            LineFormatState lineFormat = null;
            if (style.getTextFill() != null)
            {
                lineFormat = new LineFormatState(style.getTextFill());
                lineFormat.setFillColor(style.getShadowColor().copy());
            }
            drawPath(path, lineFormat, new FillRenderer(style.getShadowColor().copy()));
        }
        else
        {
            drawPath(path, style.getTextFill(), style.getFill());
        }
        path.dispose();
    }

    protected com.aspose.slides.drawing.render.PointF getNormalizedOffset()
    {
        double length;

        // The offset counts as unset when |x| + |y| is below 1e-5 (10e-6).
        if (com.aspose.slides.arrays.MathUtil2.abs(offset.getX())
                + com.aspose.slides.arrays.MathUtil2.abs(offset.getY()) < 10e-6)
        {
            // The point (1,1) is mapped through a copy of the default matrix and scaled to unit
            // length. Example: an identity matrix gives (1,1) with length about 1.414, so the
            // offset becomes (0.7071, 0.7071). The result stays cached until resetOffset zeroes
            // it.
            com.aspose.slides.drawing.core.Matrix matrix = MatrixOps.copyOf(getDefaultAttributes().copy());
            com.aspose.slides.drawing.render.PointF[] points = new com.aspose.slides.drawing.render.PointF[] {
                    new com.aspose.slides.drawing.render.PointF(1, 1) };

            MatrixOps.transformPoints(matrix, points);

            length = com.aspose.slides.arrays.MathUtil2.sqrt(
                    points[0].getX() * points[0].getX() + points[0].getY() * points[0].getY());

            offset = new com.aspose.slides.drawing.render.PointF(
                    (float) (points[0].getX() / length),
                    (float) (points[0].getY() / length));
        }

        // Returns the cached field itself, not a copy; drawArrowHead copies it before use.
        return offset;
    }

    protected static float measureFontHeight(FontInfo metrics,
            com.aspose.slides.drawing.render.GraphicsRenderer graphics)
    {
        com.aspose.slides.drawing.render.FontFamilyInfo family = metrics.getFont().getFamilyInfo();
        // Scales the font's measured height by the share of the family's em height taken by the
        // ascent. Example: height 20 with an ascent of 1600 out of 2000 units gives 16.
        return metrics.getFont().measureHeight(graphics) * family.getAscent(metrics.getStyle())
                / family.getHeightInUnits(metrics.getStyle());
    }

    protected void releaseResources(boolean select)
    {
        // The disposed flag makes repeated calls do nothing. With select false the object is only
        // marked disposed, and neither canvas nor bitmap is disposed.
        if (!this.disposed)
        {
            if (select)
            {
                this.canvas.dispose();

                if (this.ownsBitmap)
                {
                    this.bitmap.dispose();
                }
            }

            this.disposed = true;
        }
    }
}
