package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.font.LineLayout;
import com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.font.LineWrapper;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.ms.system.core.runtime.base.lang.util.Boxing;
import com.aspose.slides.ms.system.core.runtime.base.lang.util.Strings;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Renderer over a Graphics2D. Every draw*, clipBy* and drawRegion call here fills its shape
 * through fillShape; none of them strokes an outline.
 */
public final class GraphicsRenderer implements Disposable {
	Graphics2D graphics;
	private Integer quality = Boxing.box(3);
	private int renderFlags;
	ImageBase image;
	private int unitFactor = 1;
	Region clipRegion;
	static int sharedState;

	public void drawPathsWithStyle(Brush3 brush3, PointF[] points, int fillMode, float tension) {
		GraphicsPath graphicsPath = new GraphicsPath(fillMode);
		graphicsPath.addCardinalSplineFWithTension(points, tension);
		drawPath(brush3, graphicsPath);
	}

	public void drawSegments(Brush3 brush3, IntPoint[] points, int fillMode, float tension) {
		GraphicsPath graphicsPath = new GraphicsPath(fillMode);
		graphicsPath.addCardinalSplineWithTension(points, tension);
		drawPath(brush3, graphicsPath);
	}

	/**
	 * Fills the ellipse inscribed in intRect, not the rectangle itself.
	 */
	public void drawRectangle(Brush3 brush3, IntRect intRect) {
		drawEllipseBoundsInt(brush3, intRect.getX(), intRect.getY(), intRect.getWidth(), intRect.getHeight());
	}

	public void drawEllipse(Brush3 brush3, RectangleF rectangleF) {
		drawEllipseBounds(brush3, rectangleF.getX(), rectangleF.getY(), rectangleF.getWidth(), rectangleF.getHeight());
	}

	public void drawEllipseBounds(Brush3 brush3, float x, float y, float w, float h) {
		Ellipse2D.Float shape = new Ellipse2D.Float(x, y, w, h);
		fillShape(brush3, shape);
	}

	public void drawEllipseBoundsInt(Brush3 brush3, int x, int y, int width, int height) {
		drawEllipseBounds(brush3, x, y, width, height);
	}

	public void drawPath(Brush3 brush3, GraphicsPath graphicsPath) {
		fillShape(brush3, graphicsPath);
	}

	/**
	 * Fills a pie slice of the ellipse bounded by intRect, with the angles passed straight to
	 * addPie.
	 */
	public void drawRectangleAt(Brush3 brush3, IntRect intRect, float startAngle, float sweepAngle) {
		drawCurve(brush3, intRect.getX(), intRect.getY(), intRect.getWidth(), intRect.getHeight(), startAngle, sweepAngle);
	}

	public void drawCurveInt(Brush3 brush3, int x, int y, int width, int height, int startAngle, int sweepAngle) {
		drawCurve(brush3, x, y, width, height, startAngle, sweepAngle);
	}

	public void drawCurve(Brush3 brush3, float x, float y, float width, float height, float startAngle, float sweepAngle) {
		GraphicsPath graphicsPath = new GraphicsPath();
		graphicsPath.addPie(x, y, width, height, startAngle, sweepAngle);
		drawPath(brush3, graphicsPath);
	}

	public void clipByPaths(Brush3 brush3, PointF[] points) {
		clipByPathsAt(brush3, points, 0);
	}

	public void clipByBrushPaths(Brush3 brush3, IntPoint[] points) {
		clipByBrushPathsAt(brush3, points, 0);
	}

	public void clipByBrushPathsAt(Brush3 brush3, IntPoint[] points, int fillMode) {
		GraphicsPath graphicsPath = new GraphicsPath(fillMode);
		graphicsPath.addPolygon(points);
		drawPath(brush3, graphicsPath);
	}

