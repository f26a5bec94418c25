package com.aspose.ms.System.regex;

public final class Groups {
    private Match match;

    Groups(Match match) {
        this.match = match;
    }

    /**
     * Provides access to all groups fetched during last invocation.
     *
     * @param i Group index.
     * @return		Group that was fetched on group index <i>i</i> during last invocation.
     */
    public final Group getGroup(int i) {
        String str = null;
        if ((match.success)
            && (i >= 0 && i <= getGroupCount())) {
            str = match.matcher.group(i);
        }

        return (str == null) ? Group.EMPTY : new Group(str, true);
    }

    /**
     * Gets number of captured groups during execution of regular expressions.
     */
    public final int getGroupCount() {
        return match.matcher.groupCount();
    }
}
