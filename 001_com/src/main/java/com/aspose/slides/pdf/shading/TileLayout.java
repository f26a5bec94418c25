/*
 * Turns the points of a path command into a chain of affine-mapped tiles, each drawing the same
 * source paths. The constructor gathers every point, scales the points and the tile phase into the
 * unit square of their bounding box, and builds one tile per consecutive point pair, wrapping from
 * last to first. describe then returns the chained description.
 */
package com.aspose.slides.pdf.shading;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.engine.drawing.DrawingPath;
import com.aspose.slides.engine.graphics.PathCommand;
import com.aspose.slides.engine.graphics.PathSegmentList;
import com.aspose.slides.engine.graphics.SegmentBatch;

class TileLayout implements PostScriptFunction
{
	private PathCommand pageList;
	private PostScriptFunction sourceTile;
	private PostScriptFunction tiling;
	private PointF[] cells;
	private PointF origin = new PointF();
	public TileLayout(DrawingPath [] listPaths, PathCommand pathCommand, PointF tilePhase)
	{
		pageList = pathCommand;
		sourceTile = new PathSource(listPaths);
		tilePhase.copyTo(origin);
		// tiling is only assigned here, so describe depends on this call.
		computeTiles();
	}
	
	public String describe()
	{
		return tiling.describe();
	}
	
	private void computeTiles()
	{
		PointF tilePhase = origin.copy();
		PointF[] currentPaths = collectPaths();

		// Compute bounding size
		RectangleF bounds = boundingBox(currentPaths).toRect().toRectangleF();
		
		/*
		 * Replace each subpath, scale down to the bounding box of the entire
		 * pattern
		 */
		cells = normalizeCoords(currentPaths, bounds.getX(), 
				bounds.getY(), bounds.getWidth(), bounds.getHeight());
		// The phase goes into the same unit space as the cells. With bounds x=10 and width 20, a
		// phase x of 20 becomes 0.5.
		tilePhase.setX((tilePhase.getX() - bounds.getX()) / bounds.getWidth());
		tilePhase.setY((tilePhase.getY() - bounds.getY()) / bounds.getHeight());
		PostScriptFunction[] tiles = createSubTiles(cells, tilePhase.copy());
		tiling = new PostScriptFunctionChain(tiles);
	}
	
	private PostScriptFunction[] createSubTiles(PointF[] currentPaths, PointF tilePhase) 
	{
		PointF pi = new PointF();
		PointF pii = new PointF();
		currentPaths[0].copyTo(pi);
		PostScriptFunction[] tiles = new PostScriptFunction[AbstractArray.wrap(currentPaths).getLength()];
		TileSource tileSource = new TileSource(sourceTile);
		for(int i = 1; i < AbstractArray.wrap(currentPaths).getLength(); i++) 
		{
			currentPaths[i].copyTo(pii);
			tiles[i - 1] = createTile(tileSource, pi.copy(), 
					tilePhase.copy(), pii.copy());
			pii.copyTo(pi);
		}
		currentPaths[AbstractArray.wrap(currentPaths).getLength() - 1].copyTo(pi);
		currentPaths[0].copyTo(pii);
		tiles[AbstractArray.wrap(tiles).getLength() - 1] = createTile(
				tileSource, pii.copy(), tilePhase.copy(), pi.copy());
		return tiles;
	}
	
	/**
	 * Returns an empty rectangle for null or empty input, so the extremes never stay at their
	 * ±Float.MAX_VALUE seeds.
	 */
	private static RectangleF boundingBox(PointF [] points) 
	{
		if (null == points || 0 == AbstractArray.wrap(points).getLength()) 
		{
			return new RectangleF();
		}
		float xMin = Float.MAX_VALUE;
		float yMin = Float.MAX_VALUE;
		float xMax = -Float.MAX_VALUE;
		float yMax = -Float.MAX_VALUE;
		for (int i = 0; i < AbstractArray.wrap(points).getLength(); i++) 
		{
			if (xMin > points[i].getX()) 
			{
				xMin = points[i].getX();
			}
			if (yMin > points[i].getY()) 
			{
				yMin = points[i].getY();
			}
			if (xMax < points[i].getX()) 
			{
				xMax = points[i].getX();
			}
			if (yMax < points[i].getY()) 
			{
				yMax = points[i].getY();
			}
		}
		return new RectangleF(xMin, yMin, xMax - xMin, yMax
				- yMin);
	}

	/**
	 * Only PathSegmentList items nested directly in SegmentBatch items are read, and other
	 * elements are skipped. The points keep their order, which sets the order of the tiles.
	 */
	private PointF[] collectPaths()
	{
		ArrayList pps = new ArrayList();
		for (int i = 0; i < pageList.getCount(); i++)
		{
			SegmentBatch p = (SegmentBatch)ClassUtil.safeCast(pageList.getItem(i), SegmentBatch.class);
			if (null != p)
			{
				for (int j = 0; j < p.getCount(); j++)
				{
					PathSegmentList points = (PathSegmentList)ClassUtil.safeCast(p.getItem(j), PathSegmentList.class);
					if (null != points)
					{
						pps.addRange(points.getPoints());
					}
				}
			}
		}
		return (PointF[])AbstractArray.getUnderlying(pps.toArray(ClassUtil.createArray(PointF.class)));
	}
	
	private static AffineFunction createTile(PostScriptFunction s,
			PointF p1, PointF p2, PointF p3)
	{
		// The tile gets its origin at p1 and two edge vectors. With p1=(0,0), p2=(0.5,0.5) and
		// p3=(1,0), the vectors are (0.5,0.5) and (1,0).
		return new AffineFunction(s,
				p1.copy(), new PointF(p2.getX()
						- p1.getX(), p2.getY() - p1.getY()),
				new PointF(p3.getX() - p1.getX(),
						p3.getY() - p1.getY()));
	}

	private static PointF[] normalizeCoords(PointF[] coords, double minX,
			double  minY, double  width, double height)
	{
		// The points are changed in place. With minX=10 and width=20, x=15 becomes 0.25. A zero
		// width or height yields infinite or NaN coordinates rather than an exception.
		for (int i = 0; i < AbstractArray.wrap(coords).getLength(); i++)
		{
			coords[i].setX((float)((coords[i].getX() - minX) / width));
			coords[i].setY((float)((coords[i].getY() - minY) / height));
		}
		return coords;
	}
}
