/*
 * Keeps matches in the order they are added and exposes them by index, by count and by iteration.
 */
package com.belvovio.foundation.extra.match;

import java.util.ArrayList;
import java.util.Iterator;

public class MatchCollection implements Iterable<Match> {

    private final ArrayList<Match> mMatches = new ArrayList<>();

    /**
     * Package-private, so only code in this package can add matches.
     */
    void add(Match match) {
        mMatches.add(match);
    }

    public int getCount() {
        return mMatches.size();
    }

    public Match get(int index) {
        // An out-of-range index throws, unlike GroupCollection.get.
        return mMatches.get(index);
    }

    public Iterator<Match> iterator() {
        return mMatches.iterator();
    }
}
