/*
 * A list of font features whose addEntry and removeEntry pass straight to ArrayList add and remove
 * and return their results.
 */
package com.aspose.font2;

import java.util.ArrayList;

class EntryList extends ArrayList<FontFeature>
{
	public boolean addEntry(FontFeature entry)
	{
		return super.add(entry);
	}

	public boolean removeEntry(FontFeature entry)
	{
		return super.remove(entry);
	}
}
