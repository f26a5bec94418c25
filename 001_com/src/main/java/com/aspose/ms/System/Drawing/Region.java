/*
 * Represents a drawing region as a java.awt.geom.Area held in the inherited shape field, built
 * from integer or float rectangles or from a graphics path via toArea. The set operations union,
 * intersect, exclude and xor change that Area in place, while complement swaps in a new one. A
 * fixed-size square, Infinite, stands for an unbounded region: the default constructor clones it,
 * and isInfinite, translate and transform2 treat regions matching it specially. getRegionScans
 * copies and transforms the region and checks it against the buffer limit in RegionBounds. It then
 * calls the scan filler twice, once to count rectangles and once to fill them.
 */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.Drawing.brushes.GraphicsPath;
import com.aspose.ms.System.Drawing.brushes.Matrix;
import com.aspose.ms.core.drawing.regions.RegionHandle;
import com.aspose.ms.util.Ref;
import aspose.pcl.render.NumberParser;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;

public final class Region extends NativeShape
{
	/**
	 * Spans -4194304 to 4194304 on both axes; it is shared, so code that may change a region works
	 * on a clone of its Area.
	 */
	public static Region Infinite = new Region(new RectangleI(-4194304, -4194304, 8388608, 8388608));

	public final Area getArea()
	{
		return (Area)shape;
	}

	public Region()
	{
		// Clones Infinite's Area so later changes to this region cannot alter the shared Infinite
		// instance.
		this((Area)Infinite.getArea().clone());
	}

	private Region(Area area)
	{
		super(area);
	}

	public Region(GraphicsPath path)
	{
		this(toArea(path));
	}

	private Region(RectangleI rect)
	{
		this(toArea(rect));
	}

	public Region(RectangleF rect)
	{
		this(toArea(rect));
	}

	/**
	 * Accepts RectangleI, RectangleF or GraphicsPath; null throws, and any other type yields null.
	 */
	private static Area toArea(Object obj)
	{
		if (obj == null) throw new ArgumentNullException2("Argument 'r' cannot be null");
		if (obj instanceof RectangleI)
		{
			return new Area(((RectangleI)obj).toAwtRectangle());
		}
		if (obj instanceof RectangleF)
		{
			return new Area(((RectangleF)obj).toRectangle2D());
		}
		if (obj instanceof GraphicsPath)
		{
			return new Area(NumberParser.pathToArea(((GraphicsPath)obj).getNativePath()));
		}
		return null;
	}

	public void union(RectangleF rect)
	{
		getArea().add(new Area(rect.toRectangle2D()));
	}

	public void union(Region region)
	{
		if (region == null) throw new ArgumentNullException2("region");
		getArea().add(region.getArea());
	}

	public void intersect4(GraphicsPath path)
	{
		if (path == null) throw new ArgumentNullException2("path");
		getArea().intersect(new Area(NumberParser.pathToArea(path.getNativePath())));
	}

	/**
	 * Normalises a negative extent by moving the origin, e.g. x=10, width=-4 becomes x=6, width=4,
	 * so the intersection covers the same span. Works on a copy, so the caller's rectangle is
	 * untouched.
	 */
	public void intersect3(RectangleF rect)
	{
		Area src = getArea();
		RectangleF rectangle = rect.copy();
		// normalize negative width and height before intersecting
		if (rect.getWidth() < 0)
		{
			rectangle.setX(rect.getLeft() + rect.getWidth());
			rectangle.setWidth(Math.abs(rect.getWidth()));
		}
		else
		{
			rectangle.setX(rect.getLeft());
			rectangle.setWidth(rect.getWidth());
		}

		if (rect.getHeight() < 0)
		{
			rectangle.setY(rect.getTop() + rect.getHeight());
			rectangle.setHeight(Math.abs(rect.getHeight()));
		}
		else
		{
			rectangle.setY(rect.getTop());
			rectangle.setHeight(rect.getHeight());
		}

		src.intersect(new Area(rectangle.toRectangle2D()));
	}

	public void intersect2(Region region)
	{
		if (region == null) throw new ArgumentNullException2("region");
		getArea().intersect(region.getArea());
	}

	/**
	 * The result is the other region minus this one, e.g. this (0,0,10,10) and region (0,0,20,10)
	 * leave (10,0,10,10); the argument keeps its shape because its Area is cloned first.
	 */
	public void complement(Region region)
	{
		if (region == null) throw new ArgumentNullException2("region");
		Area srca = (Area)region.getArea().clone();
		srca.subtract(getArea());
		shape = srca;
	}

	public void exclude(RectangleF rect)
	{
		getArea().subtract(new Area(rect.toRectangle2D()));
	}

	public void xor(Region region)
	{
		if (region == null) throw new ArgumentNullException2("region");
		getArea().exclusiveOr(region.getArea());
	}

	/**
	 * The graphics argument is only null-checked; the bounds come from the Area alone, narrowed to
	 * float.
	 */
	public RectangleF getBounds2(AwtGraphics graphics)
	{
		if (graphics == null)
		{
			throw new ArgumentNullException2("graphics");
		}
		return new RectangleF(getArea().getBounds2D());
	}

