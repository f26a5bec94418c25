/*
 * Holds per-export state: the stream context, the options, and one name-keyed table shared by the
 * flag and value accessors, so a name set as a flag also changes what getValue returns.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.encoding.io.ByteStream;

class ExportSettings
{

	public ExportSettings(ByteStream context, PptxOptions options)
	{
		flagged = false;
		counter = 0;
		version = 1038;
		this.context = context;
		values = new Hashtable();
		mappings = new Hashtable();
		this.options = options != null ? options.copy() : new PptxOptions();
	}

	Hashtable values;
	Hashtable mappings;
	boolean flagged;
	int counter;
	PptxOptions options;
	int version;

	public void setFlag(String name, boolean value)
	{
		values.set_Item(name, value);
	}

	public void setValue(String name, String value)
	{
		values.set_Item(name, value);
		// Besides name itself, this maps the relationships-part name derived from name to the one
		// derived from value, so both entries are set together.
		values.set_Item(PptxPresentationReader.getRelationshipsPartName(name), PptxPresentationReader.getRelationshipsPartName(value));
	}

	public boolean getFlag(String name)
	{
		Object value = values.get_Item(name);
		// Missing or non-Boolean entries read as true; for example, after setValue("a","b"),
		// getFlag("a") is true.
		return value == null ? true : value instanceof java.lang.Boolean ? (java.lang.Boolean)value : true;
	}

	public String getValue(String name)
	{
		Object value = values.get_Item(name);
		// A missing entry maps to the name itself. Boolean true also returns the name and false
		// returns null. Any other entry is cast to String.
		return value == null ? name : value instanceof java.lang.Boolean ? (java.lang.Boolean)value ? name : null : (String)value;
	}

	private final ByteStream context;
	ByteStream getContext()
	{
		return context;
	}
}
