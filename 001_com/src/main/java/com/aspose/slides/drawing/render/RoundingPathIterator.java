package com.aspose.slides.drawing.render;

import com.aspose.slides.internal.util.system.arrays.PathPrecisionUtils;

import java.awt.geom.PathIterator;

/*
 * Snaps the end point of each path segment to the pixel grid and shifts the
 * control points by the matching offsets, so that the form of each segment
 * is kept.
 */
final class RoundingPathIterator implements PathIterator
{
	PathIterator delegate;
	private static final float HALF_PIXEL = 0.5f;
	private static final float ZERO_OFFSET = 0;
	/**
	 * Offset by which the previous end point was moved. It starts at 0, so the first segment's
	 * control points follow an unmoved start.
	 */
	private float lastX = 0;
	private float lastY = 0;
	private float startX = 0;
	private float startY = 0;
	
	
	public RoundingPathIterator(PathIterator delegate)
	{ 
		this.delegate = delegate;
	}

	// index of the segment's end point in the coordinate array, -1 for SEG_CLOSE
	static int coordCount(int seg)
	{
		switch (seg)
		{
			case 1:
			case 0:
				return 0; // SEG_MOVETO, SEG_LINETO
			case 2:
				return 2; // SEG_QUADTO
			case 3:
				return 4; // SEG_CUBICTO
			default:
				return -1;
		}
	}

	public void next()
	{
		delegate.next();
	}

	public boolean isDone()
	{
        return delegate.isDone();
    }

	/**
	 * Goes through a double buffer of the same length, so snapping and the offset state are shared
	 * with the double overload.
	 */
	public int currentSegment(float[] coords)
	{
		double[] dbl = new double[coords.length];

		int retval = currentSegment(dbl);

		PathPrecisionUtils.copyToFloats(dbl, coords);
		return retval;
	}

	/**
	 * Each call advances lastX/lastY. Reading the same segment twice would shift its control
	 * points by different amounts, so call this once per segment.
	 */
	public int currentSegment(double[] coords)
	{
		float x, y, roundx, roundy, dx1, dy1, dx2, dy2;

		int seg = delegate.currentSegment(coords);

		int count = coordCount(seg);
		if (count >= 0)
		{
			// end point of seg
			dx1 = x = (float) coords[count];
			dy1 = y = (float) coords[count + 1];

			// snap to the pixel center
			roundx = (float) Math.floor(x + ZERO_OFFSET) + HALF_PIXEL;
			roundy = (float) Math.floor(y + ZERO_OFFSET) + HALF_PIXEL;

			// replace coordinates in array with rounded coordinates
			coords[count] = roundx;
			coords[count + 1] = roundy;
			
			// offset by which the end point was moved
			dx1 = roundx - dx1;
			dy1 = roundy - dy1;

			switch (seg)
			{
				case 1:
					// do nothing
					break;
				case 2:
					// control point of a quad: shift by the average of both offsets
					dx2 = (dx1 + lastX) / 2.0f;
					dy2 = (dy1 + lastY) / 2.0f;
					coords[0] += dx2;
					coords[1] += dy2;
					break;
				case 3:
					// control points of a cubic follow the previous and the current end point
					dx2 = lastX;
					dy2 = lastY;
					coords[0] += dx2;
					coords[1] += dy2;
					coords[2] += dx1;
					coords[3] += dy1;
					break;
				case 0:
					// start of a new subpath
					startX = dx1;
					startY = dy1;
					break;
			}

			lastX = dx1;
			lastY = dy1;
		}
		else
		{
			// SEG_CLOSE returns to the start of the subpath
			lastX = startX;
			lastY = startY;
		}
		return seg;
	}

	public int getWindingRule()
	{
        return delegate.getWindingRule();
    }
}