	public void translate(float offsetX, float offsetY)
	{
		// An infinite region stays where it is, so repeated shifts cannot move it off its fixed
		// bounds.
		if (isInfinite())
		{
			return;
		}
		getArea().transform(AffineTransform.getTranslateInstance(offsetX, offsetY));
	}

	public boolean isVisible(float x, float y)
	{
		return getArea().contains(x, y);
	}

	/**
	 * Counts the steps of the region's path iterator; isInfinite accepts a rectangle or path only
	 * when this count is exactly 5.
	 */
	private int countSegments()
	{
		int count = 0;

		PathIterator it = getPathIterator(null);
		if (it != null)
		{
			while (!it.isDone())
			{
				it.next();
				count++;
			}
		}
		return count;
	}

	/**
	 * True when both dimensions reach the size of the infinite region.
	 */
	private static boolean coversBounds(RectangleF regionBounds)
	{
		Rectangle bounds = Infinite.getArea().getBounds();
		return regionBounds.getWidth() >= bounds.width && regionBounds.getHeight() >= bounds.height;
	}

	// a region is treated as infinite when it is a plain rectangle as large as the infinite region
	private boolean isInfinite()
	{
		RegionType type = RegionType.RegionTypeEmpty;
		Area area = getArea();
		if (area.isEmpty())
		{
			type = RegionType.RegionTypeEmpty;
		}
		else if (area.isRectangular())
		{
			type = RegionType.RegionTypeRectF;
		}
		else
		{
			type = RegionType.RegionTypePath;
		}

		// The empty case checks bounds alone, while the other two also need exactly five path
		// steps; only sizes are compared, so a square of the same size anywhere counts as
		// infinite.
		switch (type)
		{
			case RegionTypeEmpty: return coversBounds(new RectangleF(getBounds2D()));
			case RegionTypeRectF: return countSegments() == 5 ? coversBounds(new RectangleF(getBounds2D())) : false;
			case RegionTypePath: return countSegments() == 5 ? coversBounds(new RectangleF(getBounds2D())) : false;
			default: return false;
		}
	}

	/**
	 * The result is just isInfinite; the graphics object is only null-checked.
	 */
	public boolean isVisible(AwtGraphics graphics)
	{
		if (graphics == null) throw new ArgumentNullException2("Value of 'g' cannot be null");
		return isInfinite();
	}

	/**
	 * Returns the region's bounds for an infinite region and an empty array for an empty one;
	 * otherwise it scans a transformed copy, so this region is not changed.
	 */
	public RectangleF[] getRegionScans(Matrix matrix)
	{
		if (matrix == null) throw new ArgumentNullException2("matrix");
		if (isInfinite()) return new RectangleF[] { new RectangleF(getBounds()) };
		if (getArea().isEmpty()) return new RectangleF[0];
		Region region = copy();
		region.transform2(matrix);
		Ref<Integer> count = new Ref<Integer>(0);
		Ref<Integer> count2 = count;
		Region region2 = region;
		if ((region2 == null) || (count2.value == null))
		{
			throw new ArgumentException2("count or region");
		}
		RegionHandle handle = new RegionHandle();
		handle.setRegion(region2.getArea());
		// If the transformed bounds would need too large a buffer, the count stays 0 and the
		// method returns an empty array.
		boolean flag = RegionBounds.isWithinLimits(handle);
		if (!flag)
		{
			count2.value = 0;
		}
		else
		{
			// first pass only counts the scans
			count2.value = NumberParser.fillScans(new RegionBounds(region2.copy()), null, -1);
		}

		RectangleF[] rects = new RectangleF[count.value];
		for (int i = 0; i < rects.length; i++)
		{
			// Each slot gets its own copy of Empty, so no two slots share an object.
			rects[i] = RectangleF.Empty.copy();
		}
		if (count.value > 0)
		{
			Ref<Integer> count3 = count;
			RectangleF[] rects2 = rects;
			Region region3 = region;
			if ((region3 == null) || (rects2 == null) || (count3 == null))
			{
				throw new ArgumentException2("region or rects or count");
			}
			// The second pass fills the preallocated array and returns how many rectangles it
			// actually wrote.
			count3.value = NumberParser.fillScans(new RegionBounds(region3.copy()), rects2, count3.value);
		}
		RectangleF[] rects3 = rects;
		// If fewer rectangles were written than counted, the array is trimmed to that many; e.g. 4
		// slots with 3 written give a 3-element result.
		if (count.value < rects.length)
		{
			rects3 = new RectangleF[count.value];
			for (int i = 0; i < count.value; i++)
			{
				rects3[i] = rects[i];
			}
		}

		return rects3;
	}

	public void transform2(Matrix matrix)
	{
		if (matrix == null) throw new ArgumentNullException2("Value of 'matrix' cannot be null");
		// Area.equals compares geometry, so only a region exactly matching Infinite is skipped;
		// other large regions are still transformed.
		if (getArea().equals(Infinite.getArea())) return;
		getArea().transform(matrix.getTransform());
	}

	public Region copy()
	{
		// Clones the Area so the copy and this region change independently.
		return new Region((Area)getArea().clone());
	}

	public enum RegionType
	{
		RegionTypeEmpty,
		RegionTypeRect,
		RegionTypeRectF,
		RegionTypePath;

		public static RegionType[] getValues()
		{
			return (RegionType[])values().clone();
		}
	}
}
