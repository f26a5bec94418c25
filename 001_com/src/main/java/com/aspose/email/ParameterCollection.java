/*
 * Ordered list of parameter Property objects, searched by name through
 * StringHelper.compareIgnoreCase. parse builds a collection from "name=value" strings through
 * DefaultParameterFactory, replace swaps every same-named entry for one new entry, and toString
 * joins the entries, each preceded by ';'.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;

class ParameterCollection
{
	/**
	 * Holds Property items in insertion order. add does not check for duplicates.
	 */
	private ArrayList items = new ArrayList();

	public ParameterCollection()
	{
		this(false);
	}

	/**
	 * The flag is not used.
	 */
	ParameterCollection(boolean unused)
	{
	}

	@Override
	public String toString()
	{
		// An empty collection gives "".
		StringBuilder sb = new StringBuilder();
		for (Iterator it = items.iterator(); it.hasNext();)
		{
			sb.append(';');
			sb.append(it.next().toString());
		}
		return sb.toString();
	}

	/**
	 * Returns the first item whose name compares equal, or null if there is none.
	 */
	public Property findByName(String name)
	{
		for (Property item : (ArrayList<Property>) items)
		{
			if (StringHelper.compareIgnoreCase(name, item.getName(), true) == 0)
			{
				return item;
			}
		}
		return null;
	}

	/**
	 * The new collection holds the same Property objects, not copies.
	 */
	public ParameterCollection getAllByName(String name)
	{
		ParameterCollection parameters = new ParameterCollection();

			for (Property parameter : (ArrayList<Property>) items)
			{
				if (StringHelper.compareIgnoreCase(parameter.getName(), name, true) == 0)
				{
					parameters.add(parameter);
				}
			}
		return parameters;
	}

	public boolean contains(Property parameter)
	{
		return CollectionUtils.findIndex(items, parameter) >= 0;
	}

	public boolean replace(Property parameter)
	{
		if (parameter != null)
		{
			// Matches are first collected into a separate collection, so items is not changed
			// while the matches are being found. The new parameter is then appended at the end, so
			// its position may move.
			Iterator it = getAllByName(parameter.getName()).iterator();
			while (it.hasNext())
			{
				removeItem((Property)it.next());
			}
			add(parameter);
			return true;
		}
		else
		{
			return false;
		}
	}

	public Iterator iterator()
	{
		return items.iterator();
	}

	public boolean removeItem(Property parameter)
	{
		// ArrayList.remove(Object) removes only the first equal occurrence.
		boolean result = items.contains(parameter);
		items.remove(parameter);
		return result;
	}

	/**
	 * Removes and returns only the first item with a matching name, or returns null if there is
	 * none.
	 */
	public Property removeByName(String name)
	{
		Property result = null;
		int ind = -1;
		for (int i = 0; i < items.size(); i++)
		{
			result = (Property)items.get(i);
			if (StringHelper.compareIgnoreCase(result.getName(), name, true) == 0)
			{
				ind = i;
				break;
			}
		}
		if (ind > -1)
		{
			items.remove(ind);
		}
		return ind > -1 ? result : null;
	}

	/**
	 * Each entry is split at its first '=': "X" and "X=" both give value "", and "X=a=b" gives
	 * value "a=b". Null or empty entries are skipped.
	 */
	static ParameterCollection parse(String[] parameters)
	{
		ParameterCollection result = new ParameterCollection();
		DefaultParameterFactory factory = DefaultParameterFactory.getInstance();
		for (String parameter : parameters)
		{
			if (!StringHelper.isNullOrEmpty(parameter))
			{
				int i = parameter.indexOf('=');
				String name = i < 0 ? parameter : parameter.substring(0, 0 + i);
				String value = i < 0 || i >= parameter.length() - 1 ? "" : parameter.substring(i + 1);
				result.add(factory.createParameter(name, value));
			}
		}
		return result;
	}

	/** Adds the parameter. */
	public void add(Property parameter)
	{
		items.add(parameter);
	}

	/**
	 * Behaves exactly like add.
	 */
	public void addParameter(Property parameter)
	{
		items.add(parameter);
	}
}
