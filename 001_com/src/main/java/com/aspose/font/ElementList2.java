/*
 * ArrayList of PathElement; addEntry and getEntry delegate to add and get, and only this package
 * can construct it.
 */
package com.aspose.font;

import java.util.ArrayList;

public final class ElementList2 extends ArrayList<PathElement>
{
	ElementList2()
	{
	}

	public final boolean addEntry(PathElement entry)
	{
		return super.add(entry);
	}

	public final PathElement getEntry(int index)
	{
		return super.get(index);
	}
}
