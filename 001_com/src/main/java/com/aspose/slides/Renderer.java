/*
 * Declares the drawing contract as a set of signatures, most of them in integer and floating-point
 * twins (IntPoint/IntRect against PointF/RectangleF). The operations are grouped by their first
 * argument: a Pen, a Brush3, an ImageBase, or a String with a FontDescriptor. Alongside the draw
 * and fill calls it declares getter/setter pairs, cloning and state saving that throw checked
 * exceptions, boolean visibility queries, text measurement returning SizeF or Region arrays, and
 * calls that take another Renderer as a target. Because the interface has no access modifier, only
 * types in com.aspose.slides can name or implement it.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.platform.drawing.Graphics;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.Region;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.platform.drawing.geometry.GraphicsState;
import com.aspose.slides.drawing.geometry.Matrix;

/**
 * Drawing surface: pen, brush, image and text operations plus clip, transform and state handling.
 */
interface Renderer
{
	/**
	 * Getter and setter share one line, as with the other properties here; every implementing
	 * class must supply both halves.
	 */
	RenderState getState(); void setState(RenderState value);
	/**
	 * Declares the checked CloneNotSupportedException, so any caller going through this interface
	 * must catch or declare it even if a given implementation never throws.
	 */
	void saveState() throws CloneNotSupportedException;
	
	/**
	 * Returns a Graphics rather than a Renderer and shares the checked CloneNotSupportedException
	 * with saveState.
	 */
	Graphics cloneRenderer() throws CloneNotSupportedException;
	
	/**
	 * Takes a Color2 as its only argument, while resetClip on the next line takes none.
	 */
	void applyClip(Color2 color0);
	void resetClip();
	void beginPage();
	/**
	 * Integer-rectangle form; drawPathAt on the next line is its twin taking a RectangleF, and
	 * both add two float offsets.
	 */
	void drawShapeAt(Pen param0, IntRect shape, float x, float y);
	void drawPathAt(Pen param0, RectangleF path, float x, float y);
	/**
	 * The int arc form; drawArcF repeats it with floats, and drawArcWith/drawArcWithF keep the
	 * same seven-value layout but take a Brush3 instead of a Pen.
	 */
	void drawArc(Pen param0, int x, int y, int w, int h, int angle, int endAngle);
	void drawArcF(Pen param0, float x, float y, float w, float h, float angle, float endAngle);
	void drawBezier(Pen param0, IntPoint p0, IntPoint p1, IntPoint p2, IntPoint p3);
	void drawBezierF(Pen param0, PointF p0, PointF p1, PointF p2, PointF p3);
	/**
	 * Unlike drawBezier and drawBezierF, which take four point objects, this takes four points as
	 * eight separate floats in x, y order.
	 */
	void drawCurve(Pen param0, float p0x, float p0y, float p1x, float p1y, float p2x, float p2y, float p3x, float p3y);
	void drawPolygon(Pen param0, IntPoint[] points);
	void drawPolygonF(Pen param0, PointF[] points);
	void fillPolygon(Pen param0, IntPoint[] points);
	void fillPolygonF(Pen param0, PointF[] points);
	/**
	 * The int offset comes after the tension here but before it in drawCurveTensionWith, so
	 * switching between the Pen and Brush3 forms means reordering arguments.
	 */
	void drawCurveTension(Pen param0, IntPoint[] points, float tension, int offset);
	void drawCurveTensionF(Pen param0, PointF[] points, float tension, int offset);
	void fillClosedCurve(Pen param0, IntPoint[] points);
	void fillClosedCurveF(Pen param0, PointF[] points);
	void drawClosedCurve(Pen param0, IntPoint[] points, float tension);
	void drawClosedCurveF(Pen param0, PointF[] points, float tension);
	/**
	 * Only a float form exists for this polyline call with two extra ints; drawPolylines and
	 * drawPolylinesF below take just a Pen and the array.
	 */
	void drawPolyLineF(Pen param0, PointF[] points, int param2, int param3);
	void drawArcSegments(Pen param0, IntPoint[] param1, int param2, int param3, float arcScale);
	void drawArcSegmentsF(Pen param0, PointF[] param1, int param2, int param3, float arcScale);
	
	void drawRectShape(Pen param0, IntRect clipRect);
	void drawPathShape(Pen param0, RectangleF clipPath);
	void fillRectInt(Pen param0, int param1, int param2, int param3, int param4);
	void fillRectFloat(Pen param0, float param1, float param2, float param3, float param4);
	
	/**
	 * From here to drawRectToF the first argument is an ImageBase rather than a Pen, and the
	 * target is given as a point, a rectangle or explicit coordinates.
	 */
	void drawPointsTo(ImageBase param0, IntPoint param1);
	void drawPointsToF(ImageBase param0, PointF param1);
	
