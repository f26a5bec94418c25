/*
 * Adapts one drawing interface onto the GraphicsRenderer held in the delegate field. Nearly every
 * method converts its arguments to the delegate's geometry types and forwards the call with no
 * other logic: IntRect becomes toRectangle(), RectangleF becomes toRectangle2D(), IntPoint becomes
 * toPoint(), PointF becomes toPoint2D(), and Color becomes its ARGB int. Text measurement calls
 * run inside the lock from SyncLock.getLock(). Subclasses supply state saving, cloning, clip reset
 * and page start. Calls that draw one renderer into another work only when both sides are
 * ForwardingGraphics, because the target is unwrapped to reach its own delegate.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.render.drawing.render.Brush;
import com.aspose.slides.render.drawing.render.Color;
import com.aspose.slides.render.drawing.render.DrawingSurface;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.render.drawing.render.Image;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.Region;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.render.drawing.render.geometry.GraphicsState;
import com.aspose.slides.drawing.geometry.Matrix;
import java.awt.geom.NoninvertibleTransformException;

/**
 * Subclasses must implement saveState, cloneRenderer, resetClip and beginPage. Everything else
 * here is a direct forward to the delegate, so overriding a forwarding method changes only that
 * entry point. The exception is drawStringShape and drawStringShapeBrush, which route through
 * drawStringPath and drawStringPathBrush.
 */
abstract class ForwardingGraphics implements com.aspose.slides.Renderer {

    /**
     * Starts as null and is protected, so the no-argument constructor leaves it to a subclass to
     * assign. Any forwarding call made before it is set dereferences null and throws
     * NullPointerException.
     */
    protected GraphicsRenderer delegate = null;

    /**
     * Leaves both delegate and state null; a subclass using this constructor must set delegate
     * before drawing.
     */
    public ForwardingGraphics() {}

    public ForwardingGraphics(GraphicsRenderer delegate) {
        this.delegate = delegate;
    }

    /**
     * Held only for getState and setState; no other method here reads or writes it, and it is
     * separate from the delegate's own graphics state.
     */
    protected GraphicsContext state = null;

    public GraphicsContext getState() {
        return state;
    }

    /**
     * Replaces the reference as given; null is accepted and simply returned later by getState.
     */
    public void setState(GraphicsContext value) {
        state = value;
    }

    /**
     * drawInto and drawIntoAt call this on the target renderer, so the two delegates talk to each
     * other directly.
     */
    public GraphicsRenderer getDelegate() {
        return delegate;
    }

    /**
     * Left to subclasses, which may throw CloneNotSupportedException; the same applies to
     * cloneRenderer.
     */
    public abstract void saveState() throws CloneNotSupportedException;

    public abstract DrawingSurface cloneRenderer() throws CloneNotSupportedException;

    /**
     * Only the packed ARGB int from getArgb() reaches the delegate, not the Color object.
     */
    public void applyClip(Color color) {
        delegate.applyClip(color.getArgb());
    }

    public abstract void resetClip();

    public abstract void beginPage();

    /**
     * The IntRect is converted with toRectangle(), while the x and y offsets pass through
     * unchanged.
     */
    public void drawShapeAt(Pen pen, IntRect shape, float x, float y) {
        delegate.drawShapeAt(pen, shape.toRectangle(), x, y);
    }

    public void drawPathAt(Pen pen, RectangleF path, float x, float y) {
        delegate.drawPathAt(pen, path.toRectangle2D(), x, y);
    }

    /**
     * The int and float arc overloads go to drawArc and drawArcF with all six geometry values in
     * the same order; angle units are whatever the delegate uses.
     */
    public void drawArc(Pen pen, int x, int y, int width, int height, int startAngle, 
            int sweepAngle) {
        delegate.drawArc(pen, x, y, width, height, startAngle, sweepAngle);
    }

    public void drawArcF(Pen pen, float x, float y, float width, float height, float startAngle, 
            float sweepAngle) {
        delegate.drawArcF(pen, x, y, width, height, startAngle, sweepAngle);
    }

    /**
     * Each of the four control points is converted with toPoint() before forwarding, so a null
     * point throws here rather than in the delegate.
     */
    public void drawBezier(Pen pen, IntPoint p1, 
            IntPoint p2, IntPoint p3, IntPoint p4) {
        delegate.drawBezier(pen, p1.toPoint(), p2.toPoint(), p3.toPoint(), p4.toPoint());
    }

