/*
 * Places a layout item inside a Chart host. Callers store left, top, width and height in layout
 * units; each setter also clears its matching "unset" flag. computeLayout starts from tempRect,
 * then moves and clamps resultRect in pixels, using the ratio of available space to
 * getMaxDimension. computeFinalRect turns the laid-out pixel rectangle back into layout units.
 * Modes other than 1, 8, 9, 10, 12, 13 and 16 take their scale from frameWidth, frameHeight and
 * maxSize, so those setters must be called before any conversion.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;

class LineEndLayout implements LayoutItem
{
	private Chart host;
	private BoxHelper boxHelper;
	private LineHelper lineHelper;
	/**
	 * Font used by computeScale; it starts as the host font and can be replaced through setBounds.
	 */
	private FontDescriptor bounds;
	/**
	 * Colour object that copyTransform writes into, so getTransform keeps handing back the same
	 * instance.
	 */
	private Color2 transform;
	private int width;
	private int height;
	private int left;
	private int top;
	/**
	 * Output of computeLayout; it is rebuilt from tempRect on every call.
	 */
	IntRect resultRect;
	/**
	 * Starting rectangle for computeLayout, in pixels; this class only resets it, so callers in
	 * the package must fill it in.
	 */
	IntRect tempRect;
	private boolean leftUnset;
	private boolean topUnset;
	private boolean sizeUnset;
	private Object context;
	/**
	 * Chooses the clamping, margin and scale rules; 1, 8, 9, 10, 12, 13 and 16 have special
	 * handling and any other value uses the frame and maxSize settings.
	 */
	private int layoutMode;
	private boolean autoFit;
	private int frameWidth;
	private int frameHeight;
	private int maxSize;
	
	LineEndLayout(Chart host, Object context, int mode)
	{
		transform = new Color2();
		resultRect = new IntRect();
		tempRect = new IntRect();
		leftUnset = true;
		topUnset = true;
		sizeUnset = true;
		this.context = null;
		autoFit = true;
		this.host = host;
		left = 0;
		top = 0;
		width = 0;
		height = 0;
		boxHelper = new BoxHelper(host);
		lineHelper = new LineHelper(host);
		bounds = host.getFont();
		Color2.defaultColor().copyTo(transform);
		IntRect.EMPTY.copyFrom(resultRect);
		IntRect.EMPTY.copyFrom(tempRect);
		this.context = context;
		layoutMode = mode;
	}

	Chart getHost()
	{
		return host;
	}

	Object getContext()
	{
		return context;
	}
	
	public boolean isAutoFit()
	{
		return autoFit;
	}

	public void setAutoFit(boolean value)
	{
		autoFit = value;
	}
	
	/**
	 * No ready state is kept here: this getter always returns true and setReady ignores its
	 * argument.
	 */
	public boolean isReady()
	{
		return true;
	}
	
	public void setReady(boolean value)
	{
		return;
	}
	
	BoxHelper getBoxHelper()
	{
		return boxHelper;
	}

	public StyleContext getStyleContext()
	{
		// Exposes the same BoxHelper through the StyleContext interface; getLineHelperView does
		// the same for the LineHelper.
		return boxHelper;
	}
	
	LineHelper getLineHelper()
	{
		return lineHelper;
	}
	
	public LineHelperView getLineHelperView()
	{
		return lineHelper;
	}
	
	public FontDescriptor getBounds()
	{
		return bounds;
	}
	
	public void setBounds(FontDescriptor value)
	{
		bounds = value;
	}
	
	public Color2 getTransform()
	{
		return transform;
	}
	
	public void copyTransform(Color2 value)
	{
		value.copyTo(transform);
	}
	
	/**
	 * In modes 1 and 10, once a size has been set, the width is trimmed so that left plus width
	 * stays within 4000. For example, left 3500 and width 800 give 500.
	 */
	public int getWidth()
	{
		switch (layoutMode)
		{
			case 1:
			case 10 :
				{
					if (!isSizeUnset() && width + getLeft() > 4000)
						return 4000 - getLeft();
					return width;
				}

			default:
				{
					return width;
				}

		}
	}

	public void setWidth(int value)
	{
		width = value;
		sizeUnset = false;
	}

	public int getHeight()
	{
		switch (layoutMode)
		{
			case 1:
			case 10 :
				{
					if (!isSizeUnset() && height + getTop() > 4000)
						return 4000 - getTop();
					return height;
				}

			default:
				{
					return height;
				}

		}
	}

	public void setHeight(int value)
	{
		height = value;
		sizeUnset = false;
	}

	/**
	 * Modes 1 and 10 treat a negative left as 0, and getWidth relies on that clamped value.
	 */
	public int getLeft()
	{
		switch (layoutMode)
		{
			case 1:
			case 10 :
				{
					return left < 0?0: left;
				}

			default:
				{
					return left;
				}

		}
	}
	
	public void setLeft(int value)
	{
		left = value;
		leftUnset = false;
	}
	
	public int getTop()
	{
		switch (layoutMode)
		{
			case 1:
			case 10 :
				{
					return top < 0?0: top;
				}

			default:
				{
					return top;
				}

		}
	}
	
	public void setTop(int value)
	{
		top = value;
		topUnset = false;
	}
	
	/**
	 * Uses the raw fields, so the mode-dependent clamping done by the getters does not apply here.
	 */
	public IntRect toRect()
	{
		return new IntRect(left, top, width, height);
	}
	
	public void setFromRect(IntRect value)
	{
		left = value.getLeft();
		top = value.getTop();
		width = value.getWidth();
		height = value.getHeight();
		leftUnset = false;
		topUnset = false;
		sizeUnset = false;
	}
	
	public boolean isLeftUnset()
	{
		return leftUnset;
	}
	
	public void setLeftUnset(boolean value)
	{
		leftUnset = value;
	}
	
	public boolean isTopUnset()
	{
		return topUnset;
	}
	
	public void setTopUnset(boolean value)
	{
		topUnset = value;
	}
	
	public boolean isSizeUnset()
	{
		return sizeUnset;
	}
	
	public void setSizeUnset(boolean value)
	{
		sizeUnset = value;
	}
	
	/**
	 * Scales both sizes to pixels as value × available ÷ maximum dimension, computed in float and
	 * then rounded. In mode 9 with frameWidth 600, a width of 250 gives 250 × 600 ÷ 1000 = 150.
	 */
	IntSize computeBounds()
	{
		int w = ChartRenderHelper.roundToInt((float) getWidth() * (float) getAvailableWidth() / (float) getMaxDimension());
		int h = ChartRenderHelper.roundToInt((float) getHeight() * (float) getAvailableHeight() / (float) getMaxDimension());
		return new IntSize(w, h);
	}
	
	int computeWidthPx()
	{
		return ChartRenderHelper.roundToInt((float) getWidth() * (float) getAvailableWidth() / (float) getMaxDimension());
	} 
	
	int computeHeightPx()
	{
		return ChartRenderHelper.roundToInt((float) getHeight() * (float) getAvailableHeight() / (float) getMaxDimension());
	}
	
	/**
	 * Uses the clamped getLeft, so in modes 1 and 10 a negative left maps to 0 pixels.
	 */
	int computeLeftPx()
	{
		return ChartRenderHelper.roundToInt((float) getLeft() * (float) getAvailableWidth() / (float) getMaxDimension());
	}
	
	int computeTopPx()
	{
		return ChartRenderHelper.roundToInt((float) getTop() * (float) getAvailableHeight() / (float) getMaxDimension());
	}
	 	
	void computeLayout()
	{
		resultRect.setLeft(tempRect.getLeft());
		resultRect.setTop(tempRect.getTop());
		resultRect.setWidth(tempRect.getWidth());
		resultRect.setHeight(tempRect.getHeight());
		// The index keeps its value of 14 unless the mode is 12, so the index-6 branches below can
		// only run in mode 12.
		int index = 14;
		// Margin kept between the item and the host edges.
		int adjust = AxisLayout.DefaultSeriesIndex;
	
		if (layoutMode == 12)
		{
			// In mode 12 the context must be a ChartSeries or a DataPoint2; for index 44 or 35 the
			// method stops with resultRect equal to tempRect.
			index = context instanceof ChartSeries?((ChartSeries) context).getIndexValue():((DataPoint2) context).getSeries().getSeriesItem().getIndexValue();
			if (index == 44 || index == 35)
				return;  
		}
		
		
		// Modes 12 and 16 offset tempRect's left by the stored left, then clamp so the item stays
		// at least the margin away from both host edges. For example, a temp left of 50 and an
		// offset of 30 give 80.
		if (!leftUnset)
		{
			if (layoutMode == 12 || layoutMode == 16)
			{
				int left = resultRect.getLeft();
				if (index == 6)
                {
                    // the offset is computed from the top position with the stored left temporarily swapped
                    int savedLeft = this.left;
                    this.left = this.top;
                    left = left - computeLeftPx();
                    this.left = savedLeft;
                }
                else
                {
                    left = left + computeLeftPx();
                }
				if(left<adjust)
					resultRect.setLeft(adjust);
				else
					resultRect.setLeft(left);
				// This right-edge check runs after the left clamp, so a rectangle wider than the
				// host can end up left of the margin.
				if(resultRect.getRight()+adjust>host.getWidth())
					resultRect.setLeft(host.getWidth()-adjust-resultRect.getWidth());
			}
			else if (layoutMode == 8 || layoutMode == 9 || layoutMode == 13)
			{
				int left = resultRect.getLeft()+computeLeftPx();
				resultRect.setLeft(left >= adjust?left: adjust);
				if (resultRect.getRight() + adjust > host.getWidth())
					resultRect.setLeft(host.getWidth() - adjust - resultRect.getWidth());
			}
			else if (layoutMode == 10)
			{
				// Mode 10 ignores tempRect's left and places the item at the scaled left plus the
				// margin.
				resultRect.setLeft(computeLeftPx());
				resultRect.setLeft(resultRect.getLeft() + adjust);
			}
			else if (layoutMode != 1)
				resultRect.setLeft(computeLeftPx());
		}
		
		if (!topUnset)
		{
			if (layoutMode == 12 || layoutMode == 16)
			{
				int top = resultRect.getTop();
				if (index == 6)
                {
                    int savedTop = this.top;
                    this.top = this.left;
                    top = top - computeTopPx();
                    this.top = savedTop;
                }
                else
                {
                    top = top + computeTopPx();
                }
				if(top<adjust)
					resultRect.setTop(adjust);
				else
					resultRect.setTop(top);
				if(resultRect.getBottom()+adjust>host.getHeight())
					resultRect.setTop(host.getHeight()-adjust-resultRect.getHeight());
			}
			else if (layoutMode == 8 || layoutMode == 9 || layoutMode == 13)
			{
				int top = resultRect.getTop()+computeTopPx();
				resultRect.setTop(top >= adjust?top: adjust);
				if (resultRect.getBottom() + adjust > host.getHeight())
					resultRect.setTop(host.getHeight() - adjust - resultRect.getHeight());
			}
			else if (layoutMode == 10)
			{
				resultRect.setTop(computeTopPx());
				resultRect.setTop(resultRect.getTop() + adjust);
			}
			else if (layoutMode != 1)
				resultRect.setTop(computeTopPx());
		}
		
		// Only mode 10 replaces the size, and only once a size has been set.
		if (!sizeUnset && layoutMode == 10)
		{
			IntSize bounds = computeBounds().copy();
			resultRect.setWidth(bounds.getWidth());
			resultRect.setHeight(bounds.getHeight());
		}
	}
	
	void setFrameWidth(int value)
	{
		frameWidth = value;
	}

	void setFrameHeight(int value)
	{
		frameHeight = value;
	}

	void setMaxSize(int value)
	{
		maxSize = value;
	}

	/**
	 * Turns a fixed 5 pixels into layout units, dividing by the available height. In mode 9 with
	 * frameHeight 500 this is 5 × 1000 ÷ 500 = 10.
	 */
	int computeScaledWidth()
	{
		float value = 5;
		float maxDimension = getMaxDimension();
		return ChartRenderHelper.roundToInt(value * maxDimension / (float)getAvailableHeight());
	}

	int computeScaledHeight()
	{
		float value = 5;
		float maxDimension = getMaxDimension();
		return ChartRenderHelper.roundToInt(value * maxDimension / (float)getAvailableWidth());
	}

	/**
	 * Modes 1, 8 and 10 use the host width minus the margin on both sides; all other modes use
	 * frameWidth.
	 */
	private int getAvailableWidth()
	{
		int adjust = AxisLayout.DefaultSeriesIndex;
		switch (layoutMode)
		{
			case 1:
			case 8:
			case 10:
				return host.getWidth() - 2 * adjust;
			default:
				return frameWidth;

		}
	}

	private int getAvailableHeight()
	{
		int adjust = AxisLayout.DefaultSeriesIndex;
		switch (layoutMode)
		{
			case 1:
			case 8:
			case 10:
				return host.getHeight() - 2 * adjust;
			default:
				return frameHeight;

		}
	}

	/**
	 * Number of layout units that span the available space: 4000 or 1000 for the listed modes, and
	 * maxSize otherwise.
	 */
	private int getMaxDimension()
	{
		switch (layoutMode)
		{
			case 1:
			case 8:
			case 10:
				return 4000;
			case 9:
			case 12:
			case 13:
			case 16:
				return 1000;
			default:
				return maxSize;
		}
	}

	/**
	 * When autoFit is off and the mode is not 1, the stored rectangle is returned with no layout.
	 * Otherwise the pixel result, with the margin removed, is scaled back: a width of 150 with
	 * frameWidth 600 in mode 9 becomes 1000 × 150 ÷ 600 = 250.
	 */
	IntRect computeFinalRect()
	{
		if (isAutoFit() || layoutMode == 1)
			computeLayout();
		else
			return toRect();

		IntRect margin = new IntRect(resultRect.getLeft(), resultRect.getTop(),
				resultRect.getWidth(),resultRect.getHeight());
		int adjust = AxisLayout.DefaultSeriesIndex;
		margin.setLeft(margin.getLeft()-adjust);
		margin.setTop(margin.getTop()-adjust);
		// Saved before margin.setLeft overwrites it, because for index 6 the new top is taken from
		// the old left.
		int marginLeft = margin.getLeft();
		int index = 14;
		if (layoutMode == 12)
			index = context instanceof ChartSeries?((ChartSeries) context).getIndexValue():((DataPoint2) context).getSeries().getSeriesItem().getIndexValue();
		if (layoutMode == 12)
		{
            // For index 6 the axes are swapped: the new left comes from the top and the available
            // height.
            if (index == 6)
            	margin.setLeft(ChartRenderHelper.roundToInt((double)getMaxDimension() * margin.getTop() / (double)getAvailableHeight()));
            else
                margin.setLeft(ChartRenderHelper.roundToInt((double)getMaxDimension() * margin.getLeft() / (double)getAvailableWidth()));
		}
		else 
			margin.setLeft(ChartRenderHelper.roundToInt((double)getMaxDimension() * margin.getLeft() / (double)getAvailableWidth()));
        
		if (layoutMode == 12)
        {
            if (index == 6)
            	margin.setTop(ChartRenderHelper.roundToInt((double)getMaxDimension() * marginLeft / (double)getAvailableWidth()));
            else
                margin.setTop(ChartRenderHelper.roundToInt((double)getMaxDimension() * margin.getTop() / (double)getAvailableHeight()));
        }
        else
        	margin.setTop(ChartRenderHelper.roundToInt((double)getMaxDimension() * margin.getTop() / (double)getAvailableHeight()));
        // Width and height are scaled without any margin adjustment.
        margin.setWidth(ChartRenderHelper.roundToInt((double)getMaxDimension()*margin.getWidth()/(double)getAvailableWidth()));
        margin.setHeight(ChartRenderHelper.roundToInt((double)getMaxDimension()*margin.getHeight()/(double)getAvailableHeight()));

		return margin;
	}

	float computeScale()
	{
		// Measures the font through the host's host measurer and passes the result through
		// toIntCeil.
		float scale = ChartRenderHelper.toIntCeil(getHost().getHost().getMeasurer().measure(getBounds()));
			return scale;
	}

	/**
	 * Runs computeLayout as a side effect and reports empty when either dimension is zero or
	 * negative.
	 */
	boolean isEmptyLayout()
	{
		computeLayout();
		if (resultRect.getWidth() > 0 && resultRect.getHeight() > 0)
			return false; 
		return true;
	}
	
}
