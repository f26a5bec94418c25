package com.aspose.font2;

/**
 * The singleton instance responsible for maintaining global rendering settings.
 */
class RenderSettings
{
	/**
	 * One eagerly created instance is shared by every builder. Setters change the behaviour of all
	 * later builds, and nothing synchronizes access.
	 */
	private static RenderSettings instance = new RenderSettings();

	public static RenderSettings getInstance()
	{
		return instance;
	}

	/**
	 * collisionCheck and dataLabels get their defaults at their declarations, not here.
	 */
	private RenderSettings()
	{
		// establish our defaults for rendering
		nudge = 0.01;
		spacing = 10;
		labelOffset = 2.0;
		tolerance = 5.0;
		snap = true;
		ticks = true;
		inverted = false;
		// step is what getNudge() returns for line sampling, while nudge above is what getNudge2()
		// returns for grid snapping.
		step = 1.0;
		bezierSteps = 100;
	}

	/**
	 * The nudge applied when snapping points to the grid.
	 */
	private double nudge;

	/**
	 * Indicates if we should render line series
	 */
	private boolean ticks;

	/** Indicates if we should check for label collisions */
	private boolean collisionCheck = true;

	/**
	 * Indicates if we should render per-series labels.
	 */
	private boolean dataLabels = true;

	/**
	 * The spacing in bitmap pixels.
	 */
	private double spacing;

	/**
	 * The label offset in pixels.
	 */
	private double labelOffset;

	/** The tolerance for when a label is a part of a series length */
	private double tolerance;
	/** The step value to use for any nudging */
	private double step;
	
	/** Indicates if we should snap grid values */
	private boolean snap;
	/** Inverts the glyphs */
	private boolean inverted;
	/** The number of steps to do for each bezier line */
	private double bezierSteps;

	/**
	 * Sets the default nudge value on the grid for points.
	 * 
	 * @param nudge
	 *            the value to use as the the line nudge
	 */
	public void setNudge(double nudge)
	{
		// Changes the snap offset read through getNudge2(), not the line sampling interval.
		this.nudge = nudge;
	}

	/**
	 * Gets the number of steps to do for each bezier line.
	 * 
	 * @return the number of bezier steps
	 */
	public double getBezierSteps()
	{
		return bezierSteps;
	}

	/**
	 * Sets the number of steps to do for each bezier line.
	 * 
	 * @param bezierSteps
	 *            the number of bezier steps
	 */
	public void setBezierSteps(double bezierSteps)
	{
		// The builder truncates this to int, and values below 3 plot no curve points.
		this.bezierSteps = bezierSteps;
	}

	/**
	 * Gets the default nudge value on the grid for points.
	 * 
	 * @return the default nudge value to use
	 */
	public double getNudge2()
	{
		return nudge;
	}

	/**
	 * Sets the spacing in pixels.
	 * 
	 * @param spacing
	 *            the space in bitmap pixels
	 */
	public void setSpacing(double spacing)
	{
		this.spacing = spacing;
	}

	/**
	 * Gets the spacing in pixels.
	 * 
	 * @return the space in bitmap pixels
	 */
	public double getSpacing()
	{
		return spacing;
	}

	/**
	 * Sets the default label offset in pixels.
	 * 
	 * @param labelOffset
	 *            the offset in pixels
	 */
	public void setLabelOffset(double labelOffset)
	{
		this.labelOffset = labelOffset;
	}

	/**
	 * Gets the default label offset in pixels.
	 * 
	 * @return the offset in pixels
	 */
	public double getLabelOffset()
	{
		return labelOffset;
	}

	/**
	 * Gets the tolerance for when a label is a part of a series length.
	 * 
	 * @return the tolerance
	 */
	public double getTolerance()
	{
		return tolerance;
	}

	/**
	 * Sets the tolerance for when a label is a part of a series length.
	 * 
	 * @param tolerance
	 *            the tolerance
	 */
	public void setTolerance(double tolerance)
	{
		// Read in font units both as the same-line test for label collisions and as the amount
		// taken off a snapped length.
		this.tolerance = tolerance;
	}

	/**
	 * Gets the step used when sampling line segments.
	 * 
	 * @return the step value
	 */
	public double getNudge()
	{
		// Returns step, not nudge. It must be positive for line segments to finish sampling.
		return step;
	}

	/**
	 * Sets the step used when sampling line segments.
	 * 
	 * @param offset
	 *            the step value
	 */
	public void setStep(double offset)
	{
		this.step = offset;
	}

	/**
	 * Indicates if we wish to render labels per series. The flag defaults to
	 * true to ensure the normal series behaviour is rendered.
	 * 
	 * @return true to render per-series labels
	 */
	public boolean isDataLabels()
	{
		return dataLabels;
	}

	/**
	 * Sets whether we wish to render labels per series. The flag defaults to
	 * true to ensure the normal series behaviour is rendered.
	 * 
	 * @param labels
	 *            the flag indicating we wish to render per-series labels
	 */
	public void setDataLabels(boolean labels)
	{
		this.dataLabels = labels;
	}

	/**
	 * Gets if we should check for any collisions between labels. The flag
	 * defaults to true.
	 * 
	 * @return whether we need to check for label collisions
	 */
	public boolean isCollisionCheck()
	{
		return collisionCheck;
	}

	/**
	 * Sets if we should check for any collisions between labels. The flag
	 * defaults to true.
	 * 
	 * @param collision
	 *            true if we wish to check for label collisions or false
	 */
	public void setCollisionCheck(boolean collision)
	{
		this.collisionCheck = collision;
	}

	/**
	 * Gets whether or not we should snap len'd grid entries to their source.
	 * 
	 * @return true to snap, or false to ignore
	 */
	public boolean isSnap()
	{
		return snap;
	}

	/**
	 * Sets whether or not we should snap len'd grid entries to their source.
	 * 
	 * @param snap
	 *            true to snap, or false to ignore
	 */
	public void setSnap(boolean snap)
	{
		this.snap = snap;
	}

	/**
	 * Indicates if we wish to render line series. The flag defaults to true.
	 * 
	 * @return true to render line series
	 */
	public boolean isTicks()
	{
		return ticks;
	}

	/**
	 * Sets whether we wish to render line series. The flag defaults to true.
	 * 
	 * @param ticks
	 *            the flag indicating we wish to render line series
	 */
	public void setTicks(boolean ticks)
	{
		this.ticks = ticks;
	}

	/**
	 * Indicates if we wish to have the line orientation to be inverted.
	 * 
	 * @return true to invert the line information
	 */
	public boolean isInverted()
	{
		return inverted;
	}

	/**
	 * Sets whether we wish to have the line orientation to be inverted.
	 * 
	 * @param inverted
	 *            true to invert the line information
	 */
	public void setInverted(boolean inverted)
	{
		// Swaps both direction flags before the pixel windows are chosen.
		this.inverted = inverted;
	}
}