    public void drawBezierF(Pen pen, PointF p1, PointF p2, PointF p3, PointF p4) {
        delegate.drawBezierF(pen, p1.toPoint2D(), p2.toPoint2D(), p3.toPoint2D(), p4.toPoint2D());
    }

    public void drawCurve(Pen pen, float x1, float y1, float x2, float y2, float x3, 
            float y3, float x4, float y4) {
        delegate.drawCurve(pen, x1, y1, x2, y2, x3, y3, x4, y4);
    }

    /**
     * The point arrays are passed as the same array objects, not converted, so the delegate sees
     * later changes the caller makes to them. The same holds for every array-taking method below.
     */
    public void drawPolygon(Pen pen, IntPoint[] points) {
        delegate.drawPolygon(pen, points);
    }

    public void drawPolygonF(Pen pen, PointF[] points) {
        delegate.drawPolygonF(pen, points);
    }

    public void drawClosedOutline(Pen pen, IntPoint[] points) {
        delegate.drawClosedOutline(pen, points);
    }

    public void drawClosedOutlineF(Pen pen, PointF[] points) {
        delegate.drawClosedOutlineF(pen, points);
    }

    /**
     * The float and int arguments are forwarded in the same order to the matching delegate method;
     * this class puts no range checks on offsets or counts.
     */
    public void drawCurveTension(Pen pen, IntPoint[] start, float offset, 
            int intOffset) {
        delegate.drawCurveTension(pen, start, offset, intOffset);
    }

    public void drawCurveTensionF(Pen pen, PointF[] start, float offset, int intOffset) {
        delegate.drawCurveTensionF(pen, start, offset, intOffset);
    }

    public void drawOpenCurve(Pen pen, IntPoint[] points) {
        delegate.drawOpenCurve(pen, points);
    }

    public void drawOpenCurveF(Pen pen, PointF[] points) {
        delegate.drawOpenCurveF(pen, points);
    }

    public void drawClosedCurve(Pen pen, IntPoint[] start, float offset) {
        delegate.drawClosedCurve(pen, start, offset);
    }

    public void drawClosedCurveF(Pen pen, PointF[] start, float offset) {
        delegate.drawClosedCurveF(pen, start, offset);
    }

    /**
     * startIndex and intOffset are handed through unchecked, so any bounds rule on the array
     * belongs to the delegate.
     */
    public void drawPolyLineF(Pen pen, 
            PointF[] start, int startIndex, int intOffset) {
        delegate.drawPolyLineF(pen, start, startIndex, intOffset);
    }

    public void drawArcSegments(Pen pen, IntPoint[] start, 
            int startIndex, int count, float sweepAngle) {
        delegate.drawArcSegments(pen, start, startIndex, count, sweepAngle);
    }

    public void drawArcSegmentsF(Pen pen, PointF[] start, int startIndex, 
            int count, float sweepAngle) {
        delegate.drawArcSegmentsF(pen, start, startIndex, count, sweepAngle);
    }

    public void drawRectShape(Pen pen, IntRect rect) {
        delegate.drawRectShape(pen, rect.toRectangle());
    }

    public void drawPathShape(Pen pen, RectangleF rect) {
        delegate.drawPathShape(pen, rect.toRectangle2D());
    }

    /**
     * The int overload forwards to fillRectInt, while the float overload below forwards to the
     * delegate's drawEllipse; both pass the four bounds unchanged.
     */
    public void fillRectInt(Pen pen, int x, int y, int width, int height) {
        delegate.fillRectInt(pen, x, y, width, height);
    }

    public void fillRectFloat(Pen pen, float x, float y, float width, float height) {
        delegate.drawEllipse(pen, x, y, width, height);
    }

    /**
     * The image overloads each map to one delegate drawImage* method. The right one is picked only
     * by Java overload resolution on the argument types, so an IntPoint goes to drawImageAtPoint
     * and a PointF goes to drawImageAtOffset.
     */
    public void drawPointsTo(Image image, IntPoint point) {
        delegate.drawImageAtPoint(image, point.toPoint());
    }

    public void drawPointsToF(Image image, PointF point) {
        delegate.drawImageAtOffset(image, point.toPoint2D());
    }

    public void drawShapeTo(Image image, IntRect rect) {
        delegate.drawImageInRect(image, rect.toRectangle());
    }

