/*
 * Calendar TZOFFSETFROM property: a string value is parsed into a UtcOffset when set, and getValue
 * formats it back with toString, or gives an empty string when no offset is set.
 */
package com.aspose.email;

class TzOffsetFromProperty
	extends CalendarProperty
{
	public TzOffsetFromProperty() 
	{
		super("TZOFFSETFROM");
	}
	public TzOffsetFromProperty(String value) 
	{
		super("TZOFFSETFROM");
		this.setOffset(value);
	}
	public TzOffsetFromProperty(ParameterCollection parameters, String value) 
	{
		super("TZOFFSETFROM", parameters);
		this.setOffset(value);
	}
	public TzOffsetFromProperty(UtcOffset offset) 
	{
		super("TZOFFSETFROM");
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
