package com.aspose.ms.System.Drawing.brushes;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.Disposable;
import com.aspose.ms.System.Drawing.AwtGraphics;
import com.aspose.ms.System.Drawing.Color;
import com.aspose.ms.System.Drawing.Pen;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.NotImplementedArrayException;
import com.aspose.ms.common.Holder;
import com.aspose.ms.core.geometry.utils.DoubleMatrix;
import com.aspose.ms.core.geometry.utils.EigenSolver;
import com.aspose.ms.core.geometry.utils.GeometryMath;
import com.aspose.ms.core.geometry.utils.NativePath;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/** 
 * Specifies the cap style to use for the beginning or end of a line.
*/
public class Cap implements DeepCloneable, Disposable
{
	protected  int capStyle;
	protected  float baseRatio;
	private int joinMode;
	protected  float scale;
	/**
	 * Selects what deepClone builds: 0 a plain Cap, 1 an ArrowCap, anything else throws.
	 */
	private int type;
	private GraphicsPath outline;
	private GraphicsPath altOutline;
	private int startMode;
	private int endMode;
	private boolean disposed=false;

	/*package*/ Cap()
	{
	}

	/** Returns the scale of the line end elements. 
	 * @return A floating point value that specifies the scale of the line ends.
	 		 
	*/
	public final float getScale()
	{
		return scale;
	}

	/** 
	 * Creates an exact copy of this object.
	 * @return Returns an exact copy of this object.
	 * @see Cap
	*/
	@Override
	public Object deepClone()
	{
		Holder<Cap> baseCap=new Holder<>(null);
		boolean convertedValue=false;
		if (baseCap == null)
		{
			convertedValue = false;
		}
		else
		{
			Cap item = new Cap();
			copyState(this, item);
			baseCap.value = item;
			convertedValue = true;
		}
		if (!convertedValue)
			throw new ArgumentException();
		Cap result=null;
		switch (baseCap.value.type)
		{
			case 0:
				result=new Cap();
				copyState(baseCap.value, result);
				baseCap.value.releaseOutlines();
				break;
			case 1:
				result=new ArrowCap(baseCap.value);
				break;
			default:
				// Disposes the outlines cloned into the temporary copy before throwing.
				baseCap.value.releaseOutlines();
				throw new NotImplementedArrayException();
		}
		return result;
	}
	@Override
	public void dispose()
	{
		// Repeated calls do nothing after the first.
		if (!disposed)
		{
			releaseOutlines();
			disposed=true;
		}
	}