	public void clipByPathsAt(Brush3 brush3, PointF[] points, int fillMode) {
		GraphicsPath graphicsPath = new GraphicsPath(fillMode);
		graphicsPath.addPolygonF(points);
		drawPath(brush3, graphicsPath);
	}

	public void clipByEllipse(Brush3 brush3, RectangleF rectangleF) {
		clipByRectangleBounds(brush3, rectangleF.getX(), rectangleF.getY(), rectangleF.getWidth(), rectangleF.getHeight());
	}

	public void clipByRectangle(Brush3 brush3, IntRect intRect) {
		clipByRectangleInt(brush3, intRect.getX(), intRect.getY(), intRect.getWidth(), intRect.getHeight());
	}

	public void clipByRectangleInt(Brush3 brush3, int x, int y, int width, int height) {
		clipByRectangleBounds(brush3, x, y, width, height);
	}

	/**
	 * A TextureBrush with wrap mode 4 gets special handling. The brush's own transform is saved
	 * first and restored in finally, so the brush leaves this call with the transform it came in
	 * with, even if fillShape throws.
	 */
	public void clipByRectangleBounds(Brush3 brush3, float x, float y, float width, float height) {
		if (brush3 instanceof TextureBrush && ((TextureBrush) brush3).getWrapMode() == 4) {
			Matrix transform = ((TextureBrush) brush3).getTransform();
			try {
				// Without tiling, the filled area is limited to the texture image
				if (getCurrentTransform().equals(Matrix.IDENTITY)
						|| getCurrentTransform().toAffineTransform().getType() != 2) {
					// Worked numbers: an image 100 wide, x = 30 and width = 200 give width 70. If
					// x is 100 or more, width drops to 0 or below and nothing is drawn.
					width = Math.min(width, ((TextureBrush) brush3).getImage().getWidth4() - x);
					height = Math.min(height, ((TextureBrush) brush3).getImage().getHeight4() - y);
					if (width <= 0.0f || height <= 0.0f) {
						return;
					}
				}
				Rectangle2D.Float shape = new Rectangle2D.Float(x, y, width, height);
				fillShape(brush3, shape);
			}
			finally {
				((TextureBrush) brush3).setTransform(transform);
			}
			return;
		}
		Rectangle2D.Float shape2 = new Rectangle2D.Float(x, y, width, height);
		fillShape(brush3, shape2);
	}

	public void drawRectangles(Brush3 brush3, IntRect[] rects) {
		GraphicsPath graphicsPath = new GraphicsPath();
		graphicsPath.addRects(rects);
		drawPath(brush3, graphicsPath);
	}

	public void drawEllipses(Brush3 brush3, RectangleF[] rects) {
		GraphicsPath graphicsPath = new GraphicsPath();
		graphicsPath.addRectsF(rects);
		drawPath(brush3, graphicsPath);
	}

	public void drawRegion(Brush3 brush3, Region region) {
		fillShape(brush3, region);
	}

	public void flush2() {
		flushWriter(0);
	}

	public void flushWriter(int width) {
		// Flushes only when an image is attached; otherwise this does nothing.
		if (image != null) {
			image.getFrames().getWriter().getOutput().flush();
		}
	}

	public Color2 notSupported(Color2 color) {
		throw new NotSupportedException();
	}

	/**
	 * The area is moved into device space before intersecting. It is cloned first so the caller's
	 * area is not transformed. Intersecting means the clip can only shrink, and clipRegion is
	 * updated before it is applied to Graphics2D.
	 */
	private void clipToArea(Area area) {
		AffineTransform scaledTransform = getScaledTransform();
		if (!scaledTransform.isIdentity()) {
			area = (Area) area.clone();
			area.transform(scaledTransform);
		}
		clipRegion.getArea().intersect(area);
		updateClip();
		getGraphics2().clip(clipRegion);
	}

	public void clipToRegion2(Region region) {
		if (region == null) {
			throw new ArgumentNullException2("region");
		}
		clipToArea(region.getArea());
	}

