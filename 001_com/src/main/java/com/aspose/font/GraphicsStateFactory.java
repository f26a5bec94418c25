/*
 * Returns a new GraphicsState2 from each create call.
 */
package com.aspose.font;

public class GraphicsStateFactory {
    public GraphicsState2 create() {
        return new GraphicsState2();
    }

    GraphicsStateFactory() {
    }

}
