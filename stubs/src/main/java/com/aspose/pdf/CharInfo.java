/* Stand-in for com.aspose.pdf.CharInfo (outside pdf engine): where one character of a text
 * fragment stands on the page. */
package com.aspose.pdf;

public class CharInfo {

    private final Rectangle rectangle;

    CharInfo(Rectangle rectangle) {
        this.rectangle = rectangle;
    }

    public Rectangle getRectangle() {
        return rectangle;
    }
}
