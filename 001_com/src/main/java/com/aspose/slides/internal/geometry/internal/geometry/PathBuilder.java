/*
 * Collects path steps and turns them into a PathCommand through a RenderTarget. buildSteps first
 * sizes the target from the two angle properties. It then renders every step into a SegmentBatch
 * and flushes that batch into the path at FontFlags steps, and at ConditionalBreakStep steps that
 * have produced segments. createPath wraps this: it adds a pen when the path is closed and a brush
 * whose line-end style depends on the segment type. Segment type 4 suppresses building in build
 * and the brush in createPath.
 */
package com.aspose.slides.internal.geometry.internal.geometry;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.encoding.Diagnostics;
import com.aspose.slides.internal.geometry.PathCommand;
import com.aspose.slides.internal.geometry.SegmentBatch;
import com.aspose.slides.internal.geometry.internal.shared.internal.ArrowEnd;
import com.aspose.slides.internal.geometry.internal.shared.internal.LineEnd;
import com.aspose.slides.internal.geometry.internal.shared.internal.OvalEnd;
import com.aspose.slides.engine.drawing.core.common.FixedPoint;
import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.shared.shared.internal.internal.internal.collections.shared.CollectionIterators;
import com.aspose.slides.system.internal.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ComparerException;

import java.util.Iterator;

public class PathBuilder
{
	public void build(PathCommand path, RenderTarget c)
	{
		// Type 4 leaves the given path untouched.
		if (getSegmentType() == 4)
		{
			return;
		}

		buildSteps(c, path);
	}

	public void addStep(PathStep step)
	{
		if (step == null)
		{
			return;
		}

		_steps.addItem(step);
	}

	public PathCommand createPath(RenderTarget c)
	{
		// A closed type-4 builder still produces a path with steps and a stroke, but buildBounds
		// gives it a null fill.
		if (!isClosed() && getSegmentType() == 4)
		{
			return null;
		}

		PathCommand path;
		try
		{
			path = new PathCommand();
			buildSteps(c, path);

			if (isClosed())
			{
				path.setStroke(c.createGraphics());
			}

			// For types 0–3 the style is an arrow or oval end; type 5 calls drawWith with a null
			// style.
			path.setFill(buildBounds(c, path));
		}
		catch (ComparerException ex)
		{
			Diagnostics.logLine(ex.getMessage());
			return null;
		}

		return path;
	}

	protected void buildSteps(RenderTarget c, PathCommand path)
	{
		// The width argument comes from getEndAngle and the height from getStartAngle; their
		// default of −1 makes the target fall back to its base size.
		c.configureSize(getEndAngle(), getStartAngle());

		SegmentBatch batch = null;
		Iterator iterator = CollectionIterators.toIterator(getSteps());
		while (iterator.hasNext())
		{
			PathStep v = (PathStep)iterator.next();

			// A fresh batch is created lazily after each flush, so flushed batches are never
			// reused.
			if (batch == null)
			{
				batch = new SegmentBatch();
			}

			v.render(c, batch);
			boolean flush = false;

			// Some steps close the current batch of segments.
			if (v instanceof FontFlags)
			{
				flush = true;
			}

			// A break step that meets an empty batch keeps that batch open for the following
			// steps.
			if (v instanceof ConditionalBreakStep && batch.size() > 0)
			{
				flush = true;
			}

			if (flush)
			{
				addSegmentsIfAny(path, batch);
				batch = null;
			}
		}

		// Segments left over after the last flush are still added.
		if (batch != null)
		{
			addSegmentsIfAny(path, batch);
		}
	}

	private LineEnd createStyle()
	{
		LineEnd style;
		// Types 0 and 1 give arrows of size 0.6 and 0.8, and types 2 and 3 give ovals of the same
		// sizes. Types 4 and 5 give no style, and any other value throws.
		switch (getSegmentType())
		{
			case 0:
				style = new ArrowEnd(FixedPoint.fromValue(0.6));
				break;
			case 1:
				style = new ArrowEnd(FixedPoint.fromValue(0.8));
				break;
			case 2:
				style = new OvalEnd(FixedPoint.fromValue(0.6));
				break;
			case 3:
				style = new OvalEnd(FixedPoint.fromValue(0.8));
				break;
			case 4:
				return null;
			case 5:
				return null;
			default:
				throw new ArgumentOutOfRangeException();
		}

		return style;
	}

	private Brush buildBounds(RenderTarget c, PathCommand path)
	{
		if (getSegmentType() == 4)
		{
			return null;
		}

		return c.drawWith(createStyle(), path);
	}

	private static void addSegmentsIfAny(PathCommand path, SegmentBatch batch)
	{
		if (batch.size() > 0)
		{
			path.addSegments(batch);
		}
	}

	/**
	 * −1 means "not set" and selects the target's base size in configureSize.
	 */
	private double _startAngle = -1;
	public double getEndAngle()
	{
		return _startAngle;
	}
	public void setEndAngle(double value)
	{
		_startAngle = value;
	}

	private com.aspose.slides.Collections.ArrayList _steps = new com.aspose.slides.Collections.ArrayList();
	public ArrayList getSteps()
	{
		return _steps;
	}

	private double _endAngle = -1;
	public double getStartAngle()
	{
		return _endAngle;
	}
	public void setStartAngle(double value)
	{
		_endAngle = value;
	}

	/**
	 * Paths are closed by default, so createPath adds a stroke unless setClosed(false) is called.
	 */
	private boolean _isClosed = true;
	public boolean isClosed()
	{
		return _isClosed;
	}
	public void setClosed(boolean value)
	{
		_isClosed = value;
	}

	/**
	 * The default of 0 selects the 0.6 arrow end.
	 */
	private int _segmentType;
	public int getSegmentType()
	{
		return _segmentType;
	}
	public void setSegmentType(int value)
	{
		_segmentType = value;
	}
}
