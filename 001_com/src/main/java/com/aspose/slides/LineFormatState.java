/*
 * Resolves the effective stroke settings of a line and turns them into drawing pens. Each
 * attribute sits in a field where -1 means unset. Getters fall back first to the wrapped
 * LineFormat and then to a fixed default, while setters and collectFormat overwrite the field. A
 * state is built around one LineFormat, around a single colour, or by folding a list of
 * LineFormatSource entries in order; applyFormat and applyFormats layer further sources onto a
 * deep clone, so the receiver is left unchanged. createStroke and createPath read the resolved
 * values, scale the width by referenceSize over 72, and pick compound, dash and arrowhead
 * settings; createPath also attaches the arrowhead geometry.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.base.render.RenderPen;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.LineEnds;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.graphics.core.Pen;
import com.aspose.slides.drawing.core.SolidBrush;
import com.aspose.slides.internal.ms.system.java.lang.core.util.BitMath;
import com.aspose.slides.internal.ms.system.java.lang.core.util.ByteCache;
import com.aspose.slides.internal.ms.system.java.lang.core.util.ExceptionHelper;
import com.aspose.slides.internal.ms.system.java.lang.core.util.ExceptionInfo;

final class LineFormatState implements DeepCloneable, Cloneable {
	/**
	 * Arrow outlines are drawn in a 10-unit box with the tip at the origin and the base along y =
	 * -10. buildArrowheadGeometry then scales each axis by ratio/10.
	 */
	static PointF[] triangleArrowPoints = {new PointF(0, 0), new PointF(-5, -10), new PointF(5, -10),
			new PointF(0, 0)};
	/**
	 * Uses the same box as the triangle, with the back edge pulled in to a notch at (0, -6).
	 */
	static PointF[] stealthArrowPoints = {new PointF(0, -6), new PointF(5, -10), new PointF(0, 0), new PointF(-5, -10),
			new PointF(0, -6)};
	/**
	 * Centred on the origin with corners at ±5 on each axis, so before scaling it also spans 10
	 * units.
	 */
	static PointF[] diamondArrowPoints = {new PointF(-5, 0), new PointF(0, -5), new PointF(5, 0), new PointF(0, 5),
			new PointF(-5, 0)};
	/**
	 * Read only by arrow style 5 and indexed there by the arrow length and width codes, so for
	 * that style those codes must lie in 0..2.
	 */
	private static float[] arrowLengthScales = new float[]{1.25f, 1.75f, 2.5f};
	private static float[] arrowWidthScales = new float[]{2.0f, 3.0f, 4.5f};
	/**
	 * Scale passed by createStroke and createPath. Pen width is getLineWidth() * referenceSize /
	 * 72, so the default 576 draws a width of 1 as 8 units. The multi-source constructor resets it
	 * to 72, which gives a 1:1 width.
	 */
	float referenceSize = 576;
	/**
	 * Fallback for every getter whose field is still -1. It may be null, in which case the getters
	 * return their built-in defaults.
	 */
	private LineFormat sourceFormat;
	private double lineWidth;
	private short style;
	private short visible;
	/**
	 * Used instead of the source colour whenever useFillFormat is true, both for the pen brush and
	 * for visibility.
	 */
	FillRenderer fillFormat;
	boolean useFillFormat;
	/**
	 * When true, swaps the thin and thick sides of compound styles 2 and 3 as the pen is built.
	 */
	boolean reversed = false;
	private short dashStyle;
	private short beginArrowStyle;
	private short endArrowStyle;
	private short beginArrowLength;
	private short endArrowLength;
	private short beginArrowWidth;
	private short endArrowWidth;
	/**
	 * Dash lengths read only when the dash style is 11; collectFormat takes them from the
	 * LineFormatEx dash array.
	 */
	private float[] customDashes;
	private byte joinStyle;

	private byte capStyle;
	static final ObjectTable dashTable;

	static {
		// Pairs of byte keys and int values read through lookup; here each listed key maps to the
		// same number.
		dashTable = new ObjectTable((Object[]) new Object[]{ByteCache.of((byte) 0), BitMath.of(0),
				ByteCache.of((byte) 5), BitMath.of(5), ByteCache.of((byte) 1), BitMath.of(1), ByteCache.of((byte) 2),
				BitMath.of(2), ByteCache.of((byte) 4), BitMath.of(4), ByteCache.of((byte) 3), BitMath.of(3)});
	}

	static final ObjectTable joinTable;

	static {
		// Identity pairs, laid out like dashTable.
		joinTable = new ObjectTable((Object[]) new Object[]{ByteCache.of((byte) 0), BitMath.of(0),
				ByteCache.of((byte) 1), BitMath.of(1), ByteCache.of((byte) 2), BitMath.of(2)});
	}

	static final ObjectTable capTable;

	static {
		capTable = new ObjectTable((Object[]) new Object[]{ByteCache.of((byte) 0), BitMath.of(0),
				ByteCache.of((byte) 1), BitMath.of(1), ByteCache.of((byte) 2), BitMath.of(2)});
	}

	static final ObjectTable arrowStyleTable;

	static {
		arrowStyleTable = new ObjectTable((Object[]) new Object[]{ByteCache.of((byte) 0), BitMath.of(0),
				ByteCache.of((byte) 4), BitMath.of(4), ByteCache.of((byte) 3), BitMath.of(3), ByteCache.of((byte) 2),
				BitMath.of(2), ByteCache.of((byte) 1), BitMath.of(1)});
	}

	static final ObjectTable arrowWidthTable;

	static {
		// Unlike the other tables, this one permutes its keys: 1 gives 1, 2 gives 0 and 0 gives 2.
		// Both pen builders look up the join style in it.
		arrowWidthTable = new ObjectTable((Object[]) new Object[]{ByteCache.of((byte) 1), BitMath.of(1),
				ByteCache.of((byte) 2), BitMath.of(0), ByteCache.of((byte) 0), BitMath.of(2)});
	}

	/**
	 * Leaves every attribute unset, so all getters read through to lineFormat.
	 */
	public LineFormatState(LineFormat lineFormat) {
		initFromFormat(lineFormat);
	}

	/**
	 * Copies each field one by one. fillFormat and customDashes are copied as references, so the
	 * new state shares them with other; use deepClone when the fill must be independent.
	 */
	public LineFormatState(com.aspose.slides.LineFormatState other) {
		this.referenceSize = other.referenceSize;
		this.sourceFormat = other.sourceFormat;
		this.lineWidth = other.lineWidth;
		this.style = other.style;
		this.visible = other.visible;
		this.joinStyle = other.joinStyle;
		this.capStyle = other.capStyle;
		this.fillFormat = other.fillFormat;
		this.useFillFormat = other.useFillFormat;
		this.reversed = other.reversed;
		this.dashStyle = other.dashStyle;
		this.beginArrowStyle = other.beginArrowStyle;
		this.endArrowStyle = other.endArrowStyle;
		this.beginArrowLength = other.beginArrowLength;
		this.endArrowLength = other.endArrowLength;
		this.beginArrowWidth = other.beginArrowWidth;
		this.endArrowWidth = other.endArrowWidth;
		this.customDashes = other.customDashes;
	}

	/**
	 * Builds a state that needs no source format: a solid fill of the given colour and width, a
	 * single line, no dashes or arrows, and cap code 2, so isRoundCap returns false.
	 */
	public LineFormatState(Color2 fillColor, float fillWidth) {
		initFromFormat(null);
		this.lineWidth = fillWidth;
		this.useFillFormat = true;
		this.fillFormat = new FillRenderer(fillColor.toFill());
		this.style = 0;
		this.visible = 1;
		this.dashStyle = 0;
		this.endArrowStyle = 0;
		this.beginArrowStyle = 0;
		this.capStyle = 2;
		this.joinStyle = 0;
	}

	public LineFormatState(RenderContext2 renderer, LineFormatSource[] styles) {
		initFromFormats(renderer, styles);
	}

	private void initFromFormat(final LineFormat base) {
		this.sourceFormat = base;
		// A -1 in any of these fields means unset, and the getters then consult base.
		this.lineWidth = -1;
		this.style = -1;
		this.visible = -1;
		this.capStyle = -1;
		this.joinStyle = -1;
		this.useFillFormat = false;
		this.endArrowStyle = -1;
		this.beginArrowStyle = -1;
		this.endArrowWidth = -1;
		this.beginArrowWidth = -1;
		this.endArrowLength = -1;
		this.beginArrowLength = -1;
		this.dashStyle = -1;
	}

	private void initFromFormats(final RenderContext2 renderer, final LineFormatSource[] styles) {
		this.lineWidth = -1;
		this.style = -1;
		this.capStyle = -1;
		this.joinStyle = -1;
		this.visible = -1;
		this.useFillFormat = true;
		// Starts from an empty fill; applyParam merges each entry's fill settings into it.
		this.fillFormat = new FillRenderer(renderer, new FillFormat2[]{});
		this.endArrowStyle = -1;
		this.beginArrowStyle = -1;
		this.endArrowWidth = -1;
		this.beginArrowWidth = -1;
		this.endArrowLength = -1;
		this.beginArrowLength = -1;
		this.dashStyle = -1;
		this.referenceSize = 72;
		// pColor carries a colour picked up from a LineFormatRef forward into later entries. The
		// one-element array lets collectFormat replace it.
		ColorHsl pColor = null;
		// Entries are folded in order. A later entry overrides any field an earlier one set, and
		// fields it leaves at -1 keep the earlier value.
		for (final LineFormatSource style : styles) {
			ColorHsl[] pColorRef = new ColorHsl[] {pColor};
			collectFormat(renderer, pColorRef, style);
			pColor = pColorRef[0];
		}
	}

	/**
	 * Works on a deep clone, so the receiver is unchanged; null or empty input returns an
	 * unmodified copy. The HSL slot is threaded through all entries as in initFromFormats, but it
	 * starts as an all-zero colour instead of null.
	 */
	LineFormatState applyFormats(RenderContext2 renderContext2, LineFormatSource[] lineFormats) {
		LineFormatState state = (LineFormatState) deepClone();

		if (lineFormats == null || lineFormats.length == 0) return state;

		ColorHsl dummyHsl = new ColorHsl(0f, 0f, 0f);

		for (int i = 0; i < lineFormats.length; ++i) {
			ColorHsl[] hslRef = new ColorHsl[] {dummyHsl};
			state.collectFormat(renderContext2, hslRef, lineFormats[i]);
			dummyHsl = hslRef[0];
		}

		return state;
	}

	/**
	 * Same as applyFormats for a single source; a null source yields a plain deep clone.
	 */
	LineFormatState applyFormat(final RenderContext2 renderContext2, final LineFormatSource f) {
		LineFormatState state = (LineFormatState) deepClone();

		if (f != null) {
			ColorHsl dummyHsl = new ColorHsl(0f, 0f, 0f);
			ColorHsl[] hslRef = new ColorHsl[] {dummyHsl};
			state.collectFormat(renderContext2, hslRef, f);
			dummyHsl = hslRef[0];
		}

		return state;
	}

	/**
	 * Merges one source into this state. For a LineFormatEx, each attribute other than -1
	 * overwrites its field; most are mapped through EnumMappers first, while cap and join are
	 * copied as they are. A LineFormatRef stores its colour in phColor[0] when non-null and then
	 * recurses into its inner source, so nested references unwrap until they reach a LineFormatEx
	 * or null. Any other source type changes nothing.
	 */
	private void collectFormat(final RenderContext2 renderer, final ColorHsl[] phColor, LineFormatSource style) {
		if (style == null)
			return;
		if (style instanceof LineFormatEx) {
			LineFormatEx ex = (LineFormatEx) style;
			if (ex.getStyle() != -1)
				this.style = BitMath
						.of((Integer) EnumMappers.lineStyleMap
								.lookup(ByteCache.of(ex.getStyle())))
						.shortValue();
			if (ex.getBeginArrowheadStyle() != -1)
				this.beginArrowStyle = BitMath
						.of((Integer) EnumMappers.arrowStyleMap
								.lookup(ByteCache.of(ex.getBeginArrowheadStyle())))
						.shortValue();
			if (ex.getEndArrowheadStyle() != -1)
				this.endArrowStyle = BitMath
						.of((Integer) EnumMappers.arrowStyleMap
								.lookup(ByteCache.of(ex.getEndArrowheadStyle())))
						.shortValue();
			if (ex.getBeginArrowheadLength() != -1)
				this.beginArrowLength = BitMath
						.of((Integer) EnumMappers.arrowLengthMap
								.lookup(ByteCache.of(ex.getBeginArrowheadLength())))
						.shortValue();
			if (ex.getEndArrowheadLength() != -1)
				this.endArrowLength = BitMath
						.of((Integer) EnumMappers.arrowLengthMap
								.lookup(ByteCache.of(ex.getEndArrowheadLength())))
						.shortValue();
			if (ex.getBeginArrowheadWidth() != -1)
				this.beginArrowWidth = BitMath
						.of((Integer) EnumMappers.arrowWidthMap
								.lookup(ByteCache.of(ex.getBeginArrowheadWidth())))
						.shortValue();
			if (ex.getEndArrowheadWidth() != -1)
				this.endArrowWidth = BitMath
						.of((Integer) EnumMappers.arrowWidthMap
								.lookup(ByteCache.of(ex.getEndArrowheadWidth())))
						.shortValue();
			if (ex.getCapStyle() != -1)
				this.capStyle = ex.getCapStyle();
			if (ex.getJoinStyle() != -1)
				this.joinStyle = ex.getJoinStyle();
			if (ex.getDashStyle() != -1) {
				setDashStyle(ex.getDashStyle());
				// Style 11 is the custom dash and the only case in which the dash array is read.
				if (ex.getDashStyle() == 11) {
					this.customDashes = ex.getDashArray();
				}
			}

			// The fill is merged for every LineFormatEx using the colour currently in phColor, so
			// a surrounding LineFormatRef colour reaches the fill of its inner format.
			this.fillFormat.applyParam(renderer, phColor, ex.getFillFormat());
			// A zero width counts as unset, so it never overrides a width taken from an earlier
			// source.
			if (!DoubleUtil.isZero(ex.getWidth()))
				this.lineWidth = ex.getWidth();
		} else if (style instanceof LineFormatRef) {
			LineFormatRef tmp = (LineFormatRef) style;
			if (tmp.color != null) {
				phColor[0] = tmp.color;
			}
			collectFormat(renderer, phColor, tmp.inner);
		}
	}

	public LineFormat getLineFormat() {
		return sourceFormat;
	}

	public void setLineFormat(LineFormat value) {
		sourceFormat = value;
	}

	/**
	 * Falls back to the source width, then to 1. For example, a state folded from sources that
	 * never set a width has no source format and reports 1.
	 */
	public double getLineWidth() {
		if (lineWidth < 0) {
			if (sourceFormat != null) return sourceFormat.getWidth();

			return 1;
		}

		return lineWidth;
	}

	public void setLineWidth(double value) {
		lineWidth = value;
	}

	public int getStyle() {
		if (style < 0) {
			if (sourceFormat != null) return sourceFormat.getStyle();

			return 0;
		}

		return style;
	}

	public void setStyle(int value) {
		style = (short) value;
	}

	/**
	 * Translates the internal dash code back through dashStyleMap; setDashStyleIndex does the
	 * reverse mapping.
	 */
	public int getDashStyleIndex() {
		return (int) EnumMappers.dashStyleMap.lookup(ByteCache.of(getDashStyle()));
	}

	public void setDashStyleIndex(int value) {
		setDashStyle((byte) EnumMappers.dashStyleMap.lookup(BitMath.of(value)));
	}

	/**
	 * The source's dash style is mapped into the internal code. With neither set the result is 0,
	 * which both pen builders send to their default dash case.
	 */
	public byte getDashStyle() {
		if (dashStyle < 0) {
			if (sourceFormat != null)
				return (byte) EnumMappers.dashStyleMap.lookup(BitMath.of(sourceFormat.getDashStyle()));
			return 0;
		}
		return (byte) dashStyle;
	}

	public void setDashStyle(byte value) {
		dashStyle = (short) value;
	}

	/**
	 * Code 0 is a round cap and 2 is used otherwise. An unset value follows the source's round-end
	 * flag, and with no source it is 2.
	 */
	public byte getCapStyle() {
		if (capStyle != -1) {
			return capStyle;
		}
		if (sourceFormat != null) {
			return (byte) (sourceFormat.getRoundEndCap() ? 0 : 2);
		}
		return 2;
	}

	public void setCapStyle(byte value) {
		capStyle = value;
	}

	/**
	 * An unset join is taken from the source through joinStyleMap, else it is 0.
	 */
	public byte getJoinStyle() {
		if (joinStyle != -1) {
			return joinStyle;
		}
		if (sourceFormat != null) {
			return (byte) EnumMappers.joinStyleMap.lookup(BitMath.of(sourceFormat.getJoinStyle()));
		}
		return 0;
	}

	public void setJoinStyle(byte value) {
		joinStyle = value;
	}

	/**
	 * Agrees with getCapStyle: true exactly when the resolved code is 0.
	 */
	public boolean isRoundCap() {
		if (capStyle == -1) {
			if (sourceFormat != null) return sourceFormat.getRoundEndCap();
			return false;
		}

		return (byte) capStyle == 0;
	}

	public void setRoundCap(boolean value) {
		capStyle = (byte) (value ? 0 : 2);
	}

	/**
	 * When a fill is in use, its fill type decides visibility (0 means hidden), ahead of the
	 * source's show-lines flag. With nothing set, lines are shown.
	 */
	public boolean isVisible() {
		if (visible < 0) {
			if (useFillFormat)
				 return fillFormat.getFillType() != 0;
			if (sourceFormat != null)
				return sourceFormat.getShowLines();
			return true;
		}

		return visible != 0;
	}

	public void setVisible(boolean value) {
		visible = (short) (value ? 1 : 0);
	}

	/**
	 * Returns the fill's solid colour when a fill is in use, else the source's render colour, else
	 * Color2.defaultColor().
	 */
	public Color2 getFillColor() {
		if (useFillFormat)
			return fillFormat.getSolidColor();
		if (sourceFormat != null)
			return sourceFormat.getRenderColor();
		return Color2.defaultColor();
	}

	/**
	 * Replaces the fill instead of editing it, so a fill shared with a copy made by the copy
	 * constructor is left as it was.
	 */
	public void setFillColor(Color2 value) {
		fillFormat = new FillRenderer(value.toFill());
		useFillFormat = true;
	}

	/**
	 * The arrow getters accept 0 as a set value; only negative means unset. Defaults are style 0,
	 * which builds no arrowhead, and length and width 1.
	 */
	public int getBeginArrowStyle() {
		if (beginArrowStyle >= 0) return beginArrowStyle;
		if (sourceFormat != null) return sourceFormat.getBeginArrowheadStyle();
		return 0;
	}

	public void setBeginArrowStyle(int value) {
		beginArrowStyle = (short) value;
	}

	public int getEndArrowStyle() {
		if (endArrowStyle >= 0) return endArrowStyle;
		if (sourceFormat != null) return sourceFormat.getEndArrowheadStyle();
		return 0;
	}

	public void setEndArrowStyle(int value) {
		endArrowStyle = (short) value;
	}

	public int getBeginArrowLength() {
		if (beginArrowLength >= 0) return beginArrowLength;
		if (sourceFormat != null) return sourceFormat.getBeginArrowheadLength();
		return 1;
	}

	public void setBeginArrowLength(int value) {
		beginArrowLength = (short) value;
	}

	public int getEndArrowLength() {
		if (endArrowLength >= 0) return endArrowLength;
		if (sourceFormat != null) return sourceFormat.getEndArrowheadLength();
		return 1;
	}

	public void setEndArrowLength(int value) {
		endArrowLength = (short) value;
	}

	public int getBeginArrowWidth() {
		if (beginArrowWidth >= 0) return beginArrowWidth;
		if (sourceFormat != null) return sourceFormat.getBeginArrowheadWidth();
		return 1;
	}

	public void setBeginArrowWidth(int value) {
		beginArrowWidth = (short) value;
	}

	public int getEndArrowWidth() {
		if (endArrowWidth >= 0) return endArrowWidth;
		if (sourceFormat != null) return sourceFormat.getEndArrowheadWidth();
		return 1;
	}

	public void setEndArrowWidth(int value) {
		endArrowWidth = (short) value;
	}

	/**
	 * Builds the pen at the state's own referenceSize.
	 */
	Pen createStroke() {
		return createStrokeScaled(referenceSize);
	}

	/**
	 * Needs sourceFormat when useFillFormat is false, because the brush colour then comes from it.
	 * Example: width 2 at scale 576 gives a pen width of 2 * 576 / 72 = 16.
	 */
	Pen createStrokeScaled(float scale) {
		Brush brT = useFillFormat ? fillFormat.toBrush() : new SolidBrush(
				new DrawingColor(getLineFormat().getRenderColor().getRawValue()));
		Pen res = new Pen(brT, ((float) getLineWidth() * scale) / 72f);
		res.setStartCap(getCapStyle() == 0 ? 2 : 0);
		res.setMiterLimit((Integer) arrowWidthTable.lookup(ByteCache.of(getJoinStyle())));
		res.setDashStyle(5);
		// Compound styles 1 to 4 set a compound pattern as the pen alignment; any other style
		// keeps the single-line setup.
		switch (getStyle()) {
			case 1:
				res.setAlignment(LineFormat.compoundDouble);
				break;
			case 2:
				res.setAlignment(this.reversed ? LineFormat.compoundThickThin : LineFormat.compoundThinThick);
				break;
			case 3:
				res.setAlignment(this.reversed ? LineFormat.compoundThinThick : LineFormat.compoundThickThin);
				break;
			case 4:
				res.setAlignment(LineFormat.compoundTriple);
				break;
		}

		// Dash codes 1 to 6 use fixed on/off patterns and code 11 uses the collected custom array;
		// any other code falls back to getArrowheadType().
		switch (getDashStyle()) {
			case 1:
				res.setDashArray(new float[]{1.0f, 3.0f});
				break;
			case 2:
				res.setDashArray(new float[]{4.0f, 3.0f});
				break;
			case 3:
				res.setDashArray(new float[]{8.0f, 3.0f});
				break;
			case 4:
				res.setDashArray(new float[]{4.0f, 3.0f, 1.0f, 3.0f});
				break;
			case 5:
				res.setDashArray(new float[]{8.0f, 3.0f, 1.0f, 3.0f});
				break;
			case 6:
				res.setDashArray(new float[]{8.0f, 3.0f, 1.0f, 3.0f, 1.0f, 3.0f});
				break;
			case 11: // custom
				res.setDashArray(customDashes);
				break;
			default:
				res.setDashStyle(getArrowheadType());
				break;
		}


		// Only whether each arrowhead exists is used here: code 255 is set when it does and 16
		// when it does not.
		LineEnds beginArrowhead = getBeginArrowhead();
		LineEnds endArrowhead = getEndArrowhead();

		if (beginArrowhead != null) {
			res.setEndCap(255);
		} else {
			res.setEndCap(16);
		}

		if (endArrowhead != null) {
			res.setLineJoin(255);
		} else {
			res.setLineJoin(16);
		}

		return res;
	}

	RenderPen createPath() {
		return createPathScaled(referenceSize);
	}

	/**
	 * Resolves the same values as createStrokeScaled but for a RenderPen: compound patterns go to
	 * setDashArray and dash patterns to setDashPattern. It also needs sourceFormat when no fill is
	 * in use.
	 */
	RenderPen createPathScaled(float scale) {
		Brush3 brT = useFillFormat ? fillFormat.toRenderBrush() : new Brush2(sourceFormat.getRenderColor().toFill());
		RenderPen res = new RenderPen(brT, ((float) getLineWidth() * scale) / 72f);
		res.setDashCap(getCapStyle() == 0 ? 2 : 0);
		res.setLineJoin((Integer) arrowWidthTable.lookup(ByteCache.of(getJoinStyle())));
		res.setDashStyle(5);
		switch (getStyle()) {
			case 1:
				res.setDashArray(LineFormat.compoundDouble);
				break;
			case 2:
				res.setDashArray(this.reversed ? LineFormat.compoundThickThin : LineFormat.compoundThinThick);
				break;
			case 3:
				res.setDashArray(this.reversed ? LineFormat.compoundThinThick : LineFormat.compoundThickThin);
				break;
			case 4:
				res.setDashArray(LineFormat.compoundTriple);
				break;
		}

		switch (getDashStyle()) {
			case 1:
				res.setDashPattern(new float[]{1.0f, 3.0f});
				break;
			case 2:
				res.setDashPattern(new float[]{4.0f, 3.0f});
				break;
			case 3:
				res.setDashPattern(new float[]{8.0f, 3.0f});
				break;
			case 4:
				res.setDashPattern(new float[]{4.0f, 3.0f, 1.0f, 3.0f});
				break;
			case 5:
				res.setDashPattern(new float[]{8.0f, 3.0f, 1.0f, 3.0f});
				break;
			case 6:
				res.setDashPattern(new float[]{8.0f, 3.0f, 1.0f, 3.0f, 1.0f, 3.0f});
				break;
			case 11: // custom
				res.setDashPattern(customDashes);
				break;
			default:
				res.setDashStyle(getArrowheadType());
				break;
		}


		// Each existing arrowhead is attached as a custom cap at its end of the path, alongside
		// cap code 255; a missing one gets code 16.
		LineEnds beginArrowhead = getBeginArrowhead();
		LineEnds endArrowhead = getEndArrowhead();

		if (beginArrowhead != null) {
			res.setStartCap(255);
			res.setCustomStartCap(beginArrowhead);
		} else {
			res.setStartCap(16);
		}

		if (endArrowhead != null) {
			res.setEndCap(255);
			res.setCustomEndCap(endArrowhead);
		} else {
			res.setEndCap(16);
		}

		return res;
	}

	/**
	 * Returns null when the style yields no geometry. Style 5 passes the path as the second
	 * LineEnds argument, with mode 2 and an offset of (2, 2); every other style passes it first,
	 * with mode 3. In both cases the size reported by the geometry step is passed along.
	 */
	static LineEnds buildArrowhead(int arrowStyle, int arrowLength, int arrowWidth) {
		float[] size = new float[]{0};
		GraphicsPath path = buildArrowheadGeometry(arrowStyle, arrowLength, arrowWidth, size);
		float arrowSize = size[0];
		if (path == null) {
			return null;
		}

		final LineEnds ret;
		if (arrowStyle == 5) {
			ret = new LineEnds(null, path, 2, arrowSize);
			ret.setOffset(2, 2);
		} else {
			ret = new LineEnds(path, null, 3, arrowSize);
		}

		return ret;
	}

	/**
	 * Geometry is drawn in the 10-unit box and then scaled by (1 + 2^width)/10 across the line and
	 * (1 + 2^length)/10 along it. Example: a triangle with length 1 and width 1 gives both ratios
	 * as 3, so the head spans x -1.5..1.5 and y -3..0, and arrowSizeOut is 3 * 0.90 = 2.7.
	 */
	static GraphicsPath buildArrowheadGeometry(int arrowStyle, int arrowLength, int arrowWidth, float[] arrowSizeOut) {
		// Reset first, so callers see a size of 0 whenever null is returned for style 0 or an
		// unknown style.
		arrowSizeOut[0] = 0;

		if (arrowStyle == 0) {
			return null;
		}

		// Codes 0, 1 and 2 give ratios 2, 3 and 5.
		final float arrowLengthRatio = 1 + (1 << arrowLength);
		final float arrowWidthRatio = 1 + (1 << arrowWidth);
		float arrowInternalSize = 0.0f;

		final GraphicsPath path = new GraphicsPath(1);

		switch (arrowStyle) {
			case 1:
				path.setFillRule(triangleArrowPoints);
				path.closeSubpath();
				arrowInternalSize = 0.90f;
				break;
			case 2:
				path.setFillRule(stealthArrowPoints);
				path.closeSubpath();
				arrowInternalSize = 0.55f;
				break;
			case 3:
				path.setFillRule(diamondArrowPoints);
				path.closeSubpath();
				arrowInternalSize = 0.30f;
				break;
			case 4:
				path.addEllipse(-5.0f, -5.0f, 10.0f, 10.0f);
				path.closeSubpath();
				arrowInternalSize = 0.30f;
				break;
			// Builds two open strokes that meet at (0, -rr * 10 / lengthRatio) instead of a closed
			// shape.
			case 5:
				float ww = arrowWidthScales[arrowLength];
				float ll = arrowLengthScales[arrowWidth];
				// rr = sqrt(ll² + ww²) / 2 / ll. With both codes 0, ll = 1.25 and ww = 2.0 give rr
				// ≈ 2.358 / 2 / 1.25 ≈ 0.943.
				float rr = (float) (MathUtil2.sqrt(ll * ll + ww * ww) / 2.0 / ll);

				path.addLine(-ll * 10.0f / arrowWidthRatio, (-rr - ww) * 10.0f / arrowLengthRatio, 0,
						-rr * 10.0f / arrowLengthRatio);
				path.addLine(0, -rr * 10.0f / arrowLengthRatio, ll * 10.0f / arrowWidthRatio, (-rr - ww) * 10.0f / arrowLengthRatio);
				arrowInternalSize = rr / arrowLengthRatio;
				break;
			default:
				return null;
		}

		// Style 5 set arrowInternalSize to rr / lengthRatio, so its size comes out equal to rr.
		arrowSizeOut[0] = arrowLengthRatio * arrowInternalSize;

		final Matrix matrix = new Matrix();
		matrix.setScale(arrowWidthRatio / 10f, arrowLengthRatio / 10f);
		path.transform(matrix);

		return path;
	}

	LineEnds getBeginArrowhead() {
		return buildArrowhead(getBeginArrowStyle(), getBeginArrowLength(), getBeginArrowWidth());
	}

	LineEnds getEndArrowhead() {
		return buildArrowhead(getEndArrowStyle(), getEndArrowLength(), getEndArrowWidth());
	}



	/**
	 * Groups dash indices: 1, 6 and 7 give 1; 2 and 5 give 2; 3, 8 and 9 give 3; 4 and 10 give 4;
	 * anything else gives 0. Both pen builders use the result as the dash style when no fixed
	 * pattern applies.
	 */
	int getArrowheadType() {
		switch (getDashStyleIndex()) {
			case 3:
			case 8:
			case 9:
				return 3;
			case 4:
			case 10:
				return 4;
			case 5:
			case 2:
				return 2;
			case 6:
			case 7:
			case 1:
				return 1;
			default:
				return 0;
		}
	}

	/**
	 * clone() copies the fields shallowly, so the fill is replaced with its own deep clone. The
	 * customDashes array stays shared with the original.
	 */
	public Object deepClone() {
		LineFormatState clonedObject = (LineFormatState) cloneChecked();
		clonedObject.fillFormat = (FillRenderer) fillFormat.deepClone();
		return clonedObject;
	}

	/**
	 * Turns the checked CloneNotSupportedException into an IllegalStateException with the same
	 * message, so callers need no checked handling. Because the class implements Cloneable,
	 * Object.clone does not throw it here.
	 */
	protected Object cloneChecked() {
		try {
			return clone();
		} catch (CloneNotSupportedException wrappedException) {
			ExceptionInfo tmp = ExceptionHelper.wrap(wrappedException);
			IllegalStateException exception = new IllegalStateException(tmp.getMessage());
			tmp.attach(exception);
			throw exception;
		}
	}
}
