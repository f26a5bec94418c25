/*
 * Collects MatchResult objects in the order added, as Regex.findAllIn fills it, and lets callers
 * index or iterate them.
 */
package com.aspose.email.private_.regex;

import java.util.ArrayList;
import java.util.Iterator;

public class Matches implements Iterable
{
    private ArrayList matches = new ArrayList();

    void add(MatchResult match)
    {
        matches.add(match);
    }

    public int size()
    {
        return matches.size();
    }

    /**
     * Throws IndexOutOfBoundsException for n outside 0 to size() - 1, as ArrayList.get does.
     */
    public MatchResult getMatch(int n)
    {
        return (MatchResult)matches.get(n);
    }

    @Override
    public Iterator iterator()
    {
        return matches.iterator();
    }

    // @stand-in members: the callers name these; plain members. [Matches]
    public int getCount() {
        return 0;
    }
    // @end stand-in members
}
