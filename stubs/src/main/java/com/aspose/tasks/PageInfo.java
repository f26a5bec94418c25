/*
 * Stand-in for com.aspose.tasks.PageInfo (outside tasks engine): the page
 * settings of a view.
 */
package com.aspose.tasks;

public class PageInfo {
    private final PageViewSettings pageViewSettings = new PageViewSettings();

    public PageViewSettings getPageViewSettings() {
        return pageViewSettings;
    }
}