    public void drawPathTo(Image image, RectangleF rect) {
        delegate.drawImageInRectAx(image, rect.toRectangle2D());
    }

    /**
     * The two ints are forwarded as the x and y position to drawImageAtXY.
     */
    public void moveTo(Image image, int intPoint1, int intPoint2) {
        delegate.drawImageAtXY(image, intPoint1, intPoint2);
    }

    /**
     * The two floats go to drawImageScaled unchanged.
     */
    public void moveToF(Image image, float point1, float point2) {
        delegate.drawImageScaled(image, point1, point2);
    }

    public void drawRectTo(Image image, int point1, int point2, int intRect3, 
            int intRect4) {
        delegate.drawImageIntRect(image, point1, point2, intRect3, intRect4);
    }

    public void drawRectToF(Image image, float point1, float point2, float intRect3, 
            float intRect4) {
        delegate.drawImageFloatRect(image, point1, point2, intRect3, intRect4);
    }

    /**
     * Only the destination rectangle is converted. The four floats and the trailing int reach
     * drawImageMappedFloats in the order received; fillShapeToInt does the same with ints.
     */
    public void fillShapeTo(Image image, IntRect rect, 
            float intRect1, float intRect2, float intRect3, float intRect4, int intRect5) {
        delegate.drawImageMappedFloats(image, rect.toRectangle(), intRect1, intRect2, intRect3, intRect4, 
                intRect5);
    }

    public void fillShapeToInt(Image image, IntRect rect, 
            int intRect1, int intRect2, int intRect3, int intRect4, int intRect5) {
        delegate.drawImageMappedInts(image, rect.toRectangle(), intRect1, intRect2, intRect3, intRect4, 
                intRect5);
    }

    /**
     * Both rectangles are converted with toRectangle(); the trailing int passes through to
     * drawImageMapped unchanged.
     */
    public void blendShapes(Image image, IntRect rect, 
            IntRect intRect1, int intRect2) {
        delegate.drawImageMapped(image, rect.toRectangle(), intRect1.toRectangle(), intRect2);
    }

    public void blendPaths(Image image, RectangleF rect, RectangleF intRect1, int intRect2) {
        delegate.drawImageMappedAx(image, rect.toRectangle2D(), intRect1.toRectangle2D(), intRect2);
    }

    /**
     * The int overload reaches drawLineOfPoints and the float overload reaches drawLine, each
     * after converting both endpoints.
     */
    public void drawLine(Pen pen, IntPoint p1, IntPoint p2) {
        delegate.drawLineOfPoints(pen, p1.toPoint(), p2.toPoint());
    }

    public void drawLineF(Pen pen, PointF p1, PointF p2) {
        delegate.drawLine(pen, p1.toPoint2D(), p2.toPoint2D());
    }

    /**
     * The GraphicsPath is passed as is to the delegate's drawPath.
     */
    public void drawText(Pen pen, GraphicsPath path) {
        delegate.drawPath(pen, path);
    }

    public void drawShapes(Pen pen, IntRect[] maybeShapes) {
        delegate.drawIntRectangles(pen, maybeShapes);
    }

    public void drawPaths(Pen pen, RectangleF[] paths) {
        delegate.drawRectangles(pen, paths);
    }

    /**
     * The four text-drawing variants differ only in whether the position is a point, a rectangle
     * or raw floats, and whether a StringFormat is supplied.
     */
    public void drawString(String str, FontDescriptor fontDescriptor, 
            Brush brush, PointF pt) {
        delegate.drawTextRun(str, fontDescriptor, brush, pt.toPoint2D());
    }

    public void drawStringPath(String str, FontDescriptor fontDescriptor, Brush brush,
            RectangleF path) {
        delegate.drawTextInRect(str, fontDescriptor, brush, path.toRectangle2D());
    }

    public void drawStringBrush(String str, FontDescriptor fontDescriptor, Brush brush,
            PointF path, StringFormat stringFormat) {
        delegate.drawTextRunWithOptions(
                str, fontDescriptor, brush, path.toPoint2D(), stringFormat
        );
    }

    public void drawStringPathBrush(
            String str, FontDescriptor fontDescriptor, Brush brush,
            RectangleF path, StringFormat stringFormat
    ) {
        delegate.drawTextInRectWithOptions(
                str, fontDescriptor, brush, path.toRectangle2D(), stringFormat
        );
    }

