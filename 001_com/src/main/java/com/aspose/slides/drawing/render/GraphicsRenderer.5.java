package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.drawing.core.NotInitializedException;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.drawing.geometry.Container2;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.GraphicsState;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.font.LineLayout;
import com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.font.LineWrapper;
import com.aspose.slides.runtime.util.Ref;
import com.aspose.slides.runtime.lang.system.core.base.util.helpers.Boxing;
import com.aspose.slides.runtime.lang.system.core.base.util.helpers.StringHelper;
import java.awt.FontMetrics;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Graphics implementation over Java2D: measures and lays out text, renders text lines and boxes,
 * and manages the graphics state stack and clip regions.
 */
public final class GraphicsRenderer implements Disposable {
	private Integer renderHint = Boxing.box(3);
	RenderTarget renderTarget;
	private int scaleIndex = 1;
	Region clipRegion;
	private GraphicsState paintSource = null;
	/* Pixels per unit, indexed by unit code. */
	static double[] unitScales = {
        1.0,
        1.0,
        1.0,
        screenDpi() / 72.0,
        screenDpi(),
        screenDpi() / 300.0,
        screenDpi() / 25.399999618530273
    };

	/**
	 * The 999999 box stands for unlimited. Width is the widest line advance, and height comes from
	 * the wrapper. Vertical text swaps the two. The result is converted from pixels by the unit
	 * factor at scaleIndex. Null or empty text gives an empty size.
	 */
	private SizeF measureText(String text, FontDescriptor font, StringFormat format) {
        float layoutWidth = 999999;
        float layoutHeight = 999999;

        if (text == null || StringHelper.isNullOrEmpty(text)) {
			return SizeF.EMPTY.toSize();
		}

        LineWrapper lineWrapper = new LineWrapper(this, text, font, getGraphics2().getFontRenderContext(), format, layoutWidth, layoutHeight);
        float width = 0.0f;
        float height = 0.0f;
        for (LineLayout curr = lineWrapper.nextLine(); curr != null; curr = lineWrapper.nextLine()) {
            height = 0;
            float layoutWidth2 = curr.getLayout().getAdvance();
            if (layoutWidth2 > width) {
                width = layoutWidth2;
            }
        }
        height = lineWrapper.getLineWidth();
        float tmp;
        if (format != null && format.isDirectionVertical()) {
            tmp = height;
            height = width;
            width = tmp;
        }

        if (format == null || !format.isNoClip()) {
            if (width > layoutWidth) {
                width = layoutWidth;
            }
            if (height > layoutHeight) {
                height = layoutHeight;
            }
        }
        return new SizeF((float) (width / GraphicsRenderer.getUnitFactors()[scaleIndex]), (float) (height / GraphicsRenderer.getUnitFactors()[scaleIndex]));
    }

	private static boolean hasTabStops(String text, StringFormat format) {
		if (format == null || !StringHelper.contains(text, "\t")) {
			return false;
		}

		// An empty tab list or a single zero stop counts as no tab stops. Lists such as {0, 5} or
		// {12} count.
		float[] tabs = format.getTabStops(new float[]{0f});
		return (tabs.length != 0) && (tabs.length != 1 || tabs[0] != 0f);
	}

