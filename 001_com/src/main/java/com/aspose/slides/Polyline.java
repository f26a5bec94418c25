/*
 * Models a polyline shape whose geometry is stored as two array properties: property 325 holds
 * packed vertices and property 326 holds segment commands. The reading constructor decodes both,
 * scales the vertices into slide coordinates and builds a GraphicsPath from them. It also keeps a
 * copy of that path normalised to the unit square, so updatePath can rebuild the drawn path
 * whenever the shape's box changes. setGraphicsPath goes the other way: it turns an arbitrary path
 * into points, segment codes and both properties. The rendering methods call updatePath before
 * they use the path.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.core.geometry.TransformMatrix;
import com.aspose.slides.streams.StreamCopier;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.internal.system.drawing.drawing2d.Matrix;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.runtime.compat.system.lang.base.reflection.boxing.BitMath;

import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.io.OutputStream;

public final class Polyline extends Shape
{
	/**
	 * Decodes a vertex array whose elements are 4 or 8 bytes wide; any other element size gives
	 * null, which callers treat as having no points.
	 */
	static IntPoint[] readPoints(EscherArrayProperty pointsProp)
	{
		if (pointsProp.getElementSize() != 4 && pointsProp.getElementSize() != 8)
			return null;
		// The result has exactly one slot per stored element, in the same order.
		final IntPoint[] pts =
			(IntPoint[]) AbstractArray
				.getUnderlying(AbstractArray.createArray(ClassUtil.typeOf(pointClass
					== null
					? pointClass = new IntPoint[0].getClass().getComponentType()
					: pointClass), pointsProp.getCount()));

		if (pointsProp.getElementSize() == 4)
		{
			for (int i = 0; i < pointsProp.getCount(); ++i)
			{
				// 4-byte vertex: x in the low word, y in the high word
				final long p = pointsProp.getElement(i);
				// Both halves are cast to short, so they are signed: 0x0003FFFE gives x = -2 and y
				// = 3.
				pts[i] = new IntPoint((short) ((p & 0xFFFFFFFFL) & 0xFFFF),
					(short) ((p & 0xFFFFFFFFL) >> 16));
			}
		}
		else
		{
			for (int i = 0; i < pointsProp.getCount(); ++i)
			{
				final long p = pointsProp.getLongElement(i);
				// 8-byte vertex: x is the low 32 bits and y is the high 32 bits.
				pts[i] = new IntPoint((int) (p & 0xFFFFFFFFL),
					(int) (p >> 32));
			}
		}

		return pts;
	}

	/**
	 * Vertices in slide coordinates, already scaled from the shape's coordinate space.
	 */
	private IntPoint[] points;

	/**
	 * One code per segment: 0 line, 1 Bezier, 2 start of figure, 3 close.
	 */
	private int[] segments;

	/**
	 * Path in slide coordinates that is used for drawing; updatePath rebuilds it from
	 * originalPath.
	 */
	private GraphicsPath path;

	/**
	 * Same geometry mapped into the unit square, so it can be rescaled to any box.
	 */
	private GraphicsPath originalPath;

	/**
	 * Box that path was last built for; updatePath compares it with the current box to skip
	 * needless rebuilds.
	 */
	private IntRect bounds = new IntRect();

	Polyline(BaseSlide slide)
	{
		super(slide);
	}

	Polyline(BaseSlide slide, EscherShape escherShape)
	{
		super(slide, escherShape);

		int originX;
		int originY;
		IntPoint[] pts = null;

		// Starts with an empty array, so a shape without a usable vertex property still returns a
		// non-null point array.
		points =
			(IntPoint[]) AbstractArray.getUnderlying(AbstractArray
				.createArray(ClassUtil.typeOf(pointClass
					== null
					? pointClass = new IntPoint[0].getClass().getComponentType()
					: pointClass), 0));

		EscherPropertyTable ut = null;
		PropertyHolder ph = escherShape.getPropertyHolder();
		// Either a missing holder or a missing table leaves ut null, and then neither vertices nor
		// segments are read.
		if (ph != null && ph.getProperties() != null)
			ut = ph.getProperties();
		if (ut != null)
			pts = readPoints((EscherArrayProperty) ((ut
				.get_Item(BitMath.box(325)) instanceof EscherArrayProperty)
					? ut.get_Item(BitMath.box(325))
					: null));

		if (pts != null)
		{
			// Ratio of shape size to coordinate-space size; a zero coordinate extent is treated as
			// 1 to avoid dividing by zero.
			final float w = (float) getUnrotatedWidth()
					/ (getCoordWidth() == 0 ? 1 : getCoordWidth()); //not 0
			final float h = (float) getUnrotatedHeight()
					/ (getCoordHeight() == 0 ? 1 : getCoordHeight()); //not 0
			originX = getX();
			originY = getY();
			points =
				(IntPoint[]) AbstractArray.getUnderlying(AbstractArray
					.createArray(ClassUtil.typeOf(pointClass == null
						? pointClass = new IntPoint[0].getClass().getComponentType()
						: pointClass), pts.length));

			// Example: stored x 100, coordinate width 1000, unrotated width 500 and shape x 40
			// give w = 0.5 and a slide x of 50 + 40 = 90.
			for (int index = 0; index < pts.length; index++)
			{
				points[index].setX((int) ((pts[index].getX()) * w
					+ originX));
				points[index].setY((int) ((pts[index].getY()) * h
					+ originY));
			}
		}

		EscherArrayProperty pathSegments = null;
		segments = new int[0];
		if (ut != null)
			pathSegments = (EscherArrayProperty) ((ut
				.get_Item(BitMath.box(326)) instanceof EscherArrayProperty)
					? ut.get_Item(BitMath.box(326))
					: null);

		path = new GraphicsPath();
		if (pathSegments != null)
		{
			final ArrayList tmpSegments = new ArrayList();
			int tmp_pos = 0;
			// tmp_pos indexes the current point; each line or curve starts from points[tmp_pos -
			// 1], so a start-of-figure command must first advance it past the figure's first
			// point.
			for (int k = 0; k < pathSegments.getCount(); ++k)
			{
				final long direction = pathSegments.getElement(k);
				// Segment type in the bits above 13, repeat count in the low 13 bits
				switch ((int) (((direction & 0xFFFFFFFFL) >> 13)))
				{
					case 0:
						for (int j = 0; j < ((direction & 0xFFFFFFFFL)
								& 0x1FFF); j++)
						{
							// A line segment needs the previous point and the current one; if
							// either is missing, reading fails instead of indexing out of range.
							checkPointRange(points, tmp_pos - 1, tmp_pos);
							path.addLinePoints(points[tmp_pos - 1].toPointF(),
								points[tmp_pos].toPointF());
							tmp_pos++;
							tmpSegments.addItem(BitMath.box(0));
						}

						break;
					case 1:
						for (int j = 0; j < ((direction & 0xFFFFFFFFL)
								& 0x1FFF); j++)
						{
							// A Bezier segment uses the previous point as its start, followed by
							// two control points and an end point, so it consumes three new
							// points.
							checkPointRange(points, tmp_pos - 1, tmp_pos + 2);
							path.addBezier(points[tmp_pos - 1].toPointF(),
								points[tmp_pos].toPointF(),
								points[tmp_pos + 1].toPointF(),
								points[tmp_pos + 2].toPointF());
							tmp_pos += 3;
							tmpSegments.addItem(BitMath.box(1));
						}

						break;
					case 2:
						// A start-of-figure command draws nothing; it only moves tmp_pos past the
						// figure's first vertex.
						path.clearMarkers();
						tmp_pos++;
						tmpSegments.addItem(BitMath.box(2));
						break;
					case 3:
						path.closeSubpath();
						tmpSegments.addItem(BitMath.box(3));
						break;
					case 4:
						break;
					// Type 4 is ignored above, and type 6 stops reading.
					case 6:
						throw new PptReadException("Advanced drawing command in polyline encountered.");
					// Types 5 and 7 are checked by bits 8 to 12: codes 0x0C to 0x16 are skipped
					// and all others stop reading. For example, 0xAC00 is type 5 with code 0x0C,
					// so it is skipped.
					default:
						switch (((int) ((direction & 0xFFFFFFFFL) >> 8)
								& 0x1F))
						{
							//skip this
							case 0x0C:
							case 0x0D:
							case 0x0E:
							case 0x0F:
							case 0x10:
							case 0x11:
							case 0x12:
							case 0x13:
							case 0x14:
							case 0x15:
							case 0x16:
								break;
							default:
								throw new PptReadException("Advanced drawing command in polyline encountered.");
						}
				}
			}
			// If no command produced a segment, segments stays the empty array set earlier.
			if (tmpSegments.size() > 0)
			{
				segments = new int[tmpSegments.size()];
				for (int i = 0; i < tmpSegments.size(); ++i)
				{
					segments[i] = (Integer) tmpSegments.get_Item(i);
				}
			}
			// Maps a copy of the path into the unit square: translating by minus the box origin
			// and then scaling by 1/size means the box corner (x + w, y + h) becomes (1, 1).
			originalPath = (GraphicsPath) path.deepClone();
			final RectangleF unrotBounds = new RectangleF((float) getUnrotatedX(),
				(float) getUnrotatedY(), (float) getUnrotatedWidth(),
				(float) getUnrotatedHeight());
			final Matrix transform = new Matrix();
			transform.translate(-unrotBounds.getX(),
				-unrotBounds.getY());
			// A zero or negative extent scales by 1, so a flat shape does not divide by zero.
			transform.scale(unrotBounds.getWidth() > 0 ? 1
					/ unrotBounds.getWidth() : 1, unrotBounds.getHeight() > 0
					? 1 / unrotBounds.getHeight()
					: 1, 1);
			originalPath.transform(transform);

			// Recording the current box rounded to the nearest integer lets updatePath skip
			// rebuilding while the box is unchanged.
			bounds = new IntRect((int) (unrotBounds.getX() + .5),
				(int) (unrotBounds.getY() + .5),
				(int) (unrotBounds.getWidth() + .5),
				(int) (unrotBounds.getHeight() + .5));
		}
	}

	/**
	 * Checks an inclusive index range: both first and last must be valid indices into pts.
	 */
	private static void checkPointRange(IntPoint[] pts, int first, int last)
	{
		if (first < 0 || last >= pts.length)
			throw new PptReadException("Polyline segment refers to a missing point.");
	}

	/**
	 * Writes a fixed int and a type byte, then the shape record.
	 */
	void serializeTo(Stream dst)
	{
		final BinaryWriter w = new BinaryWriter(dst);
		w.writeInt(288424245);
		w.writeByte((byte) 6);
		getShapeData().writeTo(w);

		// For fill types 3, 4 and 5, the fill refers to a picture by id; the picture data follows
		// after a marker byte, but only if the presentation has that picture.
		if (getFillFormat().getType() == 4
				|| getFillFormat().getType() == 3
				|| getFillFormat().getType() == 5)
		{
			final Picture p = getParentSlide().getParentPresentation()
				.getPictures().getPictureById(getFillFormat().getPictureId());
			if (p != null)
			{
				w.writeByte((byte) 17);
				p.pictureData.writeTo(w);
			}
		}
	}

	/**
	 * Hands this shape and the target stream to PolylineSerializer through StreamCopier.reset.
	 */
	public void serialize(OutputStream stream) throws CloneNotSupportedException
	{
		StreamCopier.reset(new PolylineSerializer(this, stream));
	}

	void collectElements(ImageBase image, TransformMatrix topTransform,
		ArrayList resElements, ArrayList elements,
		RenderContext2 contextProperties) throws CloneNotSupportedException
	{
		// Hidden shapes and master text holders are neither painted nor passed on for text
		// collection.
		boolean save = getHidden() == false && isMasterTextHolder() == false;
		boolean optimization2 = false;
		if (save)
		{
			updatePath();

			final IDrawingControl[] optimization = {contextProperties.drawingControl};
			final boolean[] saveRef = {false};
			// shouldDraw returns whether to paint and may replace the drawing control; it also
			// sets saveRef, which later decides whether the text is collected.
			save = shouldDraw(contextProperties.drawingControl.checkObject(this,
				resElements), optimization, saveRef);
			contextProperties.drawingControl = optimization[0];
			optimization2 = saveRef[0];
		}

		if (save)
		{
			final GraphicsRenderer gr = GraphicsRenderer.create(image);

			final float[] pen_alpha = {0f};
			final TransformMatrix transformMatrix = computeTransform(elements,
				pen_alpha);

			final float fillalpha = pen_alpha[0];

			// Save our surface matrix;
			final TransformMatrix Om = transformMatrix.copy();

			// The unmultiplied copy Om is kept for drawShape, while the graphics object gets the
			// transform combined with topTransform.
			transformMatrix.multiply(topTransform, 1);
			gr.setTransform(MatrixConverter.convert(transformMatrix));
			gr.setAntialiasing(2);

			final boolean[] aggRendered = {false};

			final ShapeBitmap[] image_l = {null};
			drawShape(Om, path, image_l);
			ShapeBitmap forImage = image_l[0];

			drawToGraphics(gr, topTransform, elements, forImage,
				contextProperties, aggRendered);

			// The fill and outline are painted directly only when drawToGraphics did not already
			// render the shape.
			if (!aggRendered[0])
			{
				final Brush3 brush = getFillFormat().getBrush(this,
					fillalpha);

				gr.fillPath(brush, path);
				brush.dispose();

				final Pen pen = getLineFormat().getPen(transformMatrix);

				try
				{
					if (getLineFormat().getShowLines())
						gr.drawPath(pen, path);
				}
				catch (java.lang.Exception ex)
				{
					ResourceUtil.ignoreException(ex);
				}
				pen.dispose();
			}
			gr.dispose();
		}

		// Draw text
		if (optimization2)
		{
			// This shape stays at the end of resElements while its text frame and placeholder
			// collect their elements, and it is removed afterwards, so nested collectors can see
			// it as their parent.
			resElements.addItem(this);

			if (getTextFrame() != null)
				getTextFrame().collectElements(image, topTransform, resElements,
					elements, contextProperties);

			// Text processing
			if (isTextHolder())
			{
				final Placeholder ph = getPlaceholder();
				if (ph != null)
					ph.collectElements(image, topTransform, resElements, elements,
						this, contextProperties);
			}

			resElements.removeAt(resElements.size() - 1);
		}
	}

	void collectElementsTo(BaseRenderer gr, ArrayList elements,
		RenderContext2 contextProperties) throws CloneNotSupportedException
	{
		// Unlike collectElements, text is collected here whenever the shape is visible, and no
		// drawing-control check is made.
		final boolean save = getHidden() == false && isMasterTextHolder() == false;
		if (save)
		{
			updatePath();

			final float[] pen_alpha = {0f};
			final TransformMatrix transformMatrix = computeTransform(elements,
				pen_alpha);
			final float fillalpha = pen_alpha[0];

			gr.setAttributes(transformMatrix);
			final boolean[] aggRendered = {false};

			final ShapeBitmap[] image_l = {null};
			drawShape(transformMatrix, path, image_l);
			ShapeBitmap forImage = image_l[0];

			drawToGe(gr, elements, forImage, contextProperties,
				aggRendered);

			if (!aggRendered[0])
				gr.drawPath(path, new LineFormatState(getLineFormat()),
					new FillRenderer(this, fillalpha, null));

			// Draw text
			if (getTextFrame() != null)
				getTextFrame().collectElementsTo(gr, elements, contextProperties);

			// Text processing
			if (isTextHolder())
			{
				final Placeholder ph = getPlaceholder();
				if (ph != null)
				{
					// The placeholder box is inset 14.5% on each side and keeps 71% of each
					// dimension, since 14.5 + 71 + 14.5 = 100. For a 1000-wide shape at x = 0, it
					// starts at 145 and is 710 wide.
					ph.setBounds(new RectangleF(getUnrotatedX()
							+ getUnrotatedWidth() * .145f,
						getUnrotatedY() + getUnrotatedHeight() * .145f,
						getUnrotatedWidth() * .71f,
						getUnrotatedHeight() * .71f));
					ph.collectElementsTo(gr, elements, this, contextProperties);
				}
			}
		}
	}

	ShapeElement[] getShapeElements()
	{
		ShapeElement[] elements;

		// With no fill (type 0) and no visible outline, there is nothing to paint, so the shared
		// empty element array is used.
		if ((getFillFormat().getType() == 0)
				&& (getLineFormat().getShowLines() == false))
			elements = emptyShape;
		else
		{
			updateAutoFit();
			final ShapeElement shapeElement = new ShapeElement(this,
				getPathCopy(), 0, 1,
				Color2.defaultColor.toArgb(), 1, null);

			elements = new ShapeElement[]{shapeElement};
		}

		return elements;
	}

	/**
	 Returns a copy of internal polyline points.

	 */
	public java.awt.Point[] getPoints()
	{
		// Each IntPoint is converted to a new java.awt.Point, so editing the result does not
		// change the polyline.
		if (null == points)
			return null;

		final java.awt.Point[] pt = new java.awt.Point[points.length];

		for (int i = 0; i < points.length; i++)
			pt[i] = points[i].toPoint();

		return pt;
	}

	/**
	 Returns the internal point array.

	 */
	IntPoint[] getPointArray()
	{
		return points;
	}

	/**
	 * Gets Polyline segment types:
	 * 0 - line, 1 - Bezier curve, 2 - start of a figure, 3 - path close.
	 */

	public int[] getSegments()
	{
		// Returns the stored array itself, not a copy.
		return segments;
	}

	/**
	 Gets a copy of internal path.

	 */
	public GeneralPath getPath()
	{
		// getPathCopy first brings the path up to date with the current box.
		return new GeneralPath(getPathCopy().toAwtShape());
	}

	GraphicsPath getPathCopy()
	{
		updatePath();
		return (GraphicsPath) path.deepClone();
	}

	public void setPath(GeneralPath generalPath)
	{
		// A null argument reaches setGraphicsPath, which throws PptEditException.
		if (null == generalPath)
		{
			setGraphicsPath(null);
		}

		final GraphicsPath graphicPath = new GraphicsPath();
		graphicPath.toAwtShape().append(generalPath);
		setGraphicsPath(graphicPath);
	}

	void setGraphicsPath(GraphicsPath gp)
	{
		if (gp == null)
			throw new PptEditException("GraphicsPath can't be null.");

		// An empty path is rejected because it has no bounds to normalise against.
		if (gp.getPointCount() <= 0)
			throw new PptEditException("GraphicsPath should be non empty.");
		// Works on a deep copy, so the caller's path is never transformed.
		final GraphicsPath nCopy = (GraphicsPath) gp.deepClone();

		final RectangleF rect = new RectangleF(nCopy.getBounds().x,
			nCopy.getBounds().y, nCopy.getBounds().width,
			nCopy.getBounds().height);
		final Matrix mNew = new Matrix();
		mNew.translate(-rect.getX(), -rect.getY());
		mNew.scale(rect.getWidth() > 0 ? 1 / rect.getWidth() : 1,
			rect.getHeight() > 0 ? 1 / rect.getHeight() : 1, 1);
		nCopy.transform(mNew);
		originalPath = nCopy;
		// The drawn path is the normalised copy scaled by the shape size and then moved to the
		// shape origin, in the same way as in updatePath.
		path = (GraphicsPath) originalPath.deepClone();
		final Matrix mNew2 = new Matrix();
		mNew2.scale(getUnrotatedWidth(), getUnrotatedHeight());
		mNew2.translate(getUnrotatedX(), getUnrotatedY(), 1);
		path.transform(mNew2);

		int i = 0;
		final PointF[] pointsTemp = path.getPoints();
		final byte[] pathTypes = path.getPointTypeBytes();
		final int pathCount = pointsTemp.length;

		final ArrayList tmpSegments = new ArrayList();
		final ArrayList tmpPoints = new ArrayList();
		// Update polyline points
		for (i = 0; i < pathCount; ++i)
		{
			// The low five bits hold the point type: 0 starts a figure, 1 is a line point and 3 is
			// a Bezier point.
			switch (pathTypes[i] & 0xff & 0x1f)
			{
				// A Bezier segment takes three points, so i moves two extra steps and the close
				// flag is tested on the last of them.
				case 3:
					tmpSegments.addItem(BitMath.box(1));

					// A Bezier segment takes three consecutive points
					tmpPoints.addItem(pointsTemp[i++].copy());
					tmpPoints.addItem(pointsTemp[i++].copy());
					tmpPoints.addItem(pointsTemp[i].copy());
					break;
				case 1:
					tmpSegments.addItem(BitMath.box(0));

					tmpPoints.addItem(pointsTemp[i].copy());
					break;
				case 0:
					tmpSegments.addItem(BitMath.box(2));

					tmpPoints.addItem(pointsTemp[i].copy());
					break;
				default:
					break;
			}
			// Bit 0x80 marks the point that closes its figure, so a close code follows that
			// point's segment.
			if ((pathTypes[i] & (int) 128) != 0)
				tmpSegments.addItem(BitMath.box(3));
		}

		segments = new int[tmpSegments.size()];
		if (tmpSegments.size() > 0)
			for (int iter = 0; iter < tmpSegments.size(); ++iter)
				segments[iter] = (Integer) tmpSegments.get_Item(iter);

		// New vertex property with 4-byte elements, which readPoints unpacks as a 16-bit x and a
		// 16-bit y.
		final EscherArrayProperty dsts = new EscherArrayProperty(325, tmpPoints.size(),
			4);

		ByteArrayReader.writeUInt16(dsts.getData(), 4, 65520);

		points =
			(IntPoint[]) AbstractArray.getUnderlying(AbstractArray
				.createArray(ClassUtil.typeOf(pointClass == null
					? pointClass = new IntPoint[0].getClass().getComponentType()
					: pointClass), tmpPoints.size()));

		if (tmpPoints.size() > 0)
		{
			// The slide points are converted back to the shape's coordinate space. Example: x 300,
			// left 100, w 0.5 gives a stored x of (300 - 100) / 0.5 = 400.
			final float w = (float) getUnrotatedWidth()
					/ (getCoordWidth() == 0 ? 1 : getCoordWidth()); //not 0
			final float h = (float) getUnrotatedHeight()
					/ (getCoordHeight() == 0 ? 1 : getCoordHeight()); //not 0
			final float left = getX();
			final float top = getY();
			for (int index = 0; index < tmpPoints.size(); index++)
			{
				points[index].setX((int) ((PointF) tmpPoints
					.get_Item(index)).getX());
				points[index].setY((int) ((PointF) tmpPoints
					.get_Item(index)).getY());

				final float x = (points[index].getX() - left)
				/ w;
				final float y = (points[index].getY() - top)
				/ h;
				// y goes to the high word, x to the low word
				dsts.setElement(index, (long) (int) MathUtil2.round(y) << 16 & 0xffffffffL & 0xffffffffL
					| (int) MathUtil2.round(x) & 0xffffffffL & 0xffffL);
			}
		}
		if (getShapeData() != null && getShapeData().getPropertyHolder() != null)
		{
			final PropertyHolder propperty = getShapeData().getPropertyHolder();
			propperty.getProperties().set_Item(BitMath.box(325),
				dsts);
		}

		final ArrayList escherPathSegments = new ArrayList();

		// Consecutive lines or Beziers are merged into one counted command that readPoints' parser
		// can read. Example: segments 2,0,0,0,3 become 0x4000, 0xAC00, 3, 0xAC00, 0x6001, 0x8000.
		for (int i_temp = 0; i_temp < segments.length; i_temp++)
		{
			switch (segments[i_temp])
			{
				// The line count j sits in the low 13 bits with type bits 0, which the parser
				// reads as j line segments; the preceding 0xAC00 has code 0x0C and is skipped when
				// read.
				case 0:
					escherPathSegments.addItem(BitMath.box(44032));

					int j = 1;
					while (i_temp + 1 < segments.length)
					{
						if (segments[i_temp + 1] == 0)
						{
							j++;
							i_temp++;
						}
						else
							break;
					}

					escherPathSegments.addItem(BitMath.box(j
						& (int) 0x1FFF));

					// A close that directly follows the run is absorbed here, so the outer loop
					// does not emit it a second time.
					if ((i_temp + 1 < segments.length)
							&& segments[i_temp + 1] == 3)
					{
						escherPathSegments.addItem(BitMath.box
							(0xac00));

						escherPathSegments.addItem(BitMath.box
							(0x6001));
						++i_temp;
					}
					break;
				case 1:
					escherPathSegments.addItem(BitMath.box(0xad00));

					j = 1;
					while (i_temp + 1 < segments.length)
					{
						if (segments[i_temp + 1] == 1)
						{
							j++;
							i_temp++;
						}
						else
							break;
					}

					// Setting bit 0x2000 gives type 1, which the parser reads as j Bezier
					// segments.
					escherPathSegments.addItem(BitMath.box(j
						& (int) 0x1FFF | (int) 8192));

					if ((i_temp + 1 < segments.length)
							&& segments[i_temp + 1] == 3)
					{
						escherPathSegments.addItem(BitMath.box
							(0xad00));

						escherPathSegments.addItem(BitMath.box
							(0x6001));
						++i_temp;
					}

					break;
				case 2:
					// Evaluates to 0x4000, which has type 2, so the parser advances past the
					// figure's first point.
					escherPathSegments.addItem(BitMath.box(0
						& (int) 255 | (int) 16384));

					break;
				case 3:
					escherPathSegments.addItem(BitMath.box
						(0x6001));

					break;
				default:
					break;
			}
		}

		// The list always ends with 0x8000, type 4, which the parser ignores.
		escherPathSegments.addItem(BitMath.box((int) 32768));

		// Segment commands are stored as 2-byte elements.
		final EscherArrayProperty segmentsData = new EscherArrayProperty(326,
			escherPathSegments.size(), 2);

		for (int _idx = 0; _idx < escherPathSegments.size(); _idx++)
			segmentsData.setElement(_idx,
				(int) ((Integer) escherPathSegments.get_Item(_idx))
					.intValue());

		if (getShapeData() != null && getShapeData().getPropertyHolder() != null)
		{
			final PropertyHolder propperty = getShapeData().getPropertyHolder();
			propperty.getProperties().set_Item(BitMath.box(326),
				segmentsData);
		}
	}

	void updatePath()
	{
		updateAutoFit();

		// Skips rebuilding while the box matches the one recorded when the path was last built.
		if ((bounds.getX() == getUnrotatedX())
				&& (bounds.getY() == getUnrotatedY())
				&& (bounds.getWidth() == getUnrotatedWidth())
				&& (bounds.getHeight() == getUnrotatedHeight()))
			return;

		if (originalPath == null)
			originalPath = new GraphicsPath();

		// A null originalPath becomes an empty path, so path is never left null here.
		path = (GraphicsPath) originalPath.deepClone();

		// Scales first, then appends the translation. Example: a normalised point (0.5, 0.25) in a
		// box at (100, 200) of size 400 x 80 becomes (300, 220).
		final Matrix mNew2 = new Matrix();
		mNew2.scale(getUnrotatedWidth(), getUnrotatedHeight());
		mNew2.translate(getUnrotatedX(), getUnrotatedY(), 1);
		path.transform(mNew2);

		bounds = new IntRect(getUnrotatedX(), getUnrotatedY(),
			getUnrotatedWidth(), getUnrotatedHeight());
	}

	/**
	 * Caches the IntPoint component type the first time an IntPoint array is created.
	 */
	static Class pointClass = null;
}