    public void drawStringAt(String str, FontDescriptor fontDescriptor, Brush brush,
            float x, float y) {
        delegate.drawTextAt(str, fontDescriptor, brush, x, y);
    }

    public void drawStringAtBrush(String str, FontDescriptor fontDescriptor, Brush brush,
            float x, float y, StringFormat path) {
        delegate.drawTextAtWithOptions(
                str, fontDescriptor, brush, x, y, path
        );
    }

    // The integer rectangle is converted to a float one before drawing.
    public void drawStringShape(String str, FontDescriptor fontDescriptor, Brush brush,
            IntRect path) {
        // Because this goes through drawStringPath and not straight to the delegate, a subclass
        // override of drawStringPath also affects it. For example, IntRect(10, 20, 30, 40) becomes
        // RectangleF(10, 20, 30, 40) and then a Rectangle2D with the same values.
        drawStringPath(str, fontDescriptor, brush, 
                new RectangleF(path.getX(), path.getY(), path.getWidth(), path.getHeight())
        );
    }

    public void drawStringShapeBrush(String str, FontDescriptor fontDescriptor, 
            Brush brush, IntRect path, StringFormat stringFormat) {
        // Same int-to-float widening as drawStringShape, here routed through drawStringPathBrush
        // so the StringFormat is kept.
        drawStringPathBrush(str, fontDescriptor, brush, 
                new RectangleF(path.getX(), path.getY(), path.getWidth(), path.getHeight()), 
                stringFormat);
    }

    /**
     * Forwards the converted rectangle to the delegate's clipToCurve; nothing is painted by this
     * class.
     */
    public void fill(IntRect path) {
        delegate.clipToCurve(path.toRectangle());
    }

    public void fillWith(Region region) {
        delegate.clipToRegion(region);
    }

    /**
     * The polygon and curve fill variants pass the brush, the point array and any fillMode or
     * tension to the delegate unchanged. Which delegate method each reaches is fixed by the shown
     * calls, for example drawCurveTensionWith reaching drawSegments.
     */
    public void drawPolygonsWith(Brush brush, IntPoint[] points) {
        delegate.fillPath(brush, points);
    }

    public void drawPolygonsWithF(Brush brush, PointF[] points) {
        delegate.fillPolygon(brush, points);
    }

    public void drawCurveWith(Brush brush, IntPoint[] points, int fillMode) {
        delegate.fillPathAt(brush, points, fillMode);
    }

    public void drawCurveWithF(Brush brush, PointF[] points, int fillMode) {
        delegate.fillPolygonAt(brush, points, fillMode);
    }

    public void drawCurveTensionWith(Brush brush, IntPoint[] points, int fillMode, float tension) {
        delegate.drawSegments(brush, points, fillMode, tension);
    }

    public void drawCurveTensionWithF(Brush brush, PointF[] points, int fillMode, float tension) {
        delegate.drawPathsWithStyle(brush, points, fillMode, tension);
    }

    /**
     * The IntRect overload reaches the delegate's drawRectangle, while the RectangleF overload
     * below reaches fillEllipse.
     */
    public void drawShapeWith(Brush brush, IntRect rect) {
        delegate.drawRectangle(brush, rect.toRectangle());
    }

    public void drawPathWith(Brush brush, RectangleF rect) {
        delegate.fillEllipse(brush, rect.toRectangle2D());
    }

    public void drawRectWith(Brush brush, int x, int y, int width, int height) {
        delegate.drawEllipseBoundsInt(brush, x, y, width, height);
    }

    public void drawRectWithF(Brush brush, float x, float y, float width, float height) {
        delegate.drawEllipseBounds(brush, x, y, width, height);
    }

    public void drawTextWith(Brush brush, GraphicsPath path) {
        delegate.fillGraphicsPath(brush, path);
    }

    public void drawShapeWithAt(Brush brush, IntRect rect, float x, float y) {
        delegate.drawRectangleAt(brush, rect.toRectangle(), x, y);
    }

    /**
     * The int and float forms go to drawCurveInt and drawCurveFloat, with start and sweep
     * forwarded unchanged.
     */
    public void drawArcWith(Brush brush, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        delegate.drawCurveInt(brush, x, y, width, height, startAngle, sweepAngle);
    }

    public void drawArcWithF(Brush brush, float x, float y, float width, float height, 
            float start, float sweep) {
        delegate.drawCurveFloat(brush, x, y, width, height, start, sweep);
    }

