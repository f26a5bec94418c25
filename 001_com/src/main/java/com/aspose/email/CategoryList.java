/*
 * Converts between comma-separated category text and a list of unescaped items, escaping each item
 * again when joining.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringHelper;

import java.util.ArrayList;
import java.util.List;

class CategoryList
{
	private List items = new ArrayList();

	public CategoryList()
	{
	}

	public CategoryList(String value)
	{
		String[] splitCategories = StringHelper.split(value, ',');
		for (int i = 0; i < splitCategories.length; i++)
		{
			items.add(TextEscaper.unescape(splitCategories[i]));
		}
	}

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		// For items "a" and "b" the builder holds "a,b,". The final comma is then cut off to give
		// "a,b".
		for(String c : (List<String>) items)
		{
			buffer.append(TextEscaper.escape(c)).append(',');
		}
		//remove trailing comma
		if (buffer.length() > 0)
			return buffer.substring(0,0+(buffer.length() - 1));
		// Only reached for an empty list, which yields "".
		return buffer.toString();
	}
}
