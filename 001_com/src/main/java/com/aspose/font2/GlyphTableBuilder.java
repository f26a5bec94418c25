/*
 * Converts a font entry's path segments into a GlyphTable of points, point types and contour end
 * indices. collect walks the segments twice with the same state machine. The first, counting pass
 * only tallies entries and contours, so addEntry and startComposite can allocate exact-size arrays
 * on first use; the second pass fills them. A MutablePoint2 sets the current position and closes
 * any open contour. An AreaSeries or AffineMatrix opens a contour if none is open, and a
 * MutablePoint closes it.
 */
package com.aspose.font2;

import com.aspose.slides.internal.internal.system.system.system.lang.internal.CollectionIterators;
import com.aspose.slides.runtime.util.ClassUtil;

import java.util.Iterator;

class GlyphTableBuilder
{
	private GlyphTable table = new GlyphTable();
	private int entryCount = 0;
	private int compositeCount = 0;

	public GlyphTableBuilder()
	{
	}

	public GlyphTable getTable()
	{
		return table;
	}

	public void collect(FontEntry glyph)
	{
		// first pass counts the entries, second pass fills them
		scan(glyph, true);
		scan(glyph, false);
	}

	private void scan(FontEntry glyph, boolean virtual)
	{
		long px = 0;
		long py = 0;
		boolean composite = false;

		// An entry without a descriptor adds nothing, and the counting pass then leaves both
		// counts at zero.
		if (glyph.getDescriptor() == null)
		{
			return;
		}
		Iterator iter = CollectionIterators.iterate(glyph.getDescriptor().getPath().getSegments());

		while (iter.hasNext())
		{
			GlyphItem item = (GlyphItem)iter.next();
			MutablePoint2 pt;
			if ((pt = (MutablePoint2)ClassUtil.castOrNull(item, MutablePoint2.class)) != null)
			{
				composite = false;
				if (!virtual)
				{
					endComposite();
					px = (long)pt.getX();
					py = (long)pt.getY();
				}
			}
			else
			{
				AreaSeries areaSeries;
				if ((areaSeries = (AreaSeries)ClassUtil.castOrNull(item, AreaSeries.class)) != null)
				{
					if (!composite)
					{
						composite = true;
						if (!virtual)
						{
							startComposite();
							// Opening a contour first records the current position as a border
							// point, which the counting pass matches with one extra entry.
							addEntry(px, py, (byte)1);
						}
						else
						{
							compositeCount++;
							entryCount++;
						}
					}
					if (!virtual)
					{
						px = (long)areaSeries.getX();
						py = (long)areaSeries.getY();
						addEntry(px, py, (byte)1);
					}
					else
					{
						entryCount++;
					}
				}
				else
				{
					AffineMatrix affine;
					if ((affine = (AffineMatrix)ClassUtil.castOrNull(item, AffineMatrix.class)) != null)
					{
						if (!composite)
						{
							composite = true;
							if (!virtual)
							{
								startComposite();
								addEntry(px, py, (byte)1);
							}
							else
							{
								compositeCount++;
								entryCount++;
							}
						}
						if (!virtual)
						{
							// A matrix adds three entries: two non-border entries holding its
							// linear part, then its translation as a border point that becomes the
							// new current position.
							addEntry((long)affine.getM11(), (long)affine.getM12(), (byte)0);
							addEntry((long)affine.getM21(), (long)affine.getM22(), (byte)0);
							px = (long)affine.getDx();
							py = (long)affine.getDy();
							addEntry(px, py, (byte)1);
						}
						else
						{
							entryCount += 3;
						}
					}
					else if (item instanceof MutablePoint)
					{
						composite = false;
						if (!virtual)
						{
							endComposite();
						}
					}
				}
			}
		}
		if (!virtual)
		{
			endComposite();
		}
	}

	public void addEntry(long x, long y, byte borderPoint)
	{
		if (table.points == null)
		{
			// The arrays are allocated once, sized by the counting pass totals. Example: a
			// MutablePoint2 followed by one AreaSeries counts 1 contour and 2 entries, and
			// endComposite later stores 1 as that contour's end.
			table.points = new CordicVector[entryCount];
			table.pointTypes = new char[entryCount];
		}

		table.points[table.pointCount] = new CordicVector();
		table.points[table.pointCount].real = x;
		table.points[table.pointCount].imag = y;
		// Border points get type 1 and all others get type 2.
		table.pointTypes[table.pointCount] = (char)((borderPoint != 0) ? (char)1 : (char)2);
		table.pointCount++;
	}

	private void startComposite()
	{
		if (table.contourEnds == null)
		{
			table.contourEnds = new short[compositeCount];
		}
		table.contourCount++;
	}

	private void endComposite()
	{
		if (table.contourCount > 0)
		{
			// Stores the last point index as the current contour's end; calling it again with no
			// new points rewrites the same value.
			table.contourEnds[table.contourCount - 1] = (short)(table.pointCount - 1);
		}
	}
}
