/* Stand-in for com.aspose.diagram.ShapeCollection (outside diagram engine): the shapes of a page. */
package com.aspose.diagram;

public class ShapeCollection {
    private final int count;

    ShapeCollection(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
