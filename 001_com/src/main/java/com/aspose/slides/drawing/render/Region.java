package com.aspose.slides.drawing.render;

import com.aspose.slides.geometry.path.PathConverter;
import com.aspose.slides.ms.awt.system.drawing2d.ShapePath;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.arrays.InvalidDataException2;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.ms.system.drawing.drawing2d.GraphicsPath;
import com.aspose.slides.drawing.geometry.Matrix;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a region on the drawing surface.
 * 
 */
public final class Region extends DelegatingShape
{

    // Custom implementation of a region
    // This implementation uses Area as an underlying datastructure.

    public static Region INFINITE = new Region(new IntRect(-4194304, -4194304, 8388608, 8388608));

    private com.aspose.slides.drawing.geometry.RegionData regionData = null;

    /**Gets the type of this Region; an empty or infinite region reports RegionType.EMPTY.
     * @return An instance of RegionType
     * 
     */
    public RegionType getRegionType()
    {
        // An infinite region also reports EMPTY here, so callers of this method cannot tell the
        // two apart; isInfiniteOn and isEmptyG separate them.
        if (isEmpty2() || isInfinite())
            return RegionType.EMPTY;
        else
            return computeRegionType();
    }

    /**
     * Only EMPTY, RECT_F or PATH come out of this method. Any rectangular area counts as RECT_F,
     * whatever its coordinates.
     */
    private RegionType computeRegionType()
    {
        Area area = getArea();

        if (area.isEmpty())
            return RegionType.EMPTY;
        else if (area.isRectangular())
            return RegionType.RECT_F;
        else
            return RegionType.PATH;
    }

    Area getArea()
    {
        // The cast holds because every constructor and every setShape call in this class passes an
        // Area.
        return (Area)getShape();
    }

    /**
     * Initializes a new instance of the Region class with an infinite interior.
     * 
     */
    public Region()
    {
        // Clones the shared INFINITE area so that later edits to this region leave the static
        // instance unchanged.
        this((Area)INFINITE.getArea().clone());
    }

    /**
     * Initializes a new instance of the Region class from a Area structure.
     * 
     * @param area Structure that specifies the interior of the new Region. 
     */
    private Region(Area area)
    {
        super(area);
    }

    /**
     * Initializes a new instance of the Region class with the interior of the specified GraphicsPath.
     * 
     * @param path GraphicsPath that defines the interior of the new Region. 
     */
    public Region(GraphicsPath path)
    {
        this(toArea(path));
    }

    /**
     * Initializes a new instance of the Region class from the specified IntRect structure.
     * 
     */
    public Region(IntRect rect)
    {
        this(toArea(rect));
    }

    /**
     * Initializes a new instance of the Region class from the specified RectangleF structure.
     * 
     * @param rect Structure that specifies the interior of the new Region.
     */
    public Region(RectangleF rect)
    {
        this(toArea(rect));
    }

    /**
     * Accepts only the three types the public constructors pass. Any other type yields null rather
     * than an exception.
     */
    private static Area toArea(Object r)
    {
        if (r == null)
        {
            throw new ArgumentNullException2("Argument 'r' cannot be null");
        }

        if (r instanceof IntRect)
            return new Area(((IntRect)r).toRectangle2D());
        else if (r instanceof RectangleF)
            return new Area(((RectangleF)r).toRectangle2D());
        else if (r instanceof GraphicsPath)
            return new Area( PathConverter.toPath2D( ((GraphicsPath)r).getPath() ) );
        else
            return null;
    }

    /**
     * This is static because it runs inside the super(...) argument, before the instance exists.
     * Both null checks therefore fire before any Area is built.
     */
    private static Area areaFromData(com.aspose.slides.drawing.geometry.RegionData regionData)
    {
        if (regionData == null)
            throw new ArgumentNullException2("Value of 'region_data' cannot be null");

        if (regionData.getData() == null)
            throw new InvalidDataException2("Value of 'region_data.data' cannot be null");

        return new Area( regionData.getShape() );
    }

