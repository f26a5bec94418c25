/* Stand-in for com.aspose.ms.System.Text.RegularExpressions.Match (outside runtime helper): one match of a
   Regex: success, value, index and its groups. */
package com.aspose.ms.System.Text.RegularExpressions;

import java.util.regex.Matcher;

public class Match {
    static final Match EMPTY = new Match();

    private final boolean success;
    private final String[] groups;
    private final int index;

    private Match() {
        success = false;
        groups = new String[]{""};
        index = 0;
    }

    Match(Matcher m) {
        success = true;
        index = m.start();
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

    public int getIndex() {
        return index;
    }

    public int getLength() {
        return groups[0].length();
    }

    public GroupCollection getGroups() {
        return new GroupCollection(groups);
    }

    @Override
    public String toString() {
        return getValue();
    }
}
