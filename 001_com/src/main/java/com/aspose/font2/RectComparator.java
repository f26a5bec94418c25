package com.aspose.font2;

import java.util.Comparator;

class RectComparator implements Comparator
{
	// Orders by top, then by left; equal positions compare as equal (0).
	public int compare(Object first, Object second)
	{
		int left0 = ((Rect)first).left;
		int top0 = ((Rect)first).top;
		int left1 = ((Rect)second).left;
		int top1 = ((Rect)second).top;
		if (top0 == top1)
		{
			return left0 - left1;
		}
		else
		{
			// Top decides first: tops 10 and 3 give 7, so the second rect sorts first.
			int result = top0 - top1;
			if (result == 0)
			{
				result = -1;
			}
			return result;
		}
	}
}
