/*
 * Static helpers that build page-number arrays and maps; the private constructor prevents
 * instances.
 */
package com.belvovio.viewer.utils;

import java.util.HashMap;
import java.util.Map;

public class ArrayUtils {

    private ArrayUtils() {}

    /**
     * For start 5 and count 3 it returns {5, 6, 7}. A negative count throws
     * NegativeArraySizeException.
     */
    public static int[] createIntArray(int start, int count) {

        int[] numbers = new int[count];

        for (int i = 0; i < count; i++) {
            numbers[i] = start + i;
        }

        return numbers;
    }

    /**
     * Maps each page number to its 1-based position, so {4, 9} gives 4→1 and 9→2. For a repeated
     * number, its last position wins.
     */
    public static Map<Integer, Integer> createPageNumbersMap(int[] pageNumbers) {
        Map<Integer, Integer> map = new HashMap<>();
        for (int index = 0; index < pageNumbers.length; index++) {
            map.put(pageNumbers[index], index + 1);
        }
        return map;
    }

}