	/**
	 * Leaves type and the disposed flag untouched.
	 */
	protected final void reset()
	{
		capStyle = 0;
		startMode = 0;
		endMode = 0;
		joinMode = 0;
		baseRatio = 0.0f;
		scale = 1;
		outline = null;
		altOutline = null;
	}
	/**
	 * Copies nothing and returns false when either side is null. Outlines are deep-cloned, so src
	 * and dst never share a path.
	 */
	protected static boolean copyState(Cap src, Cap dst)
	{
		if (src == null || dst == null)
		{
			return false;
		}
		dst.capStyle = src.capStyle;
		dst.startMode = src.startMode;
		dst.endMode = src.endMode;
		dst.joinMode = src.joinMode;
		dst.baseRatio = src.baseRatio;
		dst.scale = src.scale;
		dst.type = src.type;
		if (src.outline != null)
		{
			dst.outline = (GraphicsPath)src.outline.deepClone();
		}
		else
		{
			dst.outline = null;
		}
		if (src.altOutline != null)
		{
			dst.altOutline = (GraphicsPath)src.altOutline.deepClone();
		}
		else
		{
			dst.altOutline = null;
		}
		return true;
	}
	public final GraphicsPath getOutline()
	{
		return outline;
	}
	/**
	 * Places the cap outline at the path's last point, aligned with its last segment. Finds the
	 * earliest segment that the outline touches, since the loop runs backward and keeps the last
	 * hit. Returns the largest distance from the end point to a crossing on that segment, or 0 for
	 * no hit, fewer than 2 path points, or an empty outline.
	 */
	private static float measureOverlap(GraphicsPath path, GraphicsPath capoutline)
	{
		if (path == null || capoutline == null)
		{
			return 0f;
		}
		if (path.getPointCount() < 2 || capoutline.getPointCount() <= 0)
		{
			return 0f;
		}
		PointF[] points = path.getPoints();
		byte[] types = path.getTypes();
		PointF p1 = points[points.length - 2];
		PointF p2 = points[points.length - 1];
		Matrix mt = new Matrix();
		// Rotates by the last segment's angle minus 90 degrees, then the next transform moves the
		// outline to the end point.
		mt.rotate(-90);
		mt.rotate((float) Math.toDegrees(GeometryMath.angle(p1, p2)));
		GraphicsPath transformedOutline = (GraphicsPath)capoutline.deepClone();
		transformedOutline.transform(mt);
		mt = new Matrix();
		mt.translate(p2.getX(), p2.getY());
		transformedOutline.transform(mt);
		int index = -1;
		for (int i = points.length - 1; i > 0; i--)
		{
			GraphicsPath sub = (GraphicsPath)transformedOutline.deepClone();
			double a = GeometryMath.angle(points[i - 1], points[i]);
			// make a shape to render off the line segment
			GraphicsPath line = new GraphicsPath();
			mt = new Matrix();
			mt.rotate(-(float) Math.toDegrees(a));
			sub.transform(mt);
			line.addLineBetween(points[i - 1], points[i]);
			line.closeSubpaths();
			line.transform(mt);
			// Each segment is rotated to horizontal, and a strip 1 unit high along it serves as
			// the hit box.
			RectangleF boundsf =
					((line.getPoints()[1].getX() >= line.getPoints()[0].getX()) ? new RectangleF(line.getPoints()[0].getX(), line.getPoints()[0].getY(), line.getPoints()[1].getX() - line.getPoints()[0].getX(), 1) : new RectangleF(line.getPoints()[1].getX(), line.getPoints()[1].getY(), line.getPoints()[0].getX() - line.getPoints()[1].getX(), 1));
			if (sub.getBounds().intersectsWith(boundsf) && sub.intersects(boundsf.getLeft(), boundsf.getTop(), boundsf.getWidth(), boundsf.getHeight()))
				{
				index = i;
			}
		}
		if (index < 0)
		{
			return 0f; //no intersection with this vertex
		}
		GraphicsPath iline = (GraphicsPath)transformedOutline.deepClone();
		// Flattened so that only straight edges are intersected with the segment.
		iline.flatten();
		PointF[] ipoints = iline.getPoints();
		byte[] itypes = iline.getTypes();
		// find the point of greatest intersection
		float maxx = 0f;
		for (int i = ipoints.length - 1; i > 0; i--)
		{
			PointF q = GeometryMath.intersection(ipoints[i], ipoints[i - 1], points[index], points[index - 1]);
			if (q != null)
			{
				// have to check if it's on the right line segment
				if (GeometryMath.isOnSegment(points[index - 1], points[index], q))
				{
					float dist = GeometryMath.distance(q, p2);
					if (dist > maxx)
					{
						maxx = dist;
					}
				}
			}
		}
		return maxx;
	}
	/** 
	 * Splits the path into the part kept beside the cap and the part adjusted for the cap's base inset.
	*/
	public static GraphicsPath[] splitPath(GraphicsPath path, float inWidth, Cap baseCap, boolean isStart)
	{
		// Returns {replace, tmppath}. A null cap, or a closed path or one with fewer than 2
		// points, gives one clone placed in both slots.
		if (baseCap == null)
		{
			GraphicsPath clone = (GraphicsPath)path.deepClone();
			return new GraphicsPath[]{clone, clone};
		}
		final Cap basefinalCap = baseCap;
		float baseScale = basefinalCap.baseRatio;
		boolean doSplit = true;
		doSplit = (!path.getNativePath().isClosed() && path.getNativePath().getPointCount() >= 2);
		if (!doSplit)
		{
			GraphicsPath clone = (GraphicsPath)path.deepClone();
			return new GraphicsPath[]{clone, clone};
		}
		if (path.getPoints().length > 2)
		{
			final float finalInWidth = inWidth;
			final GraphicsPath finalPath = path;
			boolean tooclose = false;
			byte[] types = path.getTypes();
			PointF[] points;
			// When the last segment is shorter than inWidth, the caller's path itself is
			// rewritten: its last point is dropped, or a trailing Bezier is re-flattened with
			// inWidth as tolerance.
			tooclose = GeometryMath.distance((points = finalPath.getPoints())[points.length - 1], points[points.length - 2]) >= finalInWidth;
			if (!tooclose)
			{
				byte[] ctypes;
				PointF[] cpoints;
				// Type 3 is the GDI+ Bezier point type.
				if (types[types.length - 1] == 3)
				{
					// bezier is last point on line cap
					GraphicsPath fpath = new GraphicsPath();
					fpath.addCurve(new PointF[]{
						points[points.length - 3], points[points.length - 2], points[points.length - 1]});
					fpath.flattenWith(new Matrix(), finalInWidth);
					byte[] ftypes = fpath.getTypes();
					PointF[] fpoints = fpath.getPoints();
					// Keeps all but the last three entries, then appends the flattened curve
					// without its final point.
					ctypes = new byte[types.length - 3 + ftypes.length - 1];
					cpoints = new PointF[points.length - 3 + fpoints.length - 1];
					for (int i = 0; i < ctypes.length; i++)
					{
						if (i < types.length - 3)
						{
							ctypes[i] = types[i];
							cpoints[i] = points[i];
						}
						else
						{
							ctypes[i] = ftypes[i - (types.length - 3)];
							cpoints[i] = fpoints[i - (points.length - 3)];
						}
					}
				}
				else
				{
					// remove the last point
					ctypes = new byte[types.length - 1];
					cpoints = new PointF[points.length - 1];
					for (int i = 0; i < ctypes.length; i++)
					{
						ctypes[i] = types[i];
						cpoints[i] = points[i];
					}
				}
				if (finalPath.getNativePath().isClosed())
				{
					// 0x80 is the close-subpath flag.
					ctypes[ctypes.length - 1] |= (byte)0x80; // Closed Flag
				}
				finalPath.setPathData(cpoints, ctypes);
			}
		}
		// Bezier to Polygon
		GraphicsPath tmppath = (GraphicsPath)path.deepClone();
		tmppath.flatten();
		Pen defaultPen = new Pen(Color.defaultColor());
		int xfindex = 1;
		if (isStart)
		{
			xfindex = 0;
		}
		AwtGraphics fgr = null;
		Matrix[] transforms = new Matrix[]{new Matrix(), new Matrix()};
		// Estimate mode draws nothing, so the null graphics is accepted; it only fills transforms,
		// where index 0 is the start cap and 1 the end cap.
		drawCapShape(fgr, new Pen(Color.defaultColor()), tmppath, isStart ? baseCap : null, isStart ? null : baseCap, transforms, true);
		final Cap basefinalCap1 = baseCap;
		GraphicsPath capoutline = baseCap.outline;
		final Cap basefinalCap2 = baseCap;
		GraphicsPath altoutline = baseCap.altOutline;
		// Determine the amount of overlap for the scaling.
		// This helps to get the first and last points of the
		// shape NOT part of the caps.
		float ihypot = 0f;
		// ih is how far the line is pulled back for the cap, e.g. baseRatio 0.5 with inWidth 4
		// gives 2; widths up to 1 count as 1.
		float ih = baseScale * (inWidth > 1 ? inWidth : 1);
		if(capoutline != null)
		{
            final GraphicsPath scaledOutline = (GraphicsPath)capoutline.deepClone();

			// assume same scale as pen width
			if (inWidth > 1)
			{
				Matrix scaleTransform = new Matrix();
				scaleTransform.scale(inWidth, inWidth);
				scaledOutline.transform(scaleTransform);
			}

            // Get the overlap of the cap with the path
            ihypot = measureOverlap(tmppath, scaledOutline);
            // When the cap overlaps the path, the overlap is replaced by the height of the
            // outline's bounds under the cap transform.
            if (ihypot > 0f)
            {
                RectangleF bounds = scaledOutline.getBoundsWithPen(transforms[xfindex], defaultPen);
                ihypot = bounds.getHeight();
            }
        }
		else if (altoutline != null)
		{
			final GraphicsPath scaledOutline = (GraphicsPath)altoutline.deepClone();
            // Get the overlap of the cap with the path
            ihypot = measureOverlap(tmppath, scaledOutline);
            if (ihypot > 0)
            {
                RectangleF bounds = scaledOutline.getBoundsWithPen(transforms[xfindex], defaultPen);
                ihypot = bounds.getHeight();
            }
        }
		if(isStart)
		{
			tmppath.reset();
			return new GraphicsPath[]{(GraphicsPath)tmppath.deepClone(), tmppath};
		}
		PointF[] points2 = tmppath.getPoints();
		byte[] pointTypes2 = tmppath.getTypes();
		PointF finalPoint = points2[points2.length - 1];
		int endPointIndex = points2.length - 2;
		// chop off intersecting line
		if (ihypot > 0f)
		{
			float intersectDelta = 0f;
			// work out intersection delta
			for (int i = points2.length - 1; i >= 0; i--)
			{
				intersectDelta = GeometryMath.distance(points2[i], tmppath.getLastPoint()) - ihypot;
				// chop off intersecting line
				if (intersectDelta >= 0)
				{
					byte[] pathTypes = new byte[i + 2];
					PointF[] pathPoints = new PointF[i + 2];
					for (int j = 0; j <= i; j++)
					{
						pathPoints[j] = points2[j];
						pathTypes[j] = pointTypes2[j];
					}
					pathPoints[i + 1] = finalPoint;
					// 0x01 marks a line point.
					pathTypes[i + 1] |= (byte)0x01;
					endPointIndex = i;
					tmppath = new GraphicsPath(pathPoints, pathTypes);
					break;
				}
			}
		}
		GraphicsPath replace = (GraphicsPath)tmppath.deepClone();
		// Accounting for negative width. If negative, fall
		// to the end of the line.
		if (ih >= 0)
		{
			// add stub for line cap
			// Determine delta of line segment
			float deltaLine = GeometryMath.distance(finalPoint, points2[endPointIndex]);
			byte[] pathTypes = new byte[endPointIndex + 2];
			PointF[] pathPoints = new PointF[endPointIndex + 2];
			for (int j = 0; j <= endPointIndex; j++)
			{
				pathPoints[j] = points2[j];
				pathTypes[j] = pointTypes2[j];
			}
			// If max destination (delta+lineCap) distance does
			// not go past the line segment, define the point
			// within its segment. Otherwise, the point lies
			// beyond the segment's start.
			if (ih <= deltaLine)
			{
				// define point in segment
				pathPoints[endPointIndex + 1] = GeometryMath.offsetPoint(points2[endPointIndex], GeometryMath.angle(points2[endPointIndex], finalPoint), deltaLine - ih);
			}
			else
			{
				pathPoints[endPointIndex + 1] = GeometryMath.offsetPoint(points2[endPointIndex], GeometryMath.angle(finalPoint, points2[endPointIndex]), ih - deltaLine);
			}
			pathTypes[endPointIndex + 1] |= (byte)0x01;
			tmppath = new GraphicsPath(pathPoints, pathTypes);
		}
		else
		{
			PointF[] lasttmpseg;
			PointF tmpend = (lasttmpseg = replace.getPoints())[lasttmpseg.length - 2], tmplast = lasttmpseg[lasttmpseg.length - 1];
			tmppath.addLineBetween(tmplast, GeometryMath.offsetPoint(tmplast, GeometryMath.angle(tmpend, tmplast), Math.abs(ih)));
		}
		// replace holds the path after chopping but before the pullback; tmppath holds the
		// shortened or extended path. Start caps returned two empty paths above.
		return new GraphicsPath[]{replace, tmppath};
	}
	public static void drawCap(AwtGraphics graphics, Pen pen, Cap startCap, Cap endCap, Shape shape)
	{
		drawCapShape(graphics, pen, shape, startCap, endCap, new Matrix[]{null, null}, false);
	}
	/**
	 * Acts only on Line2D and GeneralPath, and not at all on closed paths or those with fewer than
	 * 2 points. The caps drawn are the pen's custom caps, and the passed caps decide which ends
	 * get one; when estimating, the transforms come from the passed caps.
	 */
	private static void drawCapShape(AwtGraphics graphics, Pen pen, Shape shape, Cap startCap, Cap endCap, Matrix[] transforms, boolean estimate)
	{
		if ((startCap == null && endCap == null) || (! (shape instanceof GeneralPath) && ! (shape instanceof Line2D)))
		{
			return;
		}
		if (shape instanceof Line2D)
		{
			float x1 = (float)((Line2D)shape).getP1().getX();
			float y1 = (float)((Line2D)shape).getP1().getY();
			float x2 = (float)((Line2D)shape).getP2().getX();
			float y2 = (float)((Line2D)shape).getP2().getY();
			if( startCap != null)
			{
				if( estimate )
				{
					transforms[0] = startCap.transformFor(pen, x1, y1, x2, y2);
				}
				else
				{
					pen.getCustomStartCap().draw(graphics, pen, x1, y1, x2, y2);
				}
			}
			if( endCap != null )
			{
				if( estimate )
				{
					transforms[1] = endCap.transformFor(pen, x2, y2, x1, y1);
				}
				else
				{
					pen.getCustomEndCap().draw(graphics, pen, x2, y2, x1, y1);
				}
			}
			return;
		}
		else if (shape instanceof GeneralPath)
		{
			NativePath np;
			if ((np = NumberParser.toPathData(shape)).isClosed() || np.getPointCount() < 2)
			{
				return;
			}

			float p1x = np.getEndPoint().getX();
			float p1y = np.getEndPoint().getY();

			// The first coordinate pair is the path's start point, the reference point for the
			// start cap.
			float transx = np.getCoords()[0];
			float transy = np.getCoords()[1];

			GraphicsPath path = new GraphicsPath();
			path.getNativePath().append(shape);
			// Flattened so the start cap aims at the second polyline point and the end cap at the
			// next-to-last.
			path.flatten();
			float p2x = path.getPoints()[path.getPointCount() - 2].getX();
			float p2y = path.getPoints()[path.getPointCount() - 2].getY();
			float p3x = path.getPoints()[1].getX();
			float p3y = path.getPoints()[1].getY();

			if (startCap != null)
			{
				if( estimate )
				{
					transforms[0] = startCap.transformFor(pen, transx, transy, p3x, p3y);
				}
				else
				{
					pen.getCustomStartCap().draw(graphics, pen, transx, transy, p3x, p3y);
				}
			}

			if (endCap != null)
			{
				if( estimate )
				{
					transforms[1] = endCap.transformFor(pen, p1x, p1y, p2x, p2y);
				}
				else
				{
					pen.getCustomEndCap().draw(graphics, pen, p1x, p1y, p2x, p2y);
				}
			}
		}
	}
	/**
	 * Result in radians, e.g. (0,0) to (0,5) gives PI, (0,0) to (5,0) gives PI/2, and (0,0) to
	 * (1,-1) gives atan(1) = PI/4.
	 */
	public static double angleBetween(float x1, float y1, float x2, float y2)
	{
		float slope = 0;
		double mils = 0;
		if (x1 == x2)
		{
			// vertical line
			mils = (y1 < y2) ? Math.PI : 2 * Math.PI;
		}
		else if (y1 == y2)
		{
			// horizontal line
			mils = (x1 < x2) ? Math.PI / 2 : -Math.PI / 2;
		}
		else if (y1 < y2)
		{
			slope = (float)(y2 - y1) / (float)(x2 - x1);
			mils = (x1 < x2) ? Math.PI / 2 : -Math.PI / 2;
		}
		else
		{
			slope = (float)(x2 - x1) / (float)(y1 - y2);
		}
		// Angle between lines, IN RADIANS
		return mils + Math.atan(slope);
	}
	/** 
	 * Draws the line cap to the specified {@link AwtGraphics } with the specified {@link com.aspose.ms.System.Drawing.Pen } for the line from the first to the second point.
	 * @param graphics The {@link AwtGraphics } to draw a line cap.
	 * @param pen The {@link com.aspose.ms.System.Drawing.Pen } that determines the line width.
	 * @param x1 The x-coordinate of the line cap's reference point.
	 * @param y1 The y-coordinate of the line cap's reference point.
	 * @param x2 The x-coordinate of the line's other point.
	 * @param y2 The y-coordinate of the line's other point.
	 * @return If <code>TRUE</code> the cap was drawn correctly.
	*/
	public boolean draw(AwtGraphics graphics, Pen pen, float x1, float y1, float x2, float y2)
	{
		if (graphics == null || pen == null)
		{
			return false;
		}

		Matrix resultsMatrix = buildTransform(graphics, pen, this, x1, y1, x2, y2, /* estimationOnly = */ false);

		// False only when graphics or pen is null, because buildTransform then returns null.
		return resultsMatrix != null ? true : false;
	}

