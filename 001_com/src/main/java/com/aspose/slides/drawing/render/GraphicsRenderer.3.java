package com.aspose.slides.drawing.render;

import com.aspose.slides.geometry.path.PathConverter;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.LineEnds;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.imaging.codec.ColorMatrix;
import com.aspose.slides.system.drawing.render.imaging.PaintableImage;
import com.aspose.slides.imaging.codec.RasterFrame;
import com.aspose.slides.imaging.codec.RenderState;
import com.aspose.slides.imaging.codec.RenderStateEntry;
import com.aspose.slides.runtime.util.Ref;
import com.aspose.slides.port.runtime.system.drawing.core.util.math.FloatMath;
import com.aspose.slides.port.runtime.system.drawing.core.util.math.PixelDataFormat;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;

/**
* Renders images, lines and paths onto a Graphics2D.
*/
public final class GraphicsRenderer implements Disposable
{
	private int state = 0;
	ImageBase targetImage;
	Matrix transformMatrix;

	/**
	* Applies the color adjustments of the render state to the pixels of the image.
	*/
	private void remapColors(RasterImage image, Ref<ArrayValue> targetBits, RenderState shader)
	{
		RasterFrame frame = null;
		Color2 tmpColor = Color2.DEFAULT.copy();

		if (image != null && targetBits != null && shader != null)
		{
			RenderStateEntry entry = shader.getEntry(1);
			if (entry == null) return;
			RenderStateEntry defaultEntry = shader.getEntry(0);

			// Each setting falls back to entry 0 when entry 1 leaves it unset (no points, zero
			// opacity, an empty start or end color, or no path).
			RenderStateEntry startEntry = (entry.points != null && entry.points.length > 0) ? entry : defaultEntry;
			RenderStateEntry opacityEntry = entry.opacity != 0.0f ? entry : defaultEntry;
			RenderStateEntry endEntry = (!entry.startColor.isEmpty() && !entry.endColor.isEmpty()) ? entry : defaultEntry;
			RenderStateEntry pixelEntry = entry.path != null ? entry : defaultEntry;

			if (startEntry.points != null && startEntry.points.length > 0 || opacityEntry.opacity != 0.0f
					|| !entry.startColor.isEmpty() && !entry.endColor.isEmpty() || pixelEntry.path != null)
			{
				// A working copy of the pixels is made only when at least one setting is active,
				// so frame stays null otherwise.
				RasterFrame source = image.createFrame(IntRect.fromBounds(image.getFrameBounds(new Ref<>(PixelDataFormat.fromValue(0)))), 3, 2498570);

				// targetBits first receives the source pixel data; it is replaced at the end only
				// if a color matrix is applied.
				targetBits.value = source.getPixelData();
				RasterImage copy = new RasterImage(ImageBase.wrap(image.getDefaultFrame().toImage(), image.getSource(), image.getFlags()));
				frame = copy.createFrame(IntRect.fromBounds(image.getFrameBounds(new Ref<>(PixelDataFormat.fromValue(0)))), 3, 2498570);
				source.copyTo(frame);
				copy.loadFrame(frame);
			}

			// frame is non-null here, because a non-null path also satisfies the condition that
			// created it.
			if (pixelEntry.path != null) {
				byte[] buf = frame.getPixelData().asBytes();
				int mode = pixelEntry.pathContentMode;

				// Pixels are 4 bytes each in blue, green, red, alpha order, and rows advance by
				// the stride rather than by width * 4.
				for (int y = 0, p = 0; y < frame.getHeight(); y++, p += frame.getStride()) {
					for (int x = 0, q = p; x < frame.getWidth(); x++, q += 4) {
						int sb = buf[q] & 0xFF;
						int sg = buf[q + 1] & 0xFF;
						int sr = buf[q + 2] & 0xFF;
						int sa = buf[q + 3] & 0xFF;

						if (sa < 0 || sb < 0 || sr < 0 || sg < 0)
						{
							throw new ArgumentOutOfRangeException2(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("a=").append(Integer.toString(sa))).append(", r=").toString()).append(Integer.toString(sr))).append(", g=").toString()).append(Integer.toString(sg)).append(", b=").append(Integer.toString(sb)).toString());
						}

						// gray pixels use the second matrix or are skipped, depending on the mode
						ColorMatrix m;
						// A pixel is gray when blue, green and red are equal; mode 0 sends every
						// pixel through the path matrix.
						if (mode != 0 && sb == sg && sb == sr)
						{
							if (mode == 1)
							{
								// In mode 1 gray pixels are left unchanged.
								continue;
							}
							m = pixelEntry.clip;
						}
						else
						{
							m = pixelEntry.path;
						}

						// Alpha is computed first so fully transparent results can skip the color
						// rows; e.g. with M33 = 1 and the rest of row 3 zero, a equals the source
						// alpha.
						int a = (int)(sr * m.getM30() + sg * m.getM31() + sb * m.getM32() + sa * m.getM33() + 255.0f * m.getM34());
						// A zero alpha writes all four bytes as 0, giving transparent black.
						if (a == 0)
						{
							buf[q + 3] = (byte)(0);
							buf[q + 1] = (byte)(0);
							buf[q + 2] = (byte)(0);
							buf[q] = (byte)(0);
						}
						else
						{
							// Each channel is a row of the matrix times (r, g, b, a) plus 255
							// times the offset column, capped at 255.
							int r = (int)(sr * m.getM00() + sg * m.getM01() + sb * m.getM02() + sa * m.getM03() + 255.0f * m.getM04()); r = r > 255 ? 255 : r;
							int g = (int)(sr * m.getM10() + sg * m.getM11() + sb * m.getM12() + sa * m.getM13() + 255.0f * m.getM14()); g = g > 255 ? 255 : g;
							int b = (int)(sr * m.getM20() + sg * m.getM21() + sb * m.getM22() + sa * m.getM23() + 255.0f * m.getM24()); b = b > 255 ? 255 : b;

							tmpColor.setArgb(Color2.fromArgb(a, r, g, b).toArgb());

							buf[q] = tmpColor.getBlue();
							buf[q + 1] = tmpColor.getGreen();
							buf[q + 2] = tmpColor.getRed();
							buf[q + 3] = tmpColor.getAlpha();
						}
					}
				}
				targetBits.value = new ArrayValue(buf);
			}
			return;
		}
	}

	/**
	* Method drawImageWithTransform.
	* 
	* @param image ImageBase
	* @param matrix Matrix
	* @param clipArea Region
	*/
	void drawImageWithTransform(ImageBase image, Matrix matrix, Region clipArea)
	{
		if (image == null)
		{
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}

		if (clipArea == null)
		{
			clipArea = new Region(new RectangleF(0, 0, image.getWidth(), image.getHeight()));
		}

		Matrix ts = getMatrixState();

		//overall matrix is the combination of the image's matrix and this renderer's matrix
		AffineTransform at = scaleTransform(ts.getTransform(), getWidthScale(), 1.0f);
		if (!at.isIdentity())
		{
			// preConcatenate applies the renderer transform after the image's own transform.
			matrix.getTransform().preConcatenate(at);
		}

		// Here the clip follows the full image transform; drawImageClipped transforms it by the
		// renderer transform only.
		clipArea.transform3(matrix);
		if (usesTransform())
		{
			clipArea.transform3(rectToPlacement(clipArea.getBounds3(this)));
		}

		// The previous clip is restored in finally so an exception while drawing does not leave
		// the clip changed.
		Shape oldClip = getGraphics2().getClip();
		applyClip(clipArea);
		try
		{
			matrix = computeImageBounds(image, matrix);


			if (image instanceof PaintableImage)
			{
				((PaintableImage)image).paintTo(getGraphics2(), matrix.getTransform());
			}
			else
			{
				getGraphics2().drawImage(image.getFrames().getFirstFrame().toBufferedImage(), matrix.getTransform(), null);
			}
		}
		finally
		{
			getGraphics2().setClip(oldClip);
		}
	}

	/**
	* Method drawImageClipped.
	* 
	* @param image ImageBase
	* @param matrix Matrix
	* @param clipArea Region
	*/
	void drawImageClipped(ImageBase image, Matrix matrix, Region clipArea)
	{
		if (image == null)
		{
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}

		if (clipArea == null)
		{
			clipArea = new Region(new RectangleF(0, 0, image.getWidth(), image.getHeight()));
		}

		Matrix ts = getMatrixState();

		//overall matrix is the combination of the image's matrix and this renderer's matrix
		AffineTransform at = scaleTransform(ts.getTransform(), getWidthScale(), 1.0f);
		if (!at.isIdentity())
		{
			matrix.getTransform().preConcatenate(at);
		}

		clipArea.transform3(Matrix.fromAffine(at));
		if (usesTransform())
		{
			clipArea.transform3(rectToPlacement(clipArea.getBounds3(this)));
		}

		Shape oldClip = getGraphics2().getClip();
		getGraphics2().setClip(clipArea);
		try
		{
			matrix = computeImageBounds(image, matrix);


			getGraphics2().drawImage(image.getFrames().getFirstFrame().toBufferedImage(), matrix.getTransform(), null);
		}
		finally
		{
			getGraphics2().setClip(oldClip);
		}
	}

	/**
	 * An identity matrix is returned as is; otherwise the image's top-left, top-right and
	 * bottom-left corners are mapped and each is moved by half a pixel.
	 */
	private static Matrix computeImageBounds(ImageBase image, Matrix matrix)
	{
		if (matrix.isIdentity())
		{
			return matrix;
		}

		// shift back by half a transformed pixel, then nudge the corners by half a pixel
		matrix.translate(-((float)(matrix.getTransform().getScaleX() + matrix.getTransform().getShearX())) / 2f, -((float)(matrix.getTransform().getScaleY() + matrix.getTransform().getShearY())) / 2f, 1);

		PointF[] points = new PointF[]
		{
			new PointF(0, 0), 
			new PointF(image.getWidth(), 0), 
			new PointF(0, image.getHeight())
		};
		matrix.transformPoints(points);


		for (int i = 0; i < points.length; i++)
		{
			points[i].setX(points[i].getX() + 0.5f);
			points[i].setY(points[i].getY() + 0.5f);
		}


		// Three corners are enough to fix an affine mapping from the image rectangle.
		return new Matrix(RectangleF.fromRect(new IntRect(0, 0, image.getWidth(), image.getHeight())), points);
	}

	/**
	 * Builds a matrix from the rectangle's top-left, top-right and bottom-left corners.
	 */
	private static Matrix rectToPlacement(RectangleF rect)
	{
		PointF[] points = new PointF[]
		{
			new PointF(rect.getX(), rect.getY()), 
			new PointF(rect.getX() + rect.getWidth(), rect.getY()), 
			new PointF(rect.getX(), rect.getY() + rect.getHeight())
		};
		return new Matrix(rect.getBounds(), points);
	}


	/**
	* Method drawImageAtPoint.
	* 
	* @param image ImageBase
	* @param location IntPoint
	*/
	public void drawImageAtPoint(ImageBase image, IntPoint location)
	{
		drawImageAt(image, location.getX(), location.getY());
	}

	/**
	* Method drawImageInRect.
	* 
	* @param image ImageBase
	* @param rect IntRect
	*/
	public void drawImageInRect(ImageBase image, IntRect rect)
	{
		drawImageResampled(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	* Method drawImageAt.
	* 
	* @param image ImageBase
	* @param left int
	* @param top int
	*/
	public void drawImageAt(ImageBase image, int left, int top)
	{
		if (image == null)
		{
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}
		drawImageIntRect(image, left, top, image.getWidth(), image.getHeight());
	}

	/**
	* Method drawImageResampled.
	* 
	* @param image ImageBase
	* @param left int
	* @param top int
	* @param width int
	* @param height int
	*/
	public void drawImageResampled(ImageBase image, int left, int top, int width, int height)
	{
		if (image == null)
		{
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}
		// The image is drawn at its own size into a width x height buffer, and the buffer is then
		// drawn at the target rectangle.
		ImageBase buf = new RasterImage(width, height);
		GraphicsRenderer renderer = create(buf);
		renderer.drawImageIntRect(image, 0, 0, image.getWidth(), image.getHeight());

		drawImageIntRect(buf, left, top, width, height);
		buf.dispose();
		renderer.dispose();
	}

	/**
	* Method drawImageFit.
	* 
	* @param image ImageBase
	* @param rect IntRect
	*/
	public void drawImageFit(ImageBase image, IntRect rect)
	{
		if (image == null)
		{
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}
		// The source area is limited to the smaller of the rectangle and the image in each
		// dimension.
		drawImageMappedInts(image, rect, 0, 0, Math.min(rect.getWidth(), image.getWidth()), Math.min(rect.getHeight(), image.getHeight()), 2);
	}

	/**
	* Method drawLine.
	* 
	* @param pen Pen
	* @param point1 PointF
	* @param point2 PointF
	*/
	public void drawLine(Pen pen, PointF point1, PointF point2)
	{
		drawStyledLine(pen, point1.getX(), point1.getY(), point2.getX(), point2.getY());
	}

	/**
	* Method drawLineOfPoints.
	* 
	* @param pen Pen
	* @param p1 IntPoint
	* @param p2 IntPoint
	*/
	public void drawLineOfPoints(Pen pen, IntPoint p1, IntPoint p2)
	{
		drawStyledLine(pen, p1.getX(), p1.getY(), p2.getX(), p2.getY());
	}

	/**
	* Method drawLineInts.
	* 
	* @param pen Pen
	* @param x1 int
	* @param y1 int
	* @param x2 int
	* @param y2 int
	*/
	public void drawLineInts(Pen pen, int x1, int y1, int x2, int y2)
	{
		drawStyledLine(pen, x1, y1, x2, y2);
	}

	private double roundCoordinate(double coord)
	{
		return Math.round(coord);
	}

	/**
	* Method drawStyledLine.
	* 
	* @param pen Pen
	* @param x1 float
	* @param y1 float
	* @param x2 float
	* @param y2 float
	*/
	public void drawStyledLine(Pen pen, float x1, float y1, float x2, float y2)
	{
		// A zero-length line draws nothing.
		if (x1 == x2 && y1 == y2)
		{
			return;
		}

		if (pen.getWidth() >= 0) // non-negative widths are stroked directly
		{
			drawStraightLine(pen, x1, y1, x2, y2);
			return;
		}

		boolean swap = false;
		// Endpoints are swapped so the line always runs with y increasing.
		if (y2 < y1)
		{
			swap = true;
			float t;
			t = y1;
			y1 = y2;
			y2 = t;

			t = x1;
			x1 = x2;
			x2 = t;
		}


		float eps = 0.0001f;
		float fx = x2 - x1;
		float fy = y2 - y1;
		float absX = (float)Math.abs(fx);
		float absY = (float)Math.abs(fy);
		float fdx = FloatMath.unitStep(fx);
		float fdy = FloatMath.unitStep(fy);
		if (absY > eps || absX > eps)
		{
			// Nearly horizontal: a one-unit stub is stroked past each end in the fdx direction,
			// along with the line itself.
			if (absY < eps)//i.e. fy is 0.00000
			{
				strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1 + fdx), Math.round(y1)));
				strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
				strokeShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2 + fdx), Math.round(y2)));
			}
			else if (absX < eps)//i.e. fx is 0.00000
			{
				strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1), Math.round(y1 + fdy)));
				strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
				strokeShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2), Math.round(y2 + fdy)));
			}
			else
			{
				if (absX <= absY)
				{
					// E.g. absX = 2, absY = 6: the ratio is 3, so prop = 6 / (6 + 2) = 0.75 and
					// each column gets floor(6 * 0.75 / 2) = 2 unit segments.
					double prop = absY / (absY + ((absY / absX) > 1f ? (absY / absX) - 1 : 0));
					// Runs round(absX) + 1 columns, so both endpoints are covered.
					for (int X = 0; X <= roundCoordinate(absX); X++)
					{

						double centerY = roundCoordinate(y1 + X * prop * fy / absX);
						double centerX = roundCoordinate(x1 + X * fdx);
						int s = 0;
						for (; s < Math.floor((absY * prop) / absX); s++)
						{
							strokeShape(pen, new Line2D.Double(centerX, centerY + s * fdy, centerX, centerY + (s + 1) * fdy));
						}
						centerY = centerY + s * fdy;
						if (X <= roundCoordinate(absX))
						{
							strokeShape(pen, new Line2D.Double(centerX, centerY, centerX, roundCoordinate(y1 + (X + 1) * prop * fy / absX)));
						}
					}
				}
				else
				{
					// Mirrors the steep case with the x and y roles swapped.
					double prop = absX / (absX + ((absX / absY) > 1f ? (absX / absY) - 1 : 0));
					for (int Y = 0; Y <= roundCoordinate(absY); Y++)
					{

						double centerX = roundCoordinate(x1 + Y * prop * fx / absY);
						double centerY = roundCoordinate(y1 + Y * fdy);
						int s = 0;
						for (; s < Math.floor((absX * prop) / absY); s++)
						{
							strokeShape(pen, new Line2D.Double(centerX + s * fdx, centerY, centerX + (s + 1) * fdx, centerY));
						}
						centerX = centerX + s * fdx;
						if (Y <= roundCoordinate(absY))
						{
							strokeShape(pen, new Line2D.Double(centerX, centerY, roundCoordinate(x1 + (Y + 1) * prop * fx / absY), centerY));
						}
					}
				}
			}
		}

	}




	private void drawStraightLine(Pen pen, float x1, float y1, float x2, float y2)
		{
			if (x1 == x2 && y1 == y2)
			{
				return;
			}

			Shape line = new Line2D.Float(x1, y1, x2, y2);

			strokeShape(pen, line);

	}

	/**
	* Method drawPointsPolyline.
	* 
	* @param pen Pen
	* @param points PointF[]
	*/
	public void drawPointsPolyline(Pen pen, PointF[] points)
	{
		GraphicsPath path = new GraphicsPath();
		path.addPolylineF(points);
		strokeShape(pen, path);
	}

	/**
	* Method drawIntPolyline.
	* 
	* @param pen Pen
	* @param points IntPoint[]
	*/
	public void drawIntPolyline(Pen pen, IntPoint[] points)
	{
		GraphicsPath path = new GraphicsPath();
		path.addPolyline(points);
		strokeShape(pen, PathConverter.toShape(path.getPath()));
	}

	/**
	* Method drawPath.
	* 
	* @param pen Pen
	* @param path GraphicsPath
	*/
	public void drawPath(Pen pen, GraphicsPath path)
	{
		if (pen == null)
		{
			throw new ArgumentNullException2("Value of 'pen' cannot be null");
		}
		if (path == null)
		{
			throw new ArgumentNullException2("Value of 'path' cannot be null");
		}

		// Paths with fewer than two points, and pens without custom caps, are stroked in one
		// piece.
		if (path.getPath().getCount() < 2)
		{
			strokeShapeWithClip(pen, path, path);
			return;
		}

		LineEnds[] ends = pen.getCustomCaps();
		if (ends[0] == null && ends[1] == null)
		{
			strokeShapeWithClip(pen, path, path);
			return;
		}

		// split into subpaths so that each one gets its own line caps
		byte[] pt = path.getPointTypeBytes();
		int[] idx = new int[pt.length];
		int count = 0;
		for (int i = 0; i < pt.length; i++)
		{
			if (pt[i] == 0)
			{
				idx[count++] = i;
			}
		}

		if (count == 1)
		{
			drawPathWithCaps(pen, path);
			return;
		}

		PointF[] points = path.getPoints();
		for (int i = 0; i < count; i++)
		{
			// A figure runs up to the next start, and the last one runs to the end; e.g. types
			// [0,1,1,0,1] give lengths 3 and 2.
			int l = (i == count - 1 ? pt.length : idx[i + 1]) - idx[i];
			byte[] ppt = new byte[l];
			PointF[] pp = new PointF[l];
			for (int j = 0; j < l; j++)
			{
				// Points are copied so each sub-path owns its own points.
				pp[j] = points[idx[i] + j].copy();
				ppt[j] = pt[idx[i] + j];
			}
			drawPathWithCaps(pen, new GraphicsPath(pp, ppt));
		}



	}

	private void drawPathWithCaps(Pen pen, GraphicsPath path)
	{
		if (path == null)
		{
			throw new ArgumentNullException2("Value of 'path' cannot be null");
		}

		// Caps apply only to open paths with at least two points.
		LineEnds[] caps = (!path.getPath().isClosed() && path.getPath().getCount() >= 2) ? pen.getCustomCaps() : new LineEnds[] {null, null};
		// The path is cloned so adding caps leaves the caller's path unchanged.
		GraphicsPath mp1 = (GraphicsPath)path.deepClone();
		GraphicsPath[] mp = new GraphicsPath[] {mp1, mp1};

		// A cap is applied when the pen has positive width or the cap has its own fill path.
		if (caps[0] != null && (pen.getWidth() > 0 || caps[0].getFillPath() != null))
		{
			mp = LineEnds.applyLineEnds(mp1, pen.getClampedWidth(), caps[0], true);
		}
		if (caps[1] != null && (pen.getWidth() > 0 || caps[1].getFillPath() != null))
		{
			// The end cap is applied to the path that results from the start cap, so both caps end
			// up on it.
			mp = LineEnds.applyLineEnds(mp[1], pen.getClampedWidth(), caps[1], false);
		}


		strokeShapeWithClip(pen, mp[0], mp[1]);
	}

	/**
	* Method strokePath.
	* 
	* @param pen Pen
	* @param path GraphicsPath
	*/
	public void strokePath(Pen pen, GraphicsPath path)
	{
		if (path == null)
		{
			throw new ArgumentNullException2("Value of 'path' cannot be null");
		}
		drawPen(pen, path, null, true);
	}

	public void drawRoundedRect(Pen pen, IntRect r, float cornerW, float cornerH)
	{
		drawArcPath(pen, r.getX(), r.getY(), r.getWidth(), r.getHeight(), cornerW, cornerH);
	}

	public void drawRoundedRectF(Pen pen, RectangleF r, float cornerW, float cornerH)
	{
		drawArcPath(pen, r.getX(), r.getY(), r.getWidth(), r.getHeight(), cornerW, cornerH);
	}

	public void drawArcPath(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle)
	{
		GraphicsPath p = new GraphicsPath();
		p.addArc(x, y, width, height, startAngle, sweepAngle);

		drawPath(pen, p);
	}

	public void drawArcPathInt(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle)
	{
		drawArcPath(pen, x, y, width, height, startAngle, sweepAngle);
	}


}
