package com.aspose.slides.drawing.render;

import com.aspose.slides.runtime.util.Ref;
import com.aspose.slides.geometry.path.MatrixUtils;
import com.aspose.slides.geometry.path.PointUtils;
import com.aspose.slides.internal.system.ArgumentNullException;
import com.aspose.slides.internal.system.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.imaging.codec.RasterFrame;
import com.aspose.slides.imaging.codec.RenderState;
import com.aspose.slides.internal.system.drawing.imaging.VectorImage;
import com.aspose.slides.runtime.lang.core.system.types.boxing.util.BitMath;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;

public final class GraphicsRenderer implements Disposable
{
	private Integer renderHint = BitMath.toInteger(3);

	Matrix transformMatrix;
	private int unitIndex = 1;
	private float pageScale = 1.0f;
	Region clipRegion;
	private static final double inchToMillimetre = 25.4f;
	private static final double inchToDocumentUnit = 300.0;
	private static final double inchToPoint = 72.0f;
	private static final double oneScale = 1;

	// Pixels per unit, indexed by the unit
	static double[] unitsMultiplications = null;

	static
	{
		// Indexed by unit. Indexes 0 to 2 are 1:1, 3 is per point (dpi/72), 4 per inch, 5 per
		// 1/300 inch and 6 per millimetre. At 96 dpi, index 3 gives 1.333 and index 6 about 3.78.
		unitsMultiplications = new double[]{ oneScale, oneScale, oneScale, screenDpi() / inchToPoint,
				screenDpi(), screenDpi() / inchToDocumentUnit, screenDpi() / inchToMillimetre };
	}

	public void drawEllipse(Pen renderAction, float x, float y, float width, float height)
	{
		strokeShape(renderAction, new Ellipse2D.Float(x, y, width, height));
	}

	public void drawIconInBounds(Icon tmpIcon, IntRect rect)
	{
		if (tmpIcon == null)
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		drawImageInRect(tmpIcon.getImage(), rect.copy());
	}

	public void drawIconAt(Icon tmpIcon, int x, int y)
	{
		if (tmpIcon == null)
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		drawImageAtXY(tmpIcon.getImage(), x, y);
	}

	public void drawIconWithin(Icon tmpIcon, IntRect rect)
	{
		if (tmpIcon == null)
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		drawImageUnscaled(tmpIcon.getImage(), rect.copy());
	}

	public void drawImageAtPoint(ImageBase image, IntPoint point)
	{
		drawImageAtXY(image, point.getX(), point.getY());
	}

	public void drawImageAtOffset(ImageBase image, PointF offset)
	{
		drawImageScaled(image, offset.getX(), offset.getY());
	}

