/*
 * Mutable layout state for placing figures: current X and Y, a row number, the tallest height in
 * the current row, the figure width and left and right margins, with a fixed spacing of 10. The
 * constructor seeds Y from the top margin. X, the row number and the row height start at 0 and
 * change only through the setters.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

public class VisioFiguresDrawingContext
{
	public final static int FIGURES_SPACING = 10;

	private int mX;
	private int mY;
	private int mFigureRowNumber;
	private int mCurrentRowMaxHeight;
	private int mFigureWidth;
	private int mLeftMargin;
	private int mRightMargin;

	public int getX()
	{
		return mX;
	}

	public void setX(int x)
	{
		mX = x;
	}

	public int getY()
	{
		return mY;
	}

	public void setY(int y)
	{
		mY = y;
	}

	public int getFigureRowNumber()
	{
		return mFigureRowNumber;
	}

	public void setFigureRowNumber(int figureRowNumber)
	{
		mFigureRowNumber = figureRowNumber;
	}

	public int getCurrentRowMaxHeight()
	{
		return mCurrentRowMaxHeight;
	}

	public void setCurrentRowMaxHeight(int currentRowMaxHeight)
	{
		mCurrentRowMaxHeight = currentRowMaxHeight;
	}

	public int getFigureWidth()
	{
		return mFigureWidth;
	}

	public void setFigureWidth(int figureWidth)
	{
		mFigureWidth = figureWidth;
	}

	public int getFiguresSpacing()
	{
		return FIGURES_SPACING;
	}

	public int getLeftMargin()
	{
		return mLeftMargin;
	}

	public void setLeftMargin(int leftMargin)
	{
		mLeftMargin = leftMargin;
	}

	public int getRightMargin()
	{
		return mRightMargin;
	}

	public void setRightMargin(int rightMargin)
	{
		mRightMargin = rightMargin;
	}

	/**
	 * The top margin is not stored, only copied into Y, so it cannot be read back once Y has
	 * changed.
	 */
	public VisioFiguresDrawingContext(int topMargin, int figureWidth, int leftMargin, int rightMargin)
	{
		mY = topMargin;
		mFigureWidth = figureWidth;
		mLeftMargin = leftMargin;
		mRightMargin = rightMargin;
	}
}
