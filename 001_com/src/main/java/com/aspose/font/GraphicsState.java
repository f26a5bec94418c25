/*
 * Groups a new affine matrix, a style starting at Point2D3.MIN_POINT and a new font holder into
 * one drawing state.
 */
package com.aspose.font;

public final class GraphicsState
{
    public Point2D3 style;
    public AffineMatrix matrix;
    public FontHolder context;

    public GraphicsState()
    {
        this.matrix = new AffineMatrix();
        this.style = Point2D3.MIN_POINT;
        this.context = new FontHolder();
    }
}
