package com.aspose.slides;

import com.aspose.slides.arrays.StringHelper;

/**
 * A list containing of named items
 */
class NamedItemList extends ObjectNode
{
	private com.aspose.slides.Collections.ArrayList items = null;

	/**
	 * Creates the list and sets type to 1, so items is never null after construction.
	 */
	public NamedItemList()
	{
		items = new com.aspose.slides.Collections.ArrayList();
		type = 1;
	}

	/**
	 * Constructor
	 * @param name Named item list name
	 */
	public NamedItemList(String name)
	{
		this();
		this.setName(name);
	}

	/**
	 * Adds an named object item.

	 @param item The item.*/
	public boolean addItemObject(ObjectNode item)
	{
		// Neither duplicates nor repeated names are checked, and the result is always true.
		items.addItem(item);
		return true;
	}

	/**
	 * Adds the objects.

	 @param itemsToAdd The items.*/
	public boolean addAllItems(com.aspose.slides.Collections.ArrayList itemsToAdd)
	{
		// Each element is cast to ObjectNode. An element of another type throws
		// ClassCastException, and the elements before it stay added.
		for (int i = 0; i < itemsToAdd.size(); i++)
		{
			this.addItemObject((ObjectNode)itemsToAdd.get_Item(i));
		}

		return true;
	}

	/**
	 * Check if an item with a given name exists in the list.

	 @param name The name.
	 @return True if found.*/
	public boolean containsName(String name)
	{
		if (name != null)
		{
			for (int i = 0; i < items.size(); i++)
			{
				ObjectNode item = (ObjectNode)items.get_Item(i);
				if (StringHelper.equalsString(item.getName(), name))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Removes the item from the list

	 @param item The item to remove.
	 @return True on success*/
	public boolean removeItemObject(ObjectNode item)
	{
		items.removeItem(item);

		return true;
	}

	/**
	 * Removes an object by name from the list

	 @param name The object name to remove.
	 @return True on success*/
	public boolean removeByName(String name)
	{
		// Removes only the first item with that name. Returns true whether or not a match existed.
		items.removeItem(findByName(name));

		return true;
	}

	/**
	 * Finds an item by name from the list

	 @param name The name to find.
	 @return The found named object*/
	public ObjectNode findByName(String name)
	{
		// Returns the first match. A null or absent name gives null.
		if (name != null)
		{
			for (int i = 0; i < items.size(); i++)
			{
				ObjectNode item = (ObjectNode)items.get_Item(i);
				if (StringHelper.equalsString(item.getName(), name))
				{
					return item;
				}
			}
		}

		return null;
	}

	/**
	 * Gets the items.

	 Returns the list items objects.*/
	public com.aspose.slides.Collections.ArrayList getItems()
	{
		// Returns the live list, so changes made through it change this object.
		return items;
	}
}
