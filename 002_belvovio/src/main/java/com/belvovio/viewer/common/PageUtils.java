/*
 * Helpers over page number arrays: one checks for non-decreasing order, the other shifts each
 * 1-based number down by one to get 0-based indexes.
 */
package com.belvovio.viewer.common;

public class PageUtils {
    private PageUtils() {}

    public static boolean orderedAscending(int[] pageNumbers){
        // Starting at 0 makes any negative page fail the check, while equal neighbours such as {2,
        // 2} pass.
        int current = 0;
        for(int page : pageNumbers)
            if (current > page)
                return false;
            else
                current = page;

        return true;
    }

    public static int[] toIndexes(int[] pageNumbers){
        int[] indexes = new int[pageNumbers.length];
        for (int i = 0; i < pageNumbers.length; i++)
            indexes[i] = pageNumbers[i] - 1;

        return indexes;
    }
}
