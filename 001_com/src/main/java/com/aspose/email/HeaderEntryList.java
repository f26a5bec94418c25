/*
 * Keeps a named, optionally labelled list of entries; addEntry wraps each name, value and comment
 * in a StringTriple, and getEntries hands back the list itself.
 */
package com.aspose.email;

import java.util.ArrayList;

class HeaderEntryList 
{
	private HeaderEntryList() 
	{
	}

	HeaderEntryList(String name) 
	{
		this();
		this.name = name;
	}
	
	void setLabel(String value) 
	{
		this.label = value;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	
	void addEntry(String name, String value, String comment) 
	{

		StringTriple item = new StringTriple();
		// The value goes into first and the name into second, so code reading getEntries must use
		// that order.
		item.second = name;
		item.first = value;
		item.third = comment;
		entries.add(item.copy());
	}
	
	ArrayList getEntries() 
	{
		return this.entries;
	}
	
	private ArrayList entries;	
	
	private String name;
	
	private String label;
	
	{
		entries = new ArrayList();
	}
}
