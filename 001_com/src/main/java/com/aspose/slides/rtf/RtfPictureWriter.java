/*
 * Rasterises drawing operations into one bitmap that grows on demand, so a group of shapes can be
 * embedded as a single picture. Each draw method first calls growImage to cover the extent it
 * needs, then opens a GraphicsRenderer on the current image and disposes it in finally. growImage
 * replaces the image field rather than resizing it, so a renderer has to be created after the
 * growImage call. getImageBytes and getSize expose the result to RtfDocumentWriter, and an
 * optional bookmark is kept in embedded.
 */
package com.aspose.slides.rtf;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.FontMetrics2;
import com.aspose.slides.drawing.io.PictureOptions;
import com.aspose.slides.drawing.util.TextRunFactory;
import com.aspose.slides.internal.internal.drawing.drawing.drawing.util.internal.DpiUtil;

/**
 * Renders the drawing operations into a raster image.
 */
public class RtfPictureWriter extends RtfWriterBase {

	/**
	 * Returned by getAltText; RtfDocumentWriter.addDrawing passes it on with the embedded picture.
	 */
	private String altText = "";
	private EmbeddedObject embedded;

	private ImageBase image;
	/**
	 * Brush passed with the full new bounds when growImage builds a larger bitmap, before the old
	 * content is copied in.
	 */
	private Brush3 color;

	/**
	 * Pen for polylines and rectangle outlines; black with width 2 by default.
	 */
	private Pen lineWidth;

	public ImageBase getImage() {
		return image;
	}

	public Brush3 getColor() {
		return color;
	}

	public Pen getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(Pen value) {
		lineWidth = value;
	}

	public SizeF getSize() {
		return IntSize.toSizeF(image.getSize());
	}

	public String getAltText() {
		return altText;
	}

	public void setAltText(String value) {
		altText = value;
	}

	public EmbeddedObject getEmbedded() {
		return embedded;
	}

	public void setEmbedded(EmbeddedObject value) {
		embedded = value;
	}

	public RtfPictureWriter(RtfWriterBase parent) {
		super(parent);

		// Starts at 1x1 so that the first growImage call sets the real size.
		this.image = new RasterImage(1, 1);
		this.color = new Brush2(Color2.getDefault().toBrush());
		this.lineWidth = new Pen(Color2.getBlack().toBrush(), 2.0F);
	}

	public byte[] getImageBytes() {
		return RtfUnits.encodeImage(image);
	}

	// Enlarges the image so that it covers the given size, keeping the current content.
	private void growImage(SizeF costs) {
		// Grows only when a requested dimension exceeds the current one. Each new dimension is the
		// larger of the requested and current values, plus 5 pixels. For example, 1x1 asked for
		// 40x20 becomes 45x25; asked next for 30x50 it becomes 50x55.
		if (costs.getWidth() > image.getWidth4() || costs.getHeight() > image.getHeight4()) {
			float estimatedWidth = costs.getWidth() > image.getWidth4() ? costs.getWidth() : image.getWidth4();
			float estimatedHeight = costs.getHeight() > image.getHeight4() ? costs.getHeight()
					: image.getHeight4();
			RasterImage estimate = new RasterImage(
					TypeConverter.toUInt(DpiUtil.boxFloat(estimatedWidth)) + 5,
					TypeConverter.toUInt(DpiUtil.boxFloat(estimatedHeight)) + 5);

			GraphicsRenderer renderer = GraphicsRenderer.create(estimate);
			try {
				// The old bitmap is drawn at the origin, so existing content keeps its
				// coordinates.
				renderer.clipByRectangle(color, new IntRect(0, 0, estimate.getWidth4(), estimate.getHeight4()));
				renderer.drawImageAtXY(image, 0, 0);
			} finally {
				renderer.dispose();
			}

			// Renderers created on the previous image no longer affect the one that is kept.
			image = estimate;
		}
	}

	public void addPolyline(ArrayList points) {
		// The extent runs from the origin to the largest x and y, so the grown image covers every
		// point with non-negative coordinates.
		SizeF costs = RtfUnits.sizeOfPoints(points).copy();
		growImage(costs.copy());

		GraphicsRenderer renderer = GraphicsRenderer.create(image);
		try {
			// The renderer takes an array, so each list element is copied into a freshly created
			// PointF array.
			PointF[] pointsArray = (PointF[]) AbstractArray
					.getUnderlying(AbstractArray.createArray(ClassUtil.toElementType(PointF.class),
							points.size()));
			for (int i = 0; i <= points.size() - 1; i++) {
				((PointF) points.get_Item(i)).copyTo(pointsArray[i]);
			}

			renderer.drawPointsPolyline(lineWidth, pointsArray);
		} finally {
			renderer.dispose();
		}
	}

	public void drawRectangle(PointF topLeft, PointF topRight, PointF bottomLeft, PointF bottomRight) {
		SizeF box = RtfUnits.sizeOfBounds(topLeft.copy(), topRight.copy(), bottomLeft.copy(), bottomRight.copy())
				.copy();
		growImage(box.copy());

		GraphicsRenderer renderer = GraphicsRenderer.create(image);
		try {
			renderer.drawQuad(lineWidth, topLeft.copy(), topRight.copy(), bottomLeft.copy(), bottomRight.copy());
		} finally {
			renderer.dispose();
		}
	}

	public void addText(FontMetrics2 font, DrawingColor textColor, DrawingColor backgroundColor, PointF location,
			String text, SizeF size, float width, String link) {
		// The required size is the text box's bottom-right corner, location plus size, converted
		// to whole pixels.
		growImage(IntSize.toSizeF(new IntSize(
				TypeConverter.toUInt(DpiUtil.boxFloat((size.getWidth() + location.getX()))),
				TypeConverter.toUInt(DpiUtil.boxFloat((size.getHeight() + location.getY()))))));

		GraphicsRenderer renderer = GraphicsRenderer.create(image);
		try {
			// Only the text color is drawn; backgroundColor does not reach the renderer.
			Brush2 brush = new Brush2(textColor.toSystemColor().toBrush());
			renderer.drawTextRun(text, TextRunFactory.createTextRun(font.getFamilyName(), font.getSize(),
					font.getStyle()), brush, location.copy());

		} finally {
			renderer.dispose();
		}
	}

	public void addBookmark(PointF position, String name) {
		// Each call replaces the previous bookmark, so only the last one survives.
		embedded = new EmbeddedObject();
		embedded.name = name;
		position.copyTo(embedded.position);
	}

	public void addPicture(SizeF size, PointF position, byte[] data, PictureOptions options, String link) {
		GraphicsRenderer renderer = GraphicsRenderer.create(image);
		try {
			// The data is decoded and drawn at its own pixel size at position. The image is not
			// grown here, so callers must grow it first, as addDrawing does.
			ImageBase tile = ImageBase.fromStream(new ByteBuffer2(data));
			renderer.drawImageFloatRect(tile, position.getX(), position.getY(), tile.getWidth4(),
					tile.getHeight4());
		} finally {
			renderer.dispose();
		}
	}

	public void addDrawing(RtfPictureWriter other) {
		// Grows to the other writer's full size before drawing, because addPicture does not grow.
		growImage(other.getSize().copy());
		addPicture(other.getSize().copy(), new PointF(0.0F, 0.0F), other.getImageBytes(), null, null);
	}
}
