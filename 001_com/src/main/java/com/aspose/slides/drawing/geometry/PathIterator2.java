/*
 * Walks a GraphicsPath's points and type bytes with two cursors, returning index ranges or copying
 * them into another path. nextSubpathRange and nextSubpath move segmentIndex and end a range at a
 * point whose type has the 0x20 bit. findNextRun, nextSegment, countSegments and nextTypeRun share
 * subpathIndex, and runs there begin at a type-0 point. Both cursors start at -1 and only reset
 * puts them back, so after countSegments, which moves subpathIndex to the end, call reset before
 * iterating.
 */
package com.aspose.slides.drawing.geometry;

import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ArrayHelper2;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.drawing.render.PointF;

public final class PathIterator2 implements Disposable
{
	private final GraphicsPath path;
	private int segmentIndex = -1;
	private int subpathIndex = -1;
	
	public PathIterator2(GraphicsPath path)
	{
		this.path = path;
	}

	public int getCurrentPointCount()
	{
		return path != null ? path.getPath().getPointTypeCount() : 0;
	}

	public int countSegments()
	{
		int startIndex = 0;
		int endIndex = 0;
		boolean isClosed = false;
		
		int rangeLen = 0;
		int[] startIndex_1 = {startIndex};
		int[] endIndex_2 = {endIndex};
		boolean[] isClosed_3 = {isClosed};
		while (findNextRun(startIndex_1,endIndex_2,isClosed_3) != 0)
		{
			rangeLen++;
		}
		return rangeLen;
	}

	/**
	 * Copies indices start through end inclusive, stopping at the last point, into points[0] and
	 * pointTypeBytes[0] from index 0. The two arrays must match in length and hold that many
	 * entries.
	 */
	public int copyRange(PointF[][] points,byte[][] pointTypeBytes, int start, int end)
	{
		if (points[0].length != pointTypeBytes[0].length)
			throw new ArgumentOutOfRangeException2("points.Length != types.Length");
		
		int count = 0;
		for (int i = start; i <= end && i < path.getPointCount(); i++)
		{
			points[0][count] = path.getPoints()[i];
			pointTypeBytes[0][count++] = path.getPointTypeBytes()[i];
		}
		return count;
	}

	public void dispose()
	{
	}

	public int copyAll(PointF[][] points,byte[][] pointTypeBytes)
	{
		return copyRange(points, pointTypeBytes, 0, path.getPointCount());
	}

	/**
	 * True when any type byte's low three bits equal 3; false when there are no points.
	 */
	public boolean hasCloseSegment()
	{
		boolean hasClose = false;
		for (int i = 0; !hasClose && i < path.getPointTypeBytes().length; i++)
			hasClose = (int)(path.getPointTypeBytes()[i] & 0xff & 7) == 3;
		return hasClose;
	}

	/**
	 * A null path returns 0 without moving the cursor; otherwise the range is copied from this
	 * object's path.
	 */
	public int nextSubpath(GraphicsPath path)
	{
		if (path == null) return 0;

		int startIndex = 0;
		int endIndex = 0;
		
		int rangeLen = 0;
		int[] startIndex_1 = {startIndex};
		int[] endIndex_2 = {endIndex};
		rangeLen = nextSubpathRange(startIndex_1, endIndex_2);
		startIndex = startIndex_1[0];
		endIndex = endIndex_2[0];
		
		if (rangeLen != 0)
		{
			copySegment(this.path, startIndex, rangeLen, path);
		}
		return rangeLen;
	}

	// A range ends at the next point whose type carries the 0x20 flag
	public int nextSubpathRange(int[] startIndex, int[] endIndex)
	{
		// For example, types [0,1,1,0x21] give 0–3, length 4. The next call starts at 4, finds
		// nothing and returns 0, and so do later calls.
		if (segmentIndex >= path.getPointCount())
		{
			startIndex[0] = 0;
			endIndex[0] = 0;
			return 0;
		}

		startIndex[0] = ++segmentIndex;
		while (segmentIndex < path.getPointCount() && (path.getPointTypeBytes()[segmentIndex] & 0x20) == 0)
		{
			segmentIndex++;
		}
		endIndex[0] = segmentIndex < path.getPointCount() ? segmentIndex : path.getPointCount() - 1;
		return endIndex[0] - startIndex[0] + 1;
	}

