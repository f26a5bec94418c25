/*
 * Stand-in for com.aspose.tasks.View (outside tasks engine): a view of a
 * project, with its page settings.
 */
package com.aspose.tasks;

public class View {
    private final PageInfo pageInfo = new PageInfo();

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