	public void clipToShape(RectangleF rectangleF) {
		clipToArea(new Area(rectangleF.toShape()));
	}

	public void clipToRectangle(IntRect intRect) {
		clipToArea(new Area(intRect.toShape()));
	}

	public boolean isVisibleBrush(IntPoint intPoint) {
		return isPointVisibleInt(intPoint.getX(), intPoint.getY());
	}

	public boolean isVisibleEllipse(RectangleF rectangleF) {
		return isRectVisible(rectangleF.getX(), rectangleF.getY(), rectangleF.getWidth(), rectangleF.getHeight());
	}

	public boolean isVisiblePath(PointF pointF) {
		return isPointVisible(pointF.getX(), pointF.getY());
	}

	public boolean isVisibleRectangle(IntRect intRect) {
		return isRectVisible(intRect.getX(), intRect.getY(), intRect.getWidth(), intRect.getHeight());
	}

	/**
	 * A point counts as visible only inside both clipRegion and the Graphics2D clip, checked in
	 * device space. A null Graphics2D clip means no limit from that side.
	 */
	public boolean isPointVisible(float x, float y) {
		double px = x;
		double py = y;
		final AffineTransform scaledTransform = getScaledTransform();
		if (!scaledTransform.isIdentity()) {
			double[] array = {px, py};
			scaledTransform.transform(array, 0, array, 0, 1);
			px = array[0];
			py = array[1];
		}
		if (!clipRegion.getArea().contains(px, py)) {
			return false;
		}
		final Shape clip = getGraphics2().getClip();
		if (clip == null) {
			return true;
		}
		return clip.contains(px, py);
	}

	public boolean isPointVisibleInt(int x, int y) {
		return isPointVisible(x, y);
	}

	public boolean isRectVisible(float x, float y, float width, float height) {
		final AffineTransform scaledTransform = getScaledTransform();
		Rectangle2D bounds2D = new Rectangle2D.Float(x, y, width, height);
		if (!scaledTransform.isIdentity()) {
			bounds2D = scaledTransform.createTransformedShape(bounds2D).getBounds2D();
		}
		// hitClip takes ints, so bounds are rounded by adding 0.5 and truncating: 2.6 becomes 3,
		// but -2.6 becomes -2, because truncation goes toward zero.
		return getGraphics2().hitClip((int) (bounds2D.getX() + 0.5), (int) (bounds2D.getY() + 0.5), (int) (bounds2D.getWidth() + 0.5), (int) (bounds2D.getHeight() + 0.5)) && clipRegion.getArea().intersects(bounds2D);
	}

	public boolean isRectVisibleInt(int x, int y, int width, int height) {
		return isRectVisible(x, y, width, height);
	}

