package com.aspose.slides.geometry.path;

import com.aspose.slides.drawing.render.PointF;

import java.util.ArrayList;
import java.util.LinkedList;

/** 
 Utility methods that operate on Point structures
 
*/
public class PointUtils
{
	/** 
	 Returns the point obtained by moving the supplied point the supplied distance in the supplied direction.
	 
	 @param a The point to be offset.
	 @param angle The angle in radians of the direction to move the point. 0 is X-axis.
	 @param distance The distance to move the point
	 @return The offset location of point.
	*/
	public static PointF offsetPoint(PointF a, double angle, double distance)
	{
		// Axis-aligned directions are handled without trigonometric functions.
		if (angle == 0)
		{
			return new PointF((float)(a.getX() + distance), a.getY());
		}
		else if (angle == Math.PI)
		{
			return new PointF((float)(a.getX() - distance), a.getY());
		}
		else if (angle == Math.PI / 2)
		{
			return new PointF(a.getX(), (float)(a.getY() + distance));
		}
		else if (angle == -Math.PI / 2)
		{
			return new PointF(a.getX(), (float)(a.getY() - distance));
		}
		float dx = (float)(distance * Math.cos(angle));
		float dy = (float)(distance * Math.sin(angle));
	
		return new PointF(a.getX() + dx, a.getY() + dy);
	}
	public static boolean hasCoincidentPoints(PointF p1, PointF p2, PointF p3)
	{
	// normalizedAngle ignores direction, so each angle lies in (-PI/2, PI/2]. Identical points
	// give 0, the same as a horizontal pair. The tolerance is 0.0001f widened to double.
	double angle12 = normalizedAngle(p1, p2);
	double angle13 = normalizedAngle(p1, p3);
	double angle23 = normalizedAngle(p2, p3);
	return Math.abs(angle12 - angle13) < 9.999999747378752e-05 || Math.abs(angle12 - angle23) < 9.999999747378752e-05 || Math.abs(angle13 - angle23) < 9.999999747378752e-05;
	}
	public static boolean areCollinear(PointF p1, PointF p2, PointF p3)
	{
	float dist12 = distanceBetween(p1, p2);
	float dist13 = distanceBetween(p1, p3);
	float dist23 = distanceBetween(p2, p3);
	// True only when p3 lies on the segment from p1 to p2. For p1 (0,0) and p2 (4,0), p3 (1,0)
	// gives 1 + 3 = 4, but p3 (5,0) gives 5 + 1, which is not 4.
	return Math.abs(((double)dist13 + dist23) - dist12) < 9.999999747378752e-05;
	}
	// Returns the two points ordered by X; on equal X the one with minor Y comes first
	public static PointF[] sortByX(PointF p1, PointF p3)
	{
	// Equal points keep the argument order.
	if (p1.getX() < p3.getX())
	{
		return new PointF[] { p1, p3 };
	}
	else if (p1.getX() > p3.getX())
	{
		return new PointF[] { p3, p1 };
	}
	else if (p1.getY() > p3.getY())
	{
		return new PointF[] { p3, p1 };
	}
	else
	{
		return new PointF[] { p1, p3 };
	}
	}
	// Returns the two points ordered by Y; on equal Y the one with major X comes first
	public static PointF[] sortByY(PointF p1, PointF p3)
	{
	if (p1.getY() < p3.getY())
	{
		return new PointF[] { p1, p3 };
	}
	else if (p1.getY() > p3.getY())
	{
		return new PointF[] { p3, p1 };
	}
	else if (p1.getX() < p3.getX())
	{
		return new PointF[] { p3, p1 };
	}
	else
	{
		return new PointF[] { p1, p3 };
	}
	}
	// Returns the distance between two points
	public static float distance(float x1, float y1, float x2, float y2)
	{
	float dX = x2 - x1;
	float dY = y2 - y1;
	return (float)Math.sqrt((double)(dX * dX + dY * dY));
	}
	public static float distanceBetween(PointF p1, PointF p2)
	{
	return distance(p1.getX(), p1.getY(), p2.getX(), p2.getY());
	}
	// Returns the total length of an array of points, where a point is represented by x and y elements that make up the x and y coordinates.
	public static float polylineLengthOfCoords(float[] coords, int offset, int numPts)
	{
	// offset and numPts count floats, not points. The assert is checked only when assertions are
	// enabled.
	assert numPts % 2 == 0 && coords.length >= offset + numPts : "";
	float pathLength = 0.0f;
	// A start index of 2 is required for this to work
	for (int i = offset + 2; i < offset + numPts; i += 2)
	{
		// Each pair is measured against the previous one. Example: coords [0,0, 3,4, 3,0] gives 5
		// + 4 = 9. Fewer than two points gives 0.
		pathLength += distance(coords[i], coords[i + 1], coords[i - 2], coords[i - 1]);
	}
	return pathLength;
	}
	// Returns the total length of an array of points
	public static float polylineLength(PointF[] inPoly, int offset, int numPoints)
	{
	float[] coords = new float[inPoly.length * 2];
	for (int i = 0; i < inPoly.length; i++)
	{
		coords[i * 2] = inPoly[i].getX();
		coords[i * 2 + 1] = inPoly[i].getY();
	}
	// offset and numPoints count points here. They are doubled because each point takes two
	// floats, and the whole array is flattened first.
	return polylineLengthOfCoords(coords, offset * 2, numPoints * 2);
	}
	public static double angleBetween(PointF p1, PointF p2)
	{
		double x1 = p1.getX();
		double y1 = p1.getY();
		double x2 = p2.getX();
		double y2 = p2.getY();
	
		// The algorithm is sensitive to -0 and 0. Both values must be treated equally
		double dx = x2 - x1;
		double dy = y2 - y1;
	
		// Default
		if (dx == 0 && dy == 0)
		{
			return 0;
		}
		// Vertical Line
		else if (dx == 0 && dy != 0)
		{
			return (y1 > y2) ? -Math.PI / 2 : Math.PI / 2;
		}
		// Horizontal Line
		else if (dx != 0 && dy == 0)
		{
			return (x1 > x2) ? Math.PI : 0;
		}
		else
		{
			// The result lies in (-PI, PI]. Example: dx = -1, dy = -1 gives atan(1) = PI/4, and
			// subtracting PI makes it -3PI/4.
			double angle = Math.atan(dy / dx);
			if (dx < 0 && dy < 0)
			{
				angle = angle - Math.PI;
			}
			if (dx < 0 && dy >= 0)
			{
				angle = angle + Math.PI;
			}
			return angle;
		}
	}
	private static double normalizedAngle(PointF p1, PointF p2)
	{
	PointF[] sortedPoints = sortByX(p1, p2);
	float x1 = sortedPoints[0].getX();
	float y1 = sortedPoints[0].getY();
	float x2 = sortedPoints[1].getX();
	float y2 = sortedPoints[1].getY();
	float dx = x2 - x1;
	float dy = y2 - y1;
	// Default
	if (dx == 0 && dy == 0)
	{
		return 0;
	}
	// Vertical Line
	else if (dx == 0 && dy != 0)
	{
		// After sortByX with equal X the lower Y comes first. So y1 > y2 never holds here, and
		// vertical pairs always give PI/2.
		return (y1 > y2) ? -Math.PI / 2 : Math.PI / 2;
	}
	// Horizontal Line
	else if (dx != 0 && dy == 0)
	{
		return 0;
	}
	else
	{
		return Math.atan(dy / dx);
	}
	}
	// let p1, p2 and p3 be the corners of a parallelogram, find point p4
	// The algorithm is based on the fact that the points forming a parallelogram fulfill: p1-p2 = p4-p3, or p3=p2-p1+p4
	public static PointF[] completeParallelogram(PointF a, PointF b, PointF c)
	{
		// Sort out by x, asume if p[0].x = p[1].x the point with minor Y is p0 sorted by an arbitrary rule
		PointF[] l1 = sortByX(a, b);
	
		// Selects firts and minor in x and second minor in the other layer
		PointF[] l2 = sortByX(l1[0], c);
	
		// top untouched
		PointF[] p = new PointF[] { l2[0], null, null, null };
	
		// Sort the upper and lower
		PointF[] l3 = sortByY(l1[1], l2[1]);
		// upper
		p[1] = l3[0];
		// lower
		p[2] = l3[1];
	
		// The new point is p[0] + (p[2] - p[1]), so it lands opposite p[1]. Example: a (0,0), b
		// (2,1), c (1,3) gives p = a, b, c, (-1,2).
		float dx_1_3 = p[2].getX() - p[1].getX(), dy_1_3 = p[2].getY() - p[1].getY();
		//Calculate p4
		p[3] = new PointF(p[0].getX() + dx_1_3, p[0].getY() + dy_1_3);
	
		return p;
	}
	// let p1, p2 and p3 be the corners of a parallelogram, find point p4
	// The algorithm is based on the fact that the points forming a parallelogram fulfill: p1-p2 = p4-p3, or p3=p2-p1+p4
	public static PointF[] completeParallelogramInOrder(PointF a, PointF b, PointF c)
	{
	PointF[] p = { a, b, c, null };
	// b is taken as the corner opposite the new point, which is a + c - b. Example: a (0,0), b
	// (2,0), c (2,1) gives (0,1).
	float dx_1_3 = p[2].getX() - p[1].getX(), dy_1_3 = p[2].getY() - p[1].getY();
	//Calculate p4
	p[3] = new PointF(p[0].getX() + dx_1_3, p[0].getY() + dy_1_3);
	return p;
	}
	// let p1, p2 and p3 be the corners of a parallelogram, find point p4
	// The algorithm is based on the fact that the points forming a parallelogram fulfill: p1-p2 = p4-p3, or p3=p2-p1+p4
	public static PointF[] completeRectangle(PointF a, PointF b, PointF c)
	{
		// rotate clockwise: the first point forms an 90 degrees corner, the algorithm is then simplified a lot
		PointF[] p = { c, a, b, null };
	
		// The new point is b + c - a, with a opposite it. No right angle is enforced. Example: a
		// (0,0), b (2,0), c (0,1) gives (2,1), and the result is a, b, (2,1), c.
		float dx_1_3 = p[2].getX() - p[1].getX(), dy_1_3 = p[2].getY() - p[1].getY();
		p[3] = new PointF(p[0].getX() + dx_1_3, p[0].getY() + dy_1_3);
	
		// rotate clockwise again
		return new PointF[] { a, b, p[3], c };
	}
	// let p1, p2 and p3 be the corners of a parallelogram or a rectangle, find point p4. Selects the algorithm based on the last argument
	public static PointF[] completeQuadByFlag(PointF p1, PointF p2, PointF p3, boolean complete_to_rect)
	{
	// true takes completeRectangle, and false keeps the argument order.
	return complete_to_rect ? completeRectangle(p1, p2, p3) : completeParallelogramInOrder(p1,p2,p3);
	}
	// Orders the four corners of a quadrilateral, starting with the point of minor X.
	public static PointF[] completeQuadrilateral(PointF p0, PointF p1, PointF p2, PointF p3)
	{
		// Sort out by x, asume if p[0].x = p[1].x the point with minor Y is p0 sorted by an arbitrary rule
		PointF[]t1 = sortByX(p0, p1);
		PointF[]t2 = sortByX(p2, p3);
		PointF[]l1 = sortByX(t1[0], t2[0]);
	
		// Top untouched
		PointF[] p = new PointF[] { l1[0], null, null, null };
	
		// Sort: take the point of minor Y next, then order the remaining two by X
		if (t1[0] != l1[0])
		{
			t1 = sortByY(t1[0], t1[1]);
			t2 = sortByY(t1[0], t2[1]);
	
			p[1] = t2[0];
	
			t2 = sortByX(t1[1], t2[1]);
	
			p[2] = t2[1];
			p[3] = t2[0];
	
		}
		else
		{
			t2 = sortByY(t2[0], t2[1]);
			t1 = sortByY(t2[0], t1[1]);
	
			p[1] = t1[0];
	
			t1 = sortByX(t1[1], t2[1]);
	
			p[2] = t1[1];
			p[3] = t1[0];
		}
	
		return p;
	}
	public static PointF[] orderQuad(PointF p0, PointF p1, PointF p2, PointF p3)
	{
	// The inputs are read as a cycle p0, p1, p2, p3, p0. indexOf and remove match points via
	// equals, so with duplicate points the first occurrence is used.
	LinkedList ptsCola = new LinkedList();
	ptsCola.add(p0);
	ptsCola.add(p1);
	ptsCola.add(p2);
	ptsCola.add(p3);
	ArrayList ptsOrdered = new ArrayList();
	ptsOrdered.add(p0);
	ptsOrdered.add(p1);
	ptsOrdered.add(p2);
	ptsOrdered.add(p3);
	// 1) Punto con X menor, entre los punto con X menor elegir el que tiene Y menor dentro de la cola,
		//    es el primero de los puntos del codigo fuente, primer elemento del array.
		// 1) Point with minor X, between the points with minor X choose the one with minor Ywithin the row,
		//    is the first of the source code points, first element of the array.
		PointF[] t1 = sortByX(p0, p1);
		PointF[] t2 = sortByX(p2, p3);
		PointF[] l1 = sortByX(t1[0], t2[0]);
		// el de menor x.
	// the one of minor x.
		PointF[] p = new PointF[] { l1[0], null, null, null };
	
		// 2) El siguiente punto, entre los adyacentes, el mas alto.
		// 2) The following point, between the adjacent ones, the highest.
		int posl1 = ptsCola.indexOf(p[0]);
		PointF adSLv = ((PointF)ptsOrdered.get((posl1 == 0) ? 3 : posl1 - 1));
		PointF adSRv = ((PointF)ptsCola.get((posl1 == 3) ? 0 : posl1 + 1));
		// Of the leftmost point's two neighbours in the cycle, the one with lower Y comes next. A
		// Y tie goes to the larger X.
		p[1] = sortByY(adSLv, adSRv)[0];
		ptsCola.remove(p[0]);
		ptsCola.remove(p[1]);
	
		posl1 = ptsOrdered.indexOf(p[1]);//encuentro el indice en el lista original
	// I find the index in the original list
		if (p[0] != ptsOrdered.get((posl1 == 0) ? 3 : posl1 - 1))
		{
			// p[2] is the other cycle neighbour of p[1], found by reference comparison with p[0].
			p[2] = ((PointF)ptsOrdered.get((posl1 == 0) ? 3 : posl1 - 1));
		}
		else if (p[0] != ptsOrdered.get((posl1 == 3) ? 0 : posl1 + 1))
		{
			p[2] = ((PointF)ptsOrdered.get((posl1 == 3) ? 0 : posl1 + 1));
		}
	
		ptsCola.remove(p[2]);
		p[3] = ((PointF)ptsCola.get(0));
	
		return p;
	}
	// Returns the intersection of the line through p0 and p1 with the line through p2 and p3,
	// or null when both lines have the same slope.
	public static PointF lineIntersection(PointF p0, PointF p1, PointF p2, PointF p3)
	{
		float m1, m2;
		float c2;
		float x0 = p0.getX(), y0 = p0.getY();
		// Coordinates are shifted so p0 is the origin. Line one then reduces to y = m1 * x.
		float dx1_0 = p1.getX() - x0, dy1_0 = p1.getY() - y0;
		float dx2_0 = p2.getX() - x0, dy2_0 = p2.getY() - y0;
		float dx3_0 = p3.getX() - x0, dy3_0 = p3.getY() - y0;
	
		float dx11 =   dx3_0 - dx2_0, dy11 =   dy3_0 - dy2_0; // m = dy / dx
	
		m1 = dy1_0 / dx1_0;// y-y0 = m1(x-x0);
		m2 = dy11 / dx11; // (y - y2) = m2(x - x2);

	// This is an exact float comparison. Two vertical lines also return null here, whatever the
	// sign of their infinite slopes.
	if (m1 == m2 || (Float.isInfinite(m1) && Float.isInfinite(m2)))
	        return null; // parallels.
	
	c2 = dy3_0 - (m2) * dx3_0;// y = (m2)x + c2
	
	float x, y;
	if (dx11 == 0 && dx1_0 != 0) //vertical line
	    {
	        x = dx3_0;
	        y = m1 * x;
	    }
	else if(dx11 == 0 && dx1_0 == 0) //both lines vertical
	{
	        x = dx2_0;
	        y = dy2_0;
	    }
	else if (m1 != 0)
	    {
	        // From m1 * x = m2 * x + c2 with x = y / m1. A vertical first line makes m1 infinite,
	        // so y = c2 and x = 0, which is p0's X.
	        y = c2 / (1 - m2 / m1);
	        x = y / m1;
	    }
	else //m1 == 0 && m2 != 0
	    {
	        // With m1 equal to 0 this gives y = 0, and so x = -c2 / m2.
	        y = -1.0f * c2 * m1 / m2 / (1.0f - m1 / m2);
	        x = (y - c2) / m2;
	    }
	
	x = x + x0;
	y = y + y0;
	
	return  new PointF(x, y);
	}
}