	void drawShapeTo(ImageBase shading, IntRect clipRect);
	void drawPathTo(ImageBase shading, RectangleF clipPath);
	void moveTo(ImageBase shading, int param2, int param3);
	void moveToF(ImageBase shading, float param2, float param3);
	void drawRectTo(ImageBase shading, int param2, int param3, int param4, int param5);
	void drawRectToF(ImageBase shading, float param2, float param3, float param4, float param5);
	/**
	 * The four values after the rectangle are floats here and ints in fillShapeToInt, while the
	 * trailing int is the same in both forms.
	 */
	void fillShapeTo(ImageBase shading, IntRect gradient, float param3, float param4, float param5, float param6, int param7);
	void fillShapeToInt(ImageBase shading, IntRect gradient, int param3, int param4, int param5, int param6, int param7);
	
	/**
	 * blendShapes pairs two IntRect values and blendPaths pairs two RectangleF values, each
	 * followed by an int.
	 */
	void blendShapes(ImageBase blend, IntRect factors, IntRect param2, int param3);
	void blendPaths(ImageBase clipPath, RectangleF gradient, RectangleF param2, int param3);
	void drawLine(Pen param0, IntPoint param1, IntPoint param2);
	void drawLineF(Pen param0, PointF param1, PointF param2);
	void fillEllipse(Pen param0, int param1, int param2, int param3, int param4);
	void fillEllipseF(Pen param0, float param1, float param2, float param3, float param4);
	void drawPolylines(Pen param0, IntPoint[] param1);
	void drawPolylinesF(Pen param0, PointF[] param1);
	
	void drawText(Pen param0, GraphicsPath text);
	void fillShape(Pen param0, IntRect shape, float param2, float param3);
	void fillPath(Pen param0, RectangleF path, float param2, float param3);
	void fillPie(Pen param0, int x, int y, int w, int h, int startAngle, int sweepAngle);
	void fillPieF(Pen param0, float x, float y, float w, float h, float startAngle, float sweepAngle);
	void fillPolygons(Pen param0, IntPoint[] param1);
	void fillPolygonsF(Pen param0, PointF[] param1);
	void fillRegion(Pen param0, IntRect path);
	void drawEllipse(Pen param0, int x, int y, int w, int h);
	void drawEllipseF(Pen param0, float x, float y, float w, float h);
	void drawShapes(Pen param0, IntRect[] param1);
	void drawPaths(Pen param0, RectangleF[] param1);
	/**
	 * Text calls take the string first, then a FontDescriptor and a Brush3; placement is a PointF,
	 * RectangleF, IntRect or two floats, and each Brush or AtBrush variant adds a trailing
	 * StringFormat.
	 */
	void drawString(String param0, FontDescriptor font, Brush3 brush, PointF brushPoint);
	void drawStringPath(String param0, FontDescriptor font, Brush3 brush, RectangleF gradient);
	void drawStringShape(String param0, FontDescriptor font, Brush3 brush, IntRect gradient);

	void drawStringBrush(String param0, FontDescriptor font, Brush3 brush, PointF brushPoint, StringFormat param4);
	void drawStringPathBrush(String param0, FontDescriptor font, Brush3 brush, RectangleF gradient, StringFormat param4);
	void drawStringShapeBrush(String param0, FontDescriptor font, Brush3 brush, IntRect gradient, StringFormat param4);
	void drawStringAt(String param0, FontDescriptor font, Brush3 brush, float param3, float param4);
	void drawStringAtBrush(String param0, FontDescriptor font, Brush3 brush, float param3, float param4, StringFormat param5);
	void fill(IntRect gradient);
	void fillWith(Region gradient);
	void drawPolygonsWith(Brush3 brush, IntPoint[] points);
	void drawPolygonsWithF(Brush3 brush, PointF[] points);
	void drawCurveWith(Brush3 brush, IntPoint[] points, int offset);
	void drawCurveWithF(Brush3 brush, PointF[] points, int offset);
	void drawCurveTensionWith(Brush3 brush,IntPoint[] points, int offset, float tension);
	void drawCurveTensionWithF(Brush3 brush, PointF[] param1, int offset, float tension);
	void drawShapeWith(Brush3 brush, IntRect gradient);
	void drawPathWith(Brush3 brush, RectangleF gradient);
	void drawRectWith(Brush3 brush, int param2, int param3, int param4, int param5);
	void drawRectWithF(Brush3 brush, float param2, float param3, float param4, float param5);
	void drawTextWith(Brush3 brush, GraphicsPath param1);
	void drawShapeWithAt(Brush3 brush, IntRect gradient, float param3, float param4);
	void drawArcWith(Brush3 brush, int x, int y, int w, int h, int angle, int endAngle);
	void drawArcWithF(Brush3 brush, float x, float y, float w, float h, float angle, float endAngle);
	void fillPolygonWith(Brush3 brush, IntPoint[] points);
	void fillPolygonWithF(Brush3 brush, PointF[] points);
	void fillPolygonWithMode(Brush3 brush, IntPoint[] points, int mode);
	void fillPolygonWithModeF(Brush3 brush, PointF[] points, int mode);
	void fillShapeRectWith(Brush3 brush, IntRect rect);
	void fillPathRectWith(Brush3 brush, RectangleF rect);
	void fillRectWith(Brush3 brush, int x, int y, int w, int h);
	void fillRectWithF(Brush3 brush, float x, float y, float w, float h);
	
