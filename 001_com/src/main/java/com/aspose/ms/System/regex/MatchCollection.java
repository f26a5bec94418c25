package com.aspose.ms.System.regex;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents collection of Match objects fetched during matching.
 */
public final class MatchCollection implements Iterable<Match> {
    private ArrayList<Match> matches = new ArrayList<Match>();

    /**
     * Only code in this package can add matches. Insertion order is kept for iteration.
     */
    final void add(Match m) {
        matches.add(m);
    }

    /**
     * Gets number of Match objects fetched during single matching.
     *
     * @return Number of Match objects fetched during single matching.
     */
    public final int getCount() {
        return matches.size();
    }

    /**
     * Provides access to Match objects fetched during single matching.
     *
     * @param i Index of Match object.
     * @return The Match object at index i.
     */
    public final Match getMatch(int i) {
        // An index outside the collection throws IndexOutOfBoundsException here.
        return (matches.get(i));
    }

    @Override
    public final Iterator<Match> iterator() {
        // Calling add while iterating makes the iterator throw ConcurrentModificationException.
        return (matches.iterator());
    }
}
