/*
 * Wraps a Matcher after one find, either from the start or from a given index. It exposes the
 * match and a MatchGroups view that is created on first request and then cached.
 */
package com.aspose.email.private_.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchResult
{
    private Matcher matcher;
    private boolean found;
    private MatchGroups groups;

    MatchResult(Pattern p, String s)
    {
        matcher = p.matcher(s);
        found = matcher.find();
    }

    MatchResult(Pattern p, String s, int startIndex)
    {
        matcher = p.matcher(s);
        found = matcher.find(startIndex);
    }

    public MatchGroups getGroups()
    {
        if (groups == null)
            groups = new MatchGroups(this);

        return groups;
    }

    public boolean isFound()
    {
        return found;
    }

    /**
     * Like getMatched, this delegates to the Matcher, which throws IllegalStateException when
     * isFound is false.
     */
    public int getStart()
    {
        return matcher.start();
    }

    public String getMatched()
    {
        return matcher.group();
    }

    public Matcher getMatcher()
    {
        return matcher;
    }

    // @stand-in members: the callers name these; the matched text
    // (getMatched), empty when nothing matched. [MatchResult]
    public String getValue() {
        // Checks found first, so the Matcher is never asked for text when nothing matched.
        return found ? getMatched() : "";
    }
    // @end stand-in members
}
