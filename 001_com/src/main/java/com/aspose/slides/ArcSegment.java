/*
 * Models one wedge of a 3D pie on an ellipse: the top face inside bounds, the same sector moved
 * down by depth as the bottom face, flat side faces along the start and end radii, and curved rim
 * bands between them. The constructors store the base angles, color and pen, then initialize
 * converts the angles into ellipse space, places the rim points, and builds the paints and side
 * faces in that order. reinitialize repeats this after releasing the old paints and faces. draw
 * paints the bottom, then the rim bands and side faces, then the top, and containsPoint and the
 * hits methods test the same parts. The mid-angle and edge-point methods convert back to
 * parametric angles to place points along the wedge's middle, and split cuts a wedge into two
 * segments.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.drawing.core.GcUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.LinearGradientBrush;
import com.aspose.slides.drawing.geometry.SampleSet;

class ArcSegment implements DeepCloneable, Disposable
{
	/**
	 * Bounds of the top ellipse; buildPath, drawFillArea and hitsShadow reuse it moved down by
	 * depth for the bottom face.
	 */
	protected RectangleF bounds = new RectangleF();
	protected float depth;
	/**
	 * Ellipse-space angles: polar angles measured from the center of the stretched ellipse,
	 * derived from the base angles in initialize and used by all drawing and hit tests.
	 */
	protected float startAngle;
	protected float sweepAngle;
	/**
	 * Angles exactly as passed in; pointOnEllipse treats them as parametric angles, and deepClone
	 * rebuilds from them so the ellipse conversion is not applied twice.
	 */
	private float baseStartAngle;
	private float baseSweepAngle;
	private Color2 color = Color2.EMPTY.copy();
	/**
	 * Selects how initPaints fills the start, end and center paints: 0 is a half-intensity shade,
	 * 1 is 30% darker, 2 is angle-dependent shades plus a gradient.
	 */
	private int fillStyle = 0;
	private int shadeIndex = 0;

	/**
	 * Brushes built by initPaints and released by disposePaints; with fill styles 0 and 1 the
	 * start, end and center fields hold one shared brush object.
	 */
	protected Brush3 topPaint = null;
	protected Brush3 outerPaint = null;
	protected Brush3 startPaint = null;
	protected Brush3 endPaint = null;
	protected Brush3 centerPaint = null;
	protected Pen outlinePen = null;

	/**
	 * The outer pair is the rim point at the base start angle and that point one depth lower; the
	 * inner pair is the same at the base end angle. Both pairs feed the side faces, the bounds and
	 * the mid-angle estimate.
	 */
	protected PointF centerPoint = new PointF();
	protected PointF centerBottomPoint = new PointF();
	protected PointF outerStartPoint = new PointF();
	protected PointF outerEndPoint = new PointF();
	protected PointF innerStartPoint = new PointF();
	protected PointF innerEndPoint = new PointF();

	/**
	 * Flat faces along the start and end radii; they start as SideFace.EMPTY, are replaced by
	 * buildShadows, and split leaves one of them EMPTY on each half.
	 */
	protected SideFace outerShadow = SideFace.EMPTY;
	protected SideFace innerShadow = SideFace.EMPTY;
	private String label;
	private boolean disposed = false;
	/**
	 * Degrees subtracted from the face angles before shading in fill style 2; shared by all
	 * instances.
	 */
	private static float gapAngle = 20.0f;
	/**
	 * When set, its fill and line formats take precedence over the built paints and the shaded pen
	 * while drawing.
	 */
	private DataPoint2 styleInfo = null;

	/**
	 * Leaves geometry at defaults and the paints null; the public constructors chain through here
	 * and then call initialize.
	 */
	protected ArcSegment()
	{
	}

	/**
	 * Uses depth 0, fill style 0 and shade index 0.
	 */
	public ArcSegment(float arg2, float arg3, float arg4, float arg5, float arg6, float arg7, Color2 arg9) throws CloneNotSupportedException
	{
		this(arg2, arg3, arg4, arg5, 0, arg6, arg7, arg9.copy(), 0, 0);
	}

	public ArcSegment(float arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8, Color2 arg10,
			int argFillStyle, int argShadeIndex) throws CloneNotSupportedException
	{
		this();

		this.baseStartAngle = arg7;
		this.baseSweepAngle = arg8;
		arg10.copyTo(this.color);
		fillStyle = argFillStyle;
		shadeIndex = argShadeIndex;

		// The outline color comes from the shade index and the fill color; line join 2 is set on
		// the pen.
		Color2 outlineColor = ShadeColors.outlineColor(argShadeIndex, arg10.copy()).copy();
		outlinePen = new Pen(outlineColor.copy());
		outlinePen.setLineJoin(2);

		// Must run after color, fillStyle and the base angles are stored, because it converts
		// those angles and builds the paints from color and fillStyle.
		initialize(arg2, arg3, arg4, arg5, arg6);
	}

	public ArcSegment(float arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8, Color2 arg10,
			int argFillStyle, int argShadeIndex, float argPenWidth, DataPoint2 argStyleInfo) throws CloneNotSupportedException
	{
		this(arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg10.copy(), argFillStyle, argShadeIndex, argPenWidth);

		this.styleInfo = argStyleInfo;
		// When style info is present, the pen built from the shade color is disposed and replaced
		// by one made from the style's line format, and with it the width just set by the chained
		// constructor.
		if (styleInfo != null)
		{
			outlinePen.dispose();
			outlinePen = LineDrawer.createPen(styleInfo.getLineFormat());
		}
	}

	public ArcSegment(RectangleF arg2, float arg3, float arg4, float arg5, Color2 arg7,
			int argFillStyle, int argShadeIndex) throws CloneNotSupportedException
	{
		this(arg2.getX(), arg2.getY(), arg2.getWidth(), arg2.getHeight(), arg3, arg4, arg5, arg7.copy(), argFillStyle,
				argShadeIndex);
	}

	public ArcSegment(float arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8, Color2 arg10,
			int argFillStyle, int argShadeIndex, float argPenWidth) throws CloneNotSupportedException
	{
		this(arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg10.copy(), argFillStyle, argShadeIndex);

		outlinePen.setWidth(argPenWidth);
	}

	public ArcSegment(IntRect arg2, float arg3, float arg4, float arg5, Color2 arg7,
			int argFillStyle, int argShadeIndex, float argPenWidth) throws CloneNotSupportedException
	{
		this(arg2.getX(), arg2.getY(), arg2.getWidth(), arg2.getHeight(), arg3, arg4, arg5, arg7.copy(), argFillStyle,
				argShadeIndex, argPenWidth);
	}

	public void dispose()
	{
		disposeResources(true);
		GcUtil.suppressFinalize(this);
	}

	protected void disposeResources(boolean argDisposing)
	{
		// The flag turns a second call into a no-op; with argDisposing false nothing is released
		// and only the flag is set.
		if (!disposed)
		{
			if (argDisposing)
			{
				outlinePen.dispose();
				disposePaints();

				outerShadow.dispose();
				innerShadow.dispose();
			}

			disposed = true;
		}
	}

	public Object deepClone() throws CloneNotSupportedException
	{
		// The copy uses the seven-argument RectangleF constructor, which sets neither a pen width
		// nor a line-format pen; only the style info reference is shared with the clone.
		ArcSegment clone = new ArcSegment(this.getBounds().copy(), this.getDepth(), baseStartAngle,
				baseSweepAngle, this.color.copy(), fillStyle, shadeIndex);

		clone.setStyleInfo(this.getStyleInfo());

		return clone;
	}

	public float getStartAngle()
	{
		return startAngle;
	}

	public float getSweepAngle()
	{
		return sweepAngle;
	}

	public float getEndAngle()
	{
		// Example: start 300 with sweep 120 gives 60.
		return (startAngle + sweepAngle) % 360;
	}

	public String getLabel()
	{
		return this.label;
	}

	public void setLabel(String value)
	{
		this.label = value;
	}

	public void draw(Renderer arg2)
	{
		// Painter's order: the bottom pie offset by depth goes first, then the rim bands and side
		// faces, and the top pie last so it covers what lies under it.
		drawFillArea(arg2);
		drawSegments(arg2);
		drawBackground(arg2);
	}

	public boolean containsPoint(PointF arg2)
	{
		// Tests the top sector, then the front rim bands, then both side faces, and returns on the
		// first hit; the bottom face tested by hitsShadow is not part of this check.
		if (hitsOuterEdge(arg2.copy()))
		{
			return true;
		}

		if (hitsInnerEdge(arg2.copy()))
		{
			return true;
		}

		if (outerShadow.contains(arg2.copy()))
		{
			return true;
		}

		if (innerShadow.contains(arg2.copy()))
		{
			return true;
		}

		return false;
	}

	/// <summary>
	/// Calculates point, rounded on edge of arc.
	/// </summary>
	/// <param name="arg2">Part of width and height of ellipse, in which point is located.</param>
	/// <param name="arg4">Receives the middle angle in arc.</param>
	/// <returns>Calculated vertex of arc-shaped wedge.</returns>
	public PointF getEdgePoint(float arg2, float[] arg4)
	{
		PointF result = PointF.EMPTY.copy();
		// At 180° or more the chord midpoint between the two rim points stops pointing into the
		// wedge (at exactly 180 it is the center), so half the sweep is added to the start angle
		// converted back to parametric form.
		if (getSweepAngle() >= 180)
		{
			arg4[0] = toEllipseAngleInverse(getStartAngle()) + getSweepAngle() / 2;
			// The radii are width and height times arg2, not half of them, so arg2 = 0.5 lands on
			// the rim and smaller values move toward the center.
			pointOnEllipse(centerPoint.getX(), centerPoint.getY(), bounds.getWidth() * arg2, bounds.getHeight() * arg2, arg4[0]).copyTo(result);
		}
		else
		{
			// Below 180° the midpoint of the chord between the rim points bisects the wedge.
			// Example: bounds 100x100 at the origin, start 0, sweep 90: rim points (100,50) and
			// (50,100), midpoint (75,75), angle 45.
			float x = (outerStartPoint.getX() + innerStartPoint.getX()) / 2;

			arg4[0] = toEllipseAngleInverse((float)((MathUtil2.atan2((outerStartPoint.getY() + innerStartPoint.getY()) / 2 - centerPoint.getY(), x - centerPoint.getX())
					* 180)
					/ Math.PI));
			pointOnEllipse(centerPoint.getX(), centerPoint.getY(), bounds.getWidth() * arg2, bounds.getHeight() * arg2, arg4[0]).copyTo(result);
		}

		// The point was placed before this step; only the angle returned through arg4 is brought
		// into [0,360).
		arg4[0] = arg4[0] % 360;
		if (arg4[0] < 0)
			arg4[0] += 360;

		return result;
	}

	public PointF getEdgePointWithOffset(float arg2, int arg3, float[] arg5)
	{
		PointF result = PointF.EMPTY.copy();
		if (getSweepAngle() >= 180)
		{
			arg5[0] = toEllipseAngleInverse(getStartAngle()) + getSweepAngle() / 2;
			// arg3 degrees are added in parametric space before the point is placed; e.g. a mid
			// angle of 45 with arg3 = 10 places the point at 55.
			arg5[0] += arg3;
			pointOnEllipse(centerPoint.getX(), centerPoint.getY(), bounds.getWidth() * arg2, bounds.getHeight() * arg2, arg5[0]).copyTo(result);
		}
		else
		{
			float x = (outerStartPoint.getX() + innerStartPoint.getX()) / 2;

			arg5[0] = toEllipseAngleInverse((float)((MathUtil2.atan2((outerStartPoint.getY() + innerStartPoint.getY()) / 2 - centerPoint.getY(), x - centerPoint.getX())
					* 180)
					/ Math.PI));
			arg5[0] += arg3;
			pointOnEllipse(centerPoint.getX(), centerPoint.getY(), bounds.getWidth() * arg2, bounds.getHeight() * arg2, arg5[0]).copyTo(result);
		}

		arg5[0] = arg5[0] % 360;
		if (arg5[0] < 0)
			arg5[0] += 360;

		return result;
	}

	/**
	 * Gives the same angle getEdgePoint writes to its array, without computing a point.
	 */
	public float getMidAngle()
	{
		float result;
		if (getSweepAngle() >= 180)
		{
			result = toEllipseAngleInverse(getStartAngle()) + getSweepAngle() / 2;
		}
		else
		{
			float x = (outerStartPoint.getX() + innerStartPoint.getX()) / 2;

			result = toEllipseAngleInverse((float)((MathUtil2.atan2((outerStartPoint.getY() + innerStartPoint.getY()) / 2 - centerPoint.getY(), x - centerPoint.getX())
					* 180)
					/ Math.PI));
		}
		result = result % 360;
		if (result < 0)
			result += 360;

		return result;
	}

	RectangleF getBounds()
	{
		return bounds;
	}

	/**
	 * Only the rectangle changes; angles, points, paints and side faces keep the old geometry
	 * until reinitialize.
	 */
	void copyBoundsTo(RectangleF arg2)
	{
		arg2.copyTo(bounds);
	}

	float getDepth()
	{
		return depth;
	}

	/**
	 * Only the field changes; the points shifted by depth and the side faces are not rebuilt.
	 */
	void setDepth(float value)
	{
		this.depth = value;
	}

	void drawSegments(Renderer arg2)
	{
		// Back rim bands (180–360, above the center on screen since y grows downward) come first,
		// then the side faces, then the front bands (0–180), so the nearer rim overlaps the faces.
		drawOuterBorder(arg2);

		// For a start angle between 90 and 270 the end face is painted before the start face,
		// otherwise the start face first, so the later face overlaps the earlier one.
		if (getStartAngle() > 90f && getStartAngle() < 270f)
		{
			drawInnerShadow(arg2);
			drawOuterShadow(arg2);
		}
		else
		{
			drawOuterShadow(arg2);
			drawInnerShadow(arg2);
		}

		drawInnerBorder(arg2);
	}

	ArcSegment[] split(float arg2) throws CloneNotSupportedException
	{
		// Cutting exactly at the start or end would give an empty half, so a single clone is
		// returned instead.
		if ((this.getStartAngle() != arg2) && (this.getEndAngle() != arg2))
		{
			float x = toEllipseAngle(arg2);
			// Recovers the parametric start angle from the ellipse-space one. Example on a circle:
			// start 30, sweep 120, cut at 90 gives halves 30 with sweep 60 and 90 with sweep 60.
			float y = toEllipseAngleInverse(this.getStartAngle());
			ArcSegment s1 = new ArcSegment(
					this.getBounds().copy(),
					this.getDepth(),
					y,
					(arg2 - y + 360) % 360,
					this.color.copy(),
					fillStyle,
					shadeIndex);

			s1.setStyleInfo(this.styleInfo);
			// Each half keeps only the face on its outer edge, the first its start face and the
			// second its end face, so no face is drawn at the cut.
			s1.buildShadows(true, false);
			float angle = toEllipseAngleInverse(this.getEndAngle()) - arg2;
			ArcSegment s2 = new ArcSegment(
					this.getBounds().copy(),
					this.getDepth(),
					arg2,
					angle,
					this.color.copy(), fillStyle, shadeIndex);

			s2.setStyleInfo(this.styleInfo);
			s2.buildShadows(false, true);

			return new ArcSegment[] { s1, s2 };
		}

		return new ArcSegment[] { (ArcSegment)this.deepClone() };
	}

	void reinitialize(float arg2, float arg3, float arg4, float arg5, float arg6) throws CloneNotSupportedException
	{
		// Releases the paints and faces before initialize builds new ones; the outline pen is
		// kept.
		disposePaints();
		outerShadow.dispose();
		innerShadow.dispose();
		initialize(arg2, arg3, arg4, arg5, arg6);
	}

	void drawOuterShadow(Renderer arg2)
	{
		if (outerShadow != null)
		{
			// A start angle between 90 and 270 paints the start face with startPaint, any other
			// with topPaint.
			if (getStartAngle() > 90f && getStartAngle() < 270f)
			{
				outerShadow.draw(arg2, outlinePen, startPaint, styleInfo);
			}
			else
			{
				outerShadow.draw(arg2, outlinePen, topPaint, styleInfo);
			}
		}
	}

	void drawInnerShadow(Renderer arg2)
	{
		if (innerShadow != null)
		{
			// An end angle between 90 and 270 paints the end face with topPaint, any other with
			// endPaint.
			if (getEndAngle() > 90f && getEndAngle() < 270f)
			{
				innerShadow.draw(arg2, outlinePen, topPaint, styleInfo);
			}
			else
			{
				innerShadow.draw(arg2, outlinePen, endPaint, styleInfo);
			}
		}
	}

	void drawInnerBorder(Renderer arg2)
	{
		// Each span is a band of the front rim between two rim points, filled with centerPaint.
		ArcSpan[] groups = getLowerArcs();

		for (ArcSpan currentGroup : groups)
		{
			drawSegment(arg2, outlinePen, centerPaint, currentGroup.getStartAngle(), currentGroup.getEndAngle(),
					currentGroup.getStartPoint().copy(), currentGroup.getEndPoint().copy());
		}
	}

	void drawOuterBorder(Renderer arg2)
	{
		// Back rim bands are filled with topPaint.
		ArcSpan[] groups = getUpperArcs();

		for (ArcSpan currentGroup : groups)
		{
			drawSegment(arg2, outlinePen, topPaint, currentGroup.getStartAngle(), currentGroup.getEndAngle(),
					currentGroup.getStartPoint().copy(), currentGroup.getEndPoint().copy());
		}
	}

	void drawFillArea(Renderer arg1)
	{
		Brush3 brush = topPaint;
		Pen pen = outlinePen;
		GraphicsPath path = new GraphicsPath();
		// Bottom face: the same pie as the top, moved down by depth.
		path.addPie(bounds.getX(), (bounds.getY() + depth), bounds.getWidth(), bounds.getHeight(), startAngle, sweepAngle);
		// A defined style fill replaces topPaint with a brush sized to this pie's path bounds.
		if (styleInfo != null && styleInfo.getFillFormat().isDefined())
		{
			brush = ShapePainter.createBrush(styleInfo.getFillFormat(), PathBounds.getBounds(path).copy());
		}

		// The brush fills the path and the pen then outlines it.
		arg1.drawTextWith(brush, path);
		arg1.drawText(pen, path);
	}

	void drawBackground(Renderer arg1)
	{
		Brush3 brush = topPaint;
		Pen pen = outlinePen;
		GraphicsPath path = new GraphicsPath();
		// Top face at the original bounds, painted last by draw.
		path.addPie(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), startAngle, sweepAngle);
		if (styleInfo != null && styleInfo.getFillFormat().isDefined())
		{
			brush = ShapePainter.createBrush(styleInfo.getFillFormat(), PathBounds.getBounds(path).copy());
		}

		arg1.drawTextWith(brush, path);
		arg1.drawText(pen, path);
	}

	/// <summary>
	/// Calculates bounding rectangle for whole arc with shadow.
	/// </summary>
	RectangleF computeBounds()
	{
		// Starts as a zero-size rectangle at the center and grows only as needed.
		RectangleF result = new RectangleF(centerPoint.getX(), centerPoint.getY(), 0f, 0f);
		// Each test asks whether the wedge passes the ellipse's extreme at 0, 90, 180 or 270
		// degrees, directly or after wrapping past 360. Example: start 350, sweep 30 reaches 380,
		// so the right edge is included but not the bottom.
		if (startAngle == 0 || (startAngle + sweepAngle) >= 360)
		{
			RectangleF[] temp = { result };
			RectUnion.includeX(temp, bounds.getRight());
			temp[0].copyTo(result);
		}

		if ((startAngle <= 90 && (startAngle + sweepAngle) >= 90) || (startAngle + sweepAngle) >= 450)
		{
			RectangleF[] temp = { result };
			// The lowest point lies on the bottom face, so depth is added to the bottom.
			RectUnion.includeY(temp, bounds.getBottom() + this.getDepth());
			temp[0].copyTo(result);
		}
		if ((startAngle <= 180 && (startAngle + sweepAngle) >= 180) || (startAngle + sweepAngle) >= 540)
		{
			RectangleF[] temp = { result };
			RectUnion.includeX(temp, bounds.getLeft());
			temp[0].copyTo(result);
		}

		if ((startAngle <= 270 && (startAngle + sweepAngle) >= 270) || (startAngle + sweepAngle) >= 630)
		{
			RectangleF[] temp = { result };
			RectUnion.includeY(temp, bounds.getTop());
			temp[0].copyTo(result);
		}

		// RectUnion works on a one-element array and writes the widened rectangle back into it, so
		// each result is copied out and the slot reset before the next call.
		RectangleF[] temp = { result };
		// The six key points cover wedges that pass no extreme, e.g. a slice between 10 and 20
		// degrees.
		RectUnion.includePoint(temp, centerPoint.copy());
		temp[0].copyTo(result);
		temp[0] = result;
		RectUnion.includePoint(temp, centerBottomPoint.copy());
		temp[0].copyTo(result);
		temp[0] = result;
		RectUnion.includePoint(temp, outerStartPoint.copy());
		temp[0].copyTo(result);
		temp[0] = result;
		RectUnion.includePoint(temp, outerEndPoint.copy());
		temp[0].copyTo(result);
		temp[0] = result;
		RectUnion.includePoint(temp, innerStartPoint.copy());
		temp[0].copyTo(result);
		temp[0] = result;
		RectUnion.includePoint(temp, innerEndPoint.copy());
		temp[0].copyTo(result);
		return result;
	}

	/// <summary>
	/// Returns true if arc sector is hit by a point.
	/// </summary>
	boolean hitsOuterEdge(PointF arg2)
	{
		// Covers the top face only; the radius test uses the top ellipse.
		return isPointInSector(arg2.copy(), bounds.getX(), bounds.getY(), bounds.getWidth(),
				bounds.getHeight(), startAngle, sweepAngle);
	}

	boolean hitsInnerEdge(PointF arg2)
	{
		// Only the front spans returned by getLowerArcs are tested.
		ArcSpan[] groups = getLowerArcs();

		for (ArcSpan currentGroup : groups)
		{
			if (hitsArc(arg2.copy(), currentGroup.getStartAngle(), currentGroup.getEndAngle(),
					currentGroup.getStartPoint().copy(), currentGroup.getEndPoint().copy()))
			{
				return true;
			}
		}

		return false;
	}

	boolean hitsOuterShadow(PointF arg2)
	{
		// With zero or negative depth there is no side face to hit.
		if (depth > 0)
		{
			return outerShadow.contains(arg2.copy());
		}

		return false;
	}

	boolean hitsInnerShadow(PointF arg2)
	{
		if (depth > 0)
		{
			return innerShadow.contains(arg2.copy());
		}

		return false;
	}

	boolean hitsShadow(PointF arg2)
	{
		if (depth > 0)
		{
			// The bottom face: the same sector moved down by depth.
			return isPointInSector(arg2.copy(), bounds.getX(), bounds.getY() + depth, bounds.getWidth(),
					bounds.getHeight(), startAngle, sweepAngle);
		}

		return false;
	}

	DataPoint2 getStyleInfo()
	{
		return styleInfo;
	}

	void setStyleInfo(DataPoint2 value)
	{
		this.styleInfo = value;
	}

	/// <summary>
	/// Initializes paints, depending on fill-style.
	/// </summary>
	/// <param name="arg2">Source color.</param>
	/// <param name="arg3">Fill style.</param>
	protected void initPaints(Color2 arg2, int arg3)
	{
		// initialize common paints
		topPaint = new Brush2(arg2.copy());

		// A copy 30% brighter than the source color.
		outerPaint = new Brush2(
				ColorUtil.changeBrightness(arg2.copy(), 0.3f).copy());

		// initialize paints, depending on fill-style
		switch (arg3)
		{
			case 0:
			{
				// half-intensity shade
				Color2 newArg2 =
						Color2.fromRgb((arg2.getR() & 0xFF) / 2, (arg2.getG() & 0xFF) / 2, (arg2.getB() & 0xFF) / 2).copy();

				// One brush object is shared by the start, end and center paints.
				Brush3 shade = new Brush2(newArg2.copy());
				centerPaint = shade;
				endPaint = shade;
				startPaint = shade;
			}
			break;

			case 1:
			{
				// darker on 30%
				Brush3 shade = new Brush2(
						ColorUtil.changeBrightness(arg2.copy(), -0.3f).copy());

				centerPaint = shade;
				endPaint = shade;
				startPaint = shade;
			}
			break;

			case 2:
				// shade colors
				double beta = startAngle - 180f - gapAngle;
				if (beta < 0.0d)
				{
					beta += 360d;
				}

				startPaint = createShadePaint(arg2.copy(), beta);
				// Only negative values are wrapped; larger values work as well because the shade
				// uses the cosine.
				beta = startAngle + sweepAngle - gapAngle;
				if (beta < 0.0d)
				{
					beta += 360d;
				}

				endPaint = createShadePaint(arg2.copy(), beta);
				centerPaint = createGradientPaint(arg2.copy());
				break;

			// Any other style leaves the start, end and center paints as they were, which is null
			// on first use.
			default:
				break;
		}
	}

	protected void disposePaints()
	{
		topPaint.dispose();
		startPaint.dispose();
		endPaint.dispose();
		centerPaint.dispose();

		outerPaint.dispose();
	}

	protected Brush3 createShadePaint(Color2 arg2, double arg3)
	{
		// Darkens by 0.3·(1 − 0.8·cos β): 6% at β = 0 up to 54% at β = 180. Example: β = 190 has
		// cos ≈ −0.985, giving about 53.6% darker.
		return new Brush2(
				ColorUtil.changeBrightness(
						arg2.copy(),
						-(float)(0.3f * (1d - 0.8 * MathUtil2.cos(arg3 * Math.PI / 180d)))).copy());
	}

	protected Brush3 createGradientPaint(Color2 arg2)
	{
		SampleSet colors = new SampleSet();
		// Stops: 15% darker at 0, the base color at 0.1 and 30% darker at 1, laid over a linear
		// gradient across bounds at angle 0.
		colors.setColors(new Color2[] { ColorUtil.changeBrightness(arg2.copy(), -0.15f), arg2,
				ColorUtil.changeBrightness(arg2.copy(), -0.3f) });

		colors.setPositions(new float[] {0, 0.1f, 1f});

		LinearGradientBrush brush = new LinearGradientBrush(
				this.bounds.copy(), Color2.gradientStart().copy(),
				Color2.gradientEnd().copy(), 0);

		brush.setInterpolationColors(colors);

		return brush;
	}

	/// <summary>
	/// Draws segment of arc-shaped wedge.
	/// </summary>
	protected void drawSegment(Renderer arg1, Pen arg2, Brush3 arg3, float arg4,
			float arg5, PointF arg6, PointF arg7)
	{
		GraphicsPath path = buildPath(arg4, arg5, arg6.copy(), arg7.copy());

		// A defined style fill replaces arg3 with a shaded brush at factor 0.5 over the path
		// bounds.
		if (styleInfo != null && styleInfo.getFillFormat().isDefined())
		{
			arg3 = ShapePainter.createShadedBrush(styleInfo.getFillFormat(),
					PathBounds.getBounds(path).copy(), 0.5f);
		}

		// With style info, filling is skipped for fill type 0 and stroking when the line is not
		// visible; without style info both always happen.
		if (styleInfo == null || styleInfo.getFillFormat().getFillType() != 0)
		{
			arg1.drawTextWith(arg3, path);
		}

		if (styleInfo == null || styleInfo.getLineFormat().isVisible())
		{
			arg1.drawText(arg2, path);
		}
	}

	/// <summary>
	/// Converts normal angle to ellipse angle.
	/// </summary>
	/// <param name="arg4">Angle to transform.</param>
	/// <returns>Transformed angle.</returns>
	protected float toEllipseAngle(float arg4)
	{
		// Gives the polar angle of the rim point at parametric angle arg4. Example: bounds 200x100
		// and 45 give atan2(100·0.707, 200·0.707) ≈ 26.57; equal width and height leave the angle
		// unchanged. The result lies in [0,360).
		double tan = arg4 * Math.PI / 180;

		double radius = MathUtil2.cos(tan);

		float result = (float)((MathUtil2.atan2(bounds.getHeight() * MathUtil2.sin(tan), bounds.getWidth() * radius) * 180) / Math.PI);
		if (result < 0)
			return result + 360;
		return result;
	}

	/// <summary>
	/// Converts ellipse angle back to normal angle.
	/// </summary>
	/// <param name="arg4">Angle to transform.</param>
	/// <returns>Transformed angle.</returns>
	protected float toEllipseAngleInverse(float arg4)
	{
		double tan = arg4 * Math.PI / 180;

		double radius = MathUtil2.cos(tan);

		// Swapping the axes undoes toEllipseAngle: 26.57 on 200x100 bounds gives atan2(200·0.447,
		// 100·0.894) ≈ 45.
		float result = (float)((MathUtil2.atan2(bounds.getWidth() * MathUtil2.sin(tan), bounds.getHeight() * radius) * 180) / Math.PI);

		if (result < 0)
			return result + 360;
		return result;
	}

	/// <summary>
	/// Calculates coordinates of point on ellipse, positioned on angle.
	/// </summary>
	/// <param name="arg2">X-coordinate of ellipse center.</param>
	/// <param name="arg3">Y-coordinate of ellipse center.</param>
	/// <param name="arg4">Ellipse: horizontal radius.</param>
	/// <param name="arg5">Ellipse: vertical radius.</param>
	/// <param name="arg6">Angle of radius-vector to determine point.</param>
	/// <returns>Point on ellipse.</returns>
	protected PointF pointOnEllipse(float arg2, float arg3, float arg4, float arg5, float arg6)
	{
		double tan = arg6 * Math.PI / 180;
		// Parametric form: arg4 and arg5 are radii, so half the bounds lands on the rim.
		return new PointF(arg2 + (float)(arg4 * MathUtil2.cos(tan)), arg3
				+ (float)(arg5 * MathUtil2.sin(tan)));
	}

	/// <summary>
	/// Initialize segment.
	/// </summary>
	/// <param name="arg2">X-coordinate of ellipse bounds.</param>
	/// <param name="arg3">Y-coordinate of ellipse bounds.</param>
	/// <param name="arg4">Ellipse: width of ellipse.</param>
	/// <param name="arg5">Ellipse: height of ellipse.</param>
	/// <param name="arg6">Depth of 3D.</param>
	private void initialize(float arg2, float arg3, float arg4, float arg5, float arg6) throws CloneNotSupportedException
	{
		// A new rectangle replaces the field, so a reference obtained earlier from getBounds no
		// longer follows it.
		bounds = new RectangleF(arg2, arg3, arg4, arg5);
		depth = arg6;
		// Example: bounds 200x100, base start 45, sweep 90: start ≈ 26.57, end 135 maps to ≈
		// 153.43, so the sweep is ≈ 126.87.
		startAngle = toEllipseAngle(baseStartAngle);
		sweepAngle = baseSweepAngle;

		// Multiples of 180 keep the base sweep; for 360 the converted end equals the start and the
		// difference would collapse to 0.
		if (sweepAngle % 180f != 0)
			sweepAngle = toEllipseAngle(baseStartAngle + baseSweepAngle) - startAngle;

		// A wedge crossing 0 gives a negative difference, e.g. start 350 and end 10 give −340 +
		// 360 = 20.
		if (sweepAngle < 0)
			sweepAngle = sweepAngle + 360;

		// Fill style 2 reads startAngle and sweepAngle, and the gradient reads bounds, so the
		// paints are built after both are set.
		initPaints(color.copy(), fillStyle);
		float x = arg2 + arg4 / 2;
		float y = arg3 + arg5 / 2;

		centerPoint = new PointF(x, y);
		centerBottomPoint = new PointF(x, y + depth);
		// The rim points use the base angles as parametric angles, which places them at the
		// ellipse-space angles toEllipseAngle derives.
		pointOnEllipse(x, y, arg4 / 2, arg5 / 2, baseStartAngle).copyTo(outerStartPoint);
		outerEndPoint = new PointF(outerStartPoint.getX(),
				outerStartPoint.getY() + depth);

		pointOnEllipse(x, y, arg4 / 2, arg5 / 2, baseStartAngle + baseSweepAngle).copyTo(innerStartPoint);
		innerEndPoint = new PointF(innerStartPoint.getX(),
				innerStartPoint.getY() + depth);

		// The side faces copy the points set above, so this must come last.
		rebuildShadows();
	}

	private void rebuildShadows() throws CloneNotSupportedException
	{
		buildShadows(true, true);
	}

	private void buildShadows(boolean arg2, boolean arg3) throws CloneNotSupportedException
	{
		// The last SideFace argument is false only for a sweep of exactly 180.
		if (arg2)
			outerShadow = new SideFace(
				centerPoint.copy(),
				outerStartPoint.copy(),
				outerEndPoint.copy(),
				centerBottomPoint.copy(),
				sweepAngle != 180);
		else
			outerShadow = SideFace.EMPTY;

		if (arg3)
			innerShadow = new SideFace(
				centerPoint.copy(),
				innerStartPoint.copy(),
				innerEndPoint.copy(),
				centerBottomPoint.copy(),
				sweepAngle != 180);
		else
			innerShadow = SideFace.EMPTY;
	}

	/// <summary>
	/// Splits sector into maximum 2 arc sectors, which make lower part of sector.
	/// </summary>
	private ArcSpan[] getLowerArcs()
	{
		ArrayList list = new ArrayList();

		// whole wedge is located in upper part of sector
		if (sweepAngle == 0 || (startAngle >= 180f && startAngle + sweepAngle <= 360f))
		{
			return new ArcSpan[0];
		}

		// First span runs from the start to the end or to 180, where its end point becomes the
		// leftmost rim point (bounds x, center y).
		if (getStartAngle() < 180)
		{
			float segStart = startAngle;
			PointF segOuterStart = new PointF(outerStartPoint.getX(), outerStartPoint.getY());
			float segEnd = getEndAngle();
			PointF segInnerStart = new PointF(innerStartPoint.getX(), innerStartPoint.getY());

			// correct, if wedge goes past 180 degrees
			if (startAngle + sweepAngle > 180)
			{
				segEnd = 180;
				segInnerStart.setX(bounds.getX());
				segInnerStart.setY(centerPoint.getY());
			}

			list.addItem(new ArcSpan(segStart, segEnd, segOuterStart.copy(), segInnerStart.copy()));
		}

		// does sector go past 360 degrees? then create the wrapped part of sector
		if (startAngle + sweepAngle > 360)
		{
			float segStart = 0;
			PointF segOuterStart = new PointF(bounds.getRight(), centerPoint.getY());
			float segEnd = getEndAngle();
			PointF segInnerStart = new PointF(innerStartPoint.getX(), innerStartPoint.getY());

			// correct, if segment goes past 180 degrees
			if (segEnd > 180)
			{
				segEnd = 180;
				segInnerStart.setX(bounds.getLeft());
				segInnerStart.setY(centerPoint.getY());
			}

			list.addItem(new ArcSpan(segStart, segEnd, segOuterStart.copy(), segInnerStart.copy()));
		}

		// Copies the untyped list into a typed array; it holds zero to two spans.
		ArcSpan[] spans = new ArcSpan[list.size()];
		for (int i = 0; i < spans.length; i++)
		{
			spans[i] = (ArcSpan)list.get_Item(i);
		}
		return spans;
	}

	/// <summary>
	/// Splits sector into maximum 2 arc sectors, which make upper part of sector.
	/// </summary>
	/// <returns>Set of arc sectors, located in upper part of sector.</returns>
	private ArcSpan[] getUpperArcs()
	{
		ArrayList list = new ArrayList();

		// whole wedge is located in lower part of sector
		if (sweepAngle == 0 || (startAngle >= 0f && startAngle + sweepAngle <= 180f))
		{
			return new ArcSpan[0];
		}

		// Span from max(start, 180) to min(start + sweep, 360), with clamped ends moved to the
		// leftmost or rightmost rim point. Example: start 100, sweep 300 gives 180–360.
		if (startAngle + sweepAngle > 180)
		{
			float segStart = startAngle;
			PointF segOuterStart = new PointF(outerStartPoint.getX(), outerStartPoint.getY());
			float segEnd = startAngle + sweepAngle;
			PointF segInnerStart = new PointF(innerStartPoint.getX(), innerStartPoint.getY());

			// correct, if segment starts in lower part of sector
			if (segStart < 180)
			{
				segStart = 180;
				segOuterStart.setX(bounds.getLeft());
				segOuterStart.setY(centerPoint.getY());
			}

			// correct, if segment goes past 360 degrees
			if (segEnd > 360)
			{
				segEnd = 360;
				segInnerStart.setX(bounds.getRight());
				segInnerStart.setY(centerPoint.getY());
			}

			list.addItem(new ArcSpan(segStart, segEnd, segOuterStart.copy(), segInnerStart.copy()));

			// does wedge go past 540 degrees? create the wrapped part of wedge
			if ((startAngle < 360) && (startAngle + sweepAngle > 540))
			{
				segStart = 180;
				segOuterStart = new PointF(bounds.getLeft(), centerPoint.getY());
				segEnd = getEndAngle();
				segInnerStart = new PointF(innerStartPoint.getX(), innerStartPoint.getY());

				list.addItem(new ArcSpan(segStart, segEnd, segOuterStart.copy(), segInnerStart.copy()));
			}
		}

		ArcSpan[] spans = new ArcSpan[list.size()];
		for (int i = 0; i < spans.length; i++)
		{
			spans[i] = (ArcSpan)list.get_Item(i);
		}
		return spans;
	}

	private GraphicsPath buildPath(float arg2, float arg3, PointF arg4, PointF arg5)
	{
		GraphicsPath path = new GraphicsPath();
		// Top arc from arg2 to arg3, down the edge at arg5, bottom arc back with a negative sweep,
		// then up at arg4, making a closed band of rim.
		path.addArcRectF(this.bounds.copy(), arg2, arg3 - arg2);
		path.addLine(arg5.getX(), arg5.getY(), arg5.getX(), arg5.getY() + depth);
		path.addArcFloat(this.bounds.getX(), this.bounds.getY() + depth, this.bounds.getWidth(),
				this.bounds.getHeight(), arg3, arg2 - arg3);
		path.addLine(arg4.getX(), arg4.getY() + depth, arg4.getX(), arg4.getY());
		return path;
	}

	private boolean hitsArc(PointF arg2, float arg3, float arg4, PointF arg5, PointF arg6)
	{
		if (depth > 0)
		{
			// The band is tested as the quadrilateral of the two rim points and their
			// depth-shifted copies, so its curved edge is approximated by the chord.
			return SideFace.polygonContains(arg2.copy(), new PointF[]
			{
				arg5,
				new PointF(arg5.getX(), arg5.getY() + depth),
				new PointF(arg6.getX(), arg6.getY() + depth),
				arg6
			});
		}

		return false;
	}

	/// <summary>
	/// Tells if specified point is in sector.
	/// </summary>
	/// <param name="arg2">Point to check.</param>
	/// <param name="arg3">Left coordinate of ellipse.</param>
	/// <param name="arg4">Top coordinate of ellipse.</param>
	/// <param name="arg5">Ellipse width.</param>
	/// <param name="arg6">Ellipse height.</param>
	/// <param name="arg7">Start angle of ellipse.</param>
	/// <param name="arg8">Sweep angle of ellipse.</param>
	private boolean isPointInSector(PointF arg2, float arg3, float arg4, float arg5, float arg6, float arg7,
			float arg8)
	{
		// Offsets of the point from the ellipse center.
		double x_o = arg2.getX() - arg3 - arg5 / 2f;
		double y_o = arg2.getY() - arg4 - arg6 / 2f;

		double angle = MathUtil2.atan2(y_o, x_o);
		// atan2 gives (−π, π]; shifting negatives into [0, 2π) makes it comparable with the 0–360
		// sector angles.
		if (angle < 0.0d)
		{
			angle += 2.0d * Math.PI;
		}
		double degrees = angle * 180d / Math.PI;

		// The second clause catches wedges wrapping past 360: start 350, sweep 30 accepts 10°
		// because 10 + 360 ≤ 380.
		if (((degrees >= arg7) && (degrees <= arg7 + arg8))
				|| ((arg7 + arg8 > 360f) && (degrees + 360d <= arg7 + arg8)))
		{
			// calculate distance of the point from the center
			double distance = MathUtil2.sqrt((y_o * y_o) + (x_o * x_o));

			// calculate ellipse radius for indicated angle
			double ellipseRadius = ellipseRadiusAt(angle);

			// Strict comparison, so a point exactly on the rim is not a hit.
			return ellipseRadius > distance;
		}

		return false;
	}

	/// <summary>
	/// Returns ellipse radius for specified angle.
	/// </summary>
	/// <param name="angle">Angle in radians to calculate radius.</param>
	private double ellipseRadiusAt(double angle)
	{
		// calculate half-axes
		double halfX = bounds.getWidth() / 2f;
		double halfY = bounds.getHeight() / 2f;

		// calculate squares
		double halfXSQ = halfX * halfX;
		double halfYSQ = halfY * halfY;

		double cos = MathUtil2.cos(angle);
		double sin = MathUtil2.sin(angle);

		// Polar radius of an ellipse, ab / √(b² cos² + a² sin²); for a = 100, b = 50 it gives 100
		// at 0 rad and 50 at π/2.
		double radius = (halfX * halfY) / MathUtil2.sqrt((halfYSQ * cos * cos) + (halfXSQ * sin * sin));

		return radius;
	}
}
