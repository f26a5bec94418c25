/*
 * Contract through which path steps and PathBuilder render: it measures formula-driven lengths and
 * points, holds the current pen offset, sets up sizing, and supplies the pen and brush for a
 * finished path.
 */
package com.aspose.slides.internal.geometry.internal.geometry;

import com.aspose.slides.internal.geometry.PathCommand;
import com.aspose.slides.internal.geometry.internal.evaluation.EvaluationContext;
import com.aspose.slides.internal.geometry.internal.shared.internal.LineEnd;
import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.drawing.core.Pen;
import com.aspose.slides.drawing.render.PointF;

public interface RenderTarget
{
	PointF measurePoint(LinkAnnotation pt);
	double measureLength(ChartContext ctx, boolean vertical);

	/**
	 * PathBuilder calls this before any step is rendered.
	 */
	void configureSize(double pathWidth, double pathHeight);
	PointF getOffset();
	void applyOffset(PointF offset);

	EvaluationContext getPathStep();

	Pen createGraphics();
	Brush drawWith(LineEnd style, PathCommand command);

	double getBaseWidthValue();
	double getBaseHeightValue();

	boolean isClosedFlag();
	void setClosedFlag(boolean value);

}
