/*
 * Implements RenderTarget by scaling formula values into output coordinates and tracking the pen
 * position shared by all step renderers. configureSize must run before any measuring. It fixes the
 * scaled size, derives the ratios of base size to scaled size, and resets the offset to the
 * origin. Renderers read getOffset and advance it with applyOffset. createGraphics and drawWith
 * obtain a pen and a brush from the style options and the layout context.
 */
package com.aspose.slides.internal.geometry.internal.geometry;

import com.aspose.slides.internal.geometry.PathCommand;
import com.aspose.slides.internal.geometry.internal.evaluation.EvaluationContext;
import com.aspose.slides.internal.geometry.internal.layout.LayoutContext;
import com.aspose.slides.internal.geometry.internal.layout.OutlineBuilder;
import com.aspose.slides.internal.geometry.internal.shared.internal.LineEnd;
import com.aspose.slides.internal.geometry.internal.styling.StyleOptions;
import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.drawing.core.Pen;
import com.aspose.slides.system.internal.ArgumentOutOfRangeException;
import com.aspose.slides.system.internal.MathUtil;
import com.aspose.slides.drawing.render.PointF;

public class RenderContext2 implements RenderTarget
{
	public RenderContext2(double maxHeight, double maxWidth, StyleOptions styleOptions, OutlineBuilder pathBuilder, LayoutContext pathSource, EvaluationContext step)
	{
		ctxBaseHeight = maxHeight;
		ctxBaseWidth = maxWidth;
		_styleOptions = styleOptions;
		_pathBuilder = pathBuilder;
		_pathSource = pathSource;
		_pathStep = step;
	}

	public void configureSize(double pathWidth, double pathHeight)
	{
		// Passing −1 for both arguments makes the scaled size equal the base values, so both
		// ratios become 1.
		ctxHeight = pathWidth == -1 ? getBaseWidthValue() : pathWidth;
		ctxWidth = pathHeight == -1 ? getBaseHeightValue() : pathHeight;

		// Sizes that are zero or negative, other than the −1 default, throw before any ratio is
		// computed, so the divisions never see zero.
		if (getScaledWidth() <= 0)
		{
			throw new ArgumentOutOfRangeException("pathWidth");
		}

		if (getScaledHeight() <= 0)
		{
			throw new ArgumentOutOfRangeException("pathHeight");
		}

		// Example: a base width value of 200 and a scaled width of 100 give _xRatio = 2.
		_xRatio = getBaseWidthValue() / getScaledWidth();
		_yRatio = getBaseHeightValue() / getScaledHeight();
		applyOffset(PointF.EMPTY.copy());
	}

	public PointF measurePoint(LinkAnnotation pt)
	{
		// The x context passes true and so is scaled by _xRatio; the y context is scaled by
		// _yRatio.
		return new PointF((float)measureLength(pt.getXContext(), true), (float)measureLength(pt.getYContext(), false));
	}

	public double measureLength(ChartContext ctx, boolean vertical)
	{
		// Example: an evaluated value of 12.4 with a ratio of 2 gives 24.8 before MathUtil.round
		// is applied.
		return MathUtil.round(ctx.evaluate(getPathStep()) * (vertical ? _xRatio : _yRatio));
	}

	public Pen createGraphics()
	{
		Pen p = _styleOptions.createPen(getPathBuilder());

		if (isClosedFlag())
		{
			// Alignment value 2 is set only while the closed flag is on.
			p.setAlignment(2);
		}

		return p;
	}

	public Brush drawWith(LineEnd style, PathCommand command)
	{
		// The line end and path are swapped in only for this call.
		LineEnd originalStyle = getPathBuilder().getLineEnd();
		PathCommand originalPath = getPathBuilder().getPathCommand();

		try
		{
			getPathBuilder().setLineEnd(style);
			getPathBuilder().setPathCommand(command);

			// The outline builder reads the layout context while it temporarily carries the
			// requested style and path.
			return _pathBuilder.build(getPathBuilder());
		}
		finally
		{
			// Restoring in finally leaves the shared layout context unchanged even when build
			// throws.
			getPathBuilder().setLineEnd(originalStyle);
			getPathBuilder().setPathCommand(originalPath);
		}
	}

	/**
	 * This is the current pen position. getOffset returns this same object, and the shown
	 * renderers call copy() on it before storing it in a segment.
	 */
	private PointF transform = PointF.EMPTY.copy();
	private double ctxBaseHeight;
	private double ctxBaseWidth;
	private double ctxHeight;
	private double ctxWidth;
	private double _xRatio;
	private double _yRatio;

	public double getBaseWidthValue()
	{
		return ctxBaseHeight;
	}

	public double getBaseHeightValue()
	{
		return ctxBaseWidth;
	}

	public double getScaledWidth()
	{
		return ctxHeight;
	}

	public double getScaledHeight()
	{
		return ctxWidth;
	}

	public PointF getOffset()
	{
		return transform;
	}

	public void applyOffset(PointF offset)
	{
		offset.copyTo(transform);
	}

	private StyleOptions _styleOptions;

	private OutlineBuilder _pathBuilder;
	private LayoutContext _pathSource;

	public EvaluationContext getPathStep()
	{
		return _pathStep;
	}

	private EvaluationContext _pathStep;

	public LayoutContext getPathBuilder()
	{
		return _pathSource;
	}

	private boolean _closedFlag;
	public boolean isClosedFlag()
	{
		return _closedFlag;
	}
	public void setClosedFlag(boolean value)
	{
		_closedFlag = value;
	}
}
