/*
 * Mutable three-component float vector with construction from 2D points, length, normalization and
 * static arithmetic that returns new vectors without changing the operands.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.PointF;

final class Vector3
{
    public float x;
    public float y;
    public float z;

    public Vector3(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3(PointF point, float z)
    {
        this(point.getX(), point.getY(), z);
    }

    public Vector3(IntPoint point, float z)
    {
        this(point.getX(), point.getY(), z);
    }

    /**
     * Both 2D-point constructors set z to 0.
     */
    public Vector3(PointF point)
    {
        this(point.getX(), point.getY(), 0F);
    }

    public Vector3(IntPoint point)
    {
        this(point.getX(), point.getY(), 0F);
    }

    public float length()
    {
        return (float) MathUtil2.sqrt(x * x + y * y + z * z);
    }

    public static Vector3 subtract(Vector3 v1, Vector3 v2)
    {
        return new Vector3(v1.x - v2.x, v1.y - v2.y, v1.z - v2.z);
    }

    public static Vector3 add(Vector3 v1, Vector3 v2) 
    {
        return new Vector3(v1.x + v2.x, v1.y + v2.y, v1.z + v2.z);
    }

    public static Vector3 cross(Vector3 v1, Vector3 v2)
    {
        // Standard cross product; for example, (1,0,0) x (0,1,0) gives (0,0,1).
        return new Vector3(v1.y * v2.z - v1.z * v2.y, v1.z * v2.x - v1.x * v2.z, v1.x * v2.y - v1.y * v2.x);
    }

    public static float dot(Vector3 v1, Vector3 v2)
    {
        return v1.x * v2.x + v1.y * v2.y + v1.z * v2.z;
    }

    /**
     * Scales in place to unit length, e.g. (3,4,0) has length 5 and becomes (0.6,0.8,0). A zero
     * vector is left unchanged.
     */
    public void normalize()
    {
        float l = length();
        if (l != 0F)
        {
            x /= l;
            y /= l;
            z /= l;
        }
    }

    public boolean isEqualTo(Vector3 v)
    {
        // Exact float comparison with no tolerance, so values that differ only by rounding are
        // unequal.
        return x == v.x && y == v.y && z == v.z;
    }
}
