/*
 * Stand-in for com.aspose.tasks.View (outside tasks engine, not in the first commit): a view of a
 * project, with its page settings.
 */
package com.aspose.tasks;

public class View {
    private final PageInfo pageInfo = new PageInfo();

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
