/*
 * Represents the CATEGORIES calendar property. Its text is parsed into a CategoryList, and
 * getValue rebuilds comma-joined text from that list.
 */
package com.aspose.email;

class CategoriesProperty extends CalendarProperty
{
	private CategoryList categories;

	public CategoriesProperty()
	{
		super("CATEGORIES");
		categories = new CategoryList();
	}

	public CategoriesProperty(String categories)
	{
		super("CATEGORIES");
		setCategories(categories);
	}

	public CategoriesProperty(ParameterCollection parameters, String categories)
	{
		super("CATEGORIES", parameters);
		setCategories(categories);
	}

	void setCategories(String value)
	{
		// This replaces the whole list rather than adding to it. A constructor without text starts
		// from an empty list instead.
		this.categories = new CategoryList(value);
	}

	public CategoryList getCategories()
	{
		return categories;
	}

	@Override
	String getValue()
	{
		return getCategories().toString();
	}
}
