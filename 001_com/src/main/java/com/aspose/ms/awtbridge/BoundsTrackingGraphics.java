/*
 * Graphics2D that paints nothing and instead records the device-space bounding box of what drawing
 * calls would cover. Drawing calls are reduced to a Shape (outline, filled shape, image rectangle
 * or text layout bounds) and passed to addDirtyBounds, which maps it through the current
 * transform, crops it to the clip's bounding box and grows dirtyBounds. Transform, clip, paint,
 * stroke and font are plain state. The clip is stored in device space, so a later transform change
 * does not move an existing clip. Graphics from create() copy this state but share the same
 * dirtyBounds object, so drawing on them grows this instance's bounds too.
 */
package com.aspose.ms.awtbridge;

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

final class BoundsTrackingGraphics extends Graphics2D
{
    // dirty bounds rectangle
    private Rectangle2D.Double dirtyBounds = new Rectangle2D.Double();
    /**
     * Clip in device space, or null for no clip. clipBounds and clipArea are derived from it by
     * setClipShape and must change only together with it.
     */
    private Shape clipShape = null;
    private Rectangle2D clipBounds = null;
    private Area clipArea = null;
    /**
     * User-to-device transform, where null stands for identity; each use checks for null first. It
     * is only replaced and never modified in place, so instances that share it through create() do
     * not see each other's transform changes.
     */
    private AffineTransform transform = null;
    /**
     * Starts as the default font of the static scratch graphics. Static fields are set when the
     * class loads, before any instance field, so scratchGraphics is ready here.
     */
    private Font font = scratchGraphics.getFont();
    private Stroke stroke = null;
    private Paint paint = null;
    private Composite composite = null;
    private Color background = Color.WHITE;
    /**
     * Built lazily by getFontRenderContext and reset to null by applyTransform, so it always
     * matches the current transform.
     */
    private FontRenderContext fontRenderContext = null;
    private RenderingHints renderingHints = new RenderingHints(null);

    /**
     * The small image exists only to obtain a Graphics2D whose default font and font metrics this
     * class reuses. It is shared by all instances.
     */
    private static BufferedImage scratchImage = new BufferedImage(16, 16,
            BufferedImage.TYPE_3BYTE_BGR);
    private static Graphics2D scratchGraphics = scratchImage.createGraphics();

    public BoundsTrackingGraphics()
    {
    }

    /**
     * References are copied, not cloned. Because dirtyBounds is shared, drawing through a copy is
     * counted here. Transform and clip can be shared because they are only ever replaced.
     */
    private BoundsTrackingGraphics(BoundsTrackingGraphics other)
    {
	dirtyBounds = other.dirtyBounds;
	clipShape = other.clipShape;
	clipBounds = other.clipBounds;
	clipArea = other.clipArea;
	transform = other.transform;
	font = other.font;
	stroke = other.stroke;
	paint = other.paint;
	composite = other.composite;
	background = other.background;
	fontRenderContext = other.fontRenderContext;
	renderingHints = other.renderingHints;
    }

    @Override
    public final void draw(Shape s)
    {
	addDirtyBounds(s);
    }
    
    @Override
    public final boolean drawImage(Image img, AffineTransform xform, ImageObserver obs)
    {
	// The image's own rectangle at the user origin is mapped by xform here. The current transform
	// is applied afterwards in addDirtyBounds.
	Shape s = new Rectangle(img.getWidth(obs), img.getHeight(obs));
	if (xform != null)
	{
	    s = xform.createTransformedShape(s);
	}

	addDirtyBounds(s);

	return true;
    }

    @Override
    public final void drawImage(BufferedImage img,
	    BufferedImageOp op,
	    int x,
	    int y)
    {
    }

    @Override
    public final void drawRenderedImage(RenderedImage img,
	    AffineTransform xform)
    {
	// Starting at the image's min corner rather than 0,0 keeps offsets such as a
	// TranslatedRenderedImage's origin in the bounds.
	addDirtyBounds(xform.createTransformedShape(
		new Rectangle2D.Double(img.getMinX(),
		img.getMinY(),
		img.getWidth(),
		img.getHeight())));
    }

