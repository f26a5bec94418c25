package com.aspose.font;

final class FontIndex
{
	int count;
	byte offSize;
	int[] offsets;
	byte[] data;

	public final void findRange(int index, int[] startOut, int[] endOut)
	{
		// skip following entries with a zero offset to find where this entry ends
		int indexLast = index + 1;
		while (indexLast < count && offsets[indexLast] == 0)
		{
			indexLast++;
		}
		int endIndex = offsets[indexLast];
		int startIndex = offsets[index];

		endOut[0] = endIndex - startIndex;
		startOut[0] = startIndex - 1;
	}
}
