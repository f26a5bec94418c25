/*
 * Holds a path as an array of PointF segments and an array of flag bytes, exposed by getters and
 * setters that store and return the caller's arrays as given. deepClone builds a separate copy
 * with new arrays and new PointF objects.
 */
package com.aspose.slides.drawing.geometry;

import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.internal.arrays.Udt;
import com.aspose.slides.drawing.render.PointF;

final public class PathData
        implements DeepCloneable
{

    private PointF[] segments;
    private byte[] flags;

    public PointF[] getSegments()
    {
        return segments;
    }

    public void setSegments(PointF[] value)
    {
        segments = value;
    }

    public byte[] getFlags()
    {
        return flags;
    }

    public void setFlags(byte[] value)
    {
        flags = value;
    }


    public Object deepClone()
    {
        PathData result = new PathData();

        // If either array is null, the clone has both arrays null, even when the other one was
        // set.
        if (this.flags == null || this.segments == null)
            return result;

        // If either array is empty, both arrays of the clone are empty, so a path with 3 points
        // and no flags clones to zero points.
        if (this.flags.length == 0 || this.segments.length == 0)
        {
            result.setSegments(new PointF[0]);
            result.setFlags(new byte[0]);

        }
        else
        {
            byte[] newFlags = new byte[this.flags.length];
            Udt.arrayCopy(Udt.asArray(this.flags), 0, Udt.asArray(newFlags), 0, this.flags.length);

            PointF[] newSegments = new PointF[this.segments.length];

            // Each point is rebuilt from its coordinates so changes to the clone's points don't
            // reach the source; a null entry throws NullPointerException.
            for (int i = 0; i < this.segments.length; i++)
            {
                newSegments[i] = new PointF(this.segments[i].getX(), this.segments[i].getY());
            }

            result.setSegments(newSegments);
            result.setFlags(newFlags);
        }
        return result;
    }
}