    @Override
    public final void drawRenderableImage(RenderableImage img,
	    AffineTransform xform)
    {
	addDirtyBounds(xform.createTransformedShape(
		new Rectangle2D.Double(img.getMinX(),
		img.getMinY(),
		img.getWidth(),
		img.getHeight())));
    }

    @Override
    public final void drawString(String str, int x, int y)
    {
	drawString(str, (float)x, (float)y);
    }

    @Override
    public final void drawString(String str, float x, float y)
    {
	// TextLayout rejects an empty string with IllegalArgumentException, so drawing "" adds nothing.
	if (str.length() == 0)
	{
	    return;
	}
	TextLayout layout = new TextLayout(str, font, getFontRenderContext());
	// Layout bounds are relative to the baseline origin, so glyphs above the baseline have
	// negative y. Adding x and y places the box at the drawing point: bounds (0,-10,40,12) drawn
	// at (5,20) give (5,10,40,12).
	Rectangle2D textBounds = layout.getBounds();
	addDirtyBounds(new Rectangle2D.Double(
		textBounds.getX() + x,
		textBounds.getY() + y,
		textBounds.getWidth(),
		textBounds.getHeight()));
    }

    @Override
    public final void drawString(AttributedCharacterIterator iterator, int x, int y)
    {
	drawString(iterator, (float)x, (float)y);
    }

    @Override
    public final void drawString(AttributedCharacterIterator iterator, float x, float y)
    {
	TextLayout layout = new TextLayout(iterator, getFontRenderContext());
	Rectangle2D textBounds = layout.getBounds();
	addDirtyBounds(new Rectangle2D.Double(
		textBounds.getX() + x,
		textBounds.getY() + y,
		textBounds.getWidth(),
		textBounds.getHeight()));
    }

    @Override
    public final void drawGlyphVector(GlyphVector g, float x, float y)
    {
	// Visual bounds are likewise relative to the glyph vector's origin and are shifted by x and y.
	Rectangle2D textBounds = g.getVisualBounds();
	addDirtyBounds(new Rectangle2D.Double(
		textBounds.getX() + x,
		textBounds.getY() + y,
		textBounds.getWidth(),
		textBounds.getHeight()));
    }

    @Override
    public final void fill(Shape s)
    {
	addDirtyBounds(s);
    }

    @Override
    public final boolean hit(Rectangle rect, Shape s, boolean onStroke)
    {
	if (rect == null || s == null)
	{
	    throw new InvalidParameterException("deviceRect and shape can't be null.");
	}

	if (clipShape != null)
	{
	    // Cheap rejection when rect lies wholly outside the clip's bounding box.
	    if (!clipBounds.intersects(rect))
	    {
		return false;
	    }
	}

	// With onStroke, the test uses the outline the current stroke would produce. With no stroke
	// set, it reports no hit.
	if (onStroke)
	{
	    if (stroke == null)
	    {
		return false;
	    }
	    else
	    {
		// note that rect is not transformed/stroked
		s = stroke.createStrokedShape(s);
	    }
	}

	// Moves the shape from user space to device space, where rect and clipArea already are.
	if (transform != null)
	{
	    s = transform.createTransformedShape(s);
	}

	Area area = new Area(s);
	if (clipShape != null)
	{
	    area.intersect(clipArea);
	}

	return area.intersects(rect);
    }

    @Override
    public final GraphicsConfiguration getDeviceConfiguration()
    {
	return null;
    }

    @Override
    public final void setComposite(Composite comp)
    {
	composite = comp;
    }

    @Override
    public final void setPaint(Paint paint)
    {
	this.paint = paint;
    }

    @Override
    public final void setStroke(Stroke s)
    {
	stroke = s;
    }

    @Override
    public final void setRenderingHint(RenderingHints.Key hintKey, Object hintValue)
    {
	renderingHints.put(hintKey, hintValue);
    }

    @Override
    public final Object getRenderingHint(RenderingHints.Key hintKey)
    {
	return renderingHints.get(hintKey);
    }

    @Override
    public final void setRenderingHints(Map<?, ?> hints)
    {
	renderingHints = new RenderingHints((Map<RenderingHints.Key, ?>)hints);
    }

