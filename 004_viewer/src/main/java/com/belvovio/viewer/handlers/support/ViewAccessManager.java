package com.belvovio.viewer.handlers.support;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Counts document views in a sliding time window and allows a view while fewer than the limit
 * were made in the window.
 */
public class ViewAccessManager {

    private final int limit;
    private final long period;
    private final Deque<Long> views = new ArrayDeque<Long>();

    /**
     * @param limit views allowed in one period
     * @param period window length in milliseconds
     */
    public ViewAccessManager(int limit, long period) {
        this.limit = limit;
        this.period = period;
    }

    /**
     * Counts a view when it is allowed.
     *
     * @return true when the view is allowed
     */
    public synchronized boolean isAllowed() {
        long now = System.currentTimeMillis();
        while (!views.isEmpty() && views.peekFirst() <= now - period) {
            views.pollFirst();
        }
        if (views.size() >= limit) {
            return false;
        }
        views.addLast(now);
        return true;
    }
}
