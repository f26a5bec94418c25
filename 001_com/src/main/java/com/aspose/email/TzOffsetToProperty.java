/*
 * Calendar TZOFFSETTO property holding a UtcOffset that is parsed from a string or given directly;
 * getValue formats it with toString or returns an empty string, and getOffset returns null when no
 * offset was set.
 */
package com.aspose.email;

class TzOffsetToProperty
	extends CalendarProperty
{
	public final UtcOffset getOffset() 
	{
		return offset;
	}

	public TzOffsetToProperty() 
	{
		super("TZOFFSETTO");
	}
	public TzOffsetToProperty(String value) 
	{
		super("TZOFFSETTO");
		this.setOffset(value);
	}
	public TzOffsetToProperty(ParameterCollection parameters, String value) 
	{
		super("TZOFFSETTO", parameters);
		this.setOffset(value);
	}
	public TzOffsetToProperty(UtcOffset offset) 
	{
		super("TZOFFSETTO");
		this.offset = offset;
	}

	void setOffset(String value) 
	{
		this.offset = new UtcOffset(value);
	}
	@Override
	String getValue() 
	{
		return offset != null ? this.offset.toString() : "";
	}

	private UtcOffset offset;
}
