/*
 * A one-dimensional slot that begins at start and has a signed size. overlaps tests against start
 * and size with the global spacing tolerance. origin and step start as start and size and can be
 * changed later, and adjust clamps a shifted coordinate into the range they describe.
 */
package com.aspose.font2;

class GridSlot implements Range
{
	private double start;
	private double origin;
	private double step;
	private double offset;
	private double size;

	public GridSlot(double start, double size)
	{
		this.start = start;
		this.size = size;

		this.origin = start;
		this.step = size;
	}

	public double getStart()
	{
		return this.start;
	}

	public double getSize()
	{
		return this.size;
	}

	public double getOrigin()
	{
		return origin;
	}

	public void setOrigin(double origin)
	{
		this.origin = origin;
	}

	public double getOffset()
	{
		return offset;
	}

	public void setOffset(double offset)
	{
		this.offset = offset;
	}

	public double getStep()
	{
		return step;
	}

	public void setStep(double step)
	{
		this.step = step;
	}

	/**
	 * True when i lies within spacing of the slot; the second clause covers a negative size.
	 * Example: with start 10, size 5 and spacing 1, any i from 9 to 16 overlaps.
	 */
	public boolean overlaps(double i)
	{
		return i >= start - RenderSettings.getInstance().getSpacing() && i <= (start + size + RenderSettings.getInstance().getSpacing()) ||
			i <= start + RenderSettings.getInstance().getSpacing() && i >= (start + size - RenderSettings.getInstance().getSpacing());
	}

	/**
	 * Adds offset, then pulls a result outside the range back inside by the nudge. Example: with
	 * origin 0, step 10 and offset 2, i = 9 gives 11, which becomes 10 minus the nudge, while i =
	 * 3 stays at 5.
	 */
	public double adjust(double i)
	{
		double j;
		j = i + offset;
		if (step > 0)
		{
			// adjust i to [origin;origin+step]
			if (j > origin + step)
			{
				j = (origin + step) - RenderSettings.getInstance().getNudge2();
			}
			else if (j < origin)
			{
				j = origin + RenderSettings.getInstance().getNudge2();
			}
		}
		else
		{
			// adjust i to [origin+step;origin]
			if (j < origin + step)
			{
				j = (origin + step) + RenderSettings.getInstance().getNudge2();
			}

			if (j > origin)
			{
				j = origin - RenderSettings.getInstance().getNudge2();
			}
		}

		return j;
	}
}
