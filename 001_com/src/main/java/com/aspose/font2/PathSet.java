/*
 * Turns two jagged arrays into one GlyphItemList per row, read as consecutive pairs. Rows of fills
 * become GridSlot items and rows of strokes become ScrollRange items. matches reports whether any
 * item covers a value. lookup maps the value through the first item that covers it, scanning all
 * fill rows before any stroke row.
 */
package com.aspose.font2;

import java.util.Iterator;

/**
 * Two groups of ranges built from coordinate pairs; a value is looked up
 * in the first group, then in the second.
 */
class PathSet implements Range
{
	private GlyphItemList[] fillPaths;
	public GlyphItemList[] getFillPaths()
	{
		return this.fillPaths;
	}
	private GlyphItemList[] strokePaths;
	public GlyphItemList[] getStrokePaths()
	{
		return this.strokePaths;
	}
	public PathSet(double[][] fills, double[][] strokes)
	{
		this.fillPaths = new GlyphItemList[fills.length];
		this.strokePaths = new GlyphItemList[strokes.length];
		for (int i = 0; i < fills.length; i++)
		{
			this.fillPaths[i] = new GlyphItemList();
			for (int pt = 0; pt < fills[i].length; pt++)
			{
				// The ++pt in the argument takes the pair's second value, so each pass uses two
				// numbers. A row [0, 10, 20, 30] gives GridSlot(0, 10) and GridSlot(20, 30). A row
				// of odd length reads one past its end and throws ArrayIndexOutOfBoundsException.
				this.fillPaths[i].addItem(new GridSlot(fills[i][pt], fills[i][++pt]));
			}
		}
		for (int i = 0; i < strokes.length; i++)
		{
			this.strokePaths[i] = new GlyphItemList();
			for (int pt = 0; pt < strokes[i].length; pt++)
			{
				// Stroke rows are paired the same way as fill rows.
				this.strokePaths[i].addItem(new ScrollRange(strokes[i][pt], strokes[i][++pt]));
			}
		}
	}

	public boolean matches(double pixel)
	{
		for (GlyphItemList fillPath : this.fillPaths)
		{
			Iterator iterator = com.aspose.slides.bridge.lang.system.collections.generic.util.helpers.Iterables.iteratorOf(fillPath);
			while (iterator.hasNext())
			{
				if (((GridSlot)iterator.next()).overlaps(pixel))
				{
					return true;
				}
			}
		}
		for (GlyphItemList strokePath : this.strokePaths)
		{
			Iterator iterator = com.aspose.slides.bridge.lang.system.collections.generic.util.helpers.Iterables.iteratorOf(strokePath);
			while (iterator.hasNext())
			{
				if (((ScrollRange)iterator.next()).isNear(pixel))
				{
					return true;
				}
			}
		}
		return false;
	}

	public double lookup(double pixel)
	{
		// When ranges overlap, scan order decides the result: the first covering GridSlot's adjust
		// wins, and only then the first near ScrollRange's clampPosition.
		for (GlyphItemList fillPath : fillPaths)
		{
			Iterator iterator = com.aspose.slides.bridge.lang.system.collections.generic.util.helpers.Iterables.iteratorOf(fillPath);
			while (iterator.hasNext())
			{
				FontInstruction range = (FontInstruction)iterator.next();
				if (((GridSlot)range).overlaps(pixel))
				{
					return ((GridSlot)range).adjust(pixel);
				}
			}
		}
		for (GlyphItemList strokePath : strokePaths)
		{
			Iterator iterator = com.aspose.slides.bridge.lang.system.collections.generic.util.helpers.Iterables.iteratorOf(strokePath);
			while (iterator.hasNext())
			{
				FontInstruction range = (FontInstruction)iterator.next();
				if (((ScrollRange)range).isNear(pixel))
				{
					return ((ScrollRange)range).clampPosition(pixel);
				}
			}
		}
		// No range covers the value, so it comes back unchanged.
		return pixel;
	}
}
