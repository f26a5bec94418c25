/* Stand-in for com.aspose.pdf.BorderInfo (outside pdf engine): which sides of a table cell get a
 * line (bit flags) and how wide it is in points. */
package com.aspose.pdf;

public class BorderInfo {
    final int sides;
    final float width;

    public BorderInfo(int sides, float width) {
        this.sides = sides;
        this.width = width;
    }
}
