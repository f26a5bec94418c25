/* Stand-in for com.aspose.ms.System.Text.RegularExpressions.Match (outside runtime helper): one match of a
   Regex: success, value and its groups. */
package com.aspose.ms.System.Text.RegularExpressions;

import java.util.regex.Matcher;

/**
 * Each group is kept only as its text, so a group that took no part reads "" just like one that
 * matched empty text, unlike .NET's Match, whose groups also carry Index, Length and Success.
 */
public class Match {
    static final Match EMPTY = new Match();

    private final boolean success;
    private final String[] groups;

    private Match() {
        success = false;
        groups = new String[]{""};
    }

    Match(Matcher m) {
        success = true;
        groups = new String[m.groupCount() + 1];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = m.group(i) == null ? "" : m.group(i);
        }
    }

    public boolean getSuccess() {
        return success;
    }

    public String getValue() {
        return groups[0];
    }

    public GroupCollection getGroups() {
        return new GroupCollection(groups);
    }

    @Override
    public String toString() {
        return getValue();
    }
}
