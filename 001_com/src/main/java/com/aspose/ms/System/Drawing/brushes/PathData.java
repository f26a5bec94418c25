package com.aspose.ms.System.Drawing.brushes;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.ManagedArray;

/// <summary>Encapsulates arrays of points and types that work together to make a path.</summary>
/// <filterpriority>1</filterpriority>
public final class PathData implements DeepCloneable {
    /// <summary>Array of points that make up the path.</summary>
    public PointF [] points;

    /// <summary>Types of the corresponding points in the path's PathPoints array.</summary>
    public byte [] types;

    /// <summary>Creates a <see cref="T:System.Object" /> that is a copy of the current instance.</summary>
    /// <returns>A <see cref="T:System.Object" /> that is a copy of this instance.</returns>
    /// <filterpriority>1</filterpriority>
    @Override
    public final Object deepClone()
    {
        PathData pathData = new PathData();
        // If either array is null, the clone has both fields null.
        if (types == null || points == null)
        {
            return (Object)pathData;
        }
        // If either array is empty, both become empty arrays, even when the other is not.
        if (types.length == 0 || points.length == 0)
        {
            pathData.points = new PointF[0];
            pathData.types = new byte[0];
            return (Object)pathData;
        }
        // The two arrays are copied at their own lengths. Matching lengths are not enforced.
        byte[] array = new byte [types.length];
        ManagedArray.copyRange(ManagedArray.wrapArray(types), 0, ManagedArray.wrapArray(array), 0, types.length);
        PointF [] array2 = new PointF[points.length];
        for (int i = 0; i < points.length; ++i)
        {
            // Each point is rebuilt, so the clone never shares PointF objects with this instance.
            array2[i] = new PointF(points[i].getX(), points[i].getY());
        }
        pathData.points = array2;
        pathData.types = array;
        return (Object)pathData;
    }
}