	/**
	 * Finds the token where the range starts and the token where it ends, then builds rectangles
	 * for that span, clipped to rule. The list must hold tokens covering both start and end;
	 * otherwise textToken or textToken2 stays null and the code below fails.
	 */
	private Region buildSelectionRects(List<TextLine> list, int start, int end, FontDescriptor fontDescriptor, StringFormat stringFormat, RectangleF rule) {
		int index = 0;
		TextToken textToken = null;
		int index2 = 0;
		TextToken textToken2 = null;
		int index3 = 0;

        for (TextLine textLine : list) {
            if (textToken2 != null) {
                break;
            }
            for (TextToken token : textLine.segments) {
                index = token.position;
                // A token covers start once its end passes start. Example: position 5 with length
                // 4 ends at 9, so it matches start 8 but not start 9.
                if (textToken == null && index + token.text.length() > start) {
                    textToken = token;
                    index2 = list.indexOf(textLine);
                }
                if (textToken != null && index + token.text.length() >= end) {
                    textToken2 = token;
                    index3 = list.indexOf(textLine);
                    break;
                }
            }
        }

		GraphicsPath graphicsPath = new GraphicsPath();
		float x = textToken.x;
		float y = textToken.y;
		float x2 = textToken2.x;
		float y2 = textToken2.y;
		float x3 = list.get(index2).segments.get(0).x;
		float y31 = list.get(index2).segments.get(0).y;
		if (list.get(index2).segments.size() >= 2) {
			y31 = list.get(index2).segments.get(1).y;
		}
		float width = list.get(index2).width;
		float x4 = list.get(index3).segments.get(0).x;
		float y4 = list.get(index3).segments.get(0).y;
		if (list.get(index3).segments.size() >= 2) {
			y4 = list.get(index3).segments.get(1).y;
		}
		float width2 = list.get(index3).width;
		SizeF sizeF = measureText(textToken.text.substring(0, start - textToken.position), fontDescriptor, stringFormat);
		// index still holds textToken2.position here, because the scan broke right after finding
		// textToken2. The substring is the part of the last token before end.
		SizeF sizeF2 = measureText(textToken2.text.substring(0, end - index), fontDescriptor, stringFormat);
		float width3 = sizeF.getWidth();
		float width4 = sizeF2.getWidth();
		float height3 = sizeF.getHeight();
		float height4 = sizeF2.getHeight();
		int lineHeight = (int) textToken2.height;
		// If neither endpoint token has a position, an empty region is returned.
		if (!textToken.positioned && !textToken2.positioned) {
			return new Region(graphicsPath);
		}
		List<RectangleF> rects = new ArrayList<>();

		if (stringFormat.isDirectionVertical()) {
			int firstEnd = (int) (y + height3);
			int rangeStart = Math.min(firstEnd, (int) y2);
			if (index3 == index2) {
				int column = (int) Math.min(x, x2);
				rects.add(new RectangleF(column, rangeStart, lineHeight, (int) (y2 + height4 - rangeStart)));
			}
			else {
				int firstLength = (int) (y31 + width - firstEnd);
				float firstLineX = x3;
				if (textToken.positioned) {
					rects.add(new RectangleF(firstEnd, firstLineX, lineHeight, firstLength));
				}

				if (index3 - index2 > 1) {
					float minY = list.get(index2 + 1).segments.get(0).y;
					float maxY = minY;
					for (int i = index2 + 1; i < index3; ++i) {
						TextToken lineStart = list.get(i).segments.get(0);
						if (lineStart.y < minY) {
							minY = lineStart.y;
						}
						if (lineStart.y + list.get(i).width > maxY) {
							maxY = lineStart.y + list.get(i).width;
						}
					}

					rects.add(new RectangleF(x4 + lineHeight, minY, (index3 - index2 - 1) * lineHeight, maxY - minY));
				}

				int remaining = (int) ((list.get(index2).segments.isEmpty() ? 0.0f : y31) + width - rangeStart);
				if (textToken2.positioned) {
					rects.add(new RectangleF(x2, y4, lineHeight, height4));
				}
			}
		}
		else {
			int firstEnd = (int) (x + width3);
			int rangeStart = Math.min(firstEnd, (int) x2);
			// When the range stays on one line, one rectangle runs from the nearer of the prefix
			// end and x2 to the end of the measured last part.
			if (index3 == index2) {
				int row = (int) Math.min(y, y2);
				rects.add(new RectangleF(rangeStart, row, (int) (x2 + width4 - rangeStart), lineHeight));
			}
			else {
				int firstLength = (int) (x3 + width - firstEnd);
				float firstLineY = y31;
				if (textToken.positioned) {
					rects.add(new RectangleF(firstEnd, firstLineY, firstLength, lineHeight));
				}

				if (index3 - index2 > 1) {
					float minX = list.get(index2 + 1).segments.get(0).x;
					float maxX = minX;
					for (int j = index2 + 1; j < index3; ++j) {
						TextToken lineStart = list.get(j).segments.get(0);
						if (lineStart.x < minX) {
							minX = lineStart.x;
						}
						if (lineStart.x + list.get(j).width > maxX) {
							maxX = lineStart.x + list.get(j).width;
						}
					}
					// Middle lines are stacked under the first line, each lineHeight tall.
					// Example: index2 = 0 and index3 = 3 give two middle lines, starting at
					// firstLineY + lineHeight with height 2 * lineHeight.
					rects.add(new RectangleF(minX, firstLineY + lineHeight, maxX - minX, (index3 - index2 - 1) * lineHeight));
				}
				int remaining = (int) ((list.get(index2).segments.isEmpty() ? 0.0f : x3) + width - rangeStart);
				if (textToken2.positioned) {
					// The last line's row is found by counting lines down from the first line, not
					// from the token's own y.
					rects.add(new RectangleF(x4, firstLineY + (index3 - index2) * lineHeight, width4, lineHeight));
				}
			}
		}

		// Debug outlining of the selection, switched off
		int debugOutline = 0;
		if (debugOutline != 0) {
			for (RectangleF rectangleF : rects) {
				if (!rectangleF.isEmpty()) {
					graphicsPath.addRectF(rectangleF);
				}
			}

			drawPathWithPen(new Pen(Color2.fromArgb(-11513776)), graphicsPath);
			graphicsPath = new GraphicsPath();
		}
        // Unless the format is generic typographic, each non-empty rectangle is shifted along the
        // text direction by 0.463 of the font size (12 gives about 5.56). It is then clipped to
        // rule, and anything left empty is dropped.
        for (RectangleF rectangleF : rects) {
            if (!rectangleF.isEmpty()) {
                if (stringFormat.isDirectionVertical()) {
                    rectangleF.setY(rectangleF.getY() + (stringFormat.isGenericTypographic() ? 0.0f : (0.463f * fontDescriptor.getSize())));
                    float offsetX = rule.getX() + rectangleF.getY() - lineHeight;
                    if (stringFormat.getLineAlignment() == 0) {
                        float mirroredX = rule.getX() + rule.getWidth() - rectangleF.getY() - lineHeight;
                    }
                } else {
                    rectangleF.setX(rectangleF.getX() + (stringFormat.isGenericTypographic() ? 0.0f : (0.463f * fontDescriptor.getSize())));
                }
                rectangleF.intersect(rule);
                if (!rectangleF.isEmpty()) {
                    graphicsPath.addRectF(rectangleF);
                }
            }
        }

        if (debugOutline != 0) {
			drawFloatRect(new Pen(Color2.startMarkerColor()), textToken.x, textToken.y, textToken.width, textToken.height);
			drawFloatRect(new Pen(Color2.endMarkerColor()), textToken2.x, textToken2.y, textToken2.width, textToken2.height);
		}

		return new Region(graphicsPath);
	}

