/*
 * Wraps a glyph name as a value key: equality compares the strings by value and the hash comes
 * from the string, so separate instances with the same name match in hashed collections.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.StringHelper;

public class GlyphName extends ObjectKey
{
    private String name;

    public static GlyphName notdef = new GlyphName(".notdef");

    public GlyphName(String value)
    {
        this.name = value;
    }

    public final String getName()
    {
        return this.name;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Objects of any other type compare unequal.
        GlyphName other = NumberParser.castOrNull(obj, GlyphName.class);
        if (other != null)
        {
            return StringHelper.valueEquals(this.name, other.name);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return this.name.hashCode();
    }
}
