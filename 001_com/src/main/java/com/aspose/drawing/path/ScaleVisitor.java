/*
 * Scales visited drawing elements in place by the factor in scale. It multiplies points, sizes,
 * rectangles and fill widths, and applies the factor to stroke and brush matrices. Canvas,
 * glyph-run and path visits also follow their parent path, and image-pattern transforms visit
 * their pattern. Text blocks are replaced by new scaled copies. Font sizes change only when
 * scaleStrokes is set, and each font changes at most once per visitor. scale and scaleStrokes must
 * be set before visiting starts.
 */
package com.aspose.drawing.path;

import aspose.pcl.render.NumberParser;
import com.aspose.drawing.model.Brush;
import com.aspose.drawing.model.FontMetrics2;
import com.aspose.drawing.model.ImageBase;
import com.aspose.drawing.model.Matrix;
import com.aspose.drawing.model.Tagged;
import com.aspose.ms.System.collections.Hashtable2;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;

public final class ScaleVisitor extends Visitor {

	/**
	 * Records fonts that have already been handled, so a font shared by several glyph runs is not
	 * resized twice by this visitor.
	 */
	private Hashtable2 visited = new Hashtable2();

	/**
	 * scale defaults to 0 until it is set, and scaleStrokes here controls only whether font sizes
	 * change.
	 */
	float scale;
	boolean scaleStrokes;

	@Override
	public final void visitCanvasStart(Canvas canvas) {
		if (canvas.getStroke() != null) {
			applyScaleTo(canvas.getStroke());
		}
		if (canvas.getTextBlock() != null) {
			canvas.setTextBlock(scaleImage(canvas.getTextBlock()));
		}
		if (canvas.getParent() != null) {
			canvas.getParent().accept(this);
		}
	}

	private RectangleF scaleRect(RectangleF src) {
		// Left, top, width and height are all multiplied, so right and bottom scale too. For
		// example, (10,20,30,40) with scale 2 gives (20,40,60,80).
		return new RectangleF((src.getLeft() * scale), (src.getTop() * scale), (src.getWidth() * scale),
				(src.getHeight() * scale));
	}

	@Override
	public final void visitGlyphs(GlyphRun glyphRun) {
		if (glyphRun.getParent() != null) {
			glyphRun.getParent().accept(this);
		}
		if (glyphRun.getStroke() != null) {
			applyScaleTo(glyphRun.getStroke());
		}
		if (glyphRun.getFont() != null) {
			FontMetrics2 font = glyphRun.getFont();
			if (!visited.contains(font)) {
				visited.addItem(font, font);
				// The font is marked as visited even when scaleStrokes is false, so it will not be
				// resized later by this same visitor.
				if (scaleStrokes) {
					font.setSize(font.getSize() * scale);
				}
			}
		}
		// For example, location (5,5) and size (10,2) with scale 3 become (15,15) and (30,6).
		glyphRun.copyLocation(scalePoint(glyphRun.getLocation().copy()).copy());
		glyphRun.copySize(scaleSize(glyphRun.getSize().copy()).copy());
	}

	@Override
	public final void visitPathStart(Path path) {
		if (path.getStroke() != null) {
			applyScaleTo(path.getStroke());
		}
		if (path.getFill() != null) {
			// Only the width of the fill reference is changed, multiplied by the same factor.
			path.getFill().setWidth(path.getFill().getWidth()
					* scale);
		}
		if (path.getTransform() != null) {
			Tagged transform = path.getTransform();
			Brush brush = NumberParser.as(transform, Brush.class);
			if (brush != null) {
				applyScaleTo(brush.getSettings());
				// The tag is checked only when the transform is a Brush. Tag 3 scales the image
				// rectangle, tag 4 scales the thumbnail point and then visits the pattern, and any
				// other tag is left alone.
				switch (transform.getTag()) {
				case 3: {
					ImageBase image = (ImageBase) transform;
					image.setTransform(scaleRect(image.getTransform().copy()).copy());
					break;
				}
				case 4: {
					ImageBase image = (ImageBase) transform;
					image.setImage(scalePoint(image.getThumbnail().copy()).copy());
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

	/**
	 * Figures hold nothing to scale themselves; their segments are scaled when they are visited.
	 */
	@Override
	public final void visitPathFigureStart(PathFigure _figure) {
	}

	@Override
	public final void visitPolyLineSegment(PolyLineSegment polyLineSegment) {
		for (int i = 0; i < polyLineSegment.points.size(); i++) {
			polyLineSegment.points.set_Item(i,
					scalePoint(((PointF) polyLineSegment.points.get_Item(i)).copy()).copy());
		}
	}

	@Override
	public final void visitBezierSegment(BezierSegment bezierSegment) {
		// All four points are scaled into a new BezierPoints and then assigned at once onto the
		// segment's points.
		BezierPoints copy = new BezierPoints();

		BezierPoints gp1 = copy;
		gp1.copyControlPoint1To(scalePoint(bezierSegment.points.getControlPoint1().copy()).copy());
		((BezierPoints) copy).copyControlPoint2To(scalePoint(bezierSegment.points.getControlPoint2().copy()).copy());
		((BezierPoints) copy).copyEndPointTo(scalePoint(bezierSegment.points.getEndPoint().copy()).copy());
		((BezierPoints) copy).copyStartPointTo(scalePoint(bezierSegment.points.getStartPoint().copy()).copy());
		copy.assignTo(bezierSegment.points);
	}

	@Override
	public final void visitImage(ImageElement image) {
		if (image.getLabel() != null) {
			// The label is replaced by a new scaled TextBlock that keeps the same text.
			image.setLabel(scaleImage(image.getLabel()));
		}
		image.copyPosition(scalePoint(image.getPosition().copy()).copy());
		image.copySize(scaleSize(image.getSize().copy()).copy());
	}

	/**
	 * Creates a copy of the text block with scaled bounds.
	 * 
	 * @param src The text block.
	 * @return New text block with scaled bounds.
	 */
	private TextBlock scaleImage(TextBlock src) {
		return new TextBlock(scaleRect(src.bounds.copy()).copy(), src.text);
	}

	/**
	 * Pages need no scaling at their start.
	 */
	@Override
	public final void visitPageStart(Page _page) {
	}

	/**
	 * Scales the matrix by the scale factor in one order and by its inverse in
	 * the other order.
	 * 
	 * @param m The matrix.
	 */
	private void applyScaleTo(Matrix m) {
		// The factor is applied with order argument 1 and its reciprocal with order argument 0.
		// For example, scale 2 applies 2 and 0.5.
		m.scale(scale, scale, 1);
		m.scale((float) (1.0 / scale), (float) (1.0 / scale), 0);
	}

	/**
	 * Multiplies point coordinates by the scale factor.
	 * 
	 * @param src Source point.
	 * @return Adjusted point.
	 */
	private PointF scalePoint(PointF src) {
		// Each coordinate is multiplied by scale. For example, (4,-1) with scale 0.5 gives
		// (2,-0.5).
		return new PointF((src.getX() * scale), (src.getY() * scale));
	}

	/**
	 * Multiplies width and height by the scale factor.
	 * 
	 * @param src Source size.
	 * @return Adjusted size.
	 */
	private SizeF scaleSize(SizeF src) {
		// Width and height are multiplied independently, so the aspect ratio stays the same.
		return new SizeF((src.getWidth() * scale), (src.getHeight() * scale));
	}
}
