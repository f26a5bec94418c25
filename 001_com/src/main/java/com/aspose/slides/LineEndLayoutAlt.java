/*
 * Places a layout item inside a ChartGroup host. It uses the same stored-units-to-pixels scheme as
 * LineEndLayout, but with integer arithmetic that truncates, no edge margin, and clamping to 0 and
 * to the host size. Modes 1, 8, 9, 10, 12, 13 and 16 scale against the host clip rect and 4000
 * units; any other mode needs frameWidth, frameHeight and maxSize. The ready flag is real here: in
 * modes 8 and 12, clearing it switches computeLayout to positioning relative to tempRect. The text
 * colour follows the theme until copyTransform sets an explicit colour.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;

class LineEndLayoutAlt implements LayoutItem
{
	private ChartGroup host;
	private ThemedShapeState boxHelper;
	private ErrorBarRenderer lineHelper;
	private FontDescriptor bounds;
	/**
	 * While this is true, getTransform returns a theme colour instead of the stored transform.
	 */
	private boolean defaultTransform;
	private Color2 transform;
	private int width;
	private int height;
	private int left;
	private int top;
	IntRect resultRect;
	IntRect tempRect;
	private boolean leftUnset;
	private boolean topUnset;
	private boolean sizeUnset;
	/**
	 * Returned by isReady; when false in modes 8 and 12, computeLayout offsets from tempRect
	 * instead of placing the item absolutely.
	 */
	private boolean valid;
	private Object context;
	private int layoutMode;
	private int frameWidth;
	private int frameHeight;
	private int maxSize;
	private boolean autoFit;
	
	LineEndLayoutAlt(ChartGroup host, Object context, int mode, int textrotation)
	{
		transform = new Color2();
		resultRect = new IntRect();
		tempRect = new IntRect();
		leftUnset = true;
		topUnset = true;
		sizeUnset = true;
		valid = true;
		this.context = null;
		autoFit = true;
		this.host = host;
		left = 0;
		top = 0;
		width = 0;
		height = 0;
		boxHelper = new ThemedShapeState(host, context, mode);
		lineHelper = new ErrorBarRenderer(host, textrotation);
		// Text rotation 10 or 11 gives a new descriptor with the host font's name and size; any
		// other rotation shares the host font object.
		InitBounds(textrotation, host.getFont());
		defaultTransform = true;
		// This stored copy is not returned while defaultTransform is true.
		host.getFillFormatImpl().getTheme().getSchemeColor("dk1").copyTo(transform);
		IntRect.EMPTY.copyFrom(resultRect);
		IntRect.EMPTY.copyFrom(tempRect);
		this.context = context;
		layoutMode = mode;
	}
	
	private void InitBounds(int axisTextRotation, FontDescriptor font)
	{
		switch (axisTextRotation)
		{

			case 10:
			case 11:
				{
					bounds = new FontDescriptor(font.getFontName(), font.getSize(), 1, 3);
				}

				break;
			default:
				{
					bounds = font;
				}

				break;

		}
	}

	ChartGroup getHost()
	{
		return host;
	}

	Object getContext()
	{
		return context;
	}

	ThemedShapeState getBoxHelper()
	{
		return boxHelper;
	}

	public StyleContext getStyleContext()
	{
		return boxHelper;
	}

	ErrorBarRenderer getLineHelper()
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

	/**
	 * Looked up on every call, so it follows the current theme: "lt1" when the host layout mode is
	 * above 40, and "dk1" otherwise.
	 */
	public Color2 getTransform()
	{
		if (defaultTransform)
		{
			if (getHost().getLayoutMode() > 40)
				return getHost().getFillFormatImpl().getTheme().getSchemeColor("lt1");
			else
				return getHost().getFillFormatImpl().getTheme().getSchemeColor("dk1");
		}
		else
			return transform;
	}

	/**
	 * Switches to the explicit colour for good; no shown method sets defaultTransform back to
	 * true.
	 */
	public void copyTransform(Color2 value)
	{
		defaultTransform = false;
		value.copyTo(transform);
	}

	/**
	 * In modes 1 and 10 the width is trimmed so that left plus width stays within 4000, using the
	 * clamped left.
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
	 * In modes 1 and 10 a negative left is reported as 0; computeLeftPx and getWidth both rely on
	 * this.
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
	 * Integer arithmetic: it multiplies first, then divides and truncates. With a clip width of
	 * 600, a width of 250 gives 250 × 600 ÷ 4000 = 37, where the float version would give 38.
	 */
	IntSize computeBounds()
	{
		int w = getWidth()*getAvailableWidth()/getMaxDimension();
		int h = getHeight()*getAvailableHeight()/getMaxDimension();
		return new IntSize(w,h);
	}

	int computeWidthPx()
	{
		return getWidth()*getAvailableWidth()/getMaxDimension();
	}

	int computeHeightPx()
	{
		return getHeight()*getAvailableHeight()/getMaxDimension();
	}

	int computeLeftPx()
	{
		return getLeft()*getAvailableWidth()/getMaxDimension();

	}

	int computeTopPx()
	{
		return getTop()*getAvailableHeight()/getMaxDimension();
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
	 * Modes 1, 8, 9, 10, 12 and 13 measure against the host clip rect; mode 16 and other modes use
	 * frameWidth.
	 */
	private int getAvailableWidth()
	{
		switch (layoutMode)
		{
			case 1:
			case 8:
			case 9:
			case 10:
			case 12:
			case 13:
				return host.getClipRect().getWidth();
			default:
				return frameWidth;

		}
	}

	private int getAvailableHeight()
	{
		switch (layoutMode)
		{
			case 1:
			case 8:
			case 9:
			case 10:
			case 12:
			case 13:
				return host.getClipRect().getHeight();
			default:
				return frameHeight;

		}
	}

	/**
	 * For modes outside this list, a maxSize of 0 makes the integer divisions in the pixel
	 * conversions throw ArithmeticException.
	 */
	private int getMaxDimension()
	{
		switch (layoutMode)
		{
			case 1:
			case 8:
			case 9:
			case 10:
			case 12:
			case 13:
			case 16:
				return 4000;
			default:
				return maxSize;
		}
	}
	
	/**
	 * Runs the layout first, then asks the box helper to resolve colours and the line helper to
	 * apply the layout, in that order.
	 */
	void layoutAndApply()
	{
		computeLayout();
		boxHelper.resolveColors();
		lineHelper.applyLayout();
	}
	
	/**
	 * Like LineEndLayout.computeFinalRect, but no margin is subtracted before the result is scaled
	 * back into layout units.
	 */
	IntRect computeLayoutRect()
	{
		IntRect margin;
		if (isAutoFit() || layoutMode == 1)
			computeLayout();
		else
			return toRect();
		margin = new IntRect(resultRect.getLeft(), resultRect.getTop(), resultRect.getWidth(), resultRect.getHeight());
		int index = 14;
		if (layoutMode == 12)
			index = context instanceof ChartSeries2?((ChartSeries2) context).getIndexValue():((DataPoint3) context).getSeries().getSeriesItem().getIndexValue();
		if (layoutMode == 12)
		{
			if (index == 6)
				margin.setLeft(ChartHelper.roundToInt((double)getMaxDimension() * margin.getTop() / (double)getAvailableHeight()));
			else
				margin.setLeft(ChartHelper.roundToInt((double)getMaxDimension() * margin.getLeft() / (double)getAvailableWidth()));
		}
		else
			margin.setLeft(ChartHelper.roundToInt((double)getMaxDimension() * margin.getLeft() / (double)getAvailableWidth()));
		if (layoutMode == 12)
		{
			// Reads resultRect rather than margin, because margin's left has already been
			// rewritten above.
			if (index == 6)
				margin.setTop(ChartHelper.roundToInt((double)getMaxDimension() * resultRect.getLeft() / (double)getAvailableWidth()));
			else
				margin.setTop(ChartHelper.roundToInt((double)getMaxDimension() * margin.getTop() / (double)getAvailableHeight()));
		}
		else
			margin.setTop(ChartHelper.roundToInt((double)getMaxDimension() * margin.getTop() / (double)getAvailableHeight()));
		margin.setWidth(ChartHelper.roundToInt((double)getMaxDimension() * margin.getWidth() / (double)getAvailableWidth()));
		margin.setHeight(ChartHelper.roundToInt((double)getMaxDimension() * margin.getHeight() / (double)getAvailableHeight()));
		return margin;
		}

	public boolean isAutoFit()
	{
		return autoFit;
	}
	public void setAutoFit(boolean value)
	{
		autoFit = value;
	}

	float computeScale()
	{
	
		float scale = ChartHelper.toIntRounded(getHost().getPainter().getMeasurer().measure(getBounds()));
			return scale;
	}

	boolean isEmptyLayout()
	{
		computeLayout();
		if (resultRect.getWidth() > 0 && resultRect.getHeight() > 0)
			return false;
		return true;
	}
	/**
	 * isEmptyLayout has just rerun computeLayout, so each helper receives resultRect.copy() of a
	 * fresh result; nothing is drawn when the area is empty.
	 */
	void applyEmptyLayout()
	{
		if (isEmptyLayout())
			return;

		getBoxHelper().renderShape(resultRect.copy());
		getLineHelper().renderBounds(resultRect.copy());
	}
	public boolean isReady()
	{
	    return valid;
	}
	public void setReady(boolean value)
	{
	    valid = value;
	}
	
	/**
	 * Always starts from tempRect, so repeated calls give the same result unless the stored values
	 * or flags change.
	 */
	void computeLayout() 
	{
		resultRect.setLeft(tempRect.getLeft());
		resultRect.setTop(tempRect.getTop());
		resultRect.setWidth(tempRect.getWidth());
		resultRect.setHeight(tempRect.getHeight());
		int index = 14;
		// In mode 12 the context must be a ChartSeries2 or a DataPoint3.
		if (layoutMode == 12)
			index = context instanceof ChartSeries2?((ChartSeries2) context).getIndexValue():((DataPoint3) context).getSeries().getSeriesItem().getIndexValue();
	
		if (!leftUnset)
		{
			// Mode 16 always takes this relative path; modes 8 and 12 take it only when not ready.
			if (layoutMode == 12 && !valid || layoutMode == 16 ||
					layoutMode == 8 && !valid)
			{
				// The base left is first clamped to 0 and pulled in so it fits. For example, on an
				// 800-wide host a temp left of 700 with width 200 becomes 600; an offset of 50
				// gives 650, and the final check brings it back to 600.
				int left = resultRect.getLeft() >= 0 ? resultRect.getLeft() : 0;
				if (resultRect.getRight() > host.getWidth())
					left = host.getWidth() - resultRect.getWidth();

				int r;
				if (index == 6)
				{
					// the offset is computed from the top position with the stored left temporarily swapped
					int savedLeft = this.left;
					this.left = this.top;
					r = left - computeLeftPx();
					this.left = savedLeft;
				}
				else
				{
					r = left + computeLeftPx();
				}

				resultRect.setLeft((r >=  0)?r:0);
				if (resultRect.getRight() > host.getWidth())
					resultRect.setLeft(host.getWidth() - resultRect.getWidth());
				// Only the left branch resets this flag; callers will see isSizeUnset return true
				// afterwards.
				sizeUnset = true;
			}
			else if (layoutMode != 1)
			{
				// Absolute placement from the scaled left, clamped to 0 and to the host width;
				// mode 1 keeps tempRect's left.
				int r = computeLeftPx();
				resultRect.setLeft((r >= 0)?r:0);
				if (resultRect.getRight() > host.getWidth())
					resultRect.setLeft(host.getWidth() - resultRect.getWidth());
			}
		}
		
		if (!topUnset)
		{
			if (layoutMode == 12 && !valid || layoutMode == 16 ||
					layoutMode == 8 && !valid)
			{
				// Same clamping as the left branch, but against the host height.
				int top = resultRect.getTop() >= 0 ? resultRect.getTop() : 0;
				if (resultRect.getBottom() > host.getHeight())
					top = host.getHeight() - resultRect.getHeight();

				int r;
				if (index == 6)
				{
					int savedTop = this.top;
					this.top = this.left;
					r = top - computeTopPx();
					this.top = savedTop;
				}
				else
				{
					r = top + computeTopPx();
				}

				resultRect.setTop((r >= 0)?r:0);
				if (resultRect.getBottom() > host.getHeight())
					resultRect.setTop(host.getHeight() - resultRect.getHeight());
			}
			else if (layoutMode != 1)
			{
				int r = computeTopPx();
				resultRect.setTop((r >= 0)?r:0);
				if (resultRect.getBottom() > host.getHeight())
					resultRect.setTop(host.getHeight() - resultRect.getHeight());
			}
		}
		
		// Only mode 10 with a set size replaces the size, and the scaled size truncates.
		if (!sizeUnset && layoutMode == 10)
		{
			IntSize bounds = computeBounds().copy();
			resultRect.setWidth(bounds.getWidth());
			resultRect.setHeight(bounds.getHeight());
		}
	}
}