    /**
     * The IntRect array goes to fillRectangles and the RectangleF array goes to drawEllipses;
     * neither array is converted element by element.
     */
    public void fillShapesWith(Brush brush, IntRect[] rect) {
        delegate.fillRectangles(brush, rect);
    }

    public void fillPathsWith(Brush brush, RectangleF[] rect) {
        delegate.drawEllipses(brush, rect);
    }

    public void fillWithBrush(Brush brush, Region region) {
        delegate.drawRegion(brush, region);
    }

    /**
     * The int value is passed to the delegate's flushWriter; its meaning is set there.
     */
    public void setRenderingQuality(int val) {
        delegate.flushWriter(val);
    }

    public void clipToPath(RectangleF rect) {
        delegate.clipToShape(rect.toRectangle2D());
    }

    /**
     * The visibility queries return the delegate's answer unchanged. Point and rectangle arguments
     * are converted first, and raw coordinates are passed straight through.
     */
    public boolean containsPoint(IntPoint p) {
        return delegate.isVisibleBrush(p.toPoint());
    }

    public boolean containsPointF(PointF p) {
        return delegate.isVisiblePath(p.toPoint2D());
    }

    public boolean isVisibleShape(IntRect rect) {
        return delegate.isVisibleRectangle(rect.toRectangle());
    }

    public boolean isVisiblePoint(int x, int y) {
        return delegate.isPointVisibleInt(x, y);
    }

    public boolean isVisiblePointF(float x, float y) {
        return delegate.isPointVisible(x, y);
    }

    public boolean isVisibleRect(int x, int y, int width, int height) {
        return delegate.isRectVisibleInt(x, y, width, height);
    }

    public boolean isVisibleRectF(float x, float y, float width, float height) {
        return delegate.isRectVisible(x, y, width, height);
    }

    /**
     * The text, font and format pass through unchanged, the rectangle is converted, and the
     * delegate's Region array is returned to the caller as is.
     */
    public Region[] getTextBrushes(String text, FontDescriptor font, RectangleF rect, StringFormat format) {
        return delegate.getCharacterRegions(text, font, rect.toRectangle2D(), format);
    }

	/**
	 * The six measurement methods each hold the lock from SyncLock.getLock() around the delegate
	 * call, so they are serialized with any other code synchronizing on that object. Drawing calls
	 * are not locked here.
	 */
	public SizeF getFont(String str, FontDescriptor fontDescriptor) {
	    synchronized (SyncLock.getLock()) {
		    return delegate.measureString(str, fontDescriptor);
	    }
	}

	/**
	 * The delegate receives the result of sizeF.copy(), not the caller's instance. A null sizeF
	 * throws NullPointerException inside the lock.
	 */
	public SizeF getFontWith(String str, FontDescriptor fontDescriptor, SizeF sizeF) {
	    synchronized (SyncLock.getLock()) {
            return delegate.measureStringInBox(str, fontDescriptor, sizeF.copy());
	    }
	}

	/**
	 * The int options value is forwarded to measureStringWidth without interpretation.
	 */
	public SizeF getFontSize(String str, FontDescriptor fontDescriptor, int options) {
	    synchronized (SyncLock.getLock()) {
            return delegate.measureStringWidth(str, fontDescriptor, options);
	    }
	}

	/**
	 * The point is converted with toPoint2D() inside the lock, so a null point throws there.
	 */
	public SizeF getFontAt(String str, FontDescriptor fontDescriptor, PointF lineAlignment,
		StringFormat brush
	) {
	    synchronized (SyncLock.getLock()) {
            return delegate.measureStringInPath(str, fontDescriptor, lineAlignment.toPoint2D(), brush);
	    }
	}

	public SizeF getFontWithBrush(
		String str,
		FontDescriptor fontDescriptor,
		SizeF sizeF,
		StringFormat brush
	) {
	    synchronized (SyncLock.getLock()) {
            return delegate.measureStringWithFormat(str, fontDescriptor, sizeF.copy(), brush);
	    }
	}

	/**
	 * The width is an int and is forwarded as given to measureStringWrapped.
	 */
	public SizeF getFontSizeBrush(
		String str,
		FontDescriptor fontDescriptor,
		int width,
		StringFormat brush
	) {
	    synchronized (SyncLock.getLock()) {
            return delegate.measureStringWrapped(str, fontDescriptor, width, brush);
	    }
	}

