/*
 * Measures where drawing would land instead of painting it. Each draw, fill, string, glyph and
 * image call turns its argument into a shape and hands it to addShape, which maps it through the
 * current transform, limits it to the clip bounds and unions it into dirtyBounds; getDirtyBounds
 * reads the result back. The clip is kept in device space, and setClipShape caches its bounds and
 * Area together so hit tests and clipping need not rebuild them. Transforms and clips are replaced
 * rather than changed in place, so instances made by create can share those objects, and drawing
 * through any of them grows the same dirtyBounds.
 */
package com.aspose.slides.awt;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.security.InvalidParameterException;
import java.text.AttributedCharacterIterator;
import java.util.Map;

// Graphics2D that renders nothing and only accumulates the device bounds of what is drawn.
final class BoundsGraphics
    extends Graphics2D
{
    /**
     * Starts as the empty rectangle at the origin, and Rectangle2D.add takes a union, so the
     * origin stays inside the result: filling (10, 10, 5, 5) alone gives (0, 0, 15, 15).
     */
    private Rectangle2D.Double dirtyBounds = new Rectangle2D.Double();
    /**
     * Clip in device space, already passed through the transform that was in effect when it was
     * set; null means no clip.
     */
    private Shape clipShape = null;
    /**
     * Cached from clipShape by setClipShape, together with clipArea; both are null exactly when
     * clipShape is null, so they must only be set through that method.
     */
    private Rectangle2D clipBounds = null;
    private Area clipArea = null;
    /**
     * null stands for the identity transform; every change goes through setTransformInternal,
     * which also drops the cached fontRenderContext.
     */
    private AffineTransform currentTransform = null;
    /**
     * Takes the default font of the shared scratch graphics; the static initializer has already
     * run by the time any instance is built.
     */
    private Font font = scratchGraphics.getFont();
    private Stroke stroke = null;
    private Paint paint = null;
    private Composite composite = null;
    private Color background = Color.WHITE;
    /**
     * Built lazily from currentTransform by getFontRenderContext and reset whenever the transform
     * changes, so text is measured at the current scale.
     */
    private FontRenderContext fontRenderContext = null;
    /**
     * A null map gives an empty RenderingHints, so an instance starts with no hints.
     */
    private RenderingHints hints = new RenderingHints((Map)null);
    /**
     * 16-by-16 image whose graphics supplies the default font and the FontMetrics returned by
     * getFontMetrics.
     */
    static BufferedImage scratchImage;
    static Graphics2D scratchGraphics;

    public BoundsGraphics()
    {
    }

    /**
     * Fields are copied by reference, so the copy and the original add to one dirtyBounds object
     * and share one hints object until either replaces it.
     */
    private BoundsGraphics(BoundsGraphics g)
    {
        this.dirtyBounds = g.dirtyBounds;
        this.clipShape = g.clipShape;
        this.clipBounds = g.clipBounds;
        this.clipArea = g.clipArea;
        this.currentTransform = g.currentTransform;
        this.font = g.font;
        this.stroke = g.stroke;
        this.paint = g.paint;
        this.composite = g.composite;
        this.background = g.background;
        this.fontRenderContext = g.fontRenderContext;
        this.hints = g.hints;
    }

    public void draw(Shape s)
    {
        addShape(s);
    }

    public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs)
    {
        // Size comes from the observer-aware Image getters; xform turns the rectangle into its
        // transformed outline before addShape applies the current transform on top.
        Shape imageShape = new Rectangle(img.getWidth(obs), img.getHeight(obs));
        if (xform != null)
        {
            imageShape = xform.createTransformedShape(imageShape);
        }
        addShape(imageShape);
        return true;
    }

    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y)
    {
    }

    /**
     * Uses the image's own origin and size mapped by xform; unlike the Image overload, xform is
     * used directly, so it must not be null.
     */
    public void drawRenderedImage(RenderedImage img, AffineTransform xform)
    {
        addShape(xform.createTransformedShape(new Rectangle2D.Double(img.getMinX(), img.getMinY(), img.getWidth(),
            img.getHeight())));
    }

    public void drawRenderableImage(RenderableImage img, AffineTransform xform)
    {
        addShape(xform.createTransformedShape(new Rectangle2D.Double(img.getMinX(), img.getMinY(), img.getWidth(),
            img.getHeight())));
    }

    public void drawString(String str, int x, int y)
    {
        drawString(str, (float)x, (float)y);
    }

    public void drawString(String str, float x, float y)
    {
        // An empty string would make the TextLayout constructor throw IllegalArgumentException, so
        // it adds nothing.
        if (str.length() == 0)
        {
            return;
        }
        // TextLayout bounds are relative to the baseline origin, so shifting by (x, y) puts them
        // in user space: a box with y = -9 drawn at baseline 100 starts at 91.
        TextLayout tl = new TextLayout(str, font, getFontRenderContext());
        Rectangle2D rect = tl.getBounds();
        addShape(new Rectangle2D.Double(rect.getX() + x, rect.getY() + y, rect.getWidth(), rect.getHeight()));
    }

    public void drawString(AttributedCharacterIterator iterator, int x, int y)
    {
        drawString(iterator, (float)x, (float)y);
    }

    public void drawString(AttributedCharacterIterator iterator, float x, float y)
    {
        // Measured as in the String overload, but the fonts come from the iterator's attributes
        // rather than this object's font.
        TextLayout tl = new TextLayout(iterator, getFontRenderContext());
        Rectangle2D rect = tl.getBounds();
        addShape(new Rectangle2D.Double(rect.getX() + x, rect.getY() + y, rect.getWidth(), rect.getHeight()));
    }

    public void drawGlyphVector(GlyphVector g, float x, float y)
    {
        // Visual bounds are already relative to the glyph vector's origin, so only the (x, y)
        // offset is added.
        Rectangle2D rect = g.getVisualBounds();
        addShape(new Rectangle2D.Double(rect.getX() + x, rect.getY() + y, rect.getWidth(), rect.getHeight()));
    }

    public void fill(Shape s)
    {
        addShape(s);
    }

    /**
     * Tests in device space: the shape is stroked if asked, then transformed and cut to the clip
     * Area before it meets rect, which is taken as device coordinates. The clip-bounds check
     * rejects cheaply first. Null arguments throw InvalidParameterException, and onStroke with no
     * stroke set counts as no hit.
     */
    public boolean hit(Rectangle rect, Shape s, boolean onStroke)
    {
        if (rect == null || s == null)
        {
            throw new InvalidParameterException("deviceRect and shape can't be null.");
        }
        if ((clipShape != null) && (!clipBounds.intersects(rect)))
        {
            return false;
        }
        if (onStroke)
        {
            if (stroke == null)
            {
                return false;
            }
            s = stroke.createStrokedShape(s);
        }
        if (currentTransform != null)
        {
            s = currentTransform.createTransformedShape(s);
        }

        Area ar = new Area(s);
        if (clipShape != null)
        {
            ar.intersect(clipArea);
        }

        return ar.intersects(rect);
    }

    public GraphicsConfiguration getDeviceConfiguration()
    {
        return null;
    }

    public void setComposite(Composite comp)
    {
        composite = comp;
    }

    public void setPaint(Paint paint)
    {
        this.paint = paint;
    }

    public void setStroke(Stroke s)
    {
        stroke = s;
    }

    /**
     * Hints are stored only so callers can read them back; addShape does not consult them.
     */
    public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue)
    {
        hints.put(hintKey, hintValue);
    }

    public Object getRenderingHint(RenderingHints.Key hintKey)
    {
        return hints.get(hintKey);
    }

    /**
     * Replaces the hints object rather than filling it, so a copy made earlier by create keeps the
     * old one.
     */
    public void setRenderingHints(Map hints)
    {
        this.hints = new RenderingHints(hints);
    }

    public void addRenderingHints(Map hints)
    {
        this.hints.add(new RenderingHints(hints));
    }

    public RenderingHints getRenderingHints()
    {
        return hints;
    }

    public void translate(int x, int y)
    {
        translate((double)x, (double)y);
    }

    /**
     * Each transform change copies the matrix, changes the copy and installs it, so a matrix
     * shared with a created copy, or one passed to setTransform, is never altered.
     */
    public void translate(double tx, double ty)
    {
        AffineTransform at = copyTransform();
        at.translate(tx, ty);
        setTransformInternal(at);
    }

    public void rotate(double theta)
    {
        AffineTransform at = copyTransform();
        at.rotate(theta);
        setTransformInternal(at);
    }

    public void rotate(double theta, double x, double y)
    {
        AffineTransform at = copyTransform();
        at.rotate(theta, x, y);
        setTransformInternal(at);
    }

    public void scale(double sx, double sy)
    {
        AffineTransform at = copyTransform();
        at.scale(sx, sy);
        setTransformInternal(at);
    }

    public void shear(double shx, double shy)
    {
        AffineTransform at = copyTransform();
        at.shear(shx, shy);
        setTransformInternal(at);
    }

    /**
     * Tx is concatenated on the right, so it acts first on user coordinates: translate(10, 0)
     * followed by transform with a scale of 2 maps x = 1 to 12.
     */
    public void transform(AffineTransform Tx)
    {
        AffineTransform at = copyTransform();
        at.concatenate(Tx);
        setTransformInternal(at);
    }

    public void setTransform(AffineTransform Tx)
    {
        // A null Tx resets to the identity by storing null.
        if (Tx == null)
        {
            setTransformInternal(null);
        }
        else
        {
            setTransformInternal(new AffineTransform(Tx));
        }
    }

    public AffineTransform getTransform()
    {
        // Returns null rather than an identity matrix while no transform has been set.
        if (currentTransform == null)
        {
            return null;
        }
        return (AffineTransform)currentTransform.clone();
    }

    public Paint getPaint()
    {
        return paint;
    }

    public Composite getComposite()
    {
        return composite;
    }

    public void setBackground(Color color)
    {
    }

    public Color getBackground()
    {
        return background;
    }

    public Stroke getStroke()
    {
        return stroke;
    }

    /**
     * Intersects the new shape, in device space, with any existing clip: a clip of (0, 0, 100,
     * 100) followed by clip((50, 50, 100, 100)) leaves (50, 50, 50, 50). With no clip yet, the
     * shape itself becomes the clip.
     */
    public void clip(Shape s)
    {
        if (currentTransform != null)
        {
            s = currentTransform.createTransformedShape(s);
        }
        if (clipShape != null)
        {
            Area ar = new Area(s);
            ar.intersect(clipArea);
            setClipShape(ar);
        }
        else
        {
            setClipShape(s);
        }
    }

    public FontRenderContext getFontRenderContext()
    {
        if (fontRenderContext == null)
        {
            // Built with antialiasing and fractional metrics turned off.
            fontRenderContext = new FontRenderContext(currentTransform, false, false);
        }
        return fontRenderContext;
    }

    public Graphics create()
    {
        return new BoundsGraphics(this);
    }

    public Color getColor()
    {
        // Only a plain Color paint is reported; a gradient or any other Paint gives null.
        if (paint instanceof Color)
        {
            return (Color)paint;
        }
        return null;
    }

    public void setColor(Color c)
    {
        setPaint(c);
    }

    public void setPaintMode()
    {
    }

    public void setXORMode(Color c1)
    {
    }

    public Font getFont()
    {
        return font;
    }

    public void setFont(Font font)
    {
        this.font = font;
    }

    public FontMetrics getFontMetrics(Font f)
    {
        // Metrics come from the scratch graphics, so they do not reflect this object's transform.
        return scratchGraphics.getFontMetrics(f);
    }

    public Rectangle getClipBounds()
    {
        if (clipShape == null)
        {
            return null;
        }
        // These are the user-space clip bounds, as getClip gives them. Each value is rounded by
        // adding 0.5 and truncating toward zero: 10.4 gives 10, 10.6 gives 11, and -1.7 gives -1.
        Rectangle2D bounds = getClip().getBounds2D();
        return new Rectangle(
            (int)(bounds.getX() + 0.5),
            (int)(bounds.getY() + 0.5),
            (int)(bounds.getWidth() + 0.5),
            (int)(bounds.getHeight() + 0.5));
    }

    /**
     * With a clip already set this intersects, as clip does; without one the rectangle becomes the
     * clip. Both paths transform it to device space first.
     */
    public void clipRect(int x, int y, int width, int height)
    {
        Rectangle newClip = new Rectangle(x, y, width, height);
        if (clipShape == null)
        {
            setClip(newClip);
        }
        else
        {
            clip(newClip);
        }
    }

    public void setClip(int x, int y, int width, int height)
    {
        setClip(new Rectangle(x, y, width, height));
    }

    /**
     * Maps the device-space clip back through the inverse transform; if the transform has no
     * inverse, e.g. after scale(0, 1), the device shape is returned as is.
     */
    public Shape getClip()
    {
        if (clipShape == null || currentTransform == null)
        {
            return clipShape;
        }
        try
        {
            return currentTransform.createInverse().createTransformedShape(clipShape);
        }
        catch (NoninvertibleTransformException e)
        {
            return clipShape;
        }
    }

    /**
     * Converts to device space now, so later transform changes do not move the clip; a null clip
     * removes it.
     */
    public void setClip(Shape clip)
    {
        if (currentTransform != null)
        {
            clip = currentTransform.createTransformedShape(clip);
        }
        setClipShape(clip);
    }

    public void copyArea(int x, int y, int width, int height, int dx, int dy)
    {
    }

    public void drawLine(int x1, int y1, int x2, int y2)
    {
        draw(new Line2D.Float(x1, y1, x2, y2));
    }

    public void fillRect(int x, int y, int width, int height)
    {
        fill(new Rectangle(x, y, width, height));
    }

    /**
     * Counted as a fill, so a cleared area grows the bounds just like a painted one.
     */
    public void clearRect(int x, int y, int width, int height)
    {
        fill(new Rectangle(x, y, width, height));
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
        draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
        fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    public void drawOval(int x, int y, int width, int height)
    {
        draw(new Ellipse2D.Float(x, y, width, height));
    }

    public void fillOval(int x, int y, int width, int height)
    {
        fill(new Ellipse2D.Float(x, y, width, height));
    }

    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
    {
        draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
    }

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
    {
        // PIE closes the arc to its center, so the bounds of the filled wedge include the center
        // point, while drawArc uses the open outline.
        fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
    }

    public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints)
    {
        GeneralPath polygon = new GeneralPath();
        // Uses no more points than both arrays hold: with 3 x values, 5 y values and nPoints 4,
        // the first 3 points are joined; a limit of 0 or less draws nothing.
        int loopLimit = Math.min(Math.min(xPoints.length, yPoints.length), nPoints);
        if (loopLimit <= 0)
        {
            return;
        }
        polygon.moveTo(xPoints[0], yPoints[0]);
        for (int i = 1; i < loopLimit; i++)
        {
            polygon.lineTo(xPoints[i], yPoints[i]);
        }
        draw(polygon);
    }

    public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints)
    {
        GeneralPath polygon = new GeneralPath();
        int loopLimit = Math.min(Math.min(xPoints.length, yPoints.length), nPoints);
        if (loopLimit <= 0)
        {
            return;
        }
        polygon.moveTo(xPoints[0], yPoints[0]);
        for (int i = 1; i < loopLimit; i++)
        {
            polygon.lineTo(xPoints[i], yPoints[i]);
        }
        // Closed back to the first point, unlike drawPolyline, which also affects how a stroke
        // would join the ends.
        polygon.closePath();
        draw(polygon);
    }

    public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints)
    {
        GeneralPath polygon = new GeneralPath();
        int loopLimit = Math.min(Math.min(xPoints.length, yPoints.length), nPoints);
        if (loopLimit <= 0)
        {
            return;
        }
        polygon.moveTo(xPoints[0], yPoints[0]);
        for (int i = 1; i < loopLimit; i++)
        {
            polygon.lineTo(xPoints[i], yPoints[i]);
        }
        polygon.closePath();
        fill(polygon);
    }

    public boolean drawImage(Image img, int x, int y, ImageObserver observer)
    {
        addShape(new Rectangle(x, y, img.getWidth(observer), img.getHeight(observer)));
        return true;
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer)
    {
        // Only the destination rectangle matters for bounds, so the image's own size is not read.
        addShape(new Rectangle(x, y, width, height));
        return true;
    }

    public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer)
    {
        return drawImage(img, x, y, observer);
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer)
    {
        return drawImage(img, x, y, width, height, observer);
    }

    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer)
    {
        // Only the destination corners count, and they may come in either order: dx1 = 30 and dx2
        // = 10 give x = 10 and width 20.
        return drawImage(img, Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1), observer);
    }

    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer)
    {
        return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
    }

    public void dispose()
    {
    }

    // Adds the device-space bounds of the shape, limited to the clip, to the accumulated bounds.
    private void addShape(Shape shape)
    {
        // The transform is applied first so the comparison with the clip happens in device space,
        // where the clip is kept.
        if (currentTransform != null)
        {
            shape = currentTransform.createTransformedShape(shape);
        }
        if (clipBounds != null)
        {
            // With no overlap the intersection has a negative width or height: clip (0, 0, 10, 10)
            // and bounds (20, 20, 5, 5) give width 10 - 20 = -10, so nothing is added. A shape
            // that only touches the clip edge gives zero and still counts.
            Rectangle2D rect = clipBounds.createIntersection(shape.getBounds2D());
            if (rect.getWidth() >= 0 && rect.getHeight() >= 0)
            {
                dirtyBounds.add(rect);
            }
        }
        else
        {
            dirtyBounds.add(shape.getBounds2D());
        }
    }

    /**
     * Point counterpart of addShape: the point is transformed, and one outside the clip bounds is
     * dropped.
     */
    private void addPoint(Point2D p)
    {
        if (currentTransform != null)
        {
            p = currentTransform.transform(p, null);
        }
        if ((clipBounds == null) || (clipBounds.contains(p)))
        {
            dirtyBounds.add(p);
        }
    }

    private void addPoints(Point2D[] points)
    {
        // tp is reused as the transform target on each pass; Rectangle2D.add reads its coordinates
        // at once, so overwriting it on the next pass does not change bounds already added.
        Point2D tp = new Point2D.Double();
        for (int i = 0; i < points.length; i++)
        {
            Point2D p;
            if (currentTransform != null)
            {
                p = currentTransform.transform(points[i], tp);
            }
            else
            {
                p = points[i];
            }

            if ((clipBounds == null) || (clipBounds.contains(p)))
            {
                dirtyBounds.add(p);
            }
        }
    }

    private void setClipShape(Shape shape)
    {
        // Keeps clipShape, clipBounds and clipArea consistent; building the Area once here saves
        // hit and clip from converting the shape on every call.
        clipShape = shape;
        if (clipShape != null)
        {
            clipBounds = clipShape.getBounds2D();
            clipArea = new Area(clipShape);
        }
        else
        {
            clipBounds = null;
            clipArea = null;
        }
    }

    /**
     * A copy of the current transform to change, or the identity when none is set.
     */
    private AffineTransform copyTransform()
    {
        return (currentTransform == null) ? new AffineTransform() : new AffineTransform(currentTransform);
    }

    private void setTransformInternal(AffineTransform at)
    {
        currentTransform = at;
        fontRenderContext = null;
    }

    static
    {
        scratchImage = new BufferedImage(16, 16, BufferedImage.TYPE_3BYTE_BGR);
        scratchGraphics = scratchImage.createGraphics();
    }

    public Rectangle2D getDirtyBounds()
    {
        // Returns a copy so callers cannot change the accumulator.
        return (Rectangle2D)this.dirtyBounds.clone();
    }
}
