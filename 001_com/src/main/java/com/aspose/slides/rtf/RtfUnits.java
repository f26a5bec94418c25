/*
 * Shared helpers for the RTF writers: converting device units to twips using the screen DPI read
 * once at class load, measuring the extent of point sets from the origin, and encoding images as
 * BMP bytes.
 */
package com.aspose.slides.rtf;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.imaging.codec.ImageFormat2;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.internal.internal.drawing.drawing.drawing.util.internal.CollectionIterators;

import java.util.Iterator;

/**
 * Conversions from device units to twips and other shared RTF helpers.
 */
public class RtfUnits {

	private static final int TWIPS_PER_INCH = 1440;
	public static final String GROUP_OPEN = "{";
	public static final String GROUP_CLOSE = "}";
	public static final String SPACE = " ";

	/**
	 * A 1x1 renderer is created once, only to read the DPI. It must be initialised before dpiX and
	 * dpiY, which read it during static initialisation.
	 */
	private static GraphicsRenderer graphics = GraphicsRenderer.create(new RasterImage(1, 1));
	public static final float dpiX = graphics.getDpiX();
	public static final float dpiY = graphics.getDpiY();

	public static PointF toTwips(PointF point) {
		PointF result = new PointF();

		// 1440 twips per inch divided by the DPI gives twips per device unit; at 96 dpi that is
		// 15, so x = 10 becomes 150.
		result.setX(TWIPS_PER_INCH / dpiX * point.getX());
		result.setY(TWIPS_PER_INCH / dpiY * point.getY());

		return result;
	}

	public static SizeF toTwipsSize(SizeF size) {
		SizeF result = new SizeF();

		result.setWidth(TWIPS_PER_INCH / dpiX * size.getWidth());
		result.setHeight(TWIPS_PER_INCH / dpiY * size.getHeight());

		return result;
	}

	public static RectangleF toTwipsRect(RectangleF rect) {
		RectangleF result = new RectangleF();

		result.setX(TWIPS_PER_INCH / dpiX * rect.getX());
		result.setY(TWIPS_PER_INCH / dpiY * rect.getY());
		result.setWidth(TWIPS_PER_INCH / dpiX * rect.getWidth());
		result.setHeight(TWIPS_PER_INCH / dpiY * rect.getHeight());

		return result;
	}

	public static SizeF sizeOfBounds(PointF topLeft, PointF topRight, PointF bottomLeft, PointF bottomRight) {
		ArrayList points = new ArrayList();
		points.addItem(topLeft.copy());
		points.addItem(topRight.copy());
		points.addItem(bottomLeft.copy());
		points.addItem(bottomRight.copy());

		return sizeOfPoints(points);
	}

	public static SizeF sizeOfPoints(ArrayList points) {
		// Starts at 0x0 and keeps the maxima, so an empty list gives 0x0 and negative coordinates
		// never reduce it. For example, points (10, 5) and (30, 2) give 30x5.
		SizeF size = new SizeF();

		Iterator iterator = CollectionIterators.toIterator(points);
		while (iterator.hasNext()) {
			PointF p = (PointF) iterator.next();
			if (p.getX() > size.getWidth())
				size.setWidth(p.getX());
			if (p.getY() > size.getHeight())
				size.setHeight(p.getY());
		}

		return size;
	}

	public static byte[] encodeImage(ImageBase image) {
		ByteBuffer2 stream = new ByteBuffer2();
		// BMP is the byte format that RtfPictureWriter.getImageBytes hands to the document writer.
		image.saveTo(stream, ImageFormat2.bmp());
		return stream.toArray();
	}
}
