/*
 * Reads capture groups from a MatchResult's matcher.
 */
package com.aspose.email.private_.regex;

public class MatchGroups
{
    private MatchResult matchResult;

    MatchGroups(MatchResult m)
    {
        matchResult = m;
    }

    public Group getGroup(int n)
    {
        String s = null;

        // Group 0 is the whole match and groups run up to groupCount. No match, an index out of
        // range or a group that took no part in the match each give Group.EMPTY.
        if (matchResult.isFound() && n >= 0 && n <= getGroupCount())
            s = matchResult.getMatcher().group(n);

        if (s == null)
            return Group.EMPTY;
        else
            return new Group(s, true);
    }

    public int getGroupCount()
    {
        return matchResult.getMatcher().groupCount();
    }
}
