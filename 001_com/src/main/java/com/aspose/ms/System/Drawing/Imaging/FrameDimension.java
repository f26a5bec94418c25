/*
 * Identifies a frame dimension by a GUID with a display name; equality and hashing use only the
 * GUID. The page and resolution instances are created lazily on first request and then reused.
 */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.Guid;
import com.aspose.ms.System.StringHelper;

public final class FrameDimension
{
    private Guid guid = new Guid();

    private String name;
    private static FrameDimension page;
    private static FrameDimension resolution;
    public static FrameDimension time;

    public FrameDimension(Guid guid, String name)
    {
        // Copies the GUID into this object's own Guid, so the caller's instance can change later
        // without affecting this dimension.
        guid.copyTo(this.guid);
        this.name = name;
    }

    public static FrameDimension getPage()
    {
        if (page == null)
        {
            page = new FrameDimension(new Guid("7462dc86-6180-4c7e-8e3f-ee7333a7a483"), "Page");
        }
        return page;
    }

    public static FrameDimension getResolution()
    {
        if (resolution == null)
        {
            resolution = new FrameDimension(new Guid("84236f7b-3bd3-428f-8dab-4ea1439ca315"), "Resolution");
        }
        return resolution;
    }

    @Override
    public final boolean equals(Object o)
    {
        // The name is ignored, so two dimensions with equal GUIDs but different names are equal,
        // which matches hashCode using only the GUID.
        FrameDimension other = o instanceof FrameDimension ? (FrameDimension) o : null;
        if (other != null && Guid.areEqual(guid, other.guid))
        {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return guid.hashCode();
    }

    @Override
    public final String toString()
    {
        // A null name is replaced once by a string formatted from the GUID, and that string is
        // cached in the field.
        if (name == null)
        {
            name = StringHelper.format("[FrameDimension: {0}]", new Object[]{guid.toGuidString()});
        }
        return name;
    }
}
