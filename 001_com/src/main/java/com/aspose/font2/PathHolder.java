/*
 * Owns one mutable path reference, starting as an empty PathSegmentList that setPath may replace.
 */
package com.aspose.font2;

class PathHolder
{
	public PathHolder()
	{
		this.setPath(new PathSegmentList());
	}
	
	public PathSegmentList getPath() 
	{
		return path;
	}
	
	public void setPath(PathSegmentList path) 
	{
		this.path = path;
	}
	
	private PathSegmentList path;

}
