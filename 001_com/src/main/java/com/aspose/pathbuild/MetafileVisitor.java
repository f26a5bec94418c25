/*
 * Receives the calls a MetafilePlayer makes while playing a metafile. The lifecycle and clip hooks
 * have empty bodies, so subclasses override only what they need. The path, drawing and fill
 * operations are abstract and must all be implemented. All members except setAntialias are
 * package-private, so implementations belong in this package.
 */
package com.aspose.pathbuild;

import com.aspose.drawing.model.Color2;
import com.aspose.drawing.model.Matrix;
import com.aspose.drawing.model.ObjectReference;
import com.aspose.drawing.model.Tagged;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;

public abstract class MetafileVisitor
{
	/**
	 * Called by play before the subclass hook onBegin, and only when a visitor was given.
	 */
	void beginPlayback()
	{
	}

	/**
	 * Paired with restoreState through MetafilePlayer.save and restore, which nest like a stack.
	 */
	void saveState()
	{
	}

	/**
	 * Receives rectangles that the player has already mapped to device space.
	 */
	void intersectClip(RectangleF region)
	{
	}

	void excludeClip(RectangleF region)
	{
	}

	void restoreState()
	{
	}

	void endPlayback()
	{
	}

	abstract void setPathMode();

	abstract void beginPath();

	/**
	 * Called by the player's addStrokeRecord before it updates its current point.
	 */
	abstract void moveTo(PointF point);

	abstract void endPath();

	abstract void drawLines(PointF[] points);

	abstract void closePath();

	abstract void strokePath();

	abstract void fillPath();

	abstract void strokeAndFillPath();

	abstract void flattenPath();

	abstract void abortPath();

	/**
	 * The player's setClipRect sends its rectangle here unchanged.
	 */
	abstract void drawRectangle(RectangleF rect);

	abstract void drawRoundRect(RectangleF rect);

	abstract void drawArc(RectangleF rect, PointF startPoint, PointF endPoint);

	abstract void drawPolygon(PointF[] points);

	abstract void drawPolyPolygon(PointF[][] points);

	abstract void drawBitmap(RectangleF rect, byte[] bitmap);

	abstract void drawBitmapSize(RectangleF rect, SizeF size);

	abstract void setPenColor(PointF point, Color2 penColor);
	abstract void drawString(PointF startPoint, String text);

	abstract void drawFont(PointF startPoint, String text);

	abstract void drawImage(ClipRegion clip, ObjectReference image, Tagged metarecord);

	/**
	 * Called with false each time the player handles addFillRecord.
	 */
	abstract public void setAntialias(boolean value);

	abstract void fillRectangle(RectangleF rect);

	abstract void fillRoundRect(RectangleF rect);

	abstract void fillArc(RectangleF rect, PointF startPoint, PointF endPoint);

	abstract void fillPolygon(PointF[] points);

	abstract void fillPolyPolygon(PointF[][] points);

	abstract void fillEllipse(RectangleF rect, PointF startPoint, PointF endPoint);

	abstract void drawPattern(RectangleF rect, Matrix ctm, byte[] pattern);
}
