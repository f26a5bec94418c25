/* Stand-in for com.aspose.ms.System.Drawing.Rectangle (outside runtime helper): an integer rectangle,
   RectangleI under the name the viewer uses. */
package com.aspose.ms.System.Drawing;

public class Rectangle extends RectangleI {

    public Rectangle(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