    @Override
    public final void addRenderingHints(Map<?, ?> hints)
    {
	renderingHints.add(new RenderingHints((Map<RenderingHints.Key, ?>)hints));
    }

    @Override
    public final RenderingHints getRenderingHints()
    {
	return renderingHints;
    }

    @Override
    public final void translate(int x, int y)
    {
	translate((double)x, (double)y);
    }

    @Override
    public final void translate(double tx, double ty)
    {
	// The current transform is copied before translating, so the old object, which create() may
	// share, stays untouched. translate(5,0) on identity gives a transform that maps (0,0) to
	// (5,0).
	AffineTransform xform = transform != null ? new AffineTransform(transform) : new AffineTransform();
	xform.translate(tx, ty);
	applyTransform(xform);
    }

    @Override
    public final void rotate(double theta)
    {
	AffineTransform xform = transform != null ? new AffineTransform(transform) : new AffineTransform();
	// AffineTransform.rotate appends the rotation after the existing transform, so it turns the
	// current user space.
	xform.rotate(theta);
	applyTransform(xform);
    }

    @Override
    public final void rotate(double theta, double x, double y)
    {
	AffineTransform xform = transform != null ? new AffineTransform(transform) : new AffineTransform();
	xform.rotate(theta, x, y);
	applyTransform(xform);
    }

    @Override
    public final void scale(double sx, double sy)
    {
	AffineTransform xform = transform != null ? new AffineTransform(transform) : new AffineTransform();
	xform.scale(sx, sy);
	applyTransform(xform);
    }

    @Override
    public final void shear(double shx, double shy)
    {
	AffineTransform xform = transform != null ? new AffineTransform(transform) : new AffineTransform();
	xform.shear(shx, shy);
	applyTransform(xform);
    }

    @Override
    public final void transform(AffineTransform xform)
    {
	AffineTransform newXform = transform != null ? new AffineTransform(transform) : new AffineTransform();
	// concatenate makes xform act on user coordinates first and the existing transform second.
	newXform.concatenate(xform);
	applyTransform(newXform);
    }

    @Override
    public final void setTransform(AffineTransform xform)
    {
	// Null resets to identity. Otherwise a copy is stored, so later changes to the caller's object
	// do not reach this graphics.
	if (xform == null)
	{
	    applyTransform((AffineTransform)null);
	}
	else
	{
	    applyTransform(new AffineTransform(xform));
	}
    }

    @Override
    public final AffineTransform getTransform()
    {
	if (transform == null)
	{
	    return null;
	}
	else
	{
	    // Returning a clone keeps callers from changing the stored transform.
	    return (AffineTransform)transform.clone();
	}
    }

    @Override
    public final Paint getPaint()
    {
	return paint;
    }

    @Override
    public final Composite getComposite()
    {
	return composite;
    }

    @Override
    public final void setBackground(Color color)
    {
	// do nothing
    }

    @Override
    public final Color getBackground()
    {
	return background;
    }

    @Override
    public final Stroke getStroke()
    {
	return stroke;
    }

    @Override
    public final void clip(Shape s)
    {
	// Converts the shape to device space, where clipShape is held, before combining the two.
	if (transform != null)
	{
	    s = transform.createTransformedShape(s);
	}

	if (clipShape != null)
	{
	    // we clip current clip with new clip
	    Area newClip = new Area(s);
	    // The result is an Area, so after a second clip getClip returns an Area rather than the
	    // caller's shape type.
	    newClip.intersect(clipArea);
	    setClipShape(newClip);
	}
	else
	{
	    setClipShape(s);
	}
    }

    @Override
    public final FontRenderContext getFontRenderContext()
    {
	if (fontRenderContext == null)
	{
	    // Built from the current transform with antialiasing and fractional metrics off. A null
	    // transform is treated as identity by FontRenderContext.
	    fontRenderContext = new FontRenderContext(transform, false, false);
	}

	return fontRenderContext;
    }

    @Override
    public final Graphics create()
    {
	return new BoundsTrackingGraphics(this);
    }

