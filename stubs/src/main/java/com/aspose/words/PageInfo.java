/* Stand-in for com.aspose.words.PageInfo (outside word-processing engine): size of one laid-out page. */
package com.aspose.words;

import java.awt.geom.Point2D;

public class PageInfo {
    private final float width;
    private final float height;

    PageInfo(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Point2D.Float getSizeInPoints() {
        return new Point2D.Float(width, height);
    }
}
