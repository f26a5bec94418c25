/*
 * An ArrayList of Coordinate path segments whose addSegment and getSegment simply call add and
 * get.
 */
package com.aspose.font2;

import java.util.ArrayList;

@SuppressWarnings("serial")
class PathSegmentList extends ArrayList<Coordinate>
{
	public boolean addSegment(Coordinate segment)
	{
		return super.add(segment);
	}
	
	public Coordinate getSegment(int index)
	{
		return super.get(index);
	}
}
