/*
 * Checks that PageRange.isRange accepts only ascending consecutive page numbers, and that a
 * PageRange turns 1-based numbers into a 0-based start index and a count.
 */
package com.belvovio.viewer.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Chosen pages are rendered as one range only when they are consecutive. */
class PageRangeTest {

    @Test
    void consecutivePageNumbersGiveZeroBasedIndexAndCount() {
        assertTrue(PageRange.isRange(new int[]{3, 4, 5}));
        PageRange range = new PageRange(new int[]{3, 4, 5});
        // Pages 3, 4 and 5 start at index 3 - 1 = 2, and there are 3 of them.
        assertEquals(2, range.getPageIndex());
        assertEquals(3, range.getPageCount());
    }

    @Test
    void gapsAndDescendingOrderAreNoRange() {
        assertFalse(PageRange.isRange(new int[]{3, 5}));
        assertFalse(PageRange.isRange(new int[]{4, 3}));
        // The constructor reads from the array, so an empty one throws instead of giving a range.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new PageRange(new int[0]));
    }
}
