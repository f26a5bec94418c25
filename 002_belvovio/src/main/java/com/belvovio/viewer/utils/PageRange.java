/*
 * Describes a run of pages as a zero-based start index plus a count.
 */
package com.belvovio.viewer.utils;

public class PageRange 
{

    private final int mPageIndex;

    public final int getPageIndex()
    {
        return mPageIndex;
    }

    private final int mPageCount;

    public final int getPageCount() 
    {
        return mPageCount;
    }

    /**
     * Reads only the first number and the length: {3,4,5} gives index 2, count 3; an empty array
     * throws.
     */
    public PageRange(int[] pageNumbers) 
    {
        mPageIndex = pageNumbers[0] - 1;
        mPageCount = pageNumbers.length;
    }

    /**
     * True for empty or one-element arrays or steps of exactly +1: {3,4,5} true, {3,5} false.
     */
    public static boolean isRange(int[] pageNumbers)
    {
        if (pageNumbers.length > 1) 
        {
        	for (int index = 0; index < pageNumbers.length - 1; index++) 
        	{
        		final int first = pageNumbers[index];
        		final int second = pageNumbers[index + 1];
        		if (first + 1 != second) return false;
        	}
        }
        return true;
    }
    
}
