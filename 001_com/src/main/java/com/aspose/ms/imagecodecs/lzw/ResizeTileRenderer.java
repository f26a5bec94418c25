/*
 * Cuts a target-sized window out of a source image without scaling it. The source pixels arrive
 * through blit in rectangles of any size and are gathered into a buffer for the current piece.
 * Each finished piece goes to the sink in window-relative coordinates. A piece is either a band of
 * whole window rows or the rest of a single row. The cursor curX and curY marks the next uncovered
 * source point, and each finished piece moves it on. When the window is fully emitted, currentTile
 * becomes null and later calls do nothing.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

class ResizeTileRenderer extends ResampleTransform
{
	private Rectangle2 tileRect = new Rectangle2();
	private Palette currentTile;
	private Rectangle2 currentRect = new Rectangle2();
	private Rectangle2 outputRect = new Rectangle2();
	private int curX;
	private int curY;
	
	public ResizeTileRenderer(int resizeType, int sourceWidth, int sourceHeight, int width, int height, PixelBlitter pixelSource)
	{
		super(sourceWidth, sourceHeight, width, height, pixelSource);
		// The first buffer is as large as the whole window, so the first piece can be one band
		// covering every row.
		currentTile = ColorUtils.allocateRegion(new Rectangle2(0, 0, getTargetWidth(), getTargetHeight()));
		// Anchors the window at the source's top-left (1), top-right (2), bottom-right (3),
		// bottom-left (4) or centre (5). For a 100x80 source and a 40x40 target, case 5 puts the
		// window at left 30, top 20.
		switch (resizeType)
		{
			case 1:
				tileRect = new Rectangle2(0, 0, getTargetWidth(), getTargetHeight());
				break;
			case 2:
				tileRect = new Rectangle2(getSourceWidth() - getTargetWidth(), 0, getTargetWidth(), getTargetHeight());
				break;
			case 3:
				tileRect = new Rectangle2(getSourceWidth() - getTargetWidth(), getSourceHeight() - getTargetHeight(), getTargetWidth(), getTargetHeight());
				break;
			case 4:
				tileRect = new Rectangle2(0, getSourceHeight() - getTargetHeight(), getTargetWidth(), getTargetHeight());
				break;
			case 5:
				tileRect = new Rectangle2((getSourceWidth() - getTargetWidth()) / 2, (getSourceHeight() - getTargetHeight()) / 2, getTargetWidth(), getTargetHeight());
				break;
			default:
				throw new com.aspose.slides.arrays.ArgumentOutOfRangeException3("resizeType", "The resize type is not supported.");
		}

		// The cursor starts at the window's top-left corner in source coordinates.
		curX = tileRect.getLeft();
		curY = tileRect.getTop();
	}

	public void blit(Rectangle2 rect, Color[] pixels, ShortPoint p0, ShortPoint p1)
	{
		if (currentTile != null)
		{
			boolean required = false;
			do
			{
				required = false;
				if (currentRect.isEmpty())
				{
					// Either a band of full rows or the rest of a single row
					int x1 = curX + currentTile.getStatistics().getWidth();
					// A full-width buffer starting at the left edge becomes a band of rows clipped
					// to the window bottom. Any other case becomes one row clipped to the window's
					// right edge.
					if (curX == tileRect.getLeft() && x1 == tileRect.getRight())
					{
						int y1 = curY + currentTile.getStatistics().getHeight();
						if (y1 > tileRect.getBottom())
						{
							y1 = tileRect.getBottom();
						}

						currentRect = new Rectangle2(curX, curY, currentTile.getStatistics().getWidth(), y1 - curY);
					}
					else
					{
						if (x1 > tileRect.getRight())
						{
							x1 = tileRect.getRight();
						}

						currentRect = new Rectangle2(curX, curY, x1 - curX, 1);
					}

					// The same piece shifted so that it is measured from the window's corner,
					// which is its place in the target image.
					outputRect = new Rectangle2(currentRect.getLeft() - tileRect.getLeft(), currentRect.getTop() - tileRect.getTop(), currentRect.getWidth(), currentRect.getHeight());
				}

				Rectangle2 intersection = Rectangle2.intersect(rect.copy(), currentRect.copy()).copy();
				if (intersection.getWidth() > 0 && intersection.getHeight() > 0)
				{
					ShortPoint targetPoint = intersection.getLocation().copy();
					// Offset into pixels, which is row-major with a stride of rect's width.
					int sourceX = targetPoint.getX() - rect.getLeft();
					int sourceY = targetPoint.getY() - rect.getTop();
					// Moves the overlap into piece-local coordinates so that it can index
					// tileData, whose stride is the piece width.
					intersection.offset(-currentRect.getLeft(), -currentRect.getTop());
					Color[] tileData = currentTile.getEntries();

					int blitWidth;
					for (blitWidth = intersection.getTop(); blitWidth < intersection.getBottom(); ++blitWidth)
					{
						int sourceIndex = sourceX + (sourceY + blitWidth - intersection.getTop()) * rect.getWidth();

						for (int x = intersection.getLeft(); x < intersection.getRight(); ++x)
						{
							Color c = pixels[sourceIndex++];
							tileData[x + blitWidth * outputRect.getWidth()] = new Color(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
						}
					}
				}

				// The piece clipped to the source bounds. The piece is finished when that clip is
				// empty or when its bottom-right corner lies inside the incoming rectangle, which
				// relies on the data arriving in increasing order.
				Rectangle2.intersect(new Rectangle2(0, 0, getSourceWidth(), getSourceHeight()), currentRect.copy()).copyTo(intersection);

				// The current piece is complete once the incoming data has covered it
				if ((intersection.getWidth() == 0 || intersection.getHeight() == 0 || intersection.getRight() <= rect.getRight() && intersection.getBottom() <= rect.getBottom()))
				{
					getSink().blit(outputRect.copy(), currentTile.getEntries(), outputRect.getLocation().copy(), new ShortPoint(outputRect.getRight(), outputRect.getBottom()));
					// Moves the cursor past the finished piece and wraps to the next band of rows
					// once it reaches the window's right edge.
					curX += currentRect.getWidth();
					if (curX == tileRect.getRight())
					{
						curY += currentRect.getHeight();
						curX = tileRect.getLeft();
					}

					Rectangle2.getEmpty().copyTo(currentRect);
					
					new Rectangle2();
					Rectangle2 nextRect;
					// At the left edge the next buffer holds all remaining window rows. Otherwise
					// it holds the rest of the current row.
					if (curX == tileRect.getLeft())
					{
						nextRect = new Rectangle2(0, 0, tileRect.getWidth(), tileRect.getBottom() - curY);
					}
					else
					{
						nextRect = new Rectangle2(0, 0, tileRect.getRight() - curX, 1);
					}

					if (nextRect.getWidth() > 0 && nextRect.getHeight() > 0)
					{
						currentTile = ColorUtils.allocateRegion(nextRect.copy());
						// Loops at once when the cursor is still inside the area this call
						// covered, or when this call reached the source's bottom-right corner, so
						// the remaining pieces are flushed without waiting for more data.
						if (curY < rect.getBottom() && curX < rect.getRight() || rect.getBottom() == getSourceHeight() && rect.getRight() == getSourceWidth())
						{
							required = true;
						}
					}
					else
					{
						// Nothing is left to fill, so the window is complete.
						currentTile = null;
					}
				}
			}
			while (required);
			return;
		}

	}
}
