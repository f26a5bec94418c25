/*
 * Describes one polygon by a cloned vertex array, a winding flag and values derived on demand:
 * computeBounds sets the per-axis minimum and maximum corners, and computeNormal sets the unit
 * normal. Sorting uses minPoint.z, so computeBounds must run first.
 */
package com.aspose.slides;

class PolygonBounds implements Comparable 
{
	Vector3 []vertices;
	Vector3 normal;
	Vector3 minPoint;
	Vector3 maxPoint;
	private boolean clockwise;

	com.aspose.slides.drawing.render.Color2 scratchPoint;


	public PolygonBounds(Vector3 [] vertices, boolean clockwise)
	   throws CloneNotSupportedException
	{

		scratchPoint = new com.aspose.slides.drawing.render.Color2();
		
		// Cloning copies the array but shares the Vector3 objects.
		this.vertices = (Vector3 []) vertices.clone();
		this.clockwise = clockwise;
		minPoint = null;
		maxPoint = null;
	}


	public void computeBounds()
	{
		// The infinite starting values let the first vertex set both corners.
		minPoint = new Vector3(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		maxPoint = new Vector3(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

		for (Vector3 vector : this.vertices)
		{
			if (minPoint.x > vector.x)
			{
				minPoint.x = vector.x;
			}
			if (minPoint.y > vector.y)
			{
				minPoint.y = vector.y;
			}
			if (minPoint.z > vector.z)
			{
				minPoint.z = vector.z;
			}

			if (maxPoint.x < vector.x)
			{
				maxPoint.x = vector.x;
			}
			if (maxPoint.y < vector.y)
			{
				maxPoint.y = vector.y;
			}
			if (maxPoint.z < vector.z)
			{
				maxPoint.z = vector.z;
			}
		}
	}

	public void computeNormal()
	{
		Vector3 edge1 = Vector3.subtract(this.vertices[1], this.vertices[0]);
		Vector3 edge2 = Vector3.subtract(this.vertices[this.vertices.length - 1], this.vertices[0]);

		// The winding flag swaps the cross-product operands, which reverses the normal.
		this.normal = clockwise ? Vector3.cross(edge1, edge2) : Vector3.cross(edge2, edge1);

		this.normal.normalize();
	}



	/**
	 * Sorts in descending order of minPoint.z: a z of 5 against 2 returns -1, so 5 sorts first.
	 */
	public int compareTo(Object obj)
	{
		float omp = ((PolygonBounds) obj).minPoint.z;
		if (this.minPoint.z < omp)
		{
			return 1;
		}
		if (this.minPoint.z > omp)
		{
			return -1;
		}
		return 0;
	}
}