    @Override
    public final Color getColor()
    {
	// Returns null when the paint is unset or is not a plain Color, such as a gradient.
	if (paint instanceof Color)
	{
	    return (Color)paint;
	}
	else
	{
	    return null;
	}
    }

    @Override
    public final void setColor(Color c)
    {
	this.paint = c;
    }

    @Override
    public final void setPaintMode()
    {
	// do nothing
    }

    @Override
    public final void setXORMode(Color c1)
    {
	// do nothing
    }

    @Override
    public final Font getFont()
    {
	return font;
    }

    @Override
    public final void setFont(Font font)
    {
	this.font = font;
    }

    @Override
    public final FontMetrics getFontMetrics(Font f)
    {
	// Metrics come from the shared scratch graphics, which has its own identity transform and
	// ignores this instance's transform.
	return scratchGraphics.getFontMetrics(f);
    }

    @Override
    public final Rectangle getClipBounds()
    {
	// Converts the device-space clip back to user space through getClip, then rounds each field by
	// adding 0.5 and truncating. Bounds (2.4, 3.6, 10.5, 7.49) give (2, 4, 11, 7).
	if (clipShape == null)
	{
	    return null;
	}

	Rectangle2D bounds = getClip().getBounds2D();
	return new Rectangle((int)(bounds.getX() + 0.5),
		(int)(bounds.getY() + 0.5),
		(int)(bounds.getWidth() + 0.5),
		(int)(bounds.getHeight() + 0.5));
    }

    @Override
    public final void clipRect(int x, int y, int width, int height)
    {
	Rectangle rect = new Rectangle(x, y, width, height);
	// With no clip, setClip stores the rectangle as it is. Otherwise clip intersects it with the
	// existing clip. Both paths map it through the transform first.
	if (clipShape == null)
	{
	    setClip(rect);
	}
	else
	{
	    clip(rect);
	}
    }

    @Override
    public final void setClip(int x, int y, int width, int height)
    {
	setClip(new Rectangle(x, y, width, height));
    }

    @Override
    public final Shape getClip()
    {
	// clipShape is in device space, and the inverse transform brings it back to current user
	// space. A non-invertible transform, such as scale(0,0), falls back to the device-space shape.
	if (clipShape == null || transform == null)
	{
	    return clipShape;
	}
	else
	{
	    try
	    {
		AffineTransform inv = transform.createInverse();

		return inv.createTransformedShape(clipShape);
	    }
	    catch (NoninvertibleTransformException ex)
	    {
		return clipShape;
	    }
	}
    }

    @Override
    public final void setClip(Shape shape)
    {
	if (transform != null)
	{
	    // The clip is stored in device space, so later transform changes leave it where it is on
	    // the device.
	    shape = transform.createTransformedShape(shape);
	}

	setClipShape(shape);
    }

    @Override
    public final void copyArea(int x, int y, int width, int height, int dx, int dy)
    {
    }

    @Override
    public final void drawLine(int x1, int y1, int x2, int y2)
    {
	draw(new Line2D.Float(x1, y1, x2, y2));
    }

    @Override
    public final void fillRect(int x, int y, int w, int h)
    {
	fill(new Rectangle(x, y, w, h));
    }

    @Override
    public final void clearRect(int x, int y, int w, int h)
    {
	// Clearing counts as covering the area, just as a fill does.
	fill(new Rectangle(x, y, w, h));
    }