	/**
	 * layoutArea is passed as its copy(). The two int arrays are passed as the same objects, so
	 * any values the delegate stores in them are visible to the caller after return.
	 */
	public SizeF getFontGlyphs(
		String str,
		FontDescriptor fontDescriptor,
		SizeF layoutArea,
		StringFormat format,
		int[] charactersFitted,
		int[] linesFilled
	) {
        synchronized (SyncLock.getLock()) {
		    return delegate.getFontGlyphs(str, fontDescriptor, layoutArea.copy(), format, charactersFitted, linesFilled);
        }
	}
    
    /**
     * The Matrix is passed to the delegate as the same object; setPenWidth adds the int width.
     */
    public void setPen(Matrix matrix) { delegate.setPen(matrix); }   
    public void setPenWidth(Matrix matrix, int width) {
        delegate.setPenWidth(matrix, width);
    }
    public void saveGraphicsState() { delegate.saveGraphicsState(); }
    public void restoreGraphicsState() { delegate.restoreGraphicsState(); }    
    /**
     * Hands the given GraphicsState to the delegate's restoreState. getFontStyle below returns
     * whatever createDefaultState() builds.
     */
    public void setFontStyle(GraphicsState state) { delegate.restoreState(state); }   
    public void setLineWidth(float lineWidth) { delegate.setLineWidth(lineWidth); }
    /**
     * The float and int are forwarded as dash array and offset in that order.
     */
    public void setDashPattern(float dashArray, int dashOffset) { delegate.setDashPattern(dashArray, dashOffset); }
    public GraphicsState getFontStyle() {
        return delegate.createDefaultState();
    }    
    public void setScale(float sx, float sy) { delegate.setScale(sx, sy); }
    /**
     * The order argument is an int code forwarded to the delegate unchanged; scaleWith below does
     * the same.
     */
    public void setScaleWith(float sx, float sy, int order) {
        delegate.setScaleWith(sx, sy, order);
    }
    public void setStrokeStyle(GraphicsPath strokingDash) {
        delegate.setStrokeStyle(strokingDash);
    }
    /**
     * Only another ForwardingGraphics is accepted, and it is unwrapped so the two delegates
     * interact directly. Any other Renderer, including null (instanceof is false for null), throws
     * InvalidOperationException.
     */
    public void drawInto(com.aspose.slides.Renderer renderer) {
        if (renderer instanceof ForwardingGraphics) {
            delegate.drawInto(((ForwardingGraphics) renderer).getDelegate());
        } else {
            throw new InvalidOperationException();
        }
    }    
    public void addShape(IntRect rect) {
        delegate.addShape(rect.toRectangle());
    }
    public void addPath(RectangleF path) {
        delegate.addPath(path.toRectangle2D());
    }
    /**
     * The filling int is forwarded with the path to setStrokeStyleIndex.
     */
    public void setStrokeStyleIndex(GraphicsPath strokingDash, int filling) {
        delegate.setStrokeStyleIndex(strokingDash, filling);
    }
    /**
     * Same type check and unwrapping as drawInto, with the int state forwarded to the delegate.
     */
    public void drawIntoAt(com.aspose.slides.Renderer renderer, int state) {
        if (renderer instanceof ForwardingGraphics) {
            delegate.drawIntoAt(((ForwardingGraphics) renderer).getDelegate(), state);
        } else {
            throw new InvalidOperationException();
        }
    }    
    /**
     * The add* methods convert rectangles where needed and forward the index unchanged; bounds on
     * the index are checked, if at all, by the delegate.
     */
    public void addShapeAt(IntRect intRect, int index) {
        delegate.addShapeAt(intRect.toRectangle(), index);
    }
    public void addPathAt(RectangleF path, int index) {
        delegate.addPathAt(path.toRectangle2D(), index);
    }
    public void addBrushAt(Region region, int index) {
        delegate.addBrushAt(region, index);
    }
    /**
     * The two ints and the point array reach addPoints in the order received.
     */
    public void addPoints(int index, int intPoint2, IntPoint[] points) {
        delegate.addPoints(index, intPoint2, points);
    }
    public void addPointsF(int index, int intPoint2, PointF[] points) {
        delegate.addPointsF(index, intPoint2, points);
    }
    /**
     * The int and float translations go to translate and translateF; scale and scaleWith forward
     * their floats, plus the int order for scaleWith.
     */
    public void translate(int point1, int point2) { delegate.translate(point1, point2); }
    public void translateF(float point1, float point2) { delegate.translateF(point1, point2); }    
    public void scale(float point1, float point2) { delegate.scale(point1, point2); }
    public void scaleWith(float point1, float point2, int point3) {
        delegate.scaleWith(point1, point2, point3);
    }
    /**
     * getBrush and setBrushFill read and write a Region through the delegate; no copy is made
     * here.
     */
    public Region getBrush() {
        return delegate.getBrush();
    }
    public void setBrushFill(Region region) {
        delegate.setBrushFill(region);
    }
    /**
     * The RectangleF is the delegate's getPath() result, returned unchanged.
     */
    public RectangleF getPath() {
        return delegate.getPath();
    }
    public float getLineWidth() {
        return delegate.getLineWidth();
    }
    public float getMiterLimit() {
        return delegate.getMiterLimit();
    }
    /**
     * Returns the delegate's isClipEmpty() result.
     */
    public boolean isAntiAlias() {
        return delegate.isClipEmpty();
    }
    /**
     * NoninvertibleTransformException comes from java.awt.geom when a transform cannot be
     * inverted. Here it is passed to ResourceUtil.ignoreException and the method returns true, so
     * a non-invertible transform reads as true, not as an exception.
     */
    public boolean isClipEnabled() {
        try {
            return delegate.isNothingToDraw();
        } catch (NoninvertibleTransformException e) {
            ResourceUtil.ignoreException(e);
            return true;
        }
    }
    /**
     * getAlpha and setAlpha read and write the delegate's width scale as an int. getScale and
     * setScaleFactor read and write its height scale as a float.
     */
    public int getAlpha() {
        return delegate.getWidthScale();
    }
    public float getScale() {
        return delegate.getHeightScale();
    }
    public void setAlpha(int intXY) {
        delegate.setWidthScale(intXY);
    }
    public void setScaleFactor(float point) {
        delegate.setHeightScale(point);
    }
    /**
     * Returns the delegate's origin as given; setPoint converts its argument with toPoint() first,
     * so a null point throws there.
     */
    public IntPoint getPoint() {
        return delegate.getOrigin();
    }
    public void setPoint(IntPoint point) {
        delegate.setOrigin(point.toPoint());
    }
    /**
     * getCount and setCount map to the delegate's antialiasing value, while getIndex and setIndex
     * map to its text antialiasing value; ints pass through unchanged.
     */
    public int getCount() {
        return delegate.getAntialiasing();
    }
    public void setCount(int point2) {
        delegate.setAntialiasing(point2);
    }
    public int getIndex() {
        return delegate.getTextAntialiasing();
    }
    public void setIndex(int point2) {
        delegate.setTextAntialiasing(point2);
    }
    /**
     * Returns the delegate's current transform Matrix; setPenObject replaces it with the given
     * Matrix.
     */
    public Matrix getPen() {
        return delegate.getCurrentTransform();
    }
    public void setPenObject(Matrix xmlTextElementTransform) {
        delegate.setCurrentTransform(xmlTextElementTransform);
    }
    /**
     * Returns the delegate's visible-area rectangle unchanged.
     */
    public RectangleF getPathInfo() {
        return delegate.getVisibleArea();
    }
    /**
     * Reads delegate.getFormat(), whereas setStatus writes through delegate.setStatus.
     */
    public int getStatus() {
        return delegate.getFormat();
    }
    public void setStatus(int status) {
        delegate.setStatus(status);
    }
    /**
     * getFlags and setFlags read and write the delegate's quality value.
     */
    public int getFlags() {
        return delegate.getQuality();
    }
    public void setFlags(int status) {
        delegate.setQuality(status);
    }
    /**
     * Forwards to the delegate's flush2 with no arguments.
     */
    public void flush() {
        delegate.flush2();
    }
    /**
     * Only the ARGB int reaches the delegate's notSupported, and the Color it returns is passed
     * back.
     */
    public Color applyTransform(Color container) {
        return delegate.notSupported(container.getArgb());
    }    
    /**
     * clipToShape converts the IntRect for clipToRectangle. setBrush below hands its Region to
     * clipToRegion2, and fillWith above uses clipToRegion.
     */
    public void clipToShape(IntRect rect) {
        delegate.clipToRectangle(rect.toRectangle());
    }
    public void setBrush(Region region) {
        delegate.clipToRegion2(region);
    }
    /**
     * The rectangle is converted and tested with the delegate's isVisibleEllipse.
     */
    public boolean isVisiblePath(RectangleF rect) {
        return delegate.isVisibleEllipse(rect.toRectangle2D());
    }

