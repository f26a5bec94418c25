/*
 * Describes one page of a rendered document: a positive page number, an optional name, visibility,
 * pixel size and the text lines found on it. Six constructors cover combinations of these. Every
 * one rejects a number of zero or less, those taking a size reject a width or height of zero or
 * less, and those taking lines reject null. Where lines are not passed an empty list is created,
 * so getLines never returns null; where size is not passed, width and height stay 0. toString
 * chooses its format by whether the page has a name.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
@SerializableAttribute
public class PageImpl implements Cacheable, Page, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Parameter names placed into the exception messages.
	 */
	private static final String NUMBER = "number";
	private static final String WIDTH = "width";
	private static final String HEIGHT = "height";

	private final int mNumber;
	private final boolean mVisible;
	private final List<Line> mLines;

	private int mWidth;
	private int mHeight;
	/**
	 * Stays null when a constructor without a name is used; toString treats a null name and an
	 * empty name the same way and leaves it out.
	 */
	private String mName;

	/**
	 * Leaves width and height at 0 and the name null; the line list starts empty.
	 */
	public PageImpl(int number, boolean visible)
	{
		super();

		if (number <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", NUMBER));
		}

		mNumber = number;
		mVisible = visible;
		mLines = new ArrayList<Line>();
	}

	public PageImpl(int number, String name, boolean visible)
	{
		super();

		if (number <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", NUMBER));
		}

		mNumber = number;
		mName = name;
		mVisible = visible;
		mLines = new ArrayList<Line>();
	}

	/**
	 * Checks run in the order number, width, height, so a page with number 0 and width 0 reports
	 * only the number.
	 */
	public PageImpl(int number, boolean visible, int width, int height)
	{
		if (number <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", NUMBER));
		}

		if (width <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", WIDTH));
		}

		if (height <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", HEIGHT));
		}

		mNumber = number;
		mVisible = visible;
		mWidth = width;
		mHeight = height;
		mLines = new ArrayList<Line>();
	}

	public PageImpl(int number, String name, boolean visible, int width, int height)
	{
		if (number <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", NUMBER));
		}

		if (width <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", WIDTH));
		}

		if (height <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", HEIGHT));
		}

		mNumber = number;
		mName = name;
		mVisible = visible;
		mWidth = width;
		mHeight = height;
		mLines = new ArrayList<Line>();
	}

	/**
	 * The given line list is stored by reference, not copied, so lines added to it later appear in
	 * getLines.
	 */
	public PageImpl(int number, boolean visible, int width, int height, List<Line> lines)
	{
		if (number <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", NUMBER));
		}

		if (width <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", WIDTH));
		}

		if (height <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", HEIGHT));
		}

		if (lines == null)
		{
			throw new IllegalArgumentException("lines");
		}

		mNumber = number;
		mVisible = visible;
		mWidth = width;
		mHeight = height;
		mLines = lines;
	}

	public PageImpl(int number, String name, boolean visible, int width, int height, List<Line> lines)
	{
		if (number <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", NUMBER));
		}

		if (width <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", WIDTH));
		}

		if (height <= 0)
		{
			throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", HEIGHT));
		}

		if (lines == null)
		{
			throw new IllegalArgumentException("lines");
		}

		mNumber = number;
		mName = name;
		mVisible = visible;
		mWidth = width;
		mHeight = height;
		mLines = lines;
	}

	@Override
	public String getName()
	{
		return mName;
	}

	@Override
	public final int getNumber()
	{
		return mNumber;
	}

	@Override
	public final boolean isVisible()
	{
		return mVisible;
	}

	@Override
	public final int getWidth()
	{
		return mWidth;
	}

	@Override
	public final int getHeight()
	{
		return mHeight;
	}

	@Override
	public final List<Line> getLines()
	{
		return mLines;
	}

	@Override
	public String toString()
	{
		String visible = isVisible() ? "visible" : "hidden";
		// Example: page 3 without a name, visible, 800 by 600 pixels, with 2 lines gives "Page 3
		// (visible) 800x600px with 2 line(s)."; named Cover, it becomes "Page 3 Cover (visible)
		// 800x600px with 2 line(s)."
		return StringExtensions.isNullOrEmpty(getName())
				? StringExtensions.format("Page {0} ({1}) {2}x{3}px with {4} line(s).", getNumber(), visible,
						getWidth(), getHeight(), getLines().size())
				: StringExtensions.format("Page {0} {1} ({2}) {3}x{4}px with {5} line(s).", getNumber(), getName(),
						visible, getWidth(), getHeight(), getLines().size());
	}
}
