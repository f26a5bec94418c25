/*
 * Base for the resampling stages that sit between a pixel reader and a downstream PixelBlitter. It
 * fixes the source and target sizes and the derived scale factors at construction, and it keeps
 * the sink that subclasses forward their output to. toSourceRect maps an incoming clip rectangle
 * to the span of target pixels whose centres fall inside it. createResampler picks the subclass
 * from the numeric resize code.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.internal.arrays.ArgumentOutOfRangeException;

import java.awt.Color;

abstract class ResampleTransform extends DisposableBase implements PixelBlitter
{
    private final double inverseScaleX;
    private final double inverseScaleY;
    private final double scaleX;
    private final double scaleY;
    private final int targetWidth;
    private final int targetHeight;
    private final int sourceWidth;
    private final int sourceHeight;
    private final PixelBlitter sink;

    /**
     * scaleX is target over source and the inverse is source over target. Because the division is
     * done in double, a zero source size gives an infinite scale instead of an exception.
     */
    protected ResampleTransform(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, PixelBlitter sink)
    {
        this.sink = sink;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.scaleX = targetWidth / (double) sourceWidth;
        this.scaleY = targetHeight / (double) sourceHeight;
        this.inverseScaleX = 1 / scaleX;
        this.inverseScaleY = 1 / scaleY;
    }

    public double getInverseScaleX()
    {
        return inverseScaleX;
    }

    public double getInverseScaleY()
    {
        return inverseScaleY;
    }

    public PixelBlitter getSink()
    {
        return sink;
    }

    public double getScaleX()
    {
        return scaleX;
    }

    public double getScaleY()
    {
        return scaleY;
    }

    public int getSourceWidth()
    {
        return sourceWidth;
    }

    public int getSourceHeight()
    {
        return sourceHeight;
    }

    public int getTargetWidth()
    {
        return targetWidth;
    }

    public int getTargetHeight()
    {
        return targetHeight;
    }

    public abstract void blit(Rectangle rect, Color[] pixels, ShortPoint pixelStart, ShortPoint pixelEnd);

    /**
     * Codes 1 to 5 share ResizeTileRenderer, which also receives the code; 6 and 7 map to the
     * Lanczos and nearest-neighbour stages. Code 0, which applyTile treats as no resize, is
     * rejected here like any unknown value.
     */
    public static ResampleTransform createResampler(
            int resizeType, int width, int height, int targetWidth, int targetHeight, PixelBlitter sink)
    {
        switch (resizeType)
        {
            case 1: // LeftTopToLeftTop
            case 2: // RightTopToRightTop
            case 3: // RightBottomToRightBottom
            case 4: // LeftBottomToLeftBottom
            case 5: // CenterToCenter
            {
                return new ResizeTileRenderer(
                        resizeType, width, height, targetWidth, targetHeight, sink);
            }
            case 6: // LanczosResample
            {
                return new LanczosResampler(
                        width, height, targetWidth, targetHeight, sink);
            }
            case 7: // NearestNeighbourResample
            {
                return new NearestNeighbourTiler(
                        width, height, targetWidth, targetHeight, sink);
            }
            default:
            {
                throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
            }
        }
    }

    /**
     * Scales the clip edges by scaleX and scaleY with rounding. Four checks then each move a bound
     * by one when the neighbouring target pixel's centre, mapped back with the inverse scale,
     * falls on the wrong side of the clip edge. With scale 2 and clip columns 1 to 3, the first
     * guess 2 to 6 passes every check, since target columns 2 to 5 map back to 1, 1, 2, 2.
     */
    public Rectangle toSourceRect(Rectangle clipRect)
    {
        int endX = (int)(clipRect.getRight() * this.scaleX + 0.5);
        int startX = (int)(clipRect.getLeft() * this.scaleX + 0.5);

        if ((int)((startX + 0.5) * this.inverseScaleX) < clipRect.getLeft()) startX++;
        if (startX > 0 && (int)((startX - 0.5) * this.inverseScaleX) == clipRect.getLeft()) startX--;
        if ((int)((endX - 0.5) * this.inverseScaleX) >= clipRect.getRight()) endX--;
        if (endX < this.targetWidth && (int)((endX + 0.5) * this.inverseScaleX) < clipRect.getRight()) endX++;

        int endY = (int)(clipRect.getBottom() * this.scaleY + 0.5);
        int startY = (int)(clipRect.getTop() * this.scaleY + 0.5);

        if ((int)((startY + 0.5) * this.inverseScaleY) < clipRect.getTop()) startY++;
        if (startY > 0 && (int)((startY - 0.5) * this.inverseScaleY) == clipRect.getTop()) startY--;
        if ((int)((endY - 0.5) * this.inverseScaleY) >= clipRect.getBottom()) endY--;
        if (endY < this.targetHeight && (int)((endY + 0.5) * this.inverseScaleY) < clipRect.getBottom()) endY++;

        // Width and height are end minus start, so the end bounds are exclusive.
        return new Rectangle(startX, startY, endX - startX, endY - startY);
    }
}