	/**
	 * Collects each signed decimal number and where it starts. For "a -3.5 b 7" this yields
	 * ["-3.5", "7"] at positions [2, 9].
	 */
	private static void collectNumbers(String text, Ref<List<String>> numbers, Ref<List<Integer>> positions) {
		Pattern regex = Pattern.compile("((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)", Pattern.UNIX_LINES | Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
		Matcher match = regex.matcher(text);
		match.reset();
		while (match.find()) {
			numbers.value.add(match.group(1));
			positions.value.add(Boxing.box(match.start(1)));
		}
	}

	private String applyLocalDigits(String text, StringFormat format, Ref<FontDescriptor> font) {
		int lcid = format.getRangeStart();
		// Digits are localized only when the range start holds a positive locale id and the range
		// end is 3. Otherwise the text comes back unchanged.
		if (lcid <= 0 || format.getRangeEnd() != 3) {
			return text;
		}

		CultureInfo culture = new CultureInfo(lcid);
		String str = text;
		// Every culture whose name ends in "IN" takes its digits from "mr-IN".
		if (culture.getName().endsWith("IN")) {
			culture = new CultureInfo("mr-IN");
		}

		Ref<List<String>> matchStrings = new Ref<List<String>>(new ArrayList<String>());
		Ref<List<Integer>> positions = new Ref<List<Integer>>(new ArrayList<Integer>());
		GraphicsRenderer.collectNumbers(str, matchStrings, positions);

        List<int[]> rangeNums = new ArrayList<>();
        if (culture.getName().startsWith("ar")) {
            int groupStart = 0;
            int groupEnd = 0;
            // Neighbouring numbers share a group while the text between them is empty or
            // whitespace only, because splitting such a gap yields no non-empty piece. Any other
            // character between them closes the group.
            for (int i = 0; i < positions.value.size() - 1; i++) {
                int start = positions.value.get(i) +  matchStrings.value.get(i).length();
                int end = positions.value.get(i + 1);
                String subString = str.substring(start, end);
                String[] subArr = subString.split("[\\s]+");
                if (subArr.length == 1 && subArr[0].length() > 0 ||
                        subArr.length > 1) {
                    int[] groupPair = new int[] { groupStart, groupEnd };
                    rangeNums.add(groupPair);

                    groupStart = i + 1;
                }
                groupEnd = i+1;
            }
            if (!positions.value.isEmpty()) {
                int[] groupPair = new int[] { groupStart, groupEnd };
                rangeNums.add(groupPair);
            }

            culture.getNumberFormat().setLocaleId(lcid);

            for (int[] rangePair: rangeNums) {
                String substr = "";
                // Each group is emitted last number first, with the original gaps re-inserted
                // between the numbers. When a group holds more than one number, a leading sign
                // moves to the end of its number. For "1 2 x 3" the groups are [0,1] and [2,2],
                // giving "2 1 x 3" in local digits.
                for(int j = 0; j <=rangePair[1] - rangePair[0]; j++)
                {
                    String tmpStr = matchStrings.value.get(rangePair[1] - j);
                    for (int i = 0; i < 10; i++) {
                        tmpStr = tmpStr.replaceAll(new Integer(i).toString(), culture.getNumberFormat().getLocalDigits()[i]);
                    }
                    if (rangePair[1] > rangePair[0]
                            && (tmpStr.startsWith("+") || tmpStr.startsWith("-")))
                    {
                        tmpStr = tmpStr.substring(1) + tmpStr.charAt(0);
                    }

                    substr += tmpStr;

                    if(j < rangePair[1] - rangePair[0])
                    {
                        substr += str.substring(positions.value.get(rangePair[1] - j - 1) +  matchStrings.value.get(rangePair[1] - j - 1).length(), positions.value.get(rangePair[1] - j));
                    }
                }
                // Positions index the text as first scanned, so this splice relies on each
                // rewritten group keeping its length.
                str = str.substring(0, positions.value.get(rangePair[0])) + substr + str.substring(positions.value.get(rangePair[1]) +  matchStrings.value.get(rangePair[1]).length());
            }
        }
        else
        {
            for (int i = 0; i < matchStrings.value.size(); i++) {
                String tmpStr = matchStrings.value.get(i);
                tmpStr.replaceFirst("[\\.,]", culture.getNumberFormat().getDecimalSymbol());

                for (int j = 0; j < 10; j++) {
                    tmpStr = tmpStr.replaceAll(new Integer(j).toString(), culture.getNumberFormat().getLocalDigits()[j]);
                }

                str = str.substring(0, positions.value.get(i)) + tmpStr + str.substring(positions.value.get(i) +  matchStrings.value.get(i).length());
            }
        }
		return str;
	}

	private void drawTextLine(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat) {
		layoutLines(adjustSymbolFont(font.getFontName(), text), font, brush, x, y, width, height, strFormat, false);
	}

	private SizeF adjustBounds(FontDescriptor font, SizeF size, StringFormat format) {
		final float UNLIMITED = 999999.0f;
		final float FONT_SCALE = -0.1f;

		float w = (format != null && format.isDirectionVertical() ? size.getHeight() : size.getWidth());
		float h = (format != null && format.isDirectionVertical() ? size.getWidth() : size.getHeight());

		float adjustedWidth = w;
		float adjustedHeight = h;

		FontMetrics fontMetrics = getGraphics2().getFontMetrics(font.getFont());
		// Widening applies only to finite widths below the 999999 sentinel under generic
		// typographic formats. With no clip the width becomes infinite. Otherwise, since the scale
		// is negative, the width grows by a tenth of the max advance: a max advance of 20 adds 2.
		if (!(w >= Integer.MAX_VALUE) && !(w >= Float.POSITIVE_INFINITY) && !(w >= UNLIMITED) && format != null && format.isGenericTypographic()) {
			if (format.isNoClip()) {
				adjustedWidth = Float.POSITIVE_INFINITY;
			} else if (fontMetrics.getFont().isItalic()) {
				adjustedWidth -= (FONT_SCALE) * (fontMetrics.getMaxAdvance());
			} else {
				adjustedWidth -= (FONT_SCALE)*(fontMetrics.getMaxAdvance());
			}
		}

		if (!(h >= Integer.MAX_VALUE) && !(h >= Float.POSITIVE_INFINITY) && !(h >= UNLIMITED) && (format != null) && !format.isGenericTypographic()) {
		}

		return (format != null && format.isDirectionVertical()) ? new SizeF(adjustedHeight, adjustedWidth) : new SizeF(adjustedWidth, adjustedHeight);
	}

	private List<TextLine> layoutLines(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat, boolean dryRun) {
		if (brush == null)
			throw new ArgumentNullException2("brush");

		if (font == null)
			throw new ArgumentNullException2("font");

        Ref<FontDescriptor> modFont = new Ref<FontDescriptor>(font);
        if (strFormat != null) {
            // Apply local digits if needed.
            text = applyLocalDigits(text, strFormat, modFont);
        }
        FontDescriptor targetFont = modFont.value;

        if (strFormat != null && (hasTabStops(text, strFormat) || strFormat.isDirectionRightToLeft())) {
			// This sets the flag on the caller's format, before the clone below, so the change
			// persists after this call.
			if (strFormat != null && strFormat.isGenericTypographic() && strFormat.isNoWrap())
				strFormat.setHotkeyPrefix(strFormat.getHotkeyPrefix() | 0x4000);

			int offset = 0;
            List<TextLine> segments = new ArrayList<TextLine>();

			RectangleF bounds = new RectangleF(x, y, width, height);
            StringFormat format = (StringFormat)strFormat.deepClone();
            // Vertical text swaps the box dimensions. Unless the format is right-to-left, line
            // alignment 0 and 2 are also exchanged.
            if (strFormat.isDirectionVertical()) {
				bounds = new RectangleF(x, y, height, width);
				if (!format.isDirectionRightToLeft()) {
					if (format.getLineAlignment() == 0)
						format.setLineAlignment(2);
					else if (format.getLineAlignment() == 2)
						format.setLineAlignment(0);
				}
			}

			// layoutSegment returns the next offset and a negative value once the whole text is
			// laid out.
			do {
                offset = layoutSegment(text, segments, offset, targetFont, bounds, format);
			} while (offset >= 0);

            renderAlignedLines(segments, bounds, targetFont, brush, format, dryRun);

            return segments;
		} else {
			// Bounds are widened only for text without tabs. The tab-free path returns null
			// instead of the laid-out lines.
			if (!StringHelper.contains(text, "\t")) {
				SizeF size = adjustBounds(targetFont, new SizeF(width, height), strFormat);
				width = size.getWidth();
				height = size.getHeight();
			}

			drawLines(text, targetFont, brush, x, y, width, height, strFormat);

            return null;
		}
	}

	private void drawLines(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat) {
		drawText(text, font, brush, x, y, width, height, strFormat, false);
	}

	private PointF drawTextBox(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat, boolean dryRun) {
		return renderText(text, font, brush, x, y, width, height, strFormat, dryRun, true);
	}

	private PointF drawText(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat, boolean dryRun) {
		return renderText(text, font, brush, x, y, width, height, strFormat, dryRun, false);
	}

	private PointF renderText(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat, boolean dryRun, boolean lineWrap) {
		if (brush == null)
			throw new ArgumentNullException2("brush");

		if (font == null)
			throw new ArgumentNullException2("font");

        // A zero width means unbounded, which also turns off clipping below.
        if (width == 0)
            width = Float.POSITIVE_INFINITY;

        if (strFormat != null && strFormat.getLineAlignment() != 0) {
            SizeF size = measureLineAt(text, font, strFormat, width, height, null).toSize();
            float measuredHeight = 0;
            float measuredWidth = width;

            measuredHeight = height;
			if (FloatUtil.isInfinite(width)) {
				measuredHeight = measuredWidth = 0;
			}

			// Alignment 1 centres, so it shifts by half the spare space; any other non-zero
			// alignment shifts by all of it. For a 100-high box and 40-high text, the centre
			// offset is 30. With unbounded width the box counts as zero size, so the delta is
			// minus the measured size.
			float delta = (strFormat.isDirectionVertical() ? measuredWidth - size.getWidth() : measuredHeight - size.getHeight());
			float offset = strFormat.getLineAlignment() == 1 ? delta / 2.0f : delta;

			if (strFormat.isDirectionVertical()) {
				if (!strFormat.isDirectionRightToLeft() || strFormat.getLineAlignment() != 2) {
					x += offset;
				}

				if (!FloatUtil.isInfinite(width)) {
					width -= delta;
				}
			} else {
				y += offset;
				if (!FloatUtil.isInfinite(width)) {
					height -= delta;
				}
			}
		}

		if (dryRun) {
			return (new PointF(x, y));
		}

        // Paint, transform and clip are each restored in a finally block, in reverse order of
        // change, so a failure while drawing leaves the Java2D state as it was.
        Paint savedPaint = getGraphics2().getPaint();
        getGraphics2().setPaint(brush);
        try {
            AffineTransform transform = getGraphics2().getTransform();
            try {
                getGraphics2().setTransform(getScaledTransform());
                boolean noClip = (FloatUtil.isInfinite(width) || (strFormat != null && strFormat.isNoClip()));
                Shape savedClip = null;
                // The clip is saved only under this condition, and the finally block restores it
                // under the same one.
                if (!noClip && width != 0 && height != 0) {
                    savedClip = getGraphics2().getClip();

                    getGraphics2().clip(new Rectangle2D.Float(x, y, width, height));
                }

                try {
                    int code = font.getUnitCode();

                    FontDescriptor fdalt = FontDescriptor.scaleFontForGraphics(this, font);

                    LineWrapper lineWrapper = new LineWrapper(this, text, fdalt, code, getGraphics2().getFontRenderContext(),
                            strFormat, width, height, lineWrap, 1);

                    getGraphics2().transform(lineWrapper.getTransform());

                    for (LineLayout layout = lineWrapper.nextLine(); layout != null; layout = lineWrapper.nextLine()) {
                        AffineTransform savedTrans = getGraphics2().getTransform();
                        Matrix savedMatrix = new Matrix();
                        savedMatrix.setAffine(Matrix.fromAffine(savedTrans));

                        float  shearX = 0;
                        // Synthesize italics by shearing when the font has no italic angle of its own.
                        if (fdalt.isItalic2() && fdalt.getFont().getItalicAngle() == 0) {
                            savedMatrix.getAffine().concatenate(AffineTransform.getShearInstance(-0.17, 0.0));
                            getGraphics2().setTransform(savedMatrix.getAffine());

                            GraphicsPath gp = new GraphicsPath();
                            SizeF size = measureStringInPath(text, fdalt, new PointF(x, y), strFormat).toSize();
                            gp.addRectFloats(x, y, size.getWidth(), size.getHeight());
                            gp.transform(Matrix.fromAffine(AffineTransform.getShearInstance(-0.17, 0.0)));

                            FontMetrics fontMetrics = getGraphics2().getFontMetrics(fdalt.getFont());
                            shearX = x - (gp.getPoints()[0].getX() + (gp.getLastPoint().getX() - gp.getPoints()[0].getX()) * fontMetrics.getAscent() / fontMetrics.getHeight());
                        }
                        layout.draw(getGraphics2(), x + shearX, y);
                        getGraphics2().setTransform(savedTrans);
                    }
                } finally {
                    if (!noClip && width != 0 && height != 0) {
                        getGraphics2().setClip(savedClip);
                    }
                }
            } finally {
                getGraphics2().setTransform(transform);
            }
		} finally {
			getGraphics2().setPaint(savedPaint);
		}

		return new PointF(x, y);
	}

	/**
	 * States form a singly linked stack through setSaved, with paintSource as the top.
	 */
	private void pushState(GraphicsState state) {
		state.setSaved(paintSource);
		paintSource = state;
	}

	private GraphicsState popState() {
		GraphicsState state = paintSource;
		paintSource = paintSource.getSaved();
		return state;
	}

	/**
	 * Expects a non-empty stack, since the top is read before any null check.
	 */
	private boolean containsState(GraphicsState state) {
		GraphicsState scan = paintSource;
		do {
			if (scan == state)
				return true;

			scan = scan.getSaved();
		} while (scan != null);

		return false;
	}

	public void setContainer(Container2 container) {
		if (container == null)
			throw new ArgumentNullException2("Value of 'container' cannot be null");

		restoreState(container.getState());
	}

	public Container2 newContainer() {
		return new Container2(createState(Matrix.IDENTITY, true));
	}

    /**
	 * Creates a container that maps the content rect onto the window rect's location, scaled to the given unit.
	 */
	public Container2 createCurveContainer(IntRect contentRect, IntRect windowRect, int unit) {
		Matrix matrix = new Matrix(windowRect.getLocation(), new IntPoint[] { new IntPoint(contentRect.getX(), contentRect.getY()), new IntPoint(contentRect.getX() + contentRect.getWidth(), contentRect.getY()), new IntPoint(contentRect.getX(), contentRect.getY() + contentRect.getHeight() )});
		// The three points are the content rect's top-left, top-right and bottom-left corners,
		// mapped onto the window rect's location. The scale is the ratio of pixels per unit for
		// the current width scale and for the requested unit. For example, at 96 dpi, index 3 over
		// index 4 gives 1.333 / 96 = 1/72.
		float scale = (float) (GraphicsRenderer.unitScales[getWidthScale()] / GraphicsRenderer.unitScales[unit]);
		matrix.scale(scale, scale);
		return new Container2(createState(matrix, true));
	}

	/**
	 * Creates a container that maps the content rect onto the window rect's location, scaled to the given unit.
	 */
	public Container2 createRectContainer(RectangleF contentRect, RectangleF windowRect, int unit) {
		Matrix matrix = new Matrix(windowRect.getLocation(), new PointF[] { new PointF(contentRect.getX(), contentRect.getY()), new PointF(contentRect.getX() + contentRect.getWidth(), contentRect.getY()), new PointF(contentRect.getX(), contentRect.getY() + contentRect.getHeight())});
		// Same mapping as for curve containers: content corners go onto the window location, then
		// the unit ratio is applied as a uniform scale.
		float scale = (float) (GraphicsRenderer.unitScales[getWidthScale()] / GraphicsRenderer.unitScales[unit]);
		matrix.scale(scale, scale);
		return new Container2(createState(matrix, true));
	}

	private GraphicsState createState(Matrix matrix, boolean clip) {
		GraphicsState state = new GraphicsState(this, matrix, clip);
		pushState(state);

		return state;
	}

	public GraphicsState createDefaultState() {
		return createState(Matrix.IDENTITY, false);
	}

	/**
	 * Pops every state above the given one and that state itself, then applies it. A state not on
	 * the stack is ignored.
	 */
	public void restoreState(GraphicsState state) {
		if (containsState(state)) {
			GraphicsState pop = null;
			do {
				pop = popState();
			} while (pop != state);

			state.applyTo(this);
		}
	}

	/**
	 * Always throws, whatever the input.
	 */
	public void unsupported(byte[] array) {
		throw new NotInitializedException();
	}

	/**
	 * The area is cloned before transforming so the caller's area stays unchanged. It is
	 * subtracted from the clip region, which excludes it, and the Java2D clip is then narrowed to
	 * the updated region.
	 */
	private void clipArea(Area area) {
        AffineTransform transform = getScaledTransform();
		if (!transform.isIdentity()) {
			area = (Area) area.clone();
			area.transform(transform);
		}

		this.clipRegion.getArea().subtract(area);
		refreshClip();
		getGraphics2().clip(this.clipRegion);
	}

	public void clipToCurve(IntRect rect) {
		clipArea(new Area(rect.toShape()));
	}

	public void clipToRegion(Region region) {
		if (region == null)
			throw new ArgumentNullException2("region");

		clipArea(region.getArea());
	}

	public void fillPolygon(Brush3 brush, PointF[] points) {
		fillPolygonAt(brush, points, 0);
	}

	public void fillPath(Brush3 brush, IntPoint[] points) {
		fillPathAt(brush, points, 0);
	}

	public void fillPolygonAt(Brush3 brush, PointF[] points, int fillMode) {
		drawPathsWithStyle(brush, points, fillMode, 0.5f);
	}

	public void fillPathAt(Brush3 brush, IntPoint[] points, int mode) {
		drawSegments(brush, points, mode, 0.5f);
	}

}
