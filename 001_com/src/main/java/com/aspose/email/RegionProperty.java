/*
 * REGION property that stores and returns its string exactly as given, with no escaping or
 * parsing.
 */
package com.aspose.email;

class RegionProperty extends CalendarProperty implements ValueCarrier
{
	private String value;

	public RegionProperty()
	{
		super("REGION");
	}

	public RegionProperty(ParameterCollection parameters, String value)
		{
		super("REGION", parameters);
		setValue(value);
	}

	void setValue(String value)
	{
		this.value = value;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