	/** 
	 * Computes the transform of the cap without drawing it.
	*/
	private Matrix transformFor(Pen pen, float sx1, float sy1, float sx2, float sy2)
	{
		if (pen == null)
		{
			return null;
		}

		return buildTransform(null, pen, this, sx1, sy1, sx2, sy2, /* estimationOnly = */ true);
	}

	/** 
	 * Does the drawing work. When estimating, nothing is drawn and only the transform to apply is delivered,
	 * so the callers can apply it to the points they are trying to determine on their own.
	*/
	private static Matrix buildTransform(AwtGraphics graphics, Pen pen, Cap finalCap, float sx1, float sy1, float sx2, float sy2, boolean estimationOnly)
	{
		// graphics instance is only used when doing real drawing (estimationOnly == false)
		// in estimation mode, can have graphics instance == null
		if ((graphics == null && estimationOnly == false) || pen == null)
		{
			return null;
		}

		float width = pen.getAbsoluteWidth();
		double angle = angleBetween(sx1, sy1, sx2, sy2);

		Matrix resultantMatrix = new Matrix();

		// Estimation assumes unit scale; a two-element result selects the branch that handles
		// uneven scaling.
		float[] pathScale = estimationOnly ? new float[] { 1.0f, 1.0f } : NumberParser.toFloatArray(graphics.getPathTransform());

		GraphicsState currentState = null;
		if (! estimationOnly)
		{
			currentState = graphics.pushSavedState();
		}
		try
		{
			new Matrix();
			Matrix pathTransform = null;

			float verticalScale = 1.0f;
			if (!estimationOnly)
			{
				// Drawing mode only: the current path transform, adjusted for graphics unit and
				// page scale.
				Matrix matrix = new Matrix(AwtGraphics.scaleTransform(graphics.getPathTransform().getTransform(), graphics.getGraphicsUnit(), graphics.getPageScale()));
				pathTransform = matrix.copy();
				float[] pM = pathTransform.getElements();

				// Now reduce based on skew
				float[] cM = new Matrix(pM[0], pM[1], pM[2], pM[3], 0, 0).getElements();

				// The linear part with translation zeroed is treated as a 3x3 affine matrix, and
				// its third eigenvalue is used as verticalScale.
				EigenSolver solver = new EigenSolver(new DoubleMatrix(new double[][]{new double[] { cM[0], cM[1], 0 }, new double[] { cM[2], cM[3], 0 }, new double[] { cM[4], cM[5], 1 }}));
				double[] eigenValues = solver.getEigenvalues();
				verticalScale = (float)eigenValues[2];

				graphics.translate(sx1, sy1);
				graphics.rotate((float)Math.toDegrees(angle));
			}

			resultantMatrix.translate(sx1, sy1);
			resultantMatrix.rotate((float)Math.toDegrees(angle));

			if (finalCap != null)
			{
				// Scales a copy of the cap's altOutline, so the stored outline keeps its size.
				if (finalCap.altOutline != null)
				{
					Pen drawPen = pen.withResolvedCaps();

					float drawWidthFactor = drawPen.getAbsoluteWidth();
					Matrix matrix = new Matrix();
					matrix.scale(drawWidthFactor, drawWidthFactor);
					GraphicsPath altPath = (GraphicsPath)finalCap.altOutline.deepClone();
					altPath.transform(matrix);

					if ((!estimationOnly) && (drawWidthFactor > 0))
					{
						graphics.fillPathWithPen(drawPen, altPath);
					}

					resultantMatrix.scale(drawWidthFactor, drawWidthFactor);
				}
				else if (pathScale.length == 2)
				{
					// Use standard path if only received regular scaling factors
					if (finalCap.outline != null)
					{
						// Cloned so that the stored outline keeps its size.
						GraphicsPath altPath = (GraphicsPath)finalCap.outline.deepClone();
						Matrix matrix = new Matrix();

						pathScale[0] = Math.abs(pathScale[0]);
						pathScale[1] = Math.abs(pathScale[1]);

						// Adjust for unevenly scaled pathTransforms
						float mXScale = pathScale[0];
						float mYScale = pathScale[1];
						float mXInverseWidth = 1;
						float mYInverseWidth = 1;

						// Net scale cancels the path scale, e.g. scales 2 and 4: (1,2), then
						// (1/2,1/4), then 2 gives (1,1).
						if (mXScale != mYScale)
						{
							if (mXScale < mYScale)
							{
								mXInverseWidth = 1;
								mYInverseWidth = mYScale / mXScale;
								matrix.scale(mXInverseWidth, mYInverseWidth);
							}
							else if (mXScale > mYScale)
							{
								mXInverseWidth = mXScale / mYScale;
								mYInverseWidth = 1;
								matrix.scale(mXInverseWidth, mYInverseWidth);
							}
						}

						matrix.scale(1.0f / mXScale, 1.0f / mYScale);

						matrix.scale(2.0f, 2.0f);

						// Handle change in pen width
						if (width > 1)
						{
							matrix.scale(mXScale, mYScale); // <- restore to native scaling
							matrix.scale(0.5f, 0.5f);

							float mXStretch = Math.min(mXScale, mYScale);
							float mYStretch = Math.min(mXInverseWidth, mYInverseWidth);

							matrix.scale((width) / mXInverseWidth, (width) / mYInverseWidth);

							// restore to adjusted size
							float penRef = 2 / width;
							if (mXScale < penRef)
							{
								matrix.scale(penRef / mXScale, 1);
							}
							if (mYScale < penRef)
							{
								matrix.scale(1, penRef / mYScale);
							}
						}

						altPath.transform(matrix);

						if (!estimationOnly)
						{
							graphics.fillPathBrush(pen.getBrush(), altPath);
						}
						resultantMatrix.multiply(matrix);
					}
				}
				else if (finalCap.outline != null)
				{
					Matrix matrix = new Matrix();
					// A zero verticalScale skips the division and leaves only the factor 2.
					if (Math.abs(verticalScale) > 0)
					{
						matrix.scale(1.0f / verticalScale, 1.0f / verticalScale);
					}

					matrix.scale(2f, 2f);

					GraphicsPath path = (GraphicsPath)finalCap.outline.deepClone();
					path.transform(matrix);

					if (!estimationOnly)
					{
						graphics.fillPathBrush(pen.getBrush(), path);
					}

					resultantMatrix.multiply(matrix);
				}
			}
		}
		finally
		{
			if (! estimationOnly)
			{
				// Runs in finally so the saved state is restored even if a fill throws.
				graphics.restoreState(currentState);
			}
		}

		return resultantMatrix;
	}
	/**
	 * Disposes and clears both outlines; always returns true.
	 */
	private boolean releaseOutlines()
	{
		// Release previous outline
		if (outline != null)
		{
			outline.dispose();
			outline = null;
		}
		// Release previous altOutline
		if (altOutline != null)
		{
			altOutline.dispose();
			altOutline = null;
		}
		return true;
	}
}
