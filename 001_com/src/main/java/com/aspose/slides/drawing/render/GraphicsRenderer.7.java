package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.drawing.system.render.geometry.PaintSource;
import com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.font.LineLayout;
import com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.font.LineWrapper;
import com.aspose.slides.geometry.path.MatrixUtils;
import com.aspose.slides.geometry.path.PathConverter;
import com.aspose.slides.common.system.lang.runtime.core.types.util.BitMath;
import com.aspose.slides.common.system.lang.runtime.core.types.util.StringUtil;

import java.awt.AlphaComposite;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public final class GraphicsRenderer implements Disposable
{
	private int lastState = 0;
	private Integer firstHint = BitMath.valueOf(3);
	private Integer secondHint = BitMath.valueOf(0);
	private int modeCode = 4;
	private int stateFlags;
	ImageBase image;
	Matrix matrixState;
	private int pageMode = 1;
	private float pageScale = 1.0F;
	Region clipRegion;
	Rectangle bounds;
	private IntPoint origin = new IntPoint(0, 0);
	private PaintSource paintSource = null;

	private static float cachedDpi = 0.0f;
	private static float cachedScale = 0.0f;

	/**
	 * Only spaces, tabs, CR and LF are removed; null and empty strings come back unchanged. For
	 * example, "ab \t\n" becomes "ab", and an all-whitespace string becomes "".
	 */
	private static String trimTrailingWhitespace(String text)
	{
		if (text == null || text.length() == 0)
			return text;
		int i = text.length();
		int j = i;
		while (i-- > 0)
		{
			if (text.charAt(i) != ' ' && text.charAt(i) != '\t' && text.charAt(i) != '\r' && text.charAt(i) != '\n')
				break;
			// j marks where the trailing whitespace run begins.
			j = i;
		}
		return text.substring(0, j);
	}

	/**
	 * numbers receives [0] = number of lines, [1] = characters fitted.
	 */
	private SizeF measureText(String text, FontDescriptor font,
		StringFormat format, float width, float height, int[] numbers)
	{
		return measureTextFull(text, font, format, width, height, numbers, false, false);
	}

	private SizeF measureText(String text, FontDescriptor font, StringFormat format, float width, float height, int[] numbers, boolean nested)
	{
		return measureTextFull(text, font, format, width, height, numbers, nested, false);
	}

	/**
	 * numbers is reset first, so early returns on null or empty text report 0 lines and 0
	 * characters. The result is width then height, swapped for vertical formats. nested prevents
	 * the style-2 branch from recursing a second time.
	 */
	private SizeF measureTextFull(String text, FontDescriptor font, StringFormat format, float width, float height, int[] numbers, boolean nested, boolean noWrap)
	{
		if (numbers != null)
		{
			numbers[0] = 0;
			numbers[1] = 0;
		}

		if (text == null || StringUtil.isNullOrEmpty(text))
			return SizeF.EMPTY.copy();

		if (font != null)
		{
			String corrected = adjustSymbolFont(font.getFontName(), text);
			text = mapCalibriItalic(font.getFontName(), corrected);
		}

		// For style 2 with a generic typographic format, measure the text also
		// without the style and keep whichever fits better.
		if (!nested && format != null && format.isGenericTypographic() && font.getStyle() == 2)
		{
			// Both measurements use the trimmed text and share numbers, so numbers ends up holding
			// the counts of the style-0 measurement.
			FontDescriptor normal = new FontDescriptor(font, 0);
			String cleaned = trimTrailingWhitespace(text);
			SizeF itSize = measureTextFull(cleaned, font, format, width, height,
				numbers, true, noWrap);
			SizeF norSize = measureTextFull(cleaned, normal, format, width, height,
				numbers, true, noWrap);
			if (!format.isDirectionVertical())
			{
				// If the unstyled width exceeds the styled width by more than one unit, the styled
				// size is kept but reduced by a quarter of the font size (size 12 gives 3 less).
				// Otherwise the unstyled size is returned.
				if (norSize.getWidth() > itSize.getWidth() + 1)
				{
					itSize.setWidth(itSize.getWidth() - font.getSize() / 4.0f);
					return itSize;
				}
				return norSize;
			}
			else
			// vertical
			{
				if (norSize.getHeight() > itSize.getHeight() + 1)
				{
					itSize.setHeight(itSize.getHeight() - font.getNativeFont().getSize() / 4.0f);
					return itSize;
				}
				return norSize;
			}
		}
		else
		{
			if (text == null || StringUtil.isNullOrEmpty(text))
				return SizeF.EMPTY.copy();
			// With tab stops, collectSegment returns the next start position, or a negative value
			// when done. numbers stays at 0 on this path.
			if (hasTabStops(text, format))
			{
				List<TextLine> lines = new ArrayList<>();
				RectangleF layout = new RectangleF(0, 0, width, height);
				int pos = 0;
				while (pos >= 0)
				{
					pos = collectSegment(text, lines, pos, font, layout, format);
				}
				RectangleF block = computeLayoutBounds(lines, width, height);
				return format.isDirectionVertical() ? new SizeF(block.getHeight(), block.getWidth()) : new SizeF(block.getWidth(), block.getHeight());
			}
			else
			{
				// A non-positive width means unbounded. Integer.MAX_VALUE is later tested to tell
				// whether the caller gave a width.
				if (width <= 0)
					width = Integer.MAX_VALUE;
				int lineCount = 0;
				float height2 = 0;
				char cLast = 0;
				LineWrapper wrapper = new LineWrapper(this, text, font,
					getGraphics2().getFontRenderContext(), format, width, height, noWrap ? 0 : 1);
				float w = 0.0f;
				// Find the widest line and remember its last character
				for (LineLayout lineInfo = wrapper.nextLine(); lineInfo != null; lineInfo = wrapper.nextLine())
				{
					lineCount++;
					float lw = lineInfo.getMeasureWidth();
					if (lw > w)
					{
						String s = lineInfo.getText();
						cLast = s.charAt(s.length() - 1);
						w = lw;
					}
				}
				if (format != null && format.isGenericTypographic())
				{
					// height2 holds the horizontal extent until the swap for vertical text. The
					// last character's width is added only when text antialiasing is 3 here, but
					// always on the other branch.
					height2 = w - LineWrapper.computeHalfLeading(format, getGraphics2().getFontRenderContext(), font, w);
					if (getTextAntialiasing() == 3)
						height2 += LineWrapper.computeCharWidth(format == null ? new StringFormat() : format, cLast, getGraphics2().getFontRenderContext(), font, height2);
				}
				else
				{
					height2 = w - LineWrapper.computeHalfLeading((format == null ? new StringFormat() : format), getGraphics2().getFontRenderContext(), font, w);
					height2 += LineWrapper.computeCharWidth((format == null ? new StringFormat() : format), cLast, getGraphics2().getFontRenderContext(), font, height2);
				}
				if (lineCount == 0)
				{
					SizeF sz = new SizeF(0, 0);
					LineMetrics lmd = font.getNativeFont().getLineMetrics(text, getGraphics2().getFontRenderContext());
					// With size 20, descent 4 and leading 0 the height is 24, and the width is 24
					// * 0.463 * 1.028 + 0.463 * 20, about 20.68.
					sz.setHeight(font.getSize() + lmd.getDescent() + lmd.getLeading());

					// Estimate the width of an empty line from its height and the font size
					sz.setWidth(sz.getHeight() * 0.463f * 1.028f + 0.463f * font.getSize());

					if (format != null && format.isDirectionVertical())
					{
						float swap = sz.getWidth();
						sz.setWidth(sz.getHeight());
						sz.setHeight(swap);
					}

					// When the caller gave a width, the empty-line result takes that width.
					if (width < Integer.MAX_VALUE)
						return new SizeF(width, sz.getHeight());
					else
						return sz;
				}
				// wrapper.getLineWidth() supplies the vertical extent here; it is swapped with
				// height2 for vertical text.
				float textHeight = wrapper.getLineWidth();
				if (font.isItalic2() && font.getFont().getItalicAngle() == 0.0f)
				{
					getGraphics2().getFontMetrics(font.getFont());
				}
				if (format != null && format.isDirectionVertical())
				{
					float tmpWidth = textHeight;
					textHeight = height2;
					height2 = tmpWidth;
				}

				// Unless NoClip is set, the result is clamped to the layout box. A height of 0 is
				// not treated as unbounded, so it clamps the height to 0.
				if (format == null || !format.isNoClip())
				{
					if (height2 > width)
						height2 = width;
					if (textHeight > height)
						textHeight = height;
				}
				if (numbers != null)
				{
					numbers[0] = lineCount;
					// The wrapper's text offset is the number of characters consumed.
					numbers[1] = wrapper.getTextOffset();
				}

				return new SizeF(adjustForUnit(height2, font), adjustForUnit(textHeight, font));
			}
		}
	}

	/**
	 * The value is returned unchanged if the width scale is 1 or 2, or the font unit is 0 or 2.
	 * Otherwise it is converted from unit 2 into the width-scale unit.
	 */
	private float adjustForUnit(float v, FontDescriptor font)
	{
		int widthScale = getWidthScale();
		int fontUnit = font.getUnitCode();
		if (widthScale == 2
			|| widthScale == 1
			|| fontUnit == 2
			|| fontUnit == 0)
		{
			return v;
		}
		else
		{
			return convertUnits(
				2, widthScale, v);
		}
	}

	/**
	 * Measures the text within the layout size; charactersFitted[0] and linesFilled[0]
	 * receive the number of characters fitted and the number of lines.
	 */
	public SizeF measureString(String text, FontDescriptor font, SizeF layoutSize,
		StringFormat format, int[] charactersFitted, int[] linesFilled)
	{
		linesFilled[0] = 0;
		charactersFitted[0] = 0;

		int[] numbers = new int[2];
		SizeF size = measureText(text, font, format, layoutSize.getWidth(),
			layoutSize.getHeight(), numbers).copy();
		linesFilled[0] = numbers[0];
		charactersFitted[0] = numbers[1];
		return size;
	}

	public void setTransform(Matrix matrix)
	{
		setTransform(matrix, 0);
	}

	public void setTransform(Matrix matrix, int order)
	{
		if (matrix == null)
		{
			throw new ArgumentNullException2("Value of 'matrix' cannot be null");
		}
		if (!matrix.isValid())
		{
			throw new ArgumentOutOfRangeException2("Value of 'matrix' is invalid");
		}
		applyTransformMode(matrix.getTransform(), order);
	}
	
	/**
	 * Graphics2D.clip intersects with the current clip, so applyClip must first restore the base
	 * clip. Without that step, the old clip would still limit drawing after the reset.
	 */
	public void resetClip()
	{
		clipRegion.setToInfinite();
		applyClip();
		getGraphics2().clip(clipRegion);
	}

	public void resetMatrixState()
	{
		getMatrixState().setIdentity();
	}

	public void rotate(float angle)
	{
		rotate(angle, 0);
	}

	public void rotate(float angle, int order)
	{
		applyTransformMode(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
	}

	public void scale(float sx, float sy)
	{
		scale(sx, sy, 0);
	}

	public void scale(float sx, float sy, int order)
	{
		// A zero factor is rejected because a zero scale cannot be inverted.
		if ((sx == 0) || (sy == 0))
		{
			throw new ArgumentOutOfRangeException2("Value of 'sx' or 'sy' is invalid");
		}
		AffineTransform xform;
		xform = AffineTransform.getScaleInstance(sx, sy);
		applyTransformMode(xform, order);
	}

	public void setClipRectF(RectangleF rect)
	{
		setClipRectF(rect.copy(), 0);
	}

	public void setClipPath(GraphicsPath path)
	{
		setClipPath(path, 0);
	}

	public void setClipRect(IntRect rect)
	{
		setClipRect(rect.copy(), 0);
	}

	public void setClip(GraphicsRenderer g)
	{
		setClip(g, 0);
	}

	public void setClip(GraphicsRenderer g, int order)
	{
		if (g == null)
		{
			throw new NullPointerException();
		}
		applyClipArea(g.clipRegion.getArea(), order);
	}

	public void setClipRect(IntRect rect, int order)
	{
		applyClipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), order);
	}

	public void setClipRectF(RectangleF rect, int mode)
	{
		applyClipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), mode);
	}

	public void setClipRegion(Region region, int order)
	{
		if (region == null)
		{
			throw new ArgumentNullException2("region");
		}
		// The area is cloned because applyClipArea transforms it in place, and that would
		// otherwise change the caller's region.
		applyClipArea((Area)region.getArea().clone(), order);
	}

	public void setClipPath(GraphicsPath path, int mode)
	{
		if (path == null)
		{
			throw new ArgumentNullException2("path");
		}
		applyClipArea(new Area(PathConverter.toShape(path.getPath())), mode);
	}
	
	public Region getClipRegion()
	{
		return clipRegion.cloneRegion();
	}

	/**
	 * Replaces the area of the clipping region with the area of the given region.
	 * @param region The Region whose area becomes the clipping area
	 */
	public void replaceRegionArea(Region region)
	{
		// Only the stored area changes; the Graphics2D clip is updated at the next applyClip and
		// clip.
		clipRegion.getArea().reset();
		clipRegion.getArea().add(region.getArea());
	}

	void applyClipRect(float x, float y, float width, float height, int order)
	{
		applyClipArea(new Area(new Rectangle2D.Float(x, y, width, height)), order);
	}

	private void applyClipArea(Area area, int order)
	{
		// The area arrives in user space and is moved into device space here, because clipRegion
		// is held in device space; getClipInUserSpace and getClipBounds invert the same transform.
		AffineTransform xformScaled = getScaledTransform();
		if (!xformScaled.isIdentity())
		{
			area.transform(xformScaled);
		}
		// Order 0 replaces the clip; other values combine the area with the current clip
		if (order == 0)
		{
			clipRegion.getArea().reset();
			clipRegion.getArea().add(area);
		}
		else
		{
			Area mask = clipRegion.getArea();
			// Orders 2 and 5 both form the union. An unknown order throws after the area has been
			// transformed but before clipRegion is touched.
			switch (order)
			{
				case 1:
					mask.intersect(area);
					break;
				case 2:
					mask.add(area);
					break;
				case 3:
					mask.exclusiveOr(area);
					break;
				case 4:
					mask.subtract(area);
					break;
				case 5:
					mask.add(area);
					break;
				default:
					throw new ArgumentOutOfRangeException2();
			}
		}
		applyClip();
		getGraphics2().clip(clipRegion);
	}
	
	public void clipToShape(Shape shape)
	{
		getGraphics2().clip(shape);
	}

	private void applyClip()
	{
		if (paintSource == null)
			getGraphics2().setClip(bounds);
		else
			paintSource.restoreClip(this);
	}

	public void transformPointFs(int srcType, int destType, PointF[] pts)
	{
		// Source and dest types are ignored
		AffineTransform xform = getCurrentTransform().getTransform();
		float[] tmp = new float[2];
		for (int i = 0; i < pts.length; i++)
		{
			tmp[0] = pts[i].getX();
			tmp[1] = pts[i].getY();
			xform.transform(tmp, 0, tmp, 0, 1);
			pts[i].setX(tmp[0]);
			pts[i].setY(tmp[1]);
		}
	}

	public void transformIntPoints(int srcType, int destType, IntPoint[] pts)
	{
		// Source and dest types are ignored
		AffineTransform xform = getCurrentTransform().getTransform();
		float[] tmp = new float[2];
		for (int i = 0; i < pts.length; i++)
		{
			tmp[0] = pts[i].getX();
			tmp[1] = pts[i].getY();
			xform.transform(tmp, 0, tmp, 0, 1);
			// The cast truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
			pts[i].setX((int)tmp[0]);
			pts[i].setY((int)tmp[1]);
		}
	}
	
	
	public void translate(int dx, int dy)
	{
		translate((float)dx, (float)dy);
	}
	
	/**
	 * Only the device clip moves; the transform is unchanged. deltaTransform ignores the
	 * translation part of the scaled transform.
	 */
	public void translate(float dx, float dy)
	{
		double x = dx;
		double y = dy;
		AffineTransform xformScale = getScaledTransform();
		if (!xformScale.isIdentity())
		{
			double[] tmp = new double[]{x, y};
			xformScale.deltaTransform(tmp, 0, tmp, 0, 1);
			x = tmp[0];
			y = tmp[1];
		}
		AffineTransform xform;
		// Round the device offset to whole units before moving the clip
		double roundingFactor = 0.96875;
		// The offset is rounded up unless its fraction is under 1/32. For example, 2.0 stays 2,
		// 2.02 gives floor(2.98) = 2, and 2.05 gives floor(3.02) = 3. Negative offsets follow the
		// same rule: -1.5 gives floor(-0.53) = -1.
		xform = AffineTransform.getTranslateInstance(Math.floor(x + roundingFactor),
			Math.floor(y + roundingFactor));
		clipRegion.getArea().transform(xform);
		applyClip();
		getGraphics2().clip(clipRegion);
	}

	public void translateBy(float dx, float dy)
	{
		translateBy(dx, dy, 0);
	}

	public void translateBy(float dx, float dy, int order)
	{
		AffineTransform xform = AffineTransform.getTranslateInstance(dx, dy);
		applyTransformMode(xform, order);
	}
	
	public Region getClipInUserSpace()
	{
		Region region = clipRegion.cloneRegion();
		// An infinite clip is returned without applying the inverse. A non-invertible transform
		// throws RuntimeException.
		if (clipRegion.isInfiniteOn(this))
		{
			return region;
		}
		AffineTransform xform = getScaledTransform();
		if (!xform.isIdentity())
		{
			try
			{
				region.getArea().transform(xform.createInverse());
			}
			catch (NoninvertibleTransformException e)
			{
				throw new RuntimeException(e);
			}
		}
		return region;
	}
	
	public void setClipRegion(Region region)
	{
		setClipRegion(region, 0);
	}
	
	public RectangleF getClipBounds()
	{
		Shape shape = clipRegion.getArea();
		// A null area counts as infinite.
		if (shape == null)
			shape = Region.INFINITE.getArea();
		Rectangle2D r = shape.getBounds2D();
		AffineTransform xform = getScaledTransform();
		if (!xform.isIdentity())
		{
			AffineTransform xform2;
			try
			{
				xform2 = xform.createInverse();
			}
			catch (NoninvertibleTransformException e)
			{
				throw new RuntimeException(e);
			}
			r = xform2.createTransformedShape(r).getBounds2D();
		}
		return new RectangleF(r);
	}
	
	private boolean translateRegion(Region region, float dx, float dy)
	{
		if (region == null)
			throw new ArgumentNullException2();
		if (region.isInfiniteOn(this))
		{
			return true;
		}
		region.translateF(dx, dy);
		return true;
	}
	
	boolean applyMatrixToRegion(Region region, Matrix matrix)
	{
		boolean isRect = true;

		if (region == null || matrix == null)
		{
			throw new ArgumentNullException2();
		}

		if (region.countPathSegments() == 0 && region.getRegionType() == RegionType.RECT_F)
		{
			return true;
		}

		if (MatrixUtils.isIdentity(matrix))
			return true;
		if (region.isInfiniteOn(this))
		{
			return true;
		}

    	try
    	{
    		// A matrix that is not direct is replaced by its inverse before use.
    		if (!matrix.isDirect())
    	    	matrix = Matrix.fromTransform(matrix.getTransform().createInverse());
    	}
    	catch (NoninvertibleTransformException exc)
    	{
    		throw new ArgumentOutOfRangeException2(exc.getMessage(), exc);
    	}
    	
    	// Matrices with shear or rotation are applied to the region as a whole
    	if ((matrix.getElements()[2] != 0) || (matrix.getElements()[1] != 0))
    	{
    		region.transform3(matrix);
    		return true;
    	}
		// Scale is handled separately only for RECT_F regions. Scale and translation are then
		// applied in two steps instead of the whole matrix.
		boolean scale = ((matrix.getElements()[0] != 1) || (matrix.getElements()[3] != 1))
			&& region.getRegionType() == RegionType.RECT_F;

		boolean translate = (matrix.getElements()[4] != 0) || (matrix.getElements()[1] != 0);
		
		if (scale)
		{
			if (region.getRegionType() == RegionType.RECT_F)
			{
				Matrix t = new Matrix();
				t.setScale((float)matrix.getTransform().getScaleX(), (float)matrix.getTransform().getScaleY());
				region.transform3(t);
			}
		}

		if (translate)
		{
			if (isRect)
			{
				isRect = translateRegion(region, (float)matrix.getTransform().getTranslateX(), (float)matrix.getTransform().getTranslateY());
			}
		}

		if (scale || translate)
			return isRect;

		// Reached only when neither the separate scale nor the translation step applied.
		region.transform3(matrix);
		return true;
	}

	private RectangleF computeRegionBounds()
	{
		Region bound;
		if (isClipEmpty())
		{
			bound = clipRegion;
		}
		else
		{
			// The scaled transform is applied to a copy, so clipRegion itself stays in device
			// space.
			bound = clipRegion.cloneRegion();
			if (clipRegion.getArea() == null)
				Region.INFINITE.getArea();

			Matrix matrix = Matrix.fromTransform(getScaledTransform());
			applyMatrixToRegion(bound, matrix);
		}
		return Region.computeBounds(bound);
	}
	
	public int getCompositeMode()
	{
		// Only SrcOver maps to 0; any other composite reports 1.
		return getGraphics2().getComposite() == AlphaComposite.SrcOver ? 0 : 1;
	}

	public void setCompositeMode(int compositingMode)
	{
		getGraphics2().setComposite(compositingMode == 0 ? AlphaComposite.SrcOver : AlphaComposite.Src);
	}
	
	public int getSecondHint()
	{
		return secondHint;
	}
	
	/**
	 * Modes 0, 3 and 4 map to DEFAULT, 1 to SPEED and 2 to QUALITY. Other values record -1 and
	 * leave the hint as it was. setRenderingHints replaces all hints with rh.
	 */
	public void setAlphaInterpolation(int mode)
	{
		RenderingHints rh = getGraphics2().getRenderingHints();
		switch (mode)
		{
			case 0:
				rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
				this.secondHint = BitMath.valueOf(mode);
				break;
			case 2:
				rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
				this.secondHint = BitMath.valueOf(mode);
				break;
			case 1:
				rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
				this.secondHint = BitMath.valueOf(mode);
				break;
			case 3:
				rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
				this.secondHint = BitMath.valueOf(mode);
				break;
			case 4:
				rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
				this.secondHint = BitMath.valueOf(mode);
				break;
			default:
				this.secondHint = BitMath.valueOf(-1);
		}
		getGraphics2().setRenderingHints(rh);
	}
	
	
	
	public float getDpiX()
	{
		if (image != null)
			return image.getDpiX();
		return screenDpi();
	}

	public float getDpiY()
	{
		if (image != null)
			return image.getDpiY();
		return screenDpi();
	}

	static float getCachedDpi()
	{
		// 0 means not yet computed. Both cached values are filled together from a 1x1 raster
		// image.
		if (cachedDpi == 0)
		{
			GraphicsRenderer gcs = create(new RasterImage(1, 1));
			cachedDpi = gcs.getDpiX();
			cachedScale = gcs.getDpiY();

		}
		return cachedDpi;
	}

	static float getCachedScale()
	{
		if (cachedScale == 0)
		{
			GraphicsRenderer gcs = create(new RasterImage(1, 1));
			cachedDpi = gcs.getDpiX();
			cachedScale = gcs.getDpiY();
		}
		return cachedScale;
	}

	/**
	 * Converts a value from the source unit to the destination unit using the given dpi.
	 */
	public static float convertUnitValue(int source, int dest, float dpi, float value)
	{
		double inches = 0;

		double result = value;

		if (source != dest
			&& (source != 1 || dest != 2)
			&& (dest != 1 || source != 2))
		{
			// convert to inches
			switch (source)
			{
				case 0:
				case 2:
					inches = value / getCachedScale();
					break;

				case 1:
					inches = value / getCachedScale();
					break;

				case 3:
					inches = value / 72f;
					break;

				case 4:
					inches = value;
					break;

				case 5:
					inches = value / 300.0f;
					break;

				case 6:
					inches = value / 25.4f;
					break;
				default:
					throw new ArgumentOutOfRangeException2("Invalid GraphicsUnit");
			}

			// convert to dest
			switch (dest)
			{
				case 0:
				case 2:
					result = inches * dpi;
					break;
				case 1:
					result = inches * dpi;
					break;
				case 3:
					result = inches * dpi;
					break;
				case 4:
					// Units 4, 5 and 6 scale by dpi / getCachedScale(). When dpi equals the cached
					// scale, one inch gives 25.4 in unit 6.
					result = inches * (dpi / getCachedScale());
					break;
				case 5:
					result = inches * 100.0 * (dpi / getCachedScale());
					break;
				case 6:
					result = inches * 25.4f * (dpi / getCachedScale());
					break;
				default:
					throw new ArgumentOutOfRangeException2("Invalid GraphicsUnit");
			}
		}

		return (float)result;

	}
	
}