	/**
	 * Returns one region per range in stringFormat. An empty string gives an empty array. A null
	 * font or format throws. Width <= 0 with height < 0 gives an infinite region per range. Any
	 * other non-positive width or height is replaced with the infinite bounds, changing the
	 * caller's rectangle in place.
	 */
	public Region[] getCharacterRegions(String str, FontDescriptor fontDescriptor, RectangleF rectangleF, StringFormat stringFormat) {
		if (str == null || str.length() == 0) {
			return new Region[0];
		}

		if (fontDescriptor == null) {
			throw new ArgumentNullException2("Value of 'font' cannot be null");
		}

		if (stringFormat == null) {
			throw new ArgumentOutOfRangeException2("Value of 'stringFormat' is invalid");
		}

		if (rectangleF.getWidth() <= 0.0) {
			if (rectangleF.getHeight() < 0.0) {
				Region[] array = new Region[stringFormat.getRanges().length];
				for (int i = 0; i < stringFormat.getRanges().length; i++) {
					array[i] = Region.INFINITE.cloneRegion();
				}

				return array;
			}

			rectangleF.setWidth(Region.INFINITE.getBounds().width);
		}

		if (rectangleF.getHeight() <= 0.0) {
			rectangleF.setHeight(Region.INFINITE.getBounds().height);
		}

		Point2[] ranges = stringFormat.getRanges();
		if (ranges == null || ranges.length == 0) {
			return new Region[0];
		}

		// Each range must start at 0 or later and fit inside str. With length 5, range (3, 3) is
		// rejected.
		for (Point2 obj : stringFormat.getRanges()) {
			if (obj.getX() + obj.getY() > str.length() || obj.getX() < 0) {
				throw new ArgumentOutOfRangeException2("Value of 'stringFormat' is invalid");
			}
		}
		// With tab stops, layout goes through layoutLines and buildSelectionRects. Ranges that are
		// empty or start at the end of str keep the shared Region.INFINITE instance itself, not a
		// clone.
		if (hasTabStops(str, stringFormat)) {
			List<TextLine> list = layoutLines(str, fontDescriptor, new Brush2(Color2.defaultColor()), rectangleF.getX(), rectangleF.getY(), rectangleF.getWidth(), rectangleF.getHeight(), stringFormat, true);
			if (list == null) {
				return new Region[0];
			}

			Region[] array2 = new Region[ranges.length];
			for (int i = 0; i < array2.length; i++) {
				array2[i] = Region.INFINITE;
				if (ranges[i].getX() < 0 || ranges[i].getX() >= str.length() || ranges[i].getY() <= 0 || ranges[i].getX() + ranges[i].getY() > str.length()) {
					continue;
				}

				array2[i] = buildSelectionRects(list, ranges[i].getX(), ranges[i].getX() + ranges[i].getY(), fontDescriptor, stringFormat, rectangleF);
			}

			return array2;
		}

		GraphicsPath[] array3 = new GraphicsPath[ranges.length];
		for (int j = 0; j < array3.length; j++) {
			array3[j] = new GraphicsPath();
		}

		// Without tab stops, the text is walked line by line, and each range gets one rectangle
		// for every line it overlaps.
		LineWrapper lineWrapper = new LineWrapper(this, str, fontDescriptor, getGraphics2().getFontRenderContext(), stringFormat, rectangleF.getWidth(), rectangleF.getHeight());
		for (LineLayout lineLayout = lineWrapper.nextLine(); lineLayout != null; lineLayout = lineWrapper.nextLine()) {
			for (int k = 0; k < ranges.length; k++) {
				int rangeStart = ranges[k].getX();
				int rangeLength = ranges[k].getY();
				// An '&' in the range is not counted when getAlignment() is set
				if (Strings.contains(str.substring(rangeStart, rangeStart + rangeLength), "&") && stringFormat.getAlignment() != 0) {
					rangeLength--;
				}

				// Converts the range start into a position relative to the wrapper's current text
				// offset.
				int num = rangeStart - lineWrapper.getTextOffset();
				int rangeEnd = num + rangeLength;
				// getLineStart() is the exclusive end of the current line. Example: a line of 10
				// characters with getLineStart() 20 covers 10..19. A range is skipped if it starts
				// at or after 20 or ends at or before 10.
				int lineFirst = lineWrapper.getLineStart() - lineLayout.getCharacterCount();
				if (num >= lineWrapper.getLineStart() || rangeEnd <= lineFirst) {
					continue;
				}

				float offset;
				// A range that began on an earlier line is cut to start at this line's first
				// character, with offset 0.
				if (num > lineFirst) {
					offset = lineWrapper.measureAdvance(lineFirst, num);
				}
				else {
					offset = 0.0f;
					num = lineFirst;
				}

				float advance;
				// A range ending inside this line is measured up to rangeEnd. Otherwise it takes
				// the rest of the line's advance after offset.
				if (rangeEnd < lineWrapper.getLineStart()) {
					advance = lineWrapper.measureAdvance(num, rangeEnd);
				}
				else {
					advance = lineLayout.getAdvance() - offset;
				}

				float lineExtent = lineLayout.getAscent() + lineLayout.getDescent();

				float nativeX = lineLayout.getNativeX();
				float nativeY = lineLayout.getNativeY();
				float left;
				if (stringFormat.isDirectionVertical()) {
					nativeY += offset;
					left = nativeX - lineLayout.getDescent();
				}
				else {
					left = nativeX + offset;
					if (stringFormat.getLineAlignment() == 0) {
						nativeY -= lineLayout.getAscent();
					}
				}

				// Lines that reach past the wrapper's descent bound are cut to the space left. For
				// vertical right-to-left text the cut comes off the left side, so left moves and
				// the extent shrinks.
				if (lineLayout.getBaseline() + lineExtent > lineWrapper.getDescent()) {
					double available = lineWrapper.getDescent() - lineLayout.getBaseline();
					if (stringFormat.isDirectionVertical() && stringFormat.isDirectionRightToLeft()) {
						left = (float) (left + available);
						lineExtent = (float) (lineExtent - available);
					}
					else {
						lineExtent = (float) available;
					}
				}

				if (stringFormat.isDirectionVertical()) {
					// Vertical text swaps the two sizes. Positions are truncated to int and sizes
					// rounded up, so an advance of 3.2 becomes 4.
					array3[k].addRectFloats((int) (left + rectangleF.getX()), (int) (nativeY + rectangleF.getY()), (float) Math.ceil(lineExtent), (float) Math.ceil(advance));
				}
				else {
					array3[k].addRectFloats((int) (left + rectangleF.getX()), (int) (nativeY + rectangleF.getY()), (float) Math.ceil(advance), (float) Math.ceil(lineExtent));
				}
			}
		}

		// The alignment offset is applied once to each finished path, after all lines have been
		// added.
		AffineTransform alignmentOffset = lineWrapper.getAlignmentOffset();
		if (alignmentOffset != null) {
			for (int m = 0; m < array3.length; m++) {
				array3[m].getPath().transform(alignmentOffset);
			}
		}

		Region[] array4 = new Region[ranges.length];
		for (int r = 0; r < array4.length; r++) {
			if (rectangleF.getWidth() < 0.0f || rectangleF.getHeight() < 0.0f) {
				array4[r] = defaultRegion();
			}
			else {
				array4[r] = new Region(array3[r]);
			}
		}

		return array4;
	}

