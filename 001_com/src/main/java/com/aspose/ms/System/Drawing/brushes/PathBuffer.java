/*
 * Holds a float array and a Color array of equal length, one by default or the given capacity.
 */
package com.aspose.ms.System.Drawing.brushes;

import com.aspose.ms.util.NumberParser;
import com.aspose.ms.System.Drawing.Color;
import com.aspose.ms.System.OverflowException;

public final class PathBuffer
{
	public float[] values;
	public Color[] paths;

	public PathBuffer()
	{
		this.values = new float[1];
		this.paths = NumberParser.newArray(Color.class, 1);
	}
	public PathBuffer(int cap)
	{
		// A negative capacity throws before either array is allocated.
		if (cap < 0)
		{
			throw new OverflowException("Arithmetic operation resulted in an overflow");
		}
		this.values = new float[cap];
		this.paths = NumberParser.newArray(Color.class, cap);
	}
}