	/**
	 * Runs start one point before the first point of their type, so neighbouring runs share a
	 * point. With subpathIndex 0, types [0,1,1,3,3,3] give 0–2 of type 1, then 2–5 of type 3.
	 * Returns 0 before any findNextRun call, at the last point, or when the next point has the
	 * 0x20 bit.
	 */
	public int nextTypeRun(byte[] pType, int[] startIndex, int[] endIndex)
	{
		if ((subpathIndex >= path.getPointCount() - 1) | (subpathIndex < 0))
		{
			startIndex[0] = 0;
			endIndex[0] = 0;
			pType[0] = subpathIndex < 0 ? (byte)0 : (byte)path.getPointTypeBytes()[path.getPointCount() - 1];
			return 0;
		}

		if ((path.getPointTypeBytes()[subpathIndex + 1] & 0x20) != 0)
		{
			startIndex[0] = 0;
			endIndex[0] = 0;
			pType[0] = (byte)path.getPointTypeBytes()[subpathIndex];
			return 0;
		}

		startIndex[0] = subpathIndex++;
		endIndex[0] = startIndex[0];
		pType[0] = (byte)(path.getPointTypeBytes()[startIndex[0] + 1] & 7);
		while (subpathIndex < path.getPointCount() && (int)(path.getPointTypeBytes()[subpathIndex] & 7) == (int)(pType[0] & 0xFF))
		{
			subpathIndex++;
		}
		endIndex[0] = subpathIndex < path.getPointCount() ? --subpathIndex : path.getPointCount() - 1;
		return endIndex[0] - startIndex[0] + 1;
	}

	/**
	 * findNextRun runs before the null check, so a null path still uses up a run but returns 0
	 * with isClosed true.
	 */
	public int nextSegment(GraphicsPath path, boolean[] isClosed)
	{
		int startIndex = 0;
		int endIndex = 0;
		
		int rangeLen = 0;
		int[] startIndex_1 = {startIndex};
		int[] endIndex_2 = {endIndex};
		rangeLen = findNextRun(startIndex_1, endIndex_2, isClosed);
		startIndex = startIndex_1[0];
		endIndex = endIndex_2[0];
		
		if (path == null)
		{
			rangeLen = 0;
			isClosed[0] = true;
		}
		else if (rangeLen != 0)
		{
			copySegment(this.path, startIndex, rangeLen, path);
		}
		return rangeLen;
	}

	static Class pointClass;
	static Class pointClass() { return pointClass != null ? pointClass : (pointClass = new PointF[0].getClass().getComponentType()); }
	/**
	 * Copies rangeLen points and types from this.path, starting at startIndex, into new arrays of
	 * exactly that length, then hands them to dest.setPoints.
	 */
	private void copySegment(GraphicsPath src, int startIndex, int rangeLen, GraphicsPath dest)
	{
		PointF[] points = (PointF[])ArrayHelper2.createArray(pointClass(), rangeLen);
		byte[] types = new byte[rangeLen];
		PointF[] srcPoints = this.path.getPoints();
		byte[] srcTypes = this.path.getPointTypeBytes();
		for (int i = 0; i < rangeLen; i++)
		{
			srcPoints[startIndex + i].copyTo(points[i]);
			types[i] = srcTypes[startIndex + i];
		}
		dest.setPoints(points, types);
	}

	// Skips to the next point of type 0 and spans the following non-zero points
	public int findNextRun(int[] startIndex, int[] endIndex, boolean[] isClosed)
	{
		// For example, with types [0,1,1,0x81,0,1] the first call gives 0–3, closed because 0x81
		// has the 0x80 bit. The next call skips to 4 and gives 4–5, open. A type-0 point at the
		// last index yields 0, and the cursor stays on the run's start.
		subpathIndex++;
		while (subpathIndex < path.getPointCount() && path.getPointTypeBytes()[subpathIndex] != 0)
		{
			subpathIndex++;
		}
		if (subpathIndex >= path.getPointCount() - 1)
		{
			startIndex[0] = 0;
			endIndex[0] = 0;
			isClosed[0] = true;
			return 0;
		}
		startIndex[0] = subpathIndex;
		int len = 1;
		while (subpathIndex + len < path.getPointCount() && path.getPointTypeBytes()[subpathIndex + len] != 0)
			++len;
		endIndex[0] = subpathIndex + len < path.getPointCount() ? subpathIndex + len - 1 : path.getPointCount() - 1;
		isClosed[0] = (path.getPointTypeBytes()[endIndex[0]] & 0x80) != 0;
		return endIndex[0] - startIndex[0] + 1;
	}

	public void reset()
	{
		segmentIndex = -1;
		subpathIndex = -1;
	}
}
