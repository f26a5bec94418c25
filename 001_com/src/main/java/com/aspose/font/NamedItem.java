/*
 * Items compare equal and hash by name alone, so two distinct objects with the same name act as
 * one key; an argument that is not a NamedItem falls back to identity.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.StringHelper;

public abstract class NamedItem
{
	public abstract String getName();
	
	@Override
	public boolean equals(Object obj)
	{
		NamedItem item;
		if ((item = NumberParser.tryCast(obj, NamedItem.class)) != null)
		{
				return (StringHelper.compare(this.getName(), item.getName()) == 0);
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode()
	{
		return this.getName().hashCode();
	}
}
