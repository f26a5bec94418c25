/*
 * An ordered list of GlyphItemList layers, with named add and get wrappers.
 */
package com.aspose.font2;

import java.util.ArrayList;

@SuppressWarnings("serial")
class GlyphLayerList extends ArrayList<GlyphItemList>
{
	public boolean addLayer(GlyphItemList item)
	{
		return super.add(item);
	}

	public GlyphItemList getLayer(int index)
	{
		return super.get(index);
	}
}
