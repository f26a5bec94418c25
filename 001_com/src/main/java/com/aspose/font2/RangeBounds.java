package com.aspose.font2;

class RangeBounds implements Range
{

	private double[] xBounds;

	private double[] yBounds;

	private double start;

	private double end;

	/**
	 * Initializes new instance. The bound arrays are copied.
	 * 
	 * 
	 * @param xBounds
	 *            First set of bound pairs
	 * @param yBounds
	 *            Second set of bound pairs
	 * @param start
	 *            Start value
	 * @param end
	 *            End value
	 */
	public RangeBounds(double[] xBounds, double[] yBounds, double start, double end)
		throws CloneNotSupportedException
	{
		if (xBounds != null)
			this.xBounds = (double[])((double[])xBounds.clone());

		if (yBounds != null)
			this.yBounds = (double[])((double[])yBounds.clone());

		this.start = start;
		this.end = end;
	}

	public double[] getXBounds()
	{
		return xBounds;
	}

	public double[] getYBounds()
	{
		return yBounds;
	}

	public double getStart()
	{
		return start;
	}

	public double getEnd()
	{
		return end;
	}

	/**
	 * Whether the value lies within any bound pair, widened on both sides by the label offset.
	 * 
	 * 
	 * @param value
	 *            value
	 * @return bool Whether the value falls within one of the ranges
	 */
	public boolean isInRange(double value)
	{
		for (int i = 0; xBounds != null && i < xBounds.length; i++)
		{
			int x = i++;
			int y = i;

			if ((value >= (xBounds[x] - RenderSettings.getInstance().getLabelOffset())
				  && value <= (xBounds[y] + RenderSettings.getInstance().getLabelOffset()))
				  || (value <= (xBounds[x] + RenderSettings.getInstance().getLabelOffset())
				  && value >= (xBounds[y] - RenderSettings.getInstance().getLabelOffset())))
				return true;
		}

		for (int i = 0; yBounds != null && i < yBounds.length; i++)
		{
			int x = i++;
			int y = i;

			if ((value >= (yBounds[x] - RenderSettings.getInstance().getLabelOffset())
				  && value <= (yBounds[y] + RenderSettings.getInstance().getLabelOffset()))
				  || (value <= (yBounds[x] + RenderSettings.getInstance().getLabelOffset())
				  && value >= (yBounds[y] - RenderSettings.getInstance().getLabelOffset())))
				return true;
		}

		return false;
	}

	public double identity(double value)
	{
		return value;
	}
}
