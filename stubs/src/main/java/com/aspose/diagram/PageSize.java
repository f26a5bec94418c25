/* Stand-in for com.aspose.diagram.PageSize (outside diagram engine): a requested picture size in pixels. */
package com.aspose.diagram;

public class PageSize {
    final int width;
    final int height;

    public PageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
