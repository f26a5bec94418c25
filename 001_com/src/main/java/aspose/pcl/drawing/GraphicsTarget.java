/*
 * Declares the drawing surface that text and vector operations are sent to: path building and
 * clipping, text output and spacing, graphics state save and restore, images, and getters and
 * setters for line width, font size, current point, transform and visibility. It holds no code, so
 * any call order or state sharing is set by each implementation.
 */
package aspose.pcl.drawing;

import aspose.pcl.document.FontInfo2;
import aspose.pcl.document.Graph;
import aspose.pcl.document.GraphItem;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.font2.TextStyleSink;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public interface GraphicsTarget
{
	void clipPath(boolean evenodd, float[] clipPotrace);
	void addPolyline(float[] poly);
	
	void showText(String text);
	void moveTextBy(float shx, float shy);

	/**
	 * applyState takes the same FontInfo2 type that createState returns, so a state object from
	 * one can be handed back to the other.
	 */
	aspose.pcl.document.FontInfo2 createState(boolean createStroke);
	void applyState(FontInfo2 fontState, boolean restoreStroke);
	
	void saveState();
	void restoreState();
	
	boolean isPathOpen();

	TextStyleSink getTextEngine();

	void finishDocument();

	/**
	 * These three take no arguments, so they act only on state that the implementation keeps
	 * between calls.
	 */
	void reset();
	void groupElements();
	void flushGroups();
	
	void appendChar(char ch);
	void closePath();
	void setBorder(boolean defineRect, Border rect);	
	void drawEllipseArc(float cpx, float cpy, boolean straight, boolean clockwise);
	void drawCircle(float cpx, float cpy, float radius, boolean defineRect);
	void lineTo(float x, float y);
	void drawRect(float x, float y, float lineWidth, float xheight, boolean defineRect);
	void drawBezier(float control1x, float control1y, float control2x, float control2y, float endx, boolean defineRect);
	void addPathData(float[] pp, boolean defineRect);
    
    Rectangle2D getClipBounds();
	void strokePath(float[] pp, boolean defineRect);
	
	Scaler getFillColor();
	void setFillColor(Scaler strokeColor);
	void drawSpacedText(float fltSample, int nSamples, boolean defineRect);
	void setGlyphOffset(int i, float x, float y);
	void drawImage(int initialState, int nComponents, int width, byte[] prepareImageForSize1);

	void moveTo(float x, float y);
	void setSize(int width, int height);

	PdfResources getTransform();

	void setTransform(PdfResources resources);

	LineStyle getFontState();
	TextWriter<? extends AbstractCanvas<? extends Graph, ? extends GraphItem>> getOutputQueue();
	
	Point2D.Float getCurrentPoint();
	void setCurrentPoint(Point2D.Float point);

	float getLineWidth();
	void setLineWidth(float lineWidth);
	float getFontSize();
	void setFontSize(float fontSize);

	void setCharSpacing(float spacing);
	void setWordSpacing(float ws);
	void setDashPattern(float[] dashStyle);
	void setClipRegion(Mapping translated);
	void addClipRegion(Mapping region);
	void setUnderline(boolean visible2);
	void setItalic(boolean visible2);
	boolean isVisible();
	void setVisible(boolean visible2);
	RenderSettings getResourceCache();	
}
