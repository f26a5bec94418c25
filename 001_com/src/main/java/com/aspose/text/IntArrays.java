/*
 * Binary search over the sorted slice array[index..index+length-1], returning the match position
 * or, when absent, the complement of the insertion point: finding 5 in {1, 3, 7} returns ~2, which
 * is -3.
 */
package com.aspose.text;

import com.aspose.ms.System.ManagedArray;

public final class IntArrays
{
	public static int binarySearch(int[] array, int index, int length, int key)
	{
		Preconditions.assertTrue(array != null);
		Preconditions.assertTrue(length >= 0);
		Preconditions.assertTrue(index + length - 1 <= ManagedArray.wrapArray(array).getTotalLength());
		// the search starts at the given index
		int low = index;
		int high = index + length - 1;

		while (low <= high)
		{
			int mid = low + high >> 1;
			int midVal = array[mid];
			if (midVal == key)
				return mid;

			if (midVal < key)
				low = mid + 1;
			else
				high = mid - 1;
		}

		return ~low;
	}

}
