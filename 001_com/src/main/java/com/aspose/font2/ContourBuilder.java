/*
 * Turns a flat stream of numbers into two jagged arrays. The first value sets the first array's
 * row count. Each following value is appended to the current row as its absolute value, and a
 * negative value closes that row. Once those rows are full, the next value sizes the second array,
 * which fills the same way; later values are ignored. Example: 2, 1, -2, 3, -4 gives [[1, 2], [3,
 * 4]]. A zero does not close a row.
 */
package com.aspose.font2;

import java.util.Arrays;

class ContourBuilder
{
	private boolean collecting = false;
	public boolean isCollecting()
	{
		return this.collecting;
	}
	private double[][] secondContours;
	public double[][] getSecondContours()
	{
		return this.secondContours;
	}
	private double[][] contours;
	public double[][] getContours()
	{
		return this.contours;
	}
	private int contoursRemaining;
	private int secondRemaining;
	private int columnIndex;
	public ContourBuilder()
	{
	}

	private static double[] appendValue(double[] row, int index, double value)
	{
		// A row grows by one slot per value: it is created for the first value and lengthened with
		// Arrays.copyOf when the index reaches its end.
		double[] result = row == null ? new double[index + 1] : (row.length > index ? row : Arrays.copyOf(row, index + 1));
		result[index] = value;
		return result;
	}

	public void begin()
	{
		this.collecting = true;
		// Clearing both arrays makes the next addValue read a new row count.
		this.contours = (double[][])null;
		this.secondContours = (double[][])null;
	}

	public void end()
	{
		this.collecting = false;
	}

	public void addValue(double value)
	{
		double data = value;
		if (this.contours == null)
		{
			this.contoursRemaining = (int)data;
			this.contours = new double[this.contoursRemaining][];
		}
		else if (this.contoursRemaining > 0)
		{
			// Rows fill front to back: with 2 rows and 1 remaining, values go to row 1.
			int row = this.contours.length - this.contoursRemaining;
			this.contours[row] = appendValue(this.contours[row], this.columnIndex++, Math.abs(data));
			if (data < 0)
			{
				this.contoursRemaining--;
				this.columnIndex = 0;
			}
		}
		else if (this.secondContours == null)
		{
			this.secondRemaining = (int)data;
			this.secondContours = new double[this.secondRemaining][];
		}
		else if (this.secondRemaining > 0)
		{
			int row = this.secondContours.length - this.secondRemaining;
			this.secondContours[row] = appendValue(this.secondContours[row], this.columnIndex++, Math.abs(data));
			if (data < 0)
			{
				this.secondRemaining--;
				this.columnIndex = 0;
			}
		}
	}
}
