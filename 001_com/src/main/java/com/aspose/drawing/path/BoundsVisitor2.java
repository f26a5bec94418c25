package com.aspose.drawing.path;

import aspose.pcl.render.NumberParser;
import com.aspose.drawing.model.Brush;
import com.aspose.drawing.model.ImageBase;
import com.aspose.drawing.model.Tagged;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;

/**
 * Tracks one min and one max over every value seen. Coordinates of both axes, sizes and fill
 * widths share this single range.
 */
public final class BoundsVisitor2 extends Visitor {

	boolean initialized;
	float min;
	float max;

	@Override
	public final void visitCanvasStart(Canvas canvas) {
		if (canvas.getStroke() != null) {
			canvas.getStroke();
		}
		if (canvas.getTextBlock() != null) {
			includeImage(canvas.getTextBlock());
		}
		if (canvas.getParent() != null) {
			canvas.getParent().accept(this);
		}
	}

	/**
	 * Updates min and max values for left, top, right and bottom coordinates
	 * of the text block bounds.
	 * 
	 * @param rect The text block.
	 */
	private void includeImage(TextBlock rect) {
		includeRect(rect.bounds.copy());
	}

	/**
	 * Updates min and max for current value.
	 * 
	 * @param val The current value.
	 */
	private void includeValue(float val) {
		// The first value seeds both ends, so the default of 0 never enters the range. The values
		// 5, 3, 9 give min 3 and max 9.
		if (!initialized) {
			initialized = true;
			min = val;
			max = val;
			return;
		}
		// A NaN first value leaves min and max as NaN, since no later comparison can replace it. A
		// NaN arriving later is ignored.
		if (val < min) {
			min = val;
		}
		if (val > max) {
			max = val;
		}
	}

	/**
	 * Updates min and max for left, top, right and bottom coordinates of
	 * rectangle.
	 * 
	 * @param rect The rectangle object.
	 */
	private void includeRect(RectangleF rect) {
		// The order does not matter. Only the extremes of the four edges count.
		includeValue(rect.getY());
		includeValue(rect.getX());
		includeValue(rect.getRight());
		includeValue(rect.getBottom());
	}

	@Override
	public final void visitGlyphs(GlyphRun glyphRun) {
		if (glyphRun.getParent() != null) {
			glyphRun.getParent().accept(this);
		}
		if (glyphRun.getStroke() != null) {
			glyphRun.getStroke();
		}
		if (glyphRun.getFont() != null) {
			glyphRun.getFont();
		}
		includePoint(glyphRun.getLocation().copy());
		includeSize(glyphRun.getSize().copy());
	}

	@Override
	public final void visitPathStart(Path path) {
		if (path.getStroke() != null) {
			path.getStroke();
		}
		if (path.getFill() != null) {
			// The width enters the same range as coordinates.
			includeValue(path.getFill().getWidth());
		}
		if (path.getTransform() != null) {
			Tagged transform = path.getTransform();
			Brush brush = NumberParser.as(transform, Brush.class);
			if (brush != null) {
				brush.getSettings();
				// Follows the same tag split as ScaleVisitor, so the bounds cover what scaling
				// touches.
				switch (transform.getTag()) {
				case 3:
					includeRect(((ImageBase) transform).getTransform().copy());
					break;
				case 4: {
					ImageBase image = (ImageBase) transform;
					includePoint(image.getThumbnail().copy());
					image.getPattern().accept(this);
					break;
				}
				default:
					break;
				}
			}
		}
		if (path.getParent() != null) {
			path.getParent().accept(this);
		}
	}

	@Override
	public final void visitPolyLineSegment(PolyLineSegment polyLineSegment) {
		for (int j = 0; j < polyLineSegment.points.size(); j++) {
			includePoint(((PointF) polyLineSegment.points.get_Item(j)).copy());
		}
	}

	/**
	 * Updates min and max for point coordinates.
	 * 
	 * @param p The point.
	 */
	private void includePoint(PointF p) {
		includeValue(p.getX());
		includeValue(p.getY());
	}

	@Override
	public final void visitBezierSegment(BezierSegment bezierSegment) {
		// Control points are included. A cubic Bezier stays within the hull of its four points, so
		// the range contains the curve but may be wider.
		includePoint(bezierSegment.points.getControlPoint1().copy());
		includePoint(bezierSegment.points.getControlPoint2().copy());
		includePoint(bezierSegment.points.getEndPoint().copy());
		includePoint(bezierSegment.points.getStartPoint().copy());
	}

	@Override
	public final void visitImage(ImageElement image) {
		if (image.getLabel() != null) {
			includeImage(image.getLabel());
		}
		includePoint(image.getPosition().copy());
		includeSize(image.getSize().copy());
	}

	/**
	 * Updates min and max for width and height values
	 * 
	 * @param size Size object.
	 */
	private void includeSize(SizeF size) {
		// Width and height enter as raw values, not as corner coordinates.
		includeValue(size.getWidth());
		includeValue(size.getHeight());
	}
}
