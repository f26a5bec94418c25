/*
 * Empty state object whose constructor is package-private, so only code in the same package can
 * create one.
 */
package com.aspose.font;

public class GraphicsState2 {
    GraphicsState2() {
    }
}
