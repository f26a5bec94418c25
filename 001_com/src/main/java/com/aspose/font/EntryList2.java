/*
 * ArrayList of PointTransform whose addEntry delegates to add.
 */
package com.aspose.font;

import java.util.ArrayList;

final class EntryList2 extends ArrayList<PointTransform>
{
	public final boolean addEntry(PointTransform entry)
	{
		return super.add(entry);
	}
}