	public SizeF measureString(String string, FontDescriptor fontDescriptor) {
		return measureStringCore(string, fontDescriptor, null, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	public SizeF measureStringInBox(String string, FontDescriptor fontDescriptor, SizeF sizeF) {
		return measureStringWithFormat(string, fontDescriptor, sizeF.copy(), null);
	}

	public SizeF measureStringWidth(String string, FontDescriptor fontDescriptor, int width) {
		return measureStringWrapped(string, fontDescriptor, width, null);
	}

	public SizeF measureStringWithFormat(String string, FontDescriptor fontDescriptor, SizeF sizeF, StringFormat stringFormat) {
		return measureStringCore(string, fontDescriptor, stringFormat, sizeF.getWidth(), sizeF.getHeight(), null);
	}

	public SizeF measureStringWrapped(String string, FontDescriptor fontDescriptor, int width, StringFormat stringFormat) {
		// A height of 999999 lets text wrap at width with height that is in practice unbounded.
		return measureStringCore(string, fontDescriptor, stringFormat, width, 999999.0F, null);
	}

	public SizeF measureStringInPath(String string, FontDescriptor fontDescriptor, PointF pointF, StringFormat stringFormat) {
		return measureStringCore(string, fontDescriptor, stringFormat, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	public SizeF measureStringLines(String string, FontDescriptor fontDescriptor, int width, StringFormat stringFormat) {
		return measureStringLinesCore(string, fontDescriptor, stringFormat, width, 999999.0F, null, false, true);
	}
}