	public void drawImageInTiles(ImageBase image, IntPoint[] destPoints)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");
		// Maps the whole image bounds onto destPoints.
		drawTransformed(image,
				new Matrix(new IntRect(0, 0, image.getWidth(), image.getHeight()), destPoints));
	}

	public void drawImageWarpedAv(ImageBase image, PointF[] destPoints)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");
		drawTransformed(image,
				new Matrix(new RectangleF(0.0f, 0.0f, image.getWidth(), image.getHeight()), destPoints));
	}

	public void drawImageInRect(ImageBase image, IntRect rect)
	{
		drawImageIntRect(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void drawImageInRectAx(ImageBase image, RectangleF rect)
	{
		drawImageFloatRect(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void drawImageAtXY(ImageBase image, int x, int y)
	{
		drawImageScaled(image, x, y);
	}

	public void drawImageScaled(ImageBase image, float x, float y)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");

		// Target size is pixel size times the ratio of getScaleX() to the image dpi, divided by
		// pixels per unit. For 300 px at 150 dpi, scale 96 and unit 2: 300*96/150 = 192. When the
		// dpi equals the scale the ratio is 1, and the first branch drops it.
		if (image.getDpiX() == getScaleX() && image.getDpiY() == getScaleY())
			drawImageFloatRect(image, x, y, (float)((image.getWidth())/unitsMultiplications[getUnitIndex()]),
					(float)((image.getHeight())/unitsMultiplications[getUnitIndex()]));
		else
			drawImageFloatRect(image, x, y, (float)(image.getWidth()*(getScaleX()/image.getDpiX())/unitsMultiplications[getUnitIndex()]),
					(float)(image.getHeight()*(getScaleY()/image.getDpiY())/unitsMultiplications[getUnitIndex()]));
	}

	public void drawImageMapped(ImageBase image, IntRect rectangle, IntRect rectangle1, int unit)
	{
		drawImageMappedAx(image, RectangleF.fromIntRect(rectangle), RectangleF.fromIntRect(rectangle1), unit);
	}

	public void drawImageMappedAx(ImageBase image, RectangleF rectangle, RectangleF rectangle1, int unit)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");

		// The source rectangle is converted from the caller's unit into unit 2 before the mapping
		// is built.
		RectangleF current = new RectangleF(convertUnits(unit, 2, rectangle1.getX()),
				convertUnits(unit, 2, rectangle1.getY()),
				convertUnits(unit, 2, rectangle1.getWidth()),
				convertUnits(unit, 2, rectangle1.getHeight()));
		AffineTransform result = null;
		// For any unit but 2, the image is pre-scaled by the ratio of the renderer scale to the
		// image dpi on each axis.
		if (unit != 2)
		{
			float img_newWidth = (float)(image.getWidth()*(getScaleX()/image.getDpiX()));
			float img_newHeight = (float)(image.getHeight()*(getScaleY()/image.getDpiY()));
			result = AffineTransform.getScaleInstance(img_newWidth/image.getWidth(), img_newHeight/image.getHeight());
		}
		else
			result = new AffineTransform();

		// The three points are the top-left, top-right and bottom-left corners of the destination,
		// mapping the source rectangle onto it.
		final AffineTransform transform = new Matrix(current, new PointF[]{
				new PointF(rectangle.getLeft(), rectangle.getTop()),
				new PointF(rectangle.getRight(), rectangle.getTop()),
				new PointF(rectangle.getLeft(), rectangle.getBottom())
		}).toAffineTransform();

		//Applying clip, then the scale followed by the mapping transform
		Region oldClipRegion = getClipRegion();
		// The clip is narrowed to the destination so that only the mapped region shows, and the
		// previous region is put back after drawing.
		setClipRect(rectangle);

		// preConcatenate puts the dpi scale before the mapping, so points are first rescaled in
		// image space and then mapped onto the destination.
		result.preConcatenate(transform);
		drawTransformed(image, Matrix.fromTransform(result));
		//Recover old clip region
		setClipRegion(oldClipRegion);
	}

	private void drawImageRegionAx(ImageBase image, RectangleF destRect, RectangleF srcRect, int unit,
								   RenderState callback)
	{
		// Top-left, top-right and bottom-left corners of destRect define the destination
		// parallelogram.
		drawImagePoints(image, new PointF[]{
				new PointF(destRect.getX(), destRect.getY()),
				new PointF(destRect.getX() + destRect.getWidth(), destRect.getY()),
				new PointF(destRect.getX(), destRect.getY() + destRect.getHeight())
		}, srcRect.copy(), unit, callback);
	}

	private void drawImageRegionAw(ImageBase image, IntRect destRect, IntRect srcRect, int unit,
								   RenderState callback)
	{
		drawImageWarpedWithHint(image, new IntPoint[]{
				new IntPoint(destRect.getX(), destRect.getY()),
				new IntPoint(destRect.getX() + destRect.getWidth(), destRect.getY()),
				new IntPoint(destRect.getX(), destRect.getY() + destRect.getHeight())
		}, srcRect.copy(), unit, callback);
	}

	public void drawImageWarpedNoHint(ImageBase image, IntPoint[] destPoints, IntRect destPoints1, int unit)
	{
		drawImageWarpedWithHint(image, destPoints, destPoints1.copy(), unit, null);
	}

	public void drawImagePointsNoHint(ImageBase image, PointF[] destPoints, RectangleF destPoints1, int unit)
	{
		drawImagePoints(image, destPoints, destPoints1.copy(), unit, null);
	}

	private boolean drawTriangleImage(ImageBase image, PointF[] destPoints, RectangleF rectangleBounds, int unit,
									  RenderState callback)
	{
		// Fewer than three points returns false; more than three throws.
		int length = destPoints.length;
		RectangleF averageRectangle = new RectangleF();
		if (length < 3)
		{
			return false;
		}

		if (length > 3)
			throw new NotSupportedException();
		averageRectangle.setX(destPoints[0].getX());
		averageRectangle.setY(destPoints[0].getY());
		// Width and height are the lengths of the edges from point 0 to points 1 and 2.
		averageRectangle.setWidth(PointUtils.distanceBetween(destPoints[1], destPoints[0]));
		averageRectangle.setHeight(PointUtils.distanceBetween(destPoints[2], destPoints[0]));

		float ix = averageRectangle.getWidth();
		averageRectangle.getHeight();
		Matrix arrayValue = new Matrix();
		// Empty or negative source bounds make a zero scale; the check below then skips drawing
		// and the method returns false.
		if (rectangleBounds.getWidth() <= 0 || rectangleBounds.getHeight() <= 0)
			arrayValue = Matrix.fromTransform(AffineTransform.getScaleInstance(0, 0));
		else
		{
			float A = PointUtils.distanceBetween(destPoints[1], destPoints[2]);
			float B = averageRectangle.getWidth();
			float C = averageRectangle.getHeight();
			float S = (B + C + A) / 2;
			// Height of the triangle over side B (Heron's formula)
			float distanceToCenter = (float)Math.pow((S * (S - B) * (S - C) * (S - A)), 0.5) * 2 / B;

			float dx = ix / rectangleBounds.getWidth();
			float dy = distanceToCenter / rectangleBounds.getHeight();

			double angleBetweenXandBetweenXY = PointUtils.angleBetween(destPoints[0], destPoints[1]);
			double angleDifference = PointUtils.angleBetween(destPoints[0], destPoints[2]) - angleBetweenXandBetweenXY;
			if (angleDifference < 0)
				angleDifference *= -1;

			double ratio = 0.5;
			float offsetX = 0;
			float offsetY = 0;

			float im = averageRectangle.getWidth();
			float dh = PointUtils.distanceBetween(destPoints[0], destPoints[2]);

			// Horizontal shear from the angle between the two edges from point 0, scaled by the
			// source bounds' aspect ratio so that it is measured in source units.
			float shearX = (float)Math.cos(angleDifference) * dh / im * (rectangleBounds.getWidth() / rectangleBounds.getHeight());

			//Apply scale based on rectangle size
			arrayValue.setScale(dx, dy, 1);
			arrayValue.shear(shearX, 0.0f);
			//Rotate along the first edge
			arrayValue.rotate((float)Math.toDegrees(PointUtils.angleBetween(destPoints[0], destPoints[1])), 1);
			//Get first point to destination
			arrayValue.translateWith(destPoints[0].getX(), destPoints[0].getY(), 1);
		}

		if (arrayValue != null && rectangleBounds.getWidth() > 0 && rectangleBounds.getHeight() > 0)
		{
			// An identity result falls back to a direct mapping from the edge-length rectangle
			// onto the three points.
			if (MatrixUtils.isIdentity(arrayValue))
				arrayValue = new Matrix(averageRectangle, destPoints);

			Ref<ArrayValue> maskPixelData = new Ref<ArrayValue>(new ArrayValue());
			remapColors(new RasterImage(image), maskPixelData, callback);
			IntRect currentRect = IntRect.fromRectF(rectangleBounds);
			// A negative bounds origin shrinks the temporary raster. For bounds x = -10 and width
			// 100, the raster is 90 wide.
			RasterImage tempRasterImage = new RasterImage(currentRect.getWidth() + (currentRect.getX() < 0 ? currentRect.getX() : 0),
					currentRect.getHeight() + (currentRect.getY() < 0 ? currentRect.getY() : 0));
			RasterImage sourceImage = image instanceof RasterImage ? (RasterImage) image : new RasterImage(image);
			tempRasterImage.setResolution(sourceImage.getDpiX(), sourceImage.getDpiY());
			// Shifting by the negated origin puts the top-left corner of the bounds at (0,0) in
			// the temporary raster.
			fromImage(tempRasterImage).drawImageAtXY(image, -currentRect.getX(), -currentRect.getY());
			// The remapped pixel data is added as an extra frame only when a callback was given
			// and remapColors filled a non-null value.
			if (callback != null && maskPixelData.value != null && !maskPixelData.value.isNull())
			{
				RasterFrame rasterFrame = tempRasterImage.createFrame(new IntRect(0, 0, tempRasterImage.getWidth(),
						tempRasterImage.getHeight()), 3, 2498570);
				rasterFrame.setPixelData(maskPixelData.value);
				tempRasterImage.addFrame(rasterFrame);
			}
			drawTransformed(tempRasterImage, arrayValue);
			return true;
		}

		return false;
	}

	public void drawImageWarpedWithHint(ImageBase image, IntPoint[] destPoints, IntRect destPoints1, int unit,
										RenderState callback)
	{
		drawImagePoints(image, PointF.fromPoints(destPoints), RectangleF.fromIntRect(destPoints1), unit, callback);
	}

	public void drawImagePoints(ImageBase image, PointF[] destPoints, RectangleF rectangle, int unit,
								RenderState callback)
	{
		if (destPoints == null)
			throw new ArgumentNullException("Value of 'destPoints' cannot be null");
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");

		// Vector images skip the point-count and unit checks that apply to raster images below.
		if (image instanceof VectorImage)
		{
			drawVectorImage((VectorImage)image, destPoints, rectangle, unit, new RenderCallback(this));
			return;
		}

		int length = destPoints.length;
		if (length != 3 && length != 4)
		{
			throw new ArgumentOutOfRangeException("Value of 'destPoints' is invalid");
		}
		// Only three points with unit 2 get past this check; four points pass the length check
		// above but are still rejected here.
		if (unit != 2 || (destPoints != null && destPoints.length == 4))
			throw new NotSupportedException();
		// The boolean result is ignored, so empty source bounds or fewer than three points draw
		// nothing and raise no error.
		drawTriangleImage(image, destPoints, rectangle, unit, callback);
	}

	public void drawImageIntRect(ImageBase image, int x, int y, int width, int height)
	{
		drawImageFloatRect(image, x, y, width, height);
	}

	public void drawImageFloatRect(ImageBase image, float x, float y, float width, float height)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");

		Matrix offsetTransform = new Matrix();
		// Translation is set before the scale, so x and y stay in destination units and are not
		// scaled.
		offsetTransform.translate(x, y);
		//Calculate scale ratio
		float scaleX = (float)width / (float)image.getActiveFrame().getRaster().getWidth(null);
		float scaleY = (float)height / (float)image.getActiveFrame().getRaster().getHeight(null);
		//Apply
		offsetTransform.scale(scaleX, scaleY);
		drawTransformed(image, offsetTransform);
	}

	public void drawImageRegionIntAw(ImageBase image, int x, int y, IntRect srcRect,
									 int srcUnit)
	{
		drawImageMapped(image, new IntRect(x, y, srcRect.getWidth(), srcRect.getHeight()), srcRect.copy(),
				srcUnit);
	}

	public void drawImageRegionFloatAx(ImageBase image, float x, float y, RectangleF srcRect,
									   int srcUnit)
	{
		drawImageMappedAx(image, new RectangleF(x, y, srcRect.getWidth(), srcRect.getHeight()), srcRect.copy(),
				srcUnit);
	}

	public void drawImageMappedInts(ImageBase image, IntRect srcRect, int x, int y, int width,
									int height, int srcUnit)
	{
		drawImageMapped(image, srcRect.copy(), new IntRect(x, y, width, height), srcUnit);
	}

	public void drawImageMappedFloats(ImageBase image, IntRect srcRect, float x, float y, float width,
									  float height, int srcUnit)
	{
		drawImageMappedAx(image, RectangleF.fromIntRect(srcRect), new RectangleF(x, y, width, height), srcUnit);
	}

	public void drawImageRegionAaInts(ImageBase image, IntRect destPoints, int x, int y,
									  int width, int height, int unit, RenderState callback)
	{
		drawImageRegionAw(image, destPoints.copy(), new IntRect(x, y, width, height), unit, callback);
	}

	public void drawImageRegionAaFloats(ImageBase image, IntRect destPoints, float x, float y,
										float width, float height, int unit, RenderState callback)
	{
		drawImageRegionAx(image, RectangleF.fromIntRect(destPoints.copy()), new RectangleF(x, y, width, height), unit,
				callback);
	}

	/**
	 * Overloads taking ImageAttributes always throw NotSupportedException, whatever their
	 * arguments.
	 */
	public void drawImageWarpedUnsupported(ImageBase image, IntPoint[] destPoints, IntRect destPoints1,
										   int unit, RenderState callback, ImageAttributes attributes)
	{
		throw new NotSupportedException();
	}

	public void drawImagePointsUnsupported(ImageBase image, PointF[] destPoints, RectangleF rectangle, int unit,
										   RenderState callback, ImageAttributes attributes)
	{
		throw new NotSupportedException();
	}

	public void drawImageWarpedUnsupportedHint(ImageBase image, IntPoint[] destPoints, IntRect destPoints1,
											   int srcUnit, RenderState callback, ImageAttributes attributes, int level)
	{
		throw new NotSupportedException();
	}

	public void drawImagePointsUnsupportedHint(ImageBase image, PointF[] destPoints, RectangleF rectangle, int srcUnit,
											   RenderState callback, ImageAttributes attributes, int level)
	{
		throw new NotSupportedException();
	}

	public void drawImageRegionUnsupportedInts(ImageBase image, IntRect destPoints, int x, int y, int width,
											   int height, int unit, RenderState callback, ImageAttributes attributes)
	{
		throw new NotSupportedException();
	}

	public void drawImageRegionUnsupportedFloats(ImageBase image, IntRect destPoints, float x, float y,
												 float width, float height, int unit, RenderState callback, ImageAttributes attributes)
	{
		throw new NotSupportedException();
	}

	public void drawImageRegionUnsupportedPaint(ImageBase image, IntRect destPoints, int x, int y,
												int width, int height, int unit, RenderState callback, ImageAttributes attributes,
												ArrayValue paint)
	{
		throw new NotSupportedException();
	}

	public void drawImageRegionUnsupportedPaintFloats(ImageBase image, IntRect destPoints, float x,
													  float y, float width, float height, int unit, RenderState callback, ImageAttributes attributes,
													  ArrayValue paint)
	{
		throw new NotSupportedException();
	}

	public void drawTransformed(ImageBase image, Matrix offsetTransform)
	{
		drawImageWithTransform(image, offsetTransform, null);
	}

}
