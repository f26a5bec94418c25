/*
 * Calendar TZNAME property that stores its value as a plain string and returns it unchanged;
 * getValue returns null when no value was set.
 */
package com.aspose.email;

class TzNameProperty
	extends CalendarProperty
	implements ValueCarrier
{
	public TzNameProperty() 
	{
		super("TZNAME");
	}
	public TzNameProperty(String value) 
	{
		super("TZNAME");
		this.setValue(value);
	}
	public TzNameProperty(ParameterCollection parameters, String value) 
	{
		super("TZNAME", parameters);
		this.setValue(value);
	}

	
	void setValue(String value) 
	{
		this.value = value;
	}
	@Override
	String getValue() 
	{
		return this.value;
	}

	private String value;
}
