/*
 * A list of FontInstruction items with named add and get wrappers.
 */
package com.aspose.font2;

import java.util.ArrayList;

@SuppressWarnings("serial")
class GlyphItemList extends ArrayList<FontInstruction>
{
	public boolean addItem(FontInstruction item)
	{
		return super.add(item);
	}

	public FontInstruction getItem(int index)
	{
		return super.get(index);
	}

	/**
	 * Matches only the exact runtime class, so an item of a subclass of clazz does not count; an
	 * empty list returns false.
	 */
	public boolean containsItemOfType(Class clazz)
	{
		for (FontInstruction item : this)
		{
			if (item.getClass().equals(clazz))
			{
				return true;
			}
		}

		return false;
	}
}