    /**
     * These fill methods forward to the delegate methods of the same names, converting only
     * IntRect and RectangleF arguments; fillMode ints pass through.
     */
    public void fillPolygonWith(Brush brush, IntPoint[] points) {
        delegate.fillPolygonWith(brush, points);
    }

    public void fillPolygonWithF(Brush brush, PointF[] points) {
        delegate.fillPolygonWithF(brush, points);
    }

    public void fillCurveWith(Brush brush, IntPoint[] points, int fillMode) {
        delegate.fillCurveWith(brush, points, fillMode);
    }

    public void fillCurveWithF(Brush brush, PointF[] points, int fillMode) {
        delegate.fillCurveWithF(brush, points, fillMode);
    }

    public void fillShapeWith(Brush brush, IntRect path) {
        delegate.fillShapeWith(brush, path.toRectangle());
    }

    public void fillPathWith(Brush brush, RectangleF path) {
        delegate.fillPathWith(brush, path.toRectangle2D());
    }

    public void fillRectWith(Brush brush, int x, int y, int width, int height) {
        delegate.fillRectWith(brush, x, y, width, height);
    }

    public void fillRectWithF(Brush brush, float x, float y, float width, float height) {
        delegate.fillRectWithF(brush, x, y, width, height);
    }

    /**
     * The int and float point arrays reach drawIntPolyline and drawPointsPolyline as the same
     * array objects.
     */
    public void drawPolylines(Pen pen, IntPoint[] points) {
        delegate.drawIntPolyline(pen, points);
    }

