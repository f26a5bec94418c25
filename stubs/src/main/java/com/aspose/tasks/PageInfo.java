/*
 * Stand-in for com.aspose.tasks.PageInfo (outside tasks engine, not in the first commit): the page
 * settings of a view.
 */
package com.aspose.tasks;

public class PageInfo {
    private final PageViewSettings pageViewSettings = new PageViewSettings();

    public PageViewSettings getPageViewSettings() {
        return pageViewSettings;
    }
}