    @Override
    public final void drawRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight)
    {
	draw(new RoundRectangle2D.Float(x, y, w, h, arcWidth, arcHeight));
    }

    @Override
    public final void fillRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight)
    {
	fill(new RoundRectangle2D.Float(x, y, w, h, arcWidth, arcHeight));
    }

    @Override
    public final void drawOval(int x, int y, int width, int height)
    {
	draw(new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public final void fillOval(int x, int y, int width, int height)
    {
	fill(new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
    {
	// Drawn arcs use the open outline. Filled arcs use the pie shape, so the centre is inside
	// their bounds.
	draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
    }

    @Override
    public final void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
    {
	fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
    }

    @Override
    public final void drawPolyline(int[] xPoints, int[] yPoints, int nPoints)
    {
	GeneralPath polyline = new GeneralPath();

	// Only as many points as every input allows are used. With x length 5, y length 4 and nPoints
	// 10, four points are used. A zero or negative count adds nothing.
	int minLength = Math.min(Math.min(xPoints.length, yPoints.length), nPoints);

	if (minLength <= 0)
	{
	    return; // nothing to draw
	}

	polyline.moveTo(xPoints[0], yPoints[0]);
	for (int i = 1; i < minLength; i++)
	{
	    polyline.lineTo(xPoints[i], yPoints[i]);
	}

	draw(polyline);
    }

    @Override
    public final void drawPolygon(int[] xPoints, int[] yPoints, int nPoints)
    {
	GeneralPath polygon = new GeneralPath();

	int minLength = Math.min(Math.min(xPoints.length, yPoints.length), nPoints);

	if (minLength <= 0)
	{
	    return; // nothing to draw
	}

	polygon.moveTo(xPoints[0], yPoints[0]);
	for (int i = 1; i < minLength; i++)
	{
	    polygon.lineTo(xPoints[i], yPoints[i]);
	}
	polygon.closePath();

	draw(polygon);
    }

    @Override
    public final void fillPolygon(int[] xPoints, int[] yPoints, int nPoints)
    {
	GeneralPath polygon = new GeneralPath();

	int minLength = Math.min(Math.min(xPoints.length, yPoints.length), nPoints);

	if (minLength <= 0)
	{
	    return; // nothing to draw
	}

	polygon.moveTo(xPoints[0], yPoints[0]);
	for (int i = 1; i < minLength; i++)
	{
	    polygon.lineTo(xPoints[i], yPoints[i]);
	}
	polygon.closePath();

	fill(polygon);
    }

    @Override
    public final boolean drawImage(Image img, int x, int y, ImageObserver observer)
    {
	// Uses the image's reported size, placed at (x,y).
	addDirtyBounds(new Rectangle(x, y, img.getWidth(observer), img.getHeight(observer)));
	return true;
    }

    @Override
    public final boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer)
    {
	// The destination size is used as given, without asking the image for its size.
	addDirtyBounds(new Rectangle(x, y, width, height));
	return true;
    }

    @Override
    public final boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer)
    {
	return drawImage(img, x, y, observer);
    }

    @Override
    public final boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer)
    {
	return drawImage(img, x, y, width, height, observer);
    }

    @Override
    public final boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer)
    {
	// Only the destination corners affect the bounds, and they may come in either order: dx1=10
	// and dx2=4 give x=4 and width 6. The source rectangle is not used.
	return drawImage(img, Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1), observer);
    }

    @Override
    public final boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer)
    {
	return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
    }

    @Override
    public final void dispose()
    {
	// do nothing
    }

    // -------------------------------------------------------------------------
    //   Implementation methods
    // -------------------------------------------------------------------------

    private void addDirtyBounds(Shape s)
    {
	// Bounds are kept in device space, so the shape is mapped through the current transform first.
	if (transform != null)
	{
	    s = transform.createTransformedShape(s);
	}

	if (clipBounds != null)
	{
	    // createIntersection gives a negative size when the boxes do not overlap. Clip (0,0,10,10)
	    // with (20,0,5,5) gives width -10, which is skipped. Boxes that only touch give width 0
	    // and are still added.
	    Rectangle2D intersection = clipBounds.createIntersection(s.getBounds2D());
	    if (intersection.getWidth() >= 0 && intersection.getHeight() >= 0)
	    {
		dirtyBounds.add(intersection);
	    }
	}
	else
	{
	    dirtyBounds.add(s.getBounds2D());
	}
    }

    /**
     * Keeps clipBounds and clipArea in step with clipShape. Building the Area here spares hit and
     * clip from rebuilding it on each call.
     */
    private void setClipShape(Shape s)
    {
	clipShape = s;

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
     * This is the single place where the transform changes, so the cached font render context is
     * always dropped along with it.
     */
    private void applyTransform(AffineTransform xform)
    {
	transform = xform;
	fontRenderContext = null;
    }

}