	/**
	 * setScaleFactor is the setter paired with getScale, while setScale further down takes two
	 * floats instead.
	 */
	int getAlpha(); void setAlpha(int value);
	float getScale(); void setScaleFactor(float value);
	void fillShapesWith(Brush3 brush, IntRect[] param1);
	void fillPathsWith(Brush3 brush, RectangleF[] param1);

	void fillWithBrush(Brush3 brush, Region gradient);

	IntPoint getPoint(); void setPoint(IntPoint point);
	int getCount(); void setCount(int count);
	int getIndex(); void setIndex(int index);
	void flush();
	void setRenderingQuality(int mode);
	/**
	 * Takes and returns a Color2, so a caller that needs the outcome must use the return value.
	 */
	Color2 applyTransform(Color2 param0);
	void clipToShape(IntRect param0);
	void clipToPath(RectangleF param0);
	void setBrush(Region param0);
	/**
	 * The visibility queries accept RectangleF, IntRect, int or float coordinates, and int or
	 * float rectangles; containsPoint and containsPointF are the checks that take point objects.
	 */
	boolean isVisiblePath(RectangleF param0);
	Matrix getPen(); void setPenObject(Matrix param0);
	boolean containsPoint(IntPoint param0);
	boolean containsPointF(PointF param0);
	boolean isVisibleShape(IntRect param0);
	boolean isVisiblePoint(int x, int y);
	boolean isVisiblePointF(float x, float y);
	boolean isVisibleRect(int x, int y, int w, int h);
	boolean isVisibleRectF(float x, float y, float w, float h);
	boolean isAntiAlias();
	boolean isClipEnabled();
	/**
	 * Returns an array of Region for a string laid out in a RectangleF with a StringFormat, while
	 * the getFont family below returns a single SizeF for the same string and font.
	 */
	Region[] getTextBrushes(String param0, FontDescriptor font, RectangleF param2, StringFormat param3);
	SizeF getFont(String param0, FontDescriptor font);

	Region getBrush(); void setBrushFill(Region param0);
	SizeF getFontWith(String param0, FontDescriptor font, SizeF param2);
	SizeF getFontSize(String param0, FontDescriptor font, int param2);
	SizeF getFontAt(String param0, FontDescriptor font, PointF param2, StringFormat param3);
	SizeF getFontWithBrush(String param0, FontDescriptor font, SizeF param2, StringFormat param3);
	SizeF getFontSizeBrush(String param0, FontDescriptor font, int param2, StringFormat param3);
	/**
	 * Besides the layout SizeF and StringFormat, this takes two int arrays; since Java passes
	 * array references, an implementation can write into them and the caller will see the change.
	 */
	SizeF getFontGlyphs(String param0, FontDescriptor font, SizeF param2, StringFormat param3, int[] param5, int[] param6);
	RectangleF getPath();
	void setPen(Matrix param0);
	void setPenWidth(Matrix param0, int param1);
	/**
	 * saveGraphicsState and restoreGraphicsState take and return nothing, so any pairing of saves
	 * with restores is tracked inside the implementation.
	 */
	void saveGraphicsState();
	void restoreGraphicsState();
	void setFontStyle(GraphicsState param0);
	void setLineWidth(float param0);
	void setDashPattern(float param0, int param1);
	float getLineWidth();
	GraphicsState getFontStyle();
	float getMiterLimit();
	void setScale(float param0, float param1);
	void setScaleWith(float param0, float param1, int param2);
	void setStrokeStyle(GraphicsPath path);
	/**
	 * Takes another Renderer as the target, and drawIntoAt adds an int index, so one renderer can
	 * be handed another purely through this interface.
	 */
	void drawInto(Renderer target);
	
	void addShape(IntRect param0);
	void addPath(RectangleF param0);
	
	/**
	 * Integer and float translation; scale/scaleWith and setScale/setScaleWith below follow the
	 * same pattern, with the With form adding an int.
	 */
	void translate(int x, int y);
	void translateF(float x, float y);
	
	void setStrokeStyleIndex(GraphicsPath path, int style);
	
	void drawIntoAt(Renderer target, int index);
	void addShapeAt(IntRect param0, int param1);
	void addPathAt(RectangleF param0, int param1);
	void addBrushAt(Region param0, int param1);
	/**
	 * Both forms take int x and y, and only the point array type differs between them.
	 */
	void addPoints(int x, int y, IntPoint[] points0);
	void addPointsF(int x, int y, PointF[] points0);
	void scale(float x, float y);
	void scaleWith(float x, float y, int mode);
	/**
	 * Status and flags are raw int get/set pairs; no constants are declared here, so the valid
	 * values come from the implementations.
	 */
	int getStatus(); void setStatus(int value);
	int getFlags(); void setFlags(int value);
	
	/**
	 * Returns a RectangleF with no arguments, like getPath above.
	 */
	RectangleF getPathInfo();
}
