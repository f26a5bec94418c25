package com.aspose.drawing.model;

import aspose.pdf.geometry.PathPoint;

/**
 * Base for fillable patterns, exposing path data, offsets and positions on top of ImageBase.
 */
public abstract class Pattern2 extends ImageBase
{
    /// <summary>
    /// Path data.
    /// </summary>
    public final PathPoint[] getPathData()
    {
        return null;
    }

    /// <summary>
    /// Array of offsets.
    /// </summary>
    public final float[] getOffsets()
    {
        return null;
    }

    /// <summary>
    /// Positions of offsets.
    /// </summary>
    public final float[] getPositions()
    {
        return null;
    }
}
