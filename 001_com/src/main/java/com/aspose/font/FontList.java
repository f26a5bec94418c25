package com.aspose.font;

import java.util.ArrayList;

/**
 * An OutlineConsumer list in which addFont just appends and returns true.
 */
final class FontList extends ArrayList<OutlineConsumer>
{
    public final boolean addFont(OutlineConsumer fontBase)
	{
        return super.add(fontBase);
    }
}