    public Region(com.aspose.slides.drawing.geometry.RegionData regionData)
    {
        super(areaFromData(regionData));
        // Keeps the data this region was built from. getRegionData replaces it with a fresh
        // snapshot.
        this.regionData = regionData;
    }

    public void unionPath(GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException2("path");
        }

        // Area.add changes this region's Area in place, so other holders of the same Area object
        // see the union.
        getArea().add( new Area( PathConverter.toPath2D( path.getPath() ) ) );
    }

    public void unionRect(IntRect rect)
    {
        getArea().add( new Area( rect.toRectangle2D() ) );
    }

    public void unionRectF(RectangleF rect)
    {
        getArea().add( new Area( rect.toRectangle2D() ) );
    }

    public void unionRegion(Region region)
    {
        if (region == null)
            throw new ArgumentNullException2("region");

        getArea().add( region.getArea() );
    }

    public void intersectPath(GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException2("path");
        }

        getArea().intersect( new Area( PathConverter.toPath2D( path.getPath() ) ) );
    }

    public void intersectRect(IntRect rect)
    {
        // Negative sizes are flipped first. Java treats a rectangle with negative width or height
        // as empty, so intersecting with it unflipped would clear the region.
        getArea().intersect( new Area( normalize(RectangleF.fromIntRect(rect)).toRectangle2D() ) );
    }

    /**
     * Returns a copy and leaves the argument untouched. For example, x=10, width=-4 becomes x=6,
     * width=4, which covers the same span from 6 to 10.
     */
    private static RectangleF normalize(RectangleF rect)
    {
        RectangleF normalizedRect = rect.copy();

        if (rect.getWidth() < 0)
        {
            normalizedRect.setX(rect.getX() + rect.getWidth());
            normalizedRect.setWidth( (float) Math.abs(rect.getWidth()) );
        }
        else
        {
            normalizedRect.setX(rect.getX());
            normalizedRect.setWidth(rect.getWidth());
        }

        if (rect.getHeight() < 0)
        {
            normalizedRect.setY(rect.getY() + rect.getHeight());
            normalizedRect.setHeight((float) Math.abs(rect.getHeight()));
        }
        else
        {
            normalizedRect.setY(rect.getY());
            normalizedRect.setHeight(rect.getHeight());
        }

        return normalizedRect;
    }

    public void intersectRectF(RectangleF rect)
    {
        getArea().intersect( new Area( normalize(rect).toRectangle2D() ) );
    }

    public void intersectRegion(Region region)
    {
        if (region == null)
            throw new ArgumentNullException2("region");

        getArea().intersect( region.getArea() );
    }

    public void excludeFromPath(GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException2("path");
        }

        // This is the reverse of subtractPath: the result is the path minus this region, not this
        // region minus the path.
        Area excludedArea = new Area(PathConverter.toPath2D(path.getPath()));
        excludedArea.subtract(getArea());
        // The new Area replaces the old shape object instead of mutating it.
        setShape(excludedArea);
    }

    public void excludeFromRect(IntRect rect)
    {
        Area excludedArea = new Area(rect.toRectangle2D());
        excludedArea.subtract(getArea());
        setShape(excludedArea);
    }

    public void excludeFromRectF(RectangleF rect)
    {
        Area excludedArea = new Area(rect.toRectangle2D());
        excludedArea.subtract(getArea());
        setShape(excludedArea);
    }

    public void excludeFromRegion(Region region)
    {
        if (region == null)
            throw new ArgumentNullException2("region");

        // Area.subtract mutates its receiver, so the other region is cloned to keep it unchanged.
        Area excludedArea = (Area)region.getArea().clone();
        excludedArea.subtract(getArea());
        setShape(excludedArea);
    }

    public void subtractPath(GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException2("path");
        }

        getArea().subtract( new Area( PathConverter.toPath2D( path.getPath() ) ) );
    }

    public void subtractRect(IntRect rect)
    {
        getArea().subtract( new Area( rect.toRectangle2D() ) );
    }

    public void subtractRectF(RectangleF rect)
    {
        getArea().subtract( new Area( rect.toRectangle2D() ) );
    }

    public void subtractRegion(Region region)
    {
        if (region == null)
            throw new ArgumentNullException2("region");

        getArea().subtract( region.getArea() );
    }

    public void xorPath(GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException2("path");
        }

        getArea().exclusiveOr( new Area( PathConverter.toPath2D( path.getPath() ) ) );
    }

    public void xorRect(IntRect rect)
    {
        getArea().exclusiveOr( new Area( rect.toRectangle2D() ) );
    }

    public void xorRectF(RectangleF rect)
    {
        getArea().exclusiveOr( new Area( rect.toRectangle2D() ) );
    }

    public void xorRegion(Region region)
    {
        if (region == null)
            throw new ArgumentNullException2("region");

        getArea().exclusiveOr( region.getArea() );
    }

    /**
     * Gets a rectangle that completely encloses this Region object.
     * 
     * @param g Graphics object.
     * @return RectangleF that represents a rectangle that completely encloses 
     * this Region.
     */
    public RectangleF getBounds3(GraphicsRenderer g)
    {
        if (g == null)
        {
            throw new ArgumentNullException2("graphics");
        }
        else
        {
            // The renderer is only null-checked. The bounds come from the area alone.
            return new RectangleF( getArea().getBounds2D() );
        }
    }

    /**
     * The bitmap is read as one bit per pixel, eight pixels per byte. x0 walks byte columns and y0
     * walks rows. x and dx are byte columns and y and dy are rows, which is why x is multiplied by
     * 8 (<<3) when it becomes a pixel offset.
     */
    private static void boundsFromBitmap(BitmapData bitmap, RectangleF bounds)
    {
        // These starting values lie outside any reachable index. If they survive the scan, no
        // non-zero byte was found.
        int x =bitmap.getWidth() + 1,
            y =bitmap.getHeight() + 1,
            dx = -1,
            dy = -1,
            x0 = 0;
        int y0 = 0;
        int bit_index = 0;
        // Total byte count of the bitmap. For example, 32x4 pixels gives 128 bits, which is 16
        // bytes, with a stride of 4 bytes per row.
        int bits_size = bitmap.getWidth() * bitmap.getHeight() >> 3;
        int bitmap_stride = bitmap.getWidth() >> 3;

        while (bit_index < bits_size)
        {
            if (bitmap.getBits()[bit_index++] != 0)
            {
                if (x0 < x)
                    x = x0;
                if (x0 > dx)
                    dx = x0;
                if (y0 < y)
                    y = y0;
                if (y0 > dy)
                    dy = y0;
            }

            if (++x0 == bitmap_stride)
            {
                x0 = 0;
                y0 += 1;
            }
        }

        // No non-zero byte was found, so the bounds are all zero.
        if (dx == -1 && dy == -1 && x == bitmap.getWidth() + 1 && y == bitmap.getHeight() + 1)
        {
            bounds.setHeight(0);
            bounds.setWidth(0);
            bounds.setY(0);
            bounds.setX(0);
        } 
        else
        {
            // Horizontal bounds have byte granularity. A hit in byte column 2 places x at
            // bitmap.getX() + 16.
            bounds.setX(bitmap.getX() + (x << 3));
            bounds.setY(bitmap.getY() + y);
            bounds.setWidth(Math.abs(((dx + 1) << 3) - (x << 3)));
            // Rows are inclusive. First row 3 and last row 5 give a height of 3.
            bounds.setHeight(dy - y + 1);
        }
    }

    private static void boundsOfRects(RectangleF[] rects, RectangleF result)
    {
        // A null or empty array yields a zero rectangle instead of failing.
        if (rects == null || rects.length == 0)
        {
            result.setX(0);
            result.setY(0);
            result.setWidth(0);
            result.setHeight(0);
            return;
        }

        float minX = rects[0].getX();
        float minY = rects[0].getY();
        float maxX = rects[0].getX() + rects[0].getWidth();
        float maxY = rects[0].getY() + rects[0].getHeight();

        // The first element is visited again here. That is harmless, since it already seeded the
        // min and max.
        for (RectangleF rect : rects)
        {
            if (rect.getX() < minX)
                minX = rect.getX();
            if (rect.getY() < minY)
                minY = rect.getY();

            if (rect.getX() + rect.getWidth() > maxX)
                maxX = rect.getX() + rect.getWidth();
            if (rect.getY() + rect.getHeight() > maxY)
                maxY = rect.getY() + rect.getHeight();
        }

        result.setX(minX);
        result.setY(minY);
        result.setWidth(maxX - minX);
        result.setHeight(maxY - minY);
    }

    static RectangleF computeBounds(Region region)
    {
        RectangleF result = new RectangleF();

        // An infinite region reports EMPTY, not PATH, so it takes the getRectangles branch. That
        // branch returns its plain bounds.
        if (region.getRegionType() == RegionType.PATH)
        {
            RectangleF bounds = new RectangleF();

            // Path regions are rasterised and measured from the set bits, rather than split into
            // rectangles.
            BitmapData bitmap = BitmapData.fromPath(new ShapePath(region.getShape()));
            boundsFromBitmap(bitmap, bounds);

            result = new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        }
        else
        {
            boundsOfRects(region.getRectangles(new Matrix()), result);
        }

        return result;
    }


    /**
     * Offsets the coordinates of this Region by the specified amount.
     * @param x New X offset of this Region object.
     * @param y New Y offset of this Region object.
     * 
     */
    public void translate(int x, int y)
    {
        translateF(x, y);
    }

    /**
     * Offsets the coordinates of this Region by the specified amount.
     * @param x New X offset of this Region object.
     * @param y New Y offset of this Region object.
     * 
     */
    public void translateF(float x, float y)
    {
        // The infinite region is left unmoved.
        if (isInfinite())
            return;

        getArea().transform( AffineTransform.getTranslateInstance(x, y) );
    }

    /**Tests whether the supplied coordinates is contained within this Region.
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @param g A GraphicsRenderer that represents a graphics context.
     * @return This method returns true if the supplied coordinate is contained within this Region; otherwise, false.
     * 
     */
    public boolean isVisiblePoint(int x, int y, GraphicsRenderer g)
    {
        return containsPoint(x, y, g);
    }

    /**
     * Tests whether any part of the specified rectangular region is contained within this Region.
     * 
     */
    public boolean isVisibleRect(int x, int y, int width, int height)
    {
        return intersectsRect(x, y, width, height);
    }

    /**Tests whether any part of the specified rectangular region is contained within this Region.
     * @param x The x-coordinate of the rectangle to test for visibility.
     * @param y The y-coordinate of the rectangle to test for visibility.
     * @param width The width of the rectangle to test for visibility.
     * @param height The height of the rectangle to test for visibility.
     * @param g A GraphicsRenderer that represents a graphics context.
     * @return This method returns true if any portion of the specified rectangle is within this region; otherwise, false.
     * 
     */
    public boolean isVisibleRectG(int x, int y, int width, int height, GraphicsRenderer g)
    {
        return intersectsRectG(x, y, width, height, g);
    }

    public boolean isVisiblePointF(IntPoint point)
    {
        return contains2(point.getX(), point.getY());
    }

    public boolean isVisiblePointI(PointF point)
    {
        return contains2(point.getX(), point.getY());
    }

    public boolean isVisiblePointFG(IntPoint point, GraphicsRenderer graphics)
    {
        return isVisiblePoint(point.getX(), point.getY(), graphics);
    }

    public boolean isVisiblePointIG(PointF point, GraphicsRenderer graphics)
    {
        return containsPoint(point.getX(), point.getY(), graphics);
    }

    public boolean isVisibleRectIG(IntRect rect, GraphicsRenderer graphics)
    {
        return isVisibleRectG(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), graphics);
    }

    public boolean isVisibleRectFG(RectangleF rect, GraphicsRenderer graphics)
    {
        return intersectsRectG(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), graphics);
    }

    public boolean isVisibleRectI(IntRect rect)
    {
        return isVisibleRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public boolean isVisibleRectF(RectangleF rect)
    {
        return intersectsRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**Tests whether the given (x, y) pair is contained in this Region.
     * @param x X location to test.
     * @param y Y location to test.
     * @return This method returns true if the point is contained in the region; otherwise, false.
     * 
     */
    public boolean contains2(float x, float y)
    {
        return getArea().contains( x, y );
    }

    public boolean containsPoint(float x, float y, GraphicsRenderer graphics)
    {
        return getArea().contains( x, y );
    }

    /**
     * Tests whether any part of the specified rectangular region is contained within this Region.
     * 
     */
    public boolean intersectsRect(float x, float y, float width, float height)
    {
        return getArea().intersects( x, y, width, height );
    }

    /**
     * Tests whether any part of the specified rectangular region is contained within this Region.
     * 
     */
    public boolean intersectsRectG(float x, float y, float width, float height, GraphicsRenderer g)
    {
        // A zero-width or zero-height rectangle is reported as not visible without consulting the
        // area.
        if (width == 0 || height == 0)
            return false;
        else
            return getArea().intersects( x, y, width, height );
    }

    /**
     * Gets the number of segments in the path that outlines this region.
     * @return The number of path segments.
     * 
     */
    public int countPathSegments()
    {
        int segments_count = 0;
        // A null transform iterates the untransformed outline. The count includes the close
        // segment.
        PathIterator iter = getPathIterator(null);
        if (iter != null)
            while (!iter.isDone())
            {
                iter.next();
                ++segments_count;
            }
        return segments_count;
    }

    private boolean isEmpty2()
    {
        return getArea().isEmpty();
    }

    public boolean isEmptyG(GraphicsRenderer g)
    {
        if (g == null)
            throw new ArgumentNullException2("graphics");

        return isEmpty2();
    }

    private static boolean isOutsideBounds(RectangleF rect)
    {
        // Only size is compared, not position. INFINITE spans 8388608 units, from -4194304 to
        // 4194304, so any region at least that wide or tall counts as infinite.
        Rectangle boundsInt = INFINITE.getArea().getBounds();

        return rect.getWidth() >= boundsInt.width || rect.getHeight() >= boundsInt.height;
    }

    private static boolean isOutsideBoundsCheck(RectangleF rect)
    {
        return isOutsideBounds(rect);
    }

    private boolean isInfinite()
    {
        // An infinite region is represented by a single infinite rectangle:
        // its location is -(2^22) and its size is 2^23.
        // It may be held as a rectangle, or as a path that is a single
        // closed loop of four lines forming such a rectangle.

        RegionType regionType = computeRegionType();
        if (regionType == RegionType.RECT)
        {
            // A lone rectangle outline gives five segments; anything else is not the infinite
            // rectangle.
            if (countPathSegments() != 5)
                return false;
            else
                return isOutsideBoundsCheck(new RectangleF(getBounds2D()));
        }
        else if (regionType == RegionType.RECT_F)
        {
            return isOutsideBoundsCheck(new RectangleF(getBounds2D()));
        }
        else if (regionType == RegionType.PATH)
        {
            // A path counts as infinite only when it is a single five-segment loop at least as
            // large as INFINITE. Every other path falls through to false.
            if (countPathSegments() == 5)
                return isOutsideBoundsCheck(new RectangleF(getBounds2D()));
        }

        return false;

    }

    /**Tests whether this Region has an infinite interior area.
     * @param g The GraphicsRenderer that specifies the drawing surface where this Region is drawn.
     * @return This method returns true to indicate that this Region has an infinite interior area; otherwise, false.
     * 
     */
    public boolean isInfiniteOn(GraphicsRenderer g)
    {
        // The renderer is required but does not influence the result.
        if (g == null)
            throw new ArgumentNullException2("Value of 'g' cannot be null");

        return isInfinite();
    }

    /**
     * Initializes this Region object to an empty interior.
     * 
     */
    public void reset4()
    {
        // Area.reset leaves the region empty, not infinite.
        getArea().reset();
    }

    /**
     * Makes this Region infinitely large.
     * 
     */
    public void setToInfinite()
    {
        // A clone is used so that later operations on this region cannot alter INFINITE.
        setShape( (Area)INFINITE.getArea().clone() );
    }

    /**
     * Tests whether the interior of this Region is equal to the interior of the specified region.
     * @param region The Region to test.
     * @param g The GraphicsRenderer that specifies the drawing surface where this graphics path is drawn upon.
     * @return This method returns true if this Region and the specified Region
     * are equal; otherwise, false.
     * 
     */
    public boolean equalsRegion(Region region, GraphicsRenderer g)
    {
        if (g == null)
            throw new ArgumentNullException2("g");
        if (region == null)
            throw new ArgumentNullException2("region");

        // Area.equals compares geometry, so two regions built differently but covering the same
        // interior are equal.
        return getArea().equals( region.getArea() );
    }

    /**
     * Gets a RegionData that describes a copy of this Region.
     * @return This method returns a RegionData that represents the information that describes the 
     * Region.
     * 
     */
    public com.aspose.slides.drawing.geometry.RegionData getRegionData()
    {
        // The data describes a clone, so later edits to this region do not show up in the returned
        // RegionData. Each call also replaces the stored regionData field.
        Region region_copy = cloneRegion();
        regionData = new com.aspose.slides.drawing.geometry.RegionData(region_copy, region_copy.getShape());
        return regionData;
    }

    /**Not supported; always throws.
     * @param g The GraphicsRenderer that specifies the drawing surface where this graphics path is drawn upon.
     * 
     */
    public ArrayValue getClip(GraphicsRenderer g)
    {
        if ( g == null)
            throw new ArgumentNullException2("g");

        throw new NotSupportedException();
    }

    private static List<PointF> linePoints(PointF p1, PointF p2)
    {
        List<PointF> points = new ArrayList<PointF>();
        int signX = p1.getX() <= p2.getX() ? 1 : -1;
        int signY = p1.getY() <= p2.getY() ? 1 : -1;

        float step = Math.abs((p2.getY() - p1.getY()) / (p2.getX() - p1.getX()));

        for (int i = 0; i < Math.abs(p2.getX() - p1.getX()); i++)
        {
            points.add(new PointF(Math.round(p1.getX() + i * signX), Math.round(p1.getY() + i * signY * step)));
        }

        return points;
    }

    // Returns rectangles that approximate the region.
    public RectangleF[] getRectangles(Matrix matrix)
    {
        // The matrix is checked before the infinite and empty shortcuts, so null fails even for
        // those regions.
        if (matrix == null)
            throw new ArgumentNullException2("matrix");

        if (isInfinite())
            return new RectangleF[] { new RectangleF(getBounds()) };
        else if (isEmpty2())
            return new RectangleF[0];

        // The transform is applied to a clone so this region keeps its coordinates.
        Region transformed_region = cloneRegion();
        transformed_region.transform3(matrix);

        return RegionSplitter.splitRegion(transformed_region);
	}

    /**Transforms this Region by the specified Matrix.
     * @param matrix The transformation matrix.
     * 
     */
    public void transform3(Matrix matrix)
    {
        if (matrix != null)
        {
            // Only a region whose geometry equals INFINITE exactly is skipped. Any other area is
            // transformed.
            if (getArea().equals(INFINITE.getArea()))
                return;

            getArea().transform(matrix.toAffineTransform());
        }
        else
            throw new ArgumentNullException2("Value of 'matrix' cannot be null");
    }

    public Region cloneRegion()
    {
        // A deep copy of the area, so the clone and the original can be edited independently.
        return new Region((Area)getArea().clone());
    }
}
