package com.aspose.slides.rtf;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.FontMetrics2;
import com.aspose.slides.drawing.io.PictureOptions;

/**
 * Base of the RTF writers; every drawing operation does nothing here.
 */
public class RtfWriterBase {

	/**
	 * Writer that created this one, or null. RtfDocumentWriter passes itself here when it makes an
	 * RtfPictureWriter for a rectangle.
	 */
	private RtfWriterBase parent;

	public RtfWriterBase getParent() {
		return parent;
	}

	public RtfWriterBase(RtfWriterBase parent) {
		this.parent = parent;
	}

	/**
	 * Draws an RTF TextRun - text with special formatting attributes.
	 * 
	 * @param font
	 *            Font for drawing the text.
	 * @param location
	 *            Location of the text. Top-left corner of the bounding box of
	 *            the text specified in user coordinates
	 * @param text
	 *            Text to draw.
	 * @param size
	 *            Size of the bounding box of the text.
	 * @param link
	 *            Hyperlink target, or an empty string for none.
	 */

	public void addText(FontMetrics2 font, DrawingColor textColor, DrawingColor backgroundColor, PointF location,
			String text, SizeF size, float width, String link) {
	}

	/**
	 * Draws an RTF Rectangle - a rectangle with special formatting attributes.
	 * 
	 * @param topLeft
	 *            Left upper corner of rectangle location
	 * @param topRight
	 *            Right upper corner of rectangle location
	 * @param bottomLeft
	 *            Left bottom corner of rectangle location
	 * @param bottomRight
	 *            Right bottom corner of rectangle location
	 */
	public void drawRectangle(PointF topLeft, PointF topRight, PointF bottomLeft, PointF bottomRight) {
	}

	/**
	 * Does nothing here. RtfDocumentWriter writes a bookmark group. RtfPictureWriter keeps only
	 * the most recent name and position.
	 */
	public void addBookmark(PointF location, String text) {
	}

	/**
	 * Insert an image into RTF document.
	 * 
	 * @param size
	 *            Size of the image
	 * @param location
	 *            Left-top corner of the image.
	 * @param data
	 *            Image data.
	 * @param options
	 *            Picture options.
	 * @param link
	 *            Hyperlink target, or an empty string for none.
	 */
	public void addPicture(SizeF size, PointF location, byte[] data, PictureOptions options, String link) {
	}

	/**
	 * Draws an RTF Polyline - a stretches with special formatting attributes.
	 * 
	 * @param points
	 *            Points of the line.
	 */
	public void addPolyline(ArrayList points) {
	}

	/**
	 * Draw a text field.
	 * 
	 * @param location
	 *            Location of the text field.
	 * @param text
	 *            Text to display.
	 * @param size
	 *            Size of the text field.
	 * @param multiline
	 *            Indicate whether or not it should be multiline.
	 */
	public void addTextField(PointF location, String text, SizeF size, boolean multiline) {
	}

	/**
	 * Does nothing here. In RtfDocumentWriter, horizontalAlignment is written as the \ffres value
	 * of the form field.
	 */
	public void addDropDown(PointF location, String text, ArrayList options, int horizontalAlignment, RectangleF region) {
	}

	/**
	 * Does nothing here. RtfDocumentWriter takes the field height from region and ignores location
	 * and text.
	 */
	public void addCheckBox(PointF location, String text, boolean isChecked, RectangleF region) {
	}

	public void addShape(PointF location, SizeF shapeSize, float offsetY, float offsetX) {
	}

	/**
	 * Copies another writer's rendered picture into this writer. The document writer also carries
	 * over that writer's bookmark.
	 */
	public void addDrawing(RtfPictureWriter other) {
	}

	/**
	 * Does nothing here. RtfDocumentWriter writes lvlNumber as \outlinelevel.
	 */
	public void addOutlineEntry(PointF point, String name, int lvlNumber) {
	}
}