    public void drawPolylinesF(Pen pen, PointF[] points) {
        delegate.drawPointsPolyline(pen, points);
    }

    /**
     * Line endpoints are forwarded as raw coordinates in x1, y1, x2, y2 order.
     */
    public void drawLineInts(Pen pen, int x1, int y1, int x2, int y2) {
        delegate.drawLineInts(pen, x1, y1, x2, y2);
    }

    public void drawStyledLine(Pen pen, float x1, float y1, float x2, float y2) {
        delegate.drawStyledLine(pen, x1, y1, x2, y2);
    }

    /**
     * Only the rectangle is converted; the two float values reach drawRoundedRect unchanged, and
     * the RectangleF overload below does the same.
     */
    public void drawRoundedRect(Pen pen, IntRect roundedRect, float arg1, float arg2) {
        delegate.drawRoundedRect(pen, roundedRect.toRectangle(), arg1, arg2);
    }

    public void drawRoundedRectF(Pen pen, RectangleF roundedRect, float arg1, float arg2) {
        delegate.drawRoundedRectF(pen, roundedRect.toRectangle2D(), arg1, arg2);
    }

    /**
     * The int and float arc-path forms forward all six geometry values unchanged.
     */
    public void drawArcPathInt(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        delegate.drawArcPathInt(pen, x, y, width, height, startAngle, sweepAngle);
    }

    public void drawArcPath(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        delegate.drawArcPath(pen, x, y, width, height, startAngle, sweepAngle);
    }

    /**
     * drawPathArray and drawGlyphRuns pass the point array as the same object to the same-named
     * delegate methods.
     */
    public void drawPathArray(Pen pen, IntPoint[] points) {
        delegate.drawPathArray(pen, points);
    }

    public void drawGlyphRuns(Pen pen, PointF[] points) {
        delegate.drawGlyphRuns(pen, points);
    }

    /**
     * The IntRect is converted for drawIntRectangle; the raw int and float rectangle forms below
     * forward their four values unchanged.
     */
    public void drawIntRectangle(Pen pen, IntRect rect) {
        delegate.drawIntRectangle(pen, rect.toRectangle());
    }

    public void drawIntRect(Pen pen, int x, int y, int width, int height) {
        delegate.drawIntRect(pen, x, y, width, height);
    }

    public void drawFloatRect(Pen pen, float x, float y, float width, float height) {
        delegate.drawFloatRect(pen, x, y, width, height);
    }
}
